/*
 * Shows the details of one finished transaction and lets the user share them as an image. onCreate
 * reads a type flag and a JSON string from the launching intent's extras, uses the flag to choose
 * between bank-transfer labels ("1") and recharge labels (anything else), then fills the rows,
 * status colour and operator logo from the JSON. The share button renders the receipt container
 * into a bitmap through getBitmapFromView and passes it to SaveAndShare. Most failures are logged
 * to Crashlytics rather than shown to the user.
 */
package com.renlerel.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlerel.R;
import com.renlerel.appsession.SessionManager;
import com.renlerel.config.AppConfig;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

import savebitmapandsharelib.SaveAndShare;

public class ReceiptActivity extends AppCompatActivity {
    public final static String TAG = "ReceiptActivity";
    public Context CONTEXT;
    public SessionManager session;
    /**
     * Defaults used when the intent carries no extras: an empty JSON leaves every data row blank,
     * and TYPE "0" selects the recharge labels.
     */
    public String JSON="", TYPE="0";
    public TextView row1_text, row1_data, row2_text, row2_data, row3_text, row3_data, row4_text, row4_data, row5_text, row5_data, help_data;
    public TextView row6_text, row6_data, row7_text, row7_data, row8_text, row8_data, row9_text, row9_data;
    public TextView time, status, remarks_data;
    public ImageView op_logo;
    public RelativeLayout file_share;
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, since this screen only displays
        // data.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_receipt);
        new SessionManager(ReceiptActivity.this).ApplyDisplayCutouts(getWindow(), getWindow().getDecorView());
        CONTEXT = ReceiptActivity.this;
        session = new SessionManager(CONTEXT);
        try {
            // Both extras are cast to String, so a launcher passing another type would throw here;
            // the catch keeps the defaults and records the exception.
            Bundle bundle = getIntent().getExtras();if (bundle != null) {TYPE = (String) bundle.get(AppConfig.TYPE); JSON = (String) bundle.get(AppConfig.FORMAT);}} catch (Exception e){e.printStackTrace();FirebaseCrashlytics.getInstance().recordException(e);}
        op_logo = findViewById(R.id.op_logo);
        status = findViewById(R.id.status);
        time = findViewById(R.id.time);
        row1_text = findViewById(R.id.row1_text);
        row1_data = findViewById(R.id.row1_data);
        row2_text = findViewById(R.id.row2_text);
        row2_data = findViewById(R.id.row2_data);
        row3_text = findViewById(R.id.row3_text);
        row3_data = findViewById(R.id.row3_data);
        row4_text = findViewById(R.id.row4_text);
        row4_data = findViewById(R.id.row4_data);
        row5_text = findViewById(R.id.row5_text);
        row5_data = findViewById(R.id.row5_data);
        remarks_data = findViewById(R.id.remarks_data);
        try {
            // Only the exact string "1" switches to the bank-transfer labels; every other value,
            // including the default "0", gets the recharge labels.
            if( TYPE.equals("1")) {
                row1_text.setText("Bank Name");
                row2_text.setText("A/C Name");
                row3_text.setText("A/C Number");
                row4_text.setText("IFSC Code");
                row5_text.setText("Amount");
            }else {
                row1_text.setText("Number");
                row2_text.setText("Amount");
                row3_text.setText("Operator");
                row4_text.setText("Ref ID");
                row5_text.setText("Txn ID");
            }
            // A non-empty JSON must contain every key read below, because getString throws on a
            // missing key and jumps to the outer catch, which skips any steps after the failing
            // one.
            if(!JSON.isEmpty()) {
                JSONObject output = new JSONObject(JSON);
                remarks_data.setText(output.getString("remark"));
                time.setText(output.getString("timestamp"));
                status.setText(output.getString("status"));
                // "Accepted" gets the same colour as the success text; any status that matches
                // none of the known texts is shown in black.
                if (output.getString("status").equals(AppConfig.SUCCESS_TEXT)) {
                    status.setTextColor(Color.parseColor(AppConfig.SUCCESS));
                } else if (output.getString("status").equals("Accepted")) {
                    status.setTextColor(Color.parseColor(AppConfig.SUCCESS));
                } else if (output.getString("status").equals(AppConfig.PENDING_TEXT)) {
                    status.setTextColor(Color.parseColor(AppConfig.PENDING));
                } else if (output.getString("status").equals(AppConfig.REFUND_TEXT)) {
                    status.setTextColor(Color.parseColor(AppConfig.REFUND));
                } else if (output.getString("status").equals(AppConfig.FAILED_TEXT)) {
                    status.setTextColor(Color.parseColor(AppConfig.FAILED));
                } else {
                    status.setTextColor(Color.BLACK);
                }
                // The bank-transfer layout shows amount and transaction id together in the last
                // row (for example "₹500 (TX1)" if RUPEE_SIGN is "₹") and uses a fixed local icon
                // instead of loading the remote operator image.
                if( TYPE.equals("1")) {
                    row1_data.setText(output.getString("opname"));
                    row2_data.setText(output.getString("opimg"));
                    row3_data.setText(output.getString("number"));
                    row4_data.setText(output.getString("apirefid"));
                    row5_data.setText(AppConfig.RUPEE_SIGN + output.getString("amt") + " (" + output.getString("txnid") + ")");
                    op_logo.setImageDrawable(ContextCompat.getDrawable(CONTEXT, R.drawable.ic_add_money));
                } else {
                    row1_data.setText(output.getString("number"));
                    row2_data.setText(AppConfig.RUPEE_SIGN + output.getString("amt"));
                    row3_data.setText(output.getString("opname"));
                    row4_data.setText(output.getString("apirefid"));
                    row5_data.setText(output.getString("txnid"));
                    // Picasso loads the operator image from the URL in "opimg" asynchronously, so
                    // the logo may appear after the rest of the receipt.
                    Picasso.get().load(output.getString("opimg")).into(op_logo);
                }
            } else {
                row1_data.setText("");
                row2_data.setText("");
                row3_data.setText("");
                row4_data.setText("");
                row5_data.setText("");
                remarks_data.setText("");
            }
            help_data = findViewById(R.id.help_data);help_data.setText(session.getPrefSettingsSupportcontact());
            file_share = findViewById(R.id.file_share);
            // Enables the view's drawing cache so buildDrawingCache in the click handler has
            // something to build.
            file_share.setDrawingCacheEnabled(true);
            findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // hide the share button so it is not part of the captured receipt image
                    findViewById(R.id.share_btn).setVisibility(View.GONE);
                    file_share.buildDrawingCache();
                    Bitmap bitmap = getBitmapFromView(file_share);
                    // The file name is the current time in milliseconds followed by the app name,
                    // so repeated shares produce distinct names.
                    SaveAndShare.save((AppCompatActivity)CONTEXT,bitmap,System.currentTimeMillis()+"_"+CONTEXT.getResources().getString(R.string.app_name),
                    getResources().getString(R.string.share_transaction_title),
                            getResources().getString(R.string.share_transaction),
                    false);
                    findViewById(R.id.share_btn).setVisibility(View.VISIBLE);
                }
            });
        }catch (Exception e){e.printStackTrace();FirebaseCrashlytics.getInstance().recordException(e);}
    }
    /**
     * Draws the view's background first, or plain white if it has none, so transparent areas of
     * the receipt are not left transparent in the image. If the view has not been laid out, a zero
     * width or height makes createBitmap throw, and the method then returns null.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = null;
        try {
            returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null) {
                bgDrawable.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }
            view.draw(canvas);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return returnedBitmap;
    }
    /**
     * Back press only closes this screen, returning to whatever started it.
     */
    @Override
    public void onBackPressed() {
        ReceiptActivity.this.finish();
    }
}
