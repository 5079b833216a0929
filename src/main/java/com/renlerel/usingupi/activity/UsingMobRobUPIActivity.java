/*
 * Screen where the user enters an amount, picks the "main" or "dmr" wallet type, gets an order
 * from the server and then opens a payment deeplink. Tapping add validates the amount and calls
 * CheckOrderID. The reply comes back through onStatus, because this activity is its own
 * RequestListener. An "ORDERID" reply fills ORDER_ID, DEEPLINK and CALLBACK_URL and launches
 * WebViewActivity with request code 4400. When an activity returns, onActivityResult posts
 * ORDER_ID as JSON to the callback URL and shows the returned statuscode in a dialog. Until
 * onStatus handles an order reply, the three order fields keep their "0" defaults.
 */
package com.renlerel.usingupi.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlerel.R;
import com.renlerel.appsession.SessionManager;
import com.renlerel.config.AppConfig;
import com.renlerel.config.Common;
import com.renlerel.config.CommonsObjects;
import com.renlerel.listener.RequestListener;
import com.renlerel.requestmanager.GetBalanceRequest;
import com.renlerel.usingupi.UPIOrderIDRequest;
import com.renlerel.utils.OkhttpUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class UsingMobRobUPIActivity extends AppCompatActivity implements View.OnClickListener, RequestListener {
    public static final String TAG = "UsingMobRobUPIActivity";
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * Set to this activity in onCreate and passed to both request classes, so every server reply
     * is delivered to onStatus.
     */
    public RequestListener requestListener;
    public SessionManager session;
    public EditText input_amount;
    public Context CONTEXT;
    public Button main, dmr;
    public TextView errorinputAmt;
    public LinearLayout dmr_view;
    /**
     * Either "main" or "dmr", switched by the two toggle buttons and sent as the TYPE parameter.
     * It starts as "main" to match the button styling set in onCreate.
     */
    public String type = "main";
    public static long BACK_PRESS;
    /**
     * Holds the most recent result dialog so PageClose and onDestroy can dismiss it.
     */
    public SweetAlertDialog sweetAlertDialog;
    public Common common;
    /**
     * Order state written by onStatus from the server reply and read later by onActivityResult
     * when the payment screen returns.
     */
    public String ORDER_ID = "0", DEEPLINK = "0", CALLBACK_URL = "0";
    /**
     * Progress dialog shown by CheckOrderID and hidden at the start of onStatus, whatever the
     * result code.
     */
    public ProgressDialog pDialog;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the screen opens; requestFocus switches it to visible
        // only after a failed validation.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_mobrobupi);
        new SessionManager(this).ApplyDisplayCutouts(this.getWindow(), this.getWindow().getDecorView());
        CONTEXT = UsingMobRobUPIActivity.this;
        requestListener = UsingMobRobUPIActivity.this;
        session = new SessionManager(getApplicationContext());
        common = new Common(getApplicationContext());
        // Built on the activity context because a dialog needs a window. It is not cancelable, so
        // it stays up until onStatus hides it.
        pDialog = new ProgressDialog(CONTEXT);
        pDialog.setCancelable(false);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.mob_robo));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        input_amount = findViewById(R.id.input_amount);
        errorinputAmt = findViewById(R.id.errorinputAmount);
        dmr_view = findViewById(R.id.dmr_view);

        main = findViewById(R.id.main);
        dmr = findViewById(R.id.dmr);

        // Initial styling marks "main" as selected (white text on the selector drawable) and "dmr"
        // as unselected, the same as the main case in onClick.
        main.setTextColor(Color.WHITE);
        main.setBackground(ContextCompat.getDrawable(CONTEXT, R.drawable.abc_android_selector_iconcolor));

        dmr.setTextColor(Color.BLACK);
        dmr.setBackground(ContextCompat.getDrawable(CONTEXT, R.drawable.abc_android_edittext_icon));

        // The dmr toggle row appears only when the preference is the exact string "true".
        // Otherwise type stays "main" because nothing else can change it.
        if (session.getPrefEnableSeparatedmrbalance().equals("true"))
            dmr_view.setVisibility(View.VISIBLE);
        else
            dmr_view.setVisibility(View.GONE);

        // The same views as the main and dmr fields, looked up again; all three clicks are routed
        // to onClick.
        findViewById(R.id.main).setOnClickListener(this);
        findViewById(R.id.dmr).setOnClickListener(this);
        findViewById(R.id.btn_add).setOnClickListener(this);
    }

    /**
     * Only checks that the trimmed text is non-empty. For example, "   " trims to "" and shows the
     * error, while any non-blank text, including "0", passes. An exception also counts as invalid
     * after it is logged to Crashlytics.
     */
    private boolean validateAmount() {
        try {
            if (input_amount.getText().toString().trim().length() < 1) {
                errorinputAmt.setText(getString(R.string.err_msg_rbl_amt));
                errorinputAmt.setVisibility(View.VISIBLE);
                requestFocus(input_amount);
                return false;
            } else {
                errorinputAmt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
        return true;
    }

    private void requestFocus(View view) {
        // Shows the keyboard only if the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Suppressed because R.id values are not compile-time constants in library modules, yet they
     * are used as switch labels here.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.main:
                    try {
                        // Selecting a type swaps the styles: the chosen button gets white text on
                        // the selector drawable and the other gets black text on the edit-text
                        // drawable.
                        type = "main";
                        main.setTextColor(Color.WHITE);
                        findViewById(R.id.main).setBackground(ContextCompat.getDrawable(CONTEXT, R.drawable.abc_android_selector_iconcolor));

                        dmr.setTextColor(Color.BLACK);
                        findViewById(R.id.dmr).setBackground(ContextCompat.getDrawable(CONTEXT, R.drawable.abc_android_edittext_icon));
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    break;

                case R.id.dmr:
                    try {
                        type = "dmr";
                        main.setTextColor(Color.BLACK);
                        findViewById(R.id.main).setBackground(ContextCompat.getDrawable(CONTEXT, R.drawable.abc_android_edittext_icon));

                        dmr.setTextColor(Color.WHITE);
                        findViewById(R.id.dmr).setBackground(ContextCompat.getDrawable(CONTEXT, R.drawable.abc_android_selector_iconcolor));
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    break;

                // Sends the request only when validation passes. Nothing else happens here,
                // because the reply arrives later in onStatus.
                case R.id.btn_add:
                    if (validateAmount())
                        CheckOrderID(type, input_amount.getText().toString().trim());
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Posts the API token and format to the balance URL when online, or shows the network warning
     * instead. The reply goes to onStatus through requestListener.
     */
    private void balanceUpdate() {
        try {
            if (CommonsObjects.networkCheck.checkNow(CONTEXT)) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConfig.API_TOKEN, session.getUSER_API_TOKEN());
                params.put(AppConfig.FORMAT, AppConfig.JSON);
                GetBalanceRequest.getInstance(CONTEXT).serverRequest(requestListener, AppConfig.GET_BALANCE_URL, params);
            } else
                new SweetAlertDialog(CONTEXT, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The progress dialog opens only on the online path. The offline branch just shows a warning,
     * so nothing is left for onStatus to hide.
     */
    private void CheckOrderID(String type, String amount) {
        try {
            if (CommonsObjects.networkCheck.checkNow(CONTEXT)) {
                pDialog.setMessage(getResources().getString(R.string.please_wait));
                showDialog();
                Map<String, String> params = new HashMap<>();
                params.put(AppConfig.API_TOKEN, session.getUSER_API_TOKEN());
                params.put(AppConfig.TYPE, type);
                params.put(AppConfig.AMT, amount);
                params.put(AppConfig.FORMAT, AppConfig.JSON);
                // The order reply is expected back in onStatus with result code "ORDERID".
                UPIOrderIDRequest.getInstance(CONTEXT).serverRequest(requestListener, AppConfig.GENERATE_ORORDER_M_ROB_UPI_URL, params);
            } else
                new SweetAlertDialog(CONTEXT, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onStatus(String resultCode, String message) {
        try {
            // Hidden first so the spinner closes for every result code, including errors.
            hideDialog();
            if (resultCode.equals("ORDERID")) {
                // The literal strings "null" and "[]", as well as an empty message, all count as
                // no data.
                if (!message.equals("null") && !message.equals("") && !message.equals("[]")) {
                    JSONObject response = new JSONObject(message);
                    if (response.has("orderid"))
                        ORDER_ID = response.getString("orderid");
                    else
                        ORDER_ID = "";
                    if (response.has("deeplink"))
                        DEEPLINK = response.getString("deeplink");
                    else
                        DEEPLINK = "upi://pay";
                    if (response.has("callback"))
                        CALLBACK_URL = response.getString("callback");
                    else
                        CALLBACK_URL = "";

                    if (!DEEPLINK.isEmpty()) {
                        Intent intent = new Intent(CONTEXT, WebViewActivity.class);
                        // The deeplink travels under the TYPE key. Request code 4400 marks this
                        // launch, and onActivityResult reacts when the screen returns.
                        intent.putExtra(AppConfig.TYPE, DEEPLINK);
                        startActivityForResult(intent, 4400);
                    } else {
                        Toast.makeText(CONTEXT, R.string.something_try, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(CONTEXT, R.string.something_try, Toast.LENGTH_LONG).show();
                }
            } else if (resultCode.equals("SUCCESS")) {
                // Notifies the globally registered balance listener, if there is one, with the
                // "BAL_NOT" tag.
                if (AppConfig.BALUPDATELISTENER != null)
                    AppConfig.BALUPDATELISTENER.onUpdate(null, null, "BAL_NOT", "");
            } else {
                // Any other code is shown as a warning, with the code as the title and the message
                // as the body.
                new SweetAlertDialog(CONTEXT, SweetAlertDialog.WARNING_TYPE).setTitleText(resultCode).setContentText(message).show();
            }
            // Clears the amount after every handled result, including warnings. A JSON parse
            // failure jumps to the catch block first, so in that case the field keeps its text.
            input_amount.setText("");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    private void showDialog() {
        // Both helpers check isShowing first so a repeated show or dismiss does nothing.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Reacts to any returning activity without reading requestCode, resultCode or data. When
     * offline, it does nothing beyond the super call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (CommonsObjects.networkCheck.checkNow(CONTEXT)) {
                Toast.makeText(CONTEXT, AppConfig.PLEASEWAIT, Toast.LENGTH_LONG).show();
                // Skips the callback entirely if the activity is already closing.
                if (!isFinishing()) {
                    // Report the order id to the callback URL once the payment screen returns
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Builds the body as {"orderId": ORDER_ID}; for example, an order "A1"
                            // sends {"orderId":"A1"}.
                            JSONObject map = new JSONObject();
                            try {
                                map.put("orderId", ORDER_ID);
                            } catch (JSONException e) {
                                e.fillInStackTrace();
                            }
                            if (AppConfig.LOG) {
                                // Logged only when AppConfig.LOG is on, since the line contains
                                // the callback URL and the order id.
                                Log.e("map : ", session.checkURL(CALLBACK_URL) + map.toString());
                            }
                            // The URL first passes through session.checkURL. enqueue runs the call
                            // asynchronously, and its callbacks run on an OkHttp worker thread
                            // rather than on this thread.
                            OkhttpUtil.getInstance().RawRequest(session.checkURL(CALLBACK_URL), map.toString()).enqueue(new Callback() {
                                @Override
                                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                    // OkHttp runs this callback on its own worker thread, so the
                                    // Toast is shown on the UI thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(CONTEXT, "failed......", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                    // Reads the whole body as a string on the OkHttp thread, so
                                    // nothing in this method touches views directly.
                                    String result = response.body().string();
                                    if (AppConfig.LOG)
                                        Log.e("success........", "success" + result);
                                    if (!result.equals("null") && !result.equals("") && !result.equals("[]")) {
                                        JSONObject jsonObject;
                                        try {
                                            jsonObject = new JSONObject(result);
                                            String statuscode = "", status = "";
                                            // A missing statuscode or status stays "", which leads
                                            // to the warning dialog below with an empty title.
                                            if (jsonObject.has("statuscode"))
                                                statuscode = jsonObject.getString("statuscode");
                                            if (jsonObject.has("status"))
                                                status = jsonObject.getString("status");
                                            // Checks isFinishing again because the activity may
                                            // have closed while the request was in flight.
                                            if (!isFinishing()) {
                                                // Copied into final locals so the anonymous Runnable
                                                // can capture them.
                                                String finalStatuscode = statuscode;
                                                String finalStatus = status;
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // "SUCCESS" and "PENDING" get the success style; any
                                                        // other code, including "", gets a warning. The
                                                        // dialog is stored in sweetAlertDialog so onDestroy
                                                        // can dismiss it.
                                                        if (finalStatuscode.equals("SUCCESS") || finalStatuscode.equals("PENDING")) {
                                                            sweetAlertDialog = new SweetAlertDialog(CONTEXT, SweetAlertDialog.SUCCESS_TYPE);
                                                            sweetAlertDialog.setTitleText(finalStatuscode);
                                                            sweetAlertDialog.setContentText(finalStatus);
                                                            sweetAlertDialog.show();
                                                        } else {
                                                            sweetAlertDialog = new SweetAlertDialog(CONTEXT, SweetAlertDialog.WARNING_TYPE);
                                                            sweetAlertDialog.setTitleText(finalStatuscode);
                                                            sweetAlertDialog.setContentText(finalStatus);
                                                            sweetAlertDialog.show();
                                                        }
                                                    }
                                                });
                                            } else {
                                                if (AppConfig.LOG)
                                                    Log.e(TAG, "CLOSE");
                                            }
                                        } catch (JSONException e) {
                                            e.fillInStackTrace();
                                        }
                                    }
                                }
                            });
                        }
                    }).start();
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Waits 5 seconds (five 1-second ticks that do nothing), then dismisses the stored dialog and
     * closes the activity.
     */
    private void PageClose() {
        try {
            new CountDownTimer(5000L, 1000L) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    if (sweetAlertDialog != null) {
                        sweetAlertDialog.dismiss();
                    }
                    finish();
                }
            }.start();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the open result dialog so it does not outlive its window once the activity is
        // destroyed.
        if (sweetAlertDialog != null) {
            sweetAlertDialog.dismiss();
        }
    }
}
