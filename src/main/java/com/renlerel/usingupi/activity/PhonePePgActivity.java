/*
 * Lets the user pay money in through a payment page: they enter an amount, by typing or with
 * preset buttons, and pick a "main" or "dmr" target, where session preferences decide which
 * choices are offered. Pressing add checks the amount and posts it, with the API token and type,
 * to the order-ID endpoint through UPIOrderIDRequest. Because this activity is its own
 * RequestListener, the reply comes back in onStatus. onStatus parses the order ID and URL and
 * opens that URL in a Custom Tab. The progress dialog is shown in CheckOrderID and hidden in
 * onStatus, and the type field is kept in step with the radio group.
 */
package com.renlerel.usingupi.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlerel.R;
import com.renlerel.appsession.SessionManager;
import com.renlerel.config.AppConfig;
import com.renlerel.config.Common;
import com.renlerel.config.CommonsObjects;
import com.renlerel.listener.RequestListener;
import com.renlerel.requestmanager.LoginRequest;
import com.renlerel.usingupi.UPIOrderIDRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class PhonePePgActivity extends AppCompatActivity implements View.OnClickListener, RequestListener {
    public static final String TAG = "PhonePePgActivity";
    public static long BACK_PRESS;
    public Context CONTEXT;
    public Common common;
    public RadioButton dmr;
    public LinearLayout dmr_view;
    public TextView errorinputAmt;
    public EditText input_amount;
    public RadioButton main;
    public ProgressDialog pDialog;
    public RadioGroup radiogroupdmr;
    public RequestListener requestListener;
    public SessionManager session;
    public Toolbar toolbar;
    /**
     * Sent as the AppConfig.TYPE parameter. It starts as "main" and is corrected in onCreate once
     * the preference checks have picked a radio button.
     */
    public String type = "main";
    /**
     * ORDER_ID and URL keep "0" until an ORDERID reply fills them in onStatus.
     */
    public String ORDER_ID = "0";
    public String URL = "0";

    static {
        // Runs once when the class loads, before any instance exists, so vector drawables from
        // resources work in compat views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays closed on entry until requestFocus opens it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_pgphonepe);
        SessionManager sessionManager = new SessionManager(this);
        sessionManager.ApplyDisplayCutouts(getWindow(), getWindow().getDecorView());
        CONTEXT = this;
        // Responses from the request helpers are delivered to this activity's onStatus through
        // this reference.
        this.requestListener = this;
        this.session = new SessionManager(getApplicationContext());
        this.common = new Common(getApplicationContext());
        this.pDialog = new ProgressDialog(CONTEXT);
        // Not cancelable, so the user can't dismiss the wait while the order request is running;
        // only hideDialog closes it.
        this.pDialog.setCancelable(false);
        this.toolbar = findViewById(R.id.toolbar);
        this.toolbar.setTitle(getString(R.string.addmoney));
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhonePePgActivity.this.onBackPressed();
            }
        });
        this.input_amount = findViewById(R.id.input_amount);
        this.errorinputAmt = findViewById(R.id.errorinputAmount);
        this.radiogroupdmr = findViewById(R.id.radiogroupdmr);
        // Main is the default choice; the preference checks below may move the selection.
        this.radiogroupdmr.check(R.id.main);
        this.main = findViewById(R.id.main);
        this.dmr = findViewById(R.id.dmr);
        this.main.setText(AppConfig.MAIN);
        this.dmr.setText(AppConfig.DMR);
        // Each preference is compared to the exact string "true". With main "false" and dmr
        // "true", dmr ends up checked; with main "true" and dmr "false", main stays checked.
        if (this.session.getPrefenablepgmain().equals("true")) {
            this.main.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space in the layout; GONE below removes the whole row.
            this.main.setVisibility(View.INVISIBLE);
            this.radiogroupdmr.check(R.id.dmr);
        }
        if (this.session.getPrefenablepgdmr().equals("true")) {
            this.dmr.setVisibility(View.VISIBLE);
        } else {
            this.dmr.setVisibility(View.INVISIBLE);
            // When both options are disabled this line runs last, so main is left checked even
            // though the row is hidden.
            this.radiogroupdmr.check(R.id.main);
        }
        if (this.session.getPrefenablepgmain().equals("false") && this.session.getPrefenablepgdmr().equals("false")) {
            findViewById(R.id.dmr_view).setVisibility(View.GONE);
        }
        // check() was called before the listener was attached, so the listener never saw those
        // changes; this line copies the final selection into type. For example, main disabled
        // gives "dmr".
        this.type = this.radiogroupdmr.getCheckedRadioButtonId() == R.id.dmr ? "dmr" : "main";
        this.radiogroupdmr.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.main) {
                    PhonePePgActivity.this.type = "main";
                } else if (checkedId == R.id.dmr) {
                    PhonePePgActivity.this.type = "dmr";
                }
            }
        });
        findViewById(R.id.five_hundred).setOnClickListener(this);
        findViewById(R.id.one_thousand).setOnClickListener(this);
        findViewById(R.id.two_thousand).setOnClickListener(this);
        findViewById(R.id.five_thousand).setOnClickListener(this);
        findViewById(R.id.ten_thousand).setOnClickListener(this);
        findViewById(R.id.twenty_thousand).setOnClickListener(this);
        findViewById(R.id.btn_add).setOnClickListener(this);
    }

    /**
     * Only tests that the trimmed text is non-empty, so a run of spaces counts as empty. No
     * numeric or range check happens here. It returns false and records to Crashlytics if an
     * exception is thrown.
     */
    private boolean validateAmount() {
        try {
            if (this.input_amount.getText().toString().trim().length() < 1) {
                this.errorinputAmt.setText(getString(R.string.err_msg_rbl_amt));
                this.errorinputAmt.setVisibility(View.VISIBLE);
                requestFocus(this.input_amount);
                return false;
            }
            this.errorinputAmt.setVisibility(View.GONE);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    private void requestFocus(View view) {
        // The keyboard mode is switched only when the view actually took focus.
        if (view.requestFocus()) {
            // Reverses the hidden state set in onCreate so the user can type the amount.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // Sends the trimmed amount and the current type. For example, tapping the 5000
                // preset and then add sends amount "5000" with type "main" by default.
                case R.id.btn_add:
                    if (validateAmount()) {
                        CheckOrderID(this.type, this.input_amount.getText().toString().trim());
                        return;
                    }
                    return;
                case R.id.five_hundred:
                    this.input_amount.setText("500");
                    // Puts the cursor after the preset text so further typing adds to the end.
                    this.input_amount.setSelection(this.input_amount.length());
                    return;
                case R.id.five_thousand:
                    this.input_amount.setText("5000");
                    this.input_amount.setSelection(this.input_amount.length());
                    return;
                case R.id.one_thousand:
                    this.input_amount.setText("1000");
                    this.input_amount.setSelection(this.input_amount.length());
                    return;
                case R.id.ten_thousand:
                    this.input_amount.setText("10000");
                    this.input_amount.setSelection(this.input_amount.length());
                    return;
                case R.id.twenty_thousand:
                    this.input_amount.setText("20000");
                    this.input_amount.setSelection(this.input_amount.length());
                    return;
                case R.id.two_thousand:
                    this.input_amount.setText("2000");
                    this.input_amount.setSelection(this.input_amount.length());
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    private void userLogin() {
        try {
            if (CommonsObjects.networkCheck.checkNow(CONTEXT)) {
                HashMap<String, String> params = new HashMap<>();
                LoginRequest.getInstance(getApplicationContext()).serverRequest(this.requestListener, this.session.getUSER_NAME(), "1", true, AppConfig.VERIFYTOKE_URL, params);
                return;
            }
            new SweetAlertDialog(CONTEXT, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Without a network connection it shows a warning and sends nothing. In that case the progress
     * dialog is never shown, so there is nothing for onStatus to hide. The reply comes back
     * through requestListener to onStatus.
     */
    public final void CheckOrderID(String type, String amount) {
        try {
            if (CommonsObjects.networkCheck.checkNow(CONTEXT)) {
                this.pDialog.setMessage(getString(R.string.please_wait));
                // Shown before the request is sent, so it covers the whole round trip until
                // onStatus hides it.
                showDialog();
                Map<String, String> params = new HashMap<>();
                params.put(AppConfig.API_TOKEN, this.session.getUSER_API_TOKEN());
                params.put(AppConfig.TYPE, type);
                params.put(AppConfig.AMT, amount);
                params.put(AppConfig.FORMAT, AppConfig.JSON);
                // Parameters are the API token, the selected type, the amount and the JSON format
                // flag.
                UPIOrderIDRequest.getInstance(CONTEXT).serverRequest(this.requestListener, AppConfig.GENERATE_ORORDER_PHONE_PE_URL, params);
                return;
            }
            new SweetAlertDialog(CONTEXT, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onStatus(String status, String message) {
        try {
            // Runs first for every status, so the wait dialog closes on both success and error
            // replies.
            hideDialog();
            if (status.equals("ORDERID")) {
                // The literal text "null", an empty body and an empty JSON array all count as no
                // order and show a retry toast.
                if (message.equals("null") || message.equals("") || message.equals("[]")) {
                    Toast.makeText(CONTEXT, R.string.something_try, Toast.LENGTH_LONG).show();
                } else {
                    JSONObject jsonObject = new JSONObject(message);
                    // A missing orderid key gives an empty ID, and a missing url key falls back to
                    // a fixed address, so the page still opens. If the JSON can't be parsed,
                    // control jumps to the catch block.
                    this.ORDER_ID = jsonObject.has("orderid") ? jsonObject.getString("orderid") : "";
                    this.URL = jsonObject.has("url") ? jsonObject.getString("url") : "https://www.phonepe.com/";
                    // Open the payment page in a Custom Tab
                    if (this.URL.length() > 0) {
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setShowTitle(false);
                        // The address bar stays visible while scrolling, so the payment page's
                        // address is always shown.
                        builder.setUrlBarHidingEnabled(false);
                        // Hides the share action in the Custom Tab.
                        builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF);
                        builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        builder.build().intent.setPackage("com.android.chrome");
                        // Opens the page in a Custom Tab, which leaves this activity running
                        // behind it.
                        builder.build().launchUrl(CONTEXT, Uri.parse(this.URL));
                    } else {
                        Toast.makeText(CONTEXT, R.string.something_try, Toast.LENGTH_LONG).show();
                    }
                }
            } else if (!status.equals("SUCCESS")) {
                // The server's status string becomes the title and its message the body.
                new SweetAlertDialog(CONTEXT, SweetAlertDialog.WARNING_TYPE).setTitleText(status).setContentText(message).show();
            }
            // Clears the amount after any handled reply, including error warnings, so the next
            // payment starts empty. A JSON parse failure skips this line.
            this.input_amount.setText("");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    private void showDialog() {
        // The checks in showDialog and hideDialog keep repeated calls from showing or dismissing
        // the dialog twice.
        if (!this.pDialog.isShowing()) {
            this.pDialog.show();
        }
    }

    private void hideDialog() {
        if (this.pDialog.isShowing()) {
            this.pDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly, so both the toolbar arrow and the system back key leave at
        // once.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            // Only passes the result to the superclass, and any exception it throws is logged to
            // Crashlytics instead of crashing the activity.
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
