/*
 * Runs a data-card recharge screen. Its intent extras supply the operator code, name, icon URL and
 * type. The user enters a number and an amount, which are checked as they type and again on
 * submit. A confirmation dialog then sends the request through RechargeRequest, with this activity
 * as the RechargeListener. The reply arrives in onRecharge: SUCCESS, PENDING or FAILED updates the
 * session balance and opens ReceiptActivity with a receipt string, and any other reply shows an
 * alert. A contact picker can fill the number after stripping spaces, dashes and a leading 0, +910
 * or +91. Exceptions are logged to Firebase Crashlytics and do not propagate.
 */
package com.renlerel.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlerel.R;
import com.renlerel.appsession.SessionManager;
import com.renlerel.config.AppConfig;
import com.renlerel.config.Common;
import com.renlerel.config.CommonCustomDialog;
import com.renlerel.config.CommonsObjects;
import com.renlerel.listener.RechargeListener;
import com.renlerel.model.ItemData;
import com.renlerel.model.RechargeBean;
import com.renlerel.requestmanager.RechargeRequest;
import com.renlerel.utils.ImageUtil;

import fancydialog.FancyAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Handles its own clicks and receives the recharge reply. The view fields are bound once in
 * onCreate and then read by the validators, the text watcher and the callbacks.
 */
public class DataCardActivity extends AppCompatActivity implements View.OnClickListener, RechargeListener {

    public static final String TAG = "DataCardActivity";

    public Context CONTEXT;
    public View view;

    public RechargeListener rechargeListener;
    /**
     * Passed to startActivityForResult for the contact picker and matched again in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_PICK_CONTACTS = 1;

    public ProgressDialog pDialog;
    public ArrayList<ItemData> oplist;

    public Snackbar snackbar;

    public SessionManager session;
    public Common common;

    public CoordinatorLayout coordinatorLayout;
    public Toolbar toolbar;
    public ImageView icon_img;
    public Spinner operator;
    public TextView marqueetext, balance, input_op;
    public EditText inputnumber, inputAmount;
    public TextView errorNumber, errorinputAmount;
    public Button recharge;

    /**
     * These defaults hold only when the intent has no extras. opCode then stays "", so validateOP
     * blocks any recharge.
     */
    public String Type = "Recharge", selectoperator = "", opCode = "", url_icon = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before the layout is inflated so the soft keyboard stays closed when the screen
        // opens, even if an input field takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datacard);
        SessionManager sessionManager = new SessionManager(DataCardActivity.this);
        sessionManager.ApplyDisplayCutouts(getWindow(), getWindow().getDecorView());

        CONTEXT = this;
        // RechargeRequest is given this handle, so the server reply comes back into onRecharge on
        // this activity.
        rechargeListener = this;
        session = new SessionManager(CONTEXT);
        common = new Common(CONTEXT);

        pDialog = new ProgressDialog(this);
        // Not cancelable, so the wait spinner stays up until hideDialog runs in onRecharge.
        pDialog.setCancelable(false);

        try {
            // Each extra is cast to String, and a key that is missing yields null. A null opCode
            // is caught later by validateOP's null check.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                Type = (String) bundle.get(AppConfig.SELECTTYPE);
                opCode = (String) bundle.get(AppConfig.OPCODE);
                url_icon = (String) bundle.get(AppConfig.OPICON);
                selectoperator = (String) bundle.get(AppConfig.OPNAME);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        coordinatorLayout = findViewById(R.id.coordinatorprepaid);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(AppConfig.Data_Card);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        marqueetext = findViewById(R.id.marqueetext);
        marqueetext.setSingleLine(true);
        marqueetext.setText(Html.fromHtml(session.getUSER_APP_NOTICE()));
        // Selecting the single-line notice view is what lets a marquee-ellipsized TextView scroll.
        marqueetext.setSelected(true);

        balance = findViewById(R.id.balance);
        // Double.valueOf normalises the stored balance, so a stored 150 is shown as RUPEE_SIGN
        // followed by "150.0".
        balance.setText(AppConfig.RUPEE_SIGN + Double.valueOf(session.getUSER_BALANCE()).toString());

        icon_img = findViewById(R.id.icon);
        ImageUtil.displayImage(icon_img, url_icon, null);

        input_op = findViewById(R.id.input_op);
        input_op.setText(selectoperator);

        inputnumber = findViewById(R.id.input_number);
        errorNumber = findViewById(R.id.errorNumber);
        inputAmount = findViewById(R.id.input_amount);
        errorinputAmount = findViewById(R.id.errorinputAmount);
        recharge = findViewById(R.id.recharge);
        // Both recharge clicks and contact-picker clicks go to onClick, which tells them apart by
        // view id.
        findViewById(R.id.recharge).setOnClickListener(this);

        findViewById(R.id.mdi_clipboard_account).setOnClickListener(this);

        //adding ontextChange listener
        inputnumber.addTextChangedListener(new MyTextWatcher(inputnumber));
        // Each watcher keeps the field it was built for, so onTextChanged knows which field's
        // branch to run.
        inputAmount.addTextChangedListener(new MyTextWatcher(inputAmount));
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.recharge:
                    try {
                        // The checks short-circuit in this order: operator, then number, then
                        // amount. Only the first failing check shows its error and takes focus.
                        if (validateOP() && validateNumber() && validateAmount()) {
                            // Nothing is sent until the user presses Continue. The dialog shows
                            // the amount as its title, the operator as its subtitle and the number
                            // as its body.
                            new FancyAlertDialog.Builder(CONTEXT)
                                    .setImageDrawable(icon_img.getDrawable())
                                    .setTextTitle(AppConfig.RUPEE_SIGN + inputAmount.getText().toString().trim())
                                    .setTextSubTitle(selectoperator)
                                    .setBody(inputnumber.getText().toString().trim())
                                    .setNegativeColor(R.color.red)
                                    .setNegativeButtonText(getResources().getString(R.string.cancel))
                                    .setOnNegativeClicked(new FancyAlertDialog.OnNegativeClicked() {
                                        @Override
                                        public void OnClick(View view, Dialog dialog) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButtonText(getResources().getString(R.string.Continue))
                                    .setPositiveColor(R.color.green)
                                    .setOnPositiveClicked(new FancyAlertDialog.OnPositiveClicked() {
                                        @Override
                                        public void OnClick(View view, Dialog dialog) {
                                            dialog.dismiss();
                                            // Number and amount are read again from the fields
                                            // when Continue is pressed. The two extra fields are
                                            // sent empty from this screen.
                                            onRechargeCall(inputnumber.getText().toString().trim(),
                                                    inputAmount.getText().toString().trim(), opCode, "", "");
                                        }
                                    })
                                    .build()
                                    .show();
                        }

                        // Runs whether validation passed or not, so the keyboard is hidden after
                        // every press. This undoes the ALWAYS_VISIBLE mode that requestFocus may
                        // have just set.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputAmount.getWindowToken(), 0);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().log(TAG + "  rechclk()");
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    break;

                case R.id.mdi_clipboard_account:
                    try {
                        // Picks from phone-number rows, so the returned URI points at one number
                        // row, which onActivityResult reads.
                        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                        startActivityForResult(contactPickerIntent, REQUEST_CODE_PICK_CONTACTS);
                        // The fields are cleared as soon as the picker opens, so the earlier
                        // number and amount are gone even if the pick is cancelled.
                        inputnumber.setText("");
                        inputAmount.setText("");
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().log(TAG + "  mdi_clipboard_account");
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG + "  onClk");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    //text watcher
    public class MyTextWatcher implements TextWatcher {
        public View view;

        public MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (view.getId()) {
                case R.id.input_number:
                    try {
                        // An empty field hides the error rather than showing the "required"
                        // message, so the error only appears once something has been typed.
                        if (!inputnumber.getText().toString().trim().isEmpty()) {
                            validateNumber();
                        } else {
                            errorNumber.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().log(TAG + "  input_pn");
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    break;
                case R.id.input_amount:
                    if (!inputAmount.getText().toString().trim().isEmpty()) {
                        validateAmount();
                        // A lone "0" is wiped. That setText fires this watcher again, and the
                        // empty branch hides the error and resets the button label. Typing "50"
                        // instead sets the label to the recharges string, two spaces, RUPEE_SIGN
                        // and "50". A value such as "00" is not wiped.
                        if (inputAmount.getText().toString().trim().equals("0")) {
                            inputAmount.setText("");
                        } else {
                            recharge.setText(getString(R.string.recharges) + "  " + AppConfig.RUPEE_SIGN + inputAmount.getText().toString().trim());
                        }
                    } else {
                        errorinputAmount.setVisibility(View.GONE);
                        recharge.setText(getString(R.string.recharges));
                    }
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Checks length only, after trimming. Empty text shows err_msg_number, and 1 to 9 characters
     * show err_v_msg_number. So "98765" fails and "9876543210" passes. On failure it moves focus
     * to the field. A caught exception falls through to return true.
     */
    private boolean validateNumber() {
        try {
            if (inputnumber.getText().toString().trim().length() < 1) {
                errorNumber.setText(getString(R.string.err_msg_number));
                errorNumber.setVisibility(View.VISIBLE);
                requestFocus(inputnumber);
                return false;
            } else if (inputnumber.getText().toString().trim().length() <= 9) {
                errorNumber.setText(getString(R.string.err_v_msg_number));
                errorNumber.setVisibility(View.VISIBLE);
                requestFocus(inputnumber);
                return false;
            } else {
                errorNumber.setVisibility(View.GONE);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG + "  validateNumber");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return true;
    }

    /**
     * Passes any non-empty amount. The text is not parsed or range-checked here. A caught
     * exception also returns true.
     */
    private boolean validateAmount() {
        try {
            if (inputAmount.getText().toString().trim().length() < 1) {
                errorinputAmount.setText(getString(R.string.err_msg_amount));
                errorinputAmount.setVisibility(View.VISIBLE);
                requestFocus(inputAmount);
                return false;
            } else {
                errorinputAmount.setVisibility(View.GONE);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG + "  validateAmount");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return true;
    }

    /**
     * opCode comes only from the intent extras, so a missing code means the screen must be opened
     * again with an operator. Unlike the other two checks, a caught exception here returns false.
     */
    private boolean validateOP() {
        try {
            if (opCode != null && !opCode.equals("")) {
                return true;
            } else {
                new SweetAlertDialog(CONTEXT, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(CONTEXT.getResources().getString(R.string.oops))
                        .setContentText(CONTEXT.getResources().getString(R.string.select_op_again))
                        .show();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG + "  validateOP");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return false;
    }

    /**
     * Asks for the keyboard only if focus actually moved. On the recharge path onClick hides it
     * again straight afterwards.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void onRechargeCall(final String pn, final String amt, final String op, String f1, String f2) {
        try {
            // When the network check fails, a warning is shown and no spinner or request follows.
            if (!CommonsObjects.networkCheck.checkNow(CONTEXT)) {
                new SweetAlertDialog(CONTEXT, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
                return;
            }

            pDialog.setMessage(AppConfig.PLEASEWAIT);
            // Shown before the request is built. onRecharge hides it as its first step whatever
            // the outcome.
            showDialog();

            // Sends the session API token with the mobile number, operator code, amount, the two
            // extra fields and the response format, all under keys taken from AppConfig.
            Map<String, String> params = new HashMap<>();
            params.put(AppConfig.API_TOKEN, session.getUSER_API_TOKEN());
            params.put(AppConfig.MN, pn);
            params.put(AppConfig.OP, op);
            params.put(AppConfig.AMT, amt);
            params.put(AppConfig.FIELD1, f1);
            params.put(AppConfig.FIELD2, f2);
            params.put(AppConfig.FORMAT, AppConfig.JSON);

            // The server reply is handed to onRecharge through rechargeListener.
            RechargeRequest.getInstance(CONTEXT).serverRequest(rechargeListener, AppConfig.RECHARGE_URL, params);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG + "  oRC");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The isShowing guards here and in hideDialog stop a second show and stop a dismiss on a
     * dialog that is not showing.
     */
    private void showDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    private void hideDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onRecharge(String result, String message, RechargeBean m) {
        try {
            hideDialog();
            if (result.equals("RECHARGE") && m!=null) {
                // The amount comes from the input field, not the bean. It must be read here,
                // before the fields are cleared further down.
                String recepit, amount = inputAmount.getText().toString().trim();

                // Status matching is exact and case-sensitive. Each of SUCCESS, PENDING and FAILED
                // stores the returned balance and opens a receipt. Any other status shows an error
                // alert and leaves the balance alone.
                if (m.getStatus().equals("SUCCESS")) { // submited sucessfully
                    session.setBalance(m.getBalance());
                    recepit = session.getRecepit(m.getMn(), amount, selectoperator, url_icon, m.getStatus(), m.getApirefid(), m.getField1(), m.getRemark());

                    // call for Print Receipt
                    Intent intent = new Intent(CONTEXT, ReceiptActivity.class);
                    // The receipt string built by the session goes to ReceiptActivity in the
                    // FORMAT extra, with TYPE set to "0".
                    intent.putExtra(AppConfig.TYPE, "0");
                    intent.putExtra(AppConfig.FORMAT, recepit);
                    ((Activity) CONTEXT).startActivity(intent);
                    ((Activity) CONTEXT).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                } else if (m.getStatus().equals("PENDING")) { // pending
                    session.setBalance(m.getBalance());
                    // For a pending reply, the localized pending string replaces the raw status in
                    // the receipt.
                    recepit = session.getRecepit(m.getMn(), amount, selectoperator, url_icon, getString(R.string.pending), m.getApirefid(), m.getField1(), m.getRemark());

                    // call for Print Receipt
                    Intent intent = new Intent(CONTEXT, ReceiptActivity.class);
                    intent.putExtra(AppConfig.TYPE, "0");
                    intent.putExtra(AppConfig.FORMAT, recepit);
                    ((Activity) CONTEXT).startActivity(intent);
                    ((Activity) CONTEXT).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                } else if (m.getStatus().equals("FAILED")) { // failed
                    session.setBalance(m.getBalance());
                    recepit = session.getRecepit(m.getMn(), amount, selectoperator, url_icon, m.getStatus(), m.getApirefid(), m.getField1(), m.getRemark());

                    // call for Print Receipt
                    Intent intent = new Intent(CONTEXT, ReceiptActivity.class);
                    intent.putExtra(AppConfig.TYPE, "0");
                    intent.putExtra(AppConfig.FORMAT, recepit);
                    ((Activity) CONTEXT).startActivity(intent);
                    ((Activity) CONTEXT).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                } else {
                    // The alert title comes from CommonCustomDialog.errorCode mapping the bean's
                    // error code, and the body is the server's remark.
                    new SweetAlertDialog(CONTEXT, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(CommonCustomDialog.errorCode(CONTEXT, m.getEc()))
                            .setContentText(m.getRemark())
                            .show();
                }

                // clear all input fields
                inputnumber.setText("");
                // Runs for every "RECHARGE" result, including an unknown status. "ERROR" and other
                // results keep the typed values so the user can retry.
                inputAmount.setText("");
                recharge.setText(getString(R.string.recharges));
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

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        try {
            // Calls super first so the default result handling still runs before the picker result
            // is read.
            super.onActivityResult(reqCode, resultCode, data);
            switch (reqCode) {
                case (REQUEST_CODE_PICK_CONTACTS):
                    // A cancelled pick does nothing more, and the fields stay empty after onClick
                    // cleared them.
                    if (resultCode == RESULT_OK) {
                        Uri contactData = data.getData();
                        Cursor c = CONTEXT.getContentResolver().query(contactData, null, null, null, null);
                        // The literal string "null" marks that no row was read. If the cursor is
                        // empty it stays, and nothing is filled in.
                        String phoneNumber = "null";
                        if (c.moveToFirst()) {
                            phoneNumber = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                        }
                        c.close();

                        if (!phoneNumber.equals("null")) {
                            // Removes spaces and dashes first, so "+91 98765-43210" becomes
                            // "+919876543210" before the prefix checks.
                            phoneNumber = phoneNumber.replace(" ", "").replace("-", "");
                            // Only numbers longer than 8 characters reach the prefix logic, so
                            // substring(0, 4) always has enough characters.
                            if (phoneNumber.length() > 8) {
                                // strip a leading 0, +910 or +91 prefix
                                String fDigit = phoneNumber.substring(0, 1);
                                String prefix = phoneNumber.substring(0, 4);

                                // The order matters. A leading 0 is stripped first, then +910,
                                // then +91. For example "09876543210" and "+9109876543210" both
                                // become "9876543210". Checking +91 first would leave
                                // "09876543210" for the second one.
                                if (fDigit.equals("0")) {
                                    inputnumber.setText(phoneNumber.substring(1));
                                } else {
                                    if (prefix.equals("+910")) {
                                        inputnumber.setText(phoneNumber.substring(4));
                                    } else {
                                        prefix = phoneNumber.substring(0, 3);
                                        if (prefix.equals("+91")) {
                                            inputnumber.setText(phoneNumber.substring(3));
                                        } else {
                                            inputnumber.setText(phoneNumber);
                                        }
                                    }
                                }
                            } else {
                                // A number of 8 characters or fewer is not filled in. A toast
                                // shows err_msg_number_contact followed by the cleaned number.
                                phoneNumber = getString(R.string.err_msg_number_contact) + phoneNumber;
                                Toast.makeText(CONTEXT, phoneNumber, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG + "  oAR");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }
}
