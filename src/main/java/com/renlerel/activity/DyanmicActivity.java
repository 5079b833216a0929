/*
 * Takes a phone or account number and an amount for one operator and submits them as a recharge.
 * The operator and provider type come from the intent extras. A tap on the recharge button
 * validates both fields, then takes one of two paths. One hands everything to
 * TransactionPinActivity and registers this screen in AppConfig.MPIN so PinAuth can close it
 * later. The other builds the request itself in onRechargeCall. On that direct path
 * RechargeRequest receives this activity as its RechargeListener, so onRecharge handles the reply
 * by updating the stored balance and opening ReceiptActivity, or by showing an error dialog.
 */
package com.renlerel.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlerel.R;
import com.renlerel.appsession.SessionManager;
import com.renlerel.config.AppConfig;
import com.renlerel.config.Common;
import com.renlerel.config.CommonCustomDialog;
import com.renlerel.config.CommonsObjects;
import com.renlerel.listener.RechargeListener;
import com.renlerel.model.RechargeBean;
import com.renlerel.requestmanager.RechargeRequest;
import com.renlerel.secure.PinListener;
import com.renlerel.secure.TransactionPinActivity;
import com.renlerel.utils.ImageUtil;

import java.util.HashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Payment screen for any provider type without a screen of its own. The operator comes from the
 * extras; the user enters a number and an amount. When the PIN is on for the type, the payment goes
 * through TransactionPinActivity, else straight to the recharge API.
 */
public class DyanmicActivity extends AppCompatActivity implements View.OnClickListener, RechargeListener, PinListener {

    /**
     * Used as the prefix of every Crashlytics log line here, followed by a short tag for the
     * method that failed.
     */
    public static final String TAG = "DyanmicActivity";
    public Context CONTEXT;
    public SessionManager session;
    public RechargeListener rechargeListener;
    public ProgressDialog pDialog;
    public ImageView icon_img;
    public TextView input_op, errorNumber, errorinputAmount;
    public EditText inputnumber, inputAmount;
    public Button recharge;
    /**
     * All five start empty and are filled in onCreate through extra(), which turns a missing extra
     * into an empty string, so the later equals calls, toolbar title and receipt text never
     * receive null.
     */
    public String Type = "", opCode = "", url_icon = "", selectoperator = "", Title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic);
        new SessionManager(DyanmicActivity.this).ApplyDisplayCutouts(getWindow(), getWindow().getDecorView());
        CONTEXT = this;
        // Holds this same activity; it is the listener handed to RechargeRequest in
        // onRechargeCall.
        rechargeListener = this;
        session = new SessionManager(CONTEXT);
        pDialog = new ProgressDialog(this);
        // Not cancellable, so the wait dialog stays up until onRecharge hides it.
        pDialog.setCancelable(false);

        Type = extra(AppConfig.SELECTTYPE);
        opCode = extra(AppConfig.OPCODE);
        url_icon = extra(AppConfig.OPICON);
        selectoperator = extra(AppConfig.OPNAME);
        Title = extra(AppConfig.TITLE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(Title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        icon_img = findViewById(R.id.icon);
        // url_icon is the address OperatorsActivity builds with iconUrl; an empty string reaches
        // here when the extra was not given.
        ImageUtil.displayImage(icon_img, url_icon, null);
        input_op = findViewById(R.id.input_op);
        input_op.setText(selectoperator);
        inputnumber = findViewById(R.id.input_number);
        errorNumber = findViewById(R.id.errorNumber);
        inputAmount = findViewById(R.id.input_amount);
        errorinputAmount = findViewById(R.id.errorinputAmount);
        recharge = findViewById(R.id.recharge);
        recharge.setOnClickListener(this);
    }

    /**
     * Returns the string extra for key, or an empty string when the intent does not carry it.
     */
    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    @Override
    public void onClick(View v) {
        try {
            // The && chain stops at the first failure, so with both fields empty only the number
            // error is shown and focused; the amount error appears on a later tap, once a number
            // is entered.
            if (v.getId() == R.id.recharge && validateNumber() && validateAmount()) {
                String number = inputnumber.getText().toString().trim();
                String amount = inputAmount.getText().toString().trim();
                // Both switches must hold the exact text "true": the user-level PIN setting from
                // the session and the per-type setting from Common for this provider type.
                if (session.enablepin().equals("true") && Common.getEnablePinCode(Type).equals("true")) {
                    // A static reference to this screen, so the PIN screen can report back through
                    // PinAuth; PinAuth clears it again.
                    AppConfig.MPIN = this;
                    Intent i = new Intent(CONTEXT, TransactionPinActivity.class);
                    i.putExtra(AppConfig.TYPE, Type);
                    i.putExtra(AppConfig.MN, number);
                    i.putExtra(AppConfig.OP, opCode);
                    i.putExtra(AppConfig.AMT, amount);
                    // This screen has no customer number or extra fields, so CUSTMN and FIELD1 to
                    // FIELD10 are sent blank to keep the same extras the PIN screen reads for
                    // every type.
                    i.putExtra(AppConfig.CUSTMN, "");
                    i.putExtra(AppConfig.FIELD1, "");
                    i.putExtra(AppConfig.FIELD2, "");
                    i.putExtra(AppConfig.FIELD3, "");
                    i.putExtra(AppConfig.FIELD4, "");
                    i.putExtra(AppConfig.FIELD5, "");
                    i.putExtra(AppConfig.FIELD6, "");
                    i.putExtra(AppConfig.FIELD7, "");
                    i.putExtra(AppConfig.FIELD8, "");
                    i.putExtra(AppConfig.FIELD9, "");
                    i.putExtra(AppConfig.FIELD10, "");
                    i.putExtra(AppConfig.OPICON, url_icon);
                    i.putExtra(AppConfig.OPNAME, selectoperator);
                    // The summary line shown on the PIN screen, e.g. operator "Op1", amount "100"
                    // and number "98765" give "Op1 " + RUPEE_SIGN + "100 for 98765".
                    i.putExtra(AppConfig.TEXT, selectoperator + " " + AppConfig.RUPEE_SIGN + amount + " for " + number);
                    startActivity(i);
                    overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                } else {
                    // Without the PIN step the two extra fields are sent as empty strings.
                    onRechargeCall(number, amount, opCode, "", "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG + "  onClk");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private boolean validateNumber() {
        if (inputnumber.getText().toString().trim().isEmpty()) {
            errorNumber.setText(getString(R.string.err_msg_number));
            errorNumber.setVisibility(View.VISIBLE);
            inputnumber.requestFocus();
            return false;
        }
        errorNumber.setVisibility(View.GONE);
        return true;
    }

    private boolean validateAmount() {
        if (inputAmount.getText().toString().trim().isEmpty()) {
            errorinputAmount.setText(getString(R.string.err_msg_amount));
            errorinputAmount.setVisibility(View.VISIBLE);
            inputAmount.requestFocus();
            return false;
        }
        errorinputAmount.setVisibility(View.GONE);
        return true;
    }

    private void onRechargeCall(final String pn, final String amt, final String op, String f1, String f2) {
        try {
            // With no connection a warning is shown and the method returns before the wait dialog
            // opens, so no dialog is left showing.
            if (!CommonsObjects.networkCheck.checkNow(CONTEXT)) {
                new SweetAlertDialog(CONTEXT, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
                return;
            }
            pDialog.setMessage(AppConfig.PLEASEWAIT);
            // Shown before the request is queued; onRecharge dismisses it on every reply.
            showDialog();

            Map<String, String> params = new HashMap<>();
            params.put(AppConfig.API_TOKEN, session.getUSER_API_TOKEN());
            params.put(AppConfig.MN, pn);
            params.put(AppConfig.OP, op);
            params.put(AppConfig.AMT, amt);
            params.put(AppConfig.FIELD1, f1);
            params.put(AppConfig.FIELD2, f2);
            params.put(AppConfig.FORMAT, AppConfig.JSON);
            // The reply is delivered to rechargeListener, which is this activity, so it lands in
            // onRecharge.
            RechargeRequest.getInstance(CONTEXT).serverRequest(rechargeListener, AppConfig.RECHARGE_URL, params);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG + "  oRC");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onRecharge(String result, String message, RechargeBean m) {
        try {
            // Dismissed first so the wait dialog closes on every outcome, including the error
            // branches below.
            hideDialog();
            if (result.equals("RECHARGE") && m != null) {
                // The receipt uses the amount the user typed, not a value from the reply, so it
                // must be read here before the fields are cleared below.
                String amount = inputAmount.getText().toString().trim();
                // Only these three statuses produce a receipt and a balance update. Any other
                // status shows an error dialog titled from the reply's error code, with the remark
                // as its text.
                if (m.getStatus().equals("SUCCESS") || m.getStatus().equals("PENDING") || m.getStatus().equals("FAILED")) {
                    session.setBalance(m.getBalance());
                    // PENDING is replaced by the localised string, while SUCCESS and FAILED go
                    // into the receipt as the raw status text.
                    String status = m.getStatus().equals("PENDING") ? getString(R.string.pending) : m.getStatus();
                    String recepit = session.getRecepit(m.getMn(), amount, selectoperator, url_icon, status, m.getApirefid(), m.getField1(), m.getRemark());
                    Intent intent = new Intent(CONTEXT, ReceiptActivity.class);
                    intent.putExtra(AppConfig.TYPE, "0");
                    intent.putExtra(AppConfig.FORMAT, recepit);
                    ((Activity) CONTEXT).startActivity(intent);
                    ((Activity) CONTEXT).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                } else {
                    new SweetAlertDialog(CONTEXT, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(CommonCustomDialog.errorCode(CONTEXT, m.getEc()))
                            .setContentText(m.getRemark())
                            .show();
                }
                // Both fields are cleared after any reply that carries a bean, whether it led to a
                // receipt or to an error dialog.
                inputnumber.setText("");
                inputAmount.setText("");
            } else if (result.equals("ERROR")) {
                new SweetAlertDialog(CONTEXT, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(message)
                        .show();
            } else {
                new SweetAlertDialog(CONTEXT, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.server))
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG + "  oR");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Called by TransactionPinActivity once it has the recharge reply; this screen is done.
     */
    @Override
    public void PinAuth(SessionManager session, String status, String message, RechargeBean rechargeBean) {
        // Cleared only when the static slot still points at this screen, so a reference set later
        // by another screen is left in place.
        if (AppConfig.MPIN == this) {
            AppConfig.MPIN = null;
        }
        // Closes this screen whatever status the PIN screen reports; the status, message and bean
        // are not read here.
        finish();
    }

    /**
     * Guarded so a second call does not show the dialog twice.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Guarded so dismissing an already hidden dialog is skipped.
     */
    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
