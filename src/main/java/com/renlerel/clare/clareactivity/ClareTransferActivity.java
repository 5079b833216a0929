/*
 * Collects an amount for a bank transfer to a beneficiary whose details arrive as intent extras,
 * and runs it as a two-step server exchange. Tapping the transfer button validates the amount and
 * asks for charges. A "DIS" reply opens a confirmation dialog showing the total. Confirming calls
 * impsTrans, which posts the transfer, after a PIN prompt when PIN entry is enabled. Every server
 * reply, including the token check made by userLogin after a final outcome, comes back through
 * onStatus and is dispatched on its status string. The amount field text, impstype and pDialog are
 * shared across these steps: the amount is re-read at each step rather than stored, and the
 * progress dialog is shown before a request and hidden when its reply arrives.
 */
package com.renlerel.clare.clareactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlerel.R;
import com.renlerel.activity.ReceiptActivity;
import com.renlerel.appsession.SessionManager;
import com.renlerel.clare.clareimps.TransferRequest;
import com.renlerel.config.AppConfig;
import com.renlerel.config.Common;
import com.renlerel.config.CommonsObjects;
import com.renlerel.fancydialog.Animation;
import com.renlerel.fancydialog.FancyAlertDialogListener;
import com.renlerel.fancydialog.FancyAlertDialogs;
import com.renlerel.fancydialog.Icon;
import com.renlerel.listener.BalUpdateListener;
import com.renlerel.listener.RequestListener;
import com.renlerel.listener.TransactionsListener;
import com.renlerel.requestmanager.CalculatediscountRequest;
import com.renlerel.requestmanager.LoginRequest;
import com.renlerel.secure.EnterPinAPI;
import com.renlerel.secure.EnterPinListener;
import com.renlerel.utils.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class ClareTransferActivity extends AppCompatActivity implements View.OnClickListener, RequestListener {

    /**
     * Used as the Crashlytics log message in every catch block that reports to Crashlytics.
     */
    public static final String TAG = ClareTransferActivity.class.getSimpleName();
    /**
     * Holds this activity; the receipt code casts it back to Activity to start the next screen.
     */
    public Context CONTEXT;
    public ProgressDialog pDialog;
    public SessionManager session;
    public CoordinatorLayout coordinatorLayout;
    public Snackbar snackbar;
    public Toolbar toolbar;
    public RadioButton imps,neft;
    public RadioGroup radioGroup;
    public EditText inputAmt;
    public TextView errorinputamt;
    /**
     * Beneficiary fields read from the launching intent; bid stays null when no extras were
     * passed, and then onClick and AfterDiscount_Transfer never start a transfer.
     */
    public String bid,acname,acno,ifsc,mob,bank;

    public TextView name,bankname, ac_name, ac_no, ac_ifsc;
    /**
     * Set to this activity, so replies from the charge, transfer and token requests all land in
     * onStatus.
     */
    public RequestListener requestListener;
    /**
     * Copied from static AppConfig fields at creation and may be null, which onStatus checks
     * before each call.
     */
    public BalUpdateListener balUpdateListener_custom,balUpdateListener_clare;
    public TransactionsListener transactionsListener;
    public static long BACK_PRESS;
    /**
     * Transfer mode sent as the TYPE parameter; it starts as "IMPS" and changes only when the
     * radio group reports a checked button.
     */
    public String impstype="IMPS";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setContentView(R.layout.activity_cltransfer);
        // This SessionManager is built on the activity for display cutouts, while the one kept in
        // session below uses the application context.
        new SessionManager(this).ApplyDisplayCutouts(getWindow(),getWindow().getDecorView());
        CONTEXT = this;
        requestListener=this;
        // Listeners are read once here, so a listener set in AppConfig after this activity is
        // created is not seen.
        balUpdateListener_custom = AppConfig.BALUPDATELISTENER;
        balUpdateListener_clare = AppConfig.BALUPDATELISTENER_MONEY_CLARE;
        transactionsListener = AppConfig.TRANSACTIONS_LISTENER_CLARE;
        session = new SessionManager(getApplicationContext());
        // Progress dialog
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        coordinatorLayout = findViewById(R.id.coordinator);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        name  = findViewById(R.id.name);
        bankname  = findViewById(R.id.bankname);
        ac_name = findViewById(R.id.acname);
        ac_no = findViewById(R.id.acno);
        ac_ifsc = findViewById(R.id.ifsc);

        // If any step in this block throws, the rest is skipped; for example, a failure before the
        // button setup leaves the transfer button without a click handler.
        try{

            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                bid = (String) extras.get(AppConfig.INTENT_BID);
                acname = (String) extras.get(AppConfig.INTENT_NAME);
                acno = (String) extras.get(AppConfig.INTENT_NO);
                ifsc = (String) extras.get(AppConfig.INTENT_IFSC);
                mob = (String) extras.get(AppConfig.INTENT_MOB);
                bank = (String) extras.get(AppConfig.INTENT_BANK);
                // Each label concatenates the extra directly, so a missing extra shows as the text
                // "null".
                name.setText("Paying to \n"+acname);
                bankname.setText("Bank Name. : "+bank);
                ac_name.setText("A/C Name : "+acname);
                ac_no.setText("A/C Number : "+acno);
                ac_ifsc.setText("IFSC Code : "+ifsc);
            }

            radioGroup = findViewById(R.id.radiogroup);


            // Each mode's radio button is made visible only when the server-provided mode list
            // contains its exact uppercase name; a list holding only "NEFT" shows just that
            // button.
            if (!Constant.CLAREMSG.getTransfermodes().isEmpty()) {
                if (Constant.CLAREMSG.getTransfermodes().contains("IMPS")) {
                    findViewById(R.id.imps).setVisibility(View.VISIBLE);
                }
                if (Constant.CLAREMSG.getTransfermodes().contains("NEFT")) {
                    findViewById(R.id.neft).setVisibility(View.VISIBLE);
                }
                if (Constant.CLAREMSG.getTransfermodes().contains("RTGS")) {
                    findViewById(R.id.rtgs).setVisibility(View.VISIBLE);
                }
                if (Constant.CLAREMSG.getTransfermodes().contains("UPI")) {
                    findViewById(R.id.upi).setVisibility(View.VISIBLE);
                }

            }else{
                // With an empty mode list no button is made visible here, and the transfer goes
                // out with the default "IMPS".
                impstype="IMPS";
            }

            // Maps the checked button id to the mode string; an id outside the four known buttons
            // leaves impstype unchanged.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.imps){
                        impstype = "IMPS";
                    } else if (checkedId == R.id.neft){
                        impstype = "NEFT";
                    }else if (checkedId == R.id.rtgs){
                        impstype = "RTGS";
                    }else if (checkedId == R.id.upi){
                        impstype = "UPI";
                    }
                }
            });

            inputAmt = findViewById(R.id.input_amt);
            errorinputamt = findViewById(R.id.errorinputamt);
            findViewById(R.id.btn_transfer).setOnClickListener(this);
            // Validation runs on every keystroke as well as on the button, so the error line
            // updates live.
            inputAmt.addTextChangedListener(new MyTextWatcher(inputAmt));

        }catch(Exception e){
            e.printStackTrace();
        }


    }


    /**
     * Returns true only for a non-empty amount within the server's inclusive range; with min "100"
     * and max "5000", an entry of 50 or 6000 shows the validation message, while 100 and 5000 pass
     * because the checks use strict less-than and greater-than.
     */
    @SuppressLint("SetTextI18n")
    private boolean validateAmount() {
        if (inputAmt.getText().toString().trim().length() < 1) {
            errorinputamt.setText(getString(R.string.err_amt));
            errorinputamt.setVisibility(View.VISIBLE);
            requestFocus(inputAmt);
            return false;
        }else if (Double.parseDouble(inputAmt.getText().toString().trim()) < Double.parseDouble(Constant.CLAREMSG.getMinamt())) {
            errorinputamt.setText(""+Constant.CLAREMSG.getValidationmessage());
            errorinputamt.setVisibility(View.VISIBLE);
            requestFocus(inputAmt);
            return false;
        }else if (Double.parseDouble(inputAmt.getText().toString().trim()) > Double.parseDouble(Constant.CLAREMSG.getMaxamt())) {
            errorinputamt.setText(""+Constant.CLAREMSG.getValidationmessage());
            errorinputamt.setVisibility(View.VISIBLE);
            requestFocus(inputAmt);
            return false;
        }else {
            errorinputamt.setVisibility(View.GONE);
        }

        return true;
    }



    /**
     * Re-applies the always-visible keyboard mode only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }





    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.btn_transfer) {
                try{
                    // The charge request is the first network step; the transfer itself is posted
                    // only after the "DIS" reply and the user's confirmation.
                    if(validateAmount() && bid!=null){
                        Calculatediscount(inputAmt.getText().toString().trim(), AppConfig.CLARE_TRANSFER_OP);
                    }

                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the saved user name to the token-verify URL; the reply also returns through onStatus
     * because requestListener is this activity.
     */
    private void userLogin() {
        try {
            if (CommonsObjects.networkCheck.checkNow(CONTEXT)) {
                Map<String, String> params = new HashMap<>();
                LoginRequest.getInstance(getApplicationContext()).serverRequest(requestListener, session.getUSER_NAME(), "1", true, AppConfig.VERIFYTOKE_URL, params);
            } else {
                new SweetAlertDialog(CONTEXT, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Posts the transfer to the initiate URL; the result arrives in onStatus as "00", "PENDING",
     * "FAILED", "ERROR" or another status.
     */
    public final void impsTrans(String _bid,final String _amt,final String _type, String idProofType , String idProofNumber) {

        try {
            if (CommonsObjects.networkCheck.checkNow(CONTEXT)) {

                // The PIN prompt is used only when both the session flag and the Banking setting
                // are the string "true"; any other value, including different case, takes the
                // direct branch.
                if (session.enablepin().equals("true") &&
                        Common.getEnablePinCode(AppConfig.Banking).equals("true")) {
                    // Only the pin argument of the callback is used; response and message are
                    // ignored, and the progress dialog appears only after the pin is returned.
                    EnterPinAPI.GetGlobalPin(CONTEXT, new EnterPinListener() {
                        @Override
                        public void currentPin(String pin,
                                               String response,
                                               String message) {

                            pDialog.setMessage(AppConfig.PLEASEWAIT);
                            showDialog();
                            // Posting parameters to transfer url
                            Map<String, String> params = new HashMap<>();
                            params.put(AppConfig.API_TOKEN, session.getUSER_API_TOKEN());
                            params.put(AppConfig.TRANSFERER, session.getPrefCustomer());
                            params.put(AppConfig.BID, _bid);
                            params.put(AppConfig.AMOUNT, _amt);
                            params.put(AppConfig.TYPE, _type);
                            // In this branch the id-proof fields are always sent empty, whatever
                            // the caller passed.
                            params.put(AppConfig.IDPROOFTYPE, "");
                            params.put(AppConfig.IDPROOFNUMBER, "");
                            // The request id is the API token, an underscore and the current time
                            // in milliseconds, so a token T at time M gives "T_M"; two requests in
                            // the same millisecond would share an id.
                            params.put(AppConfig.REQID, session.getUSER_API_TOKEN()
                                    + "_" + System.currentTimeMillis());
                            params.put(AppConfig.PIN, pin);
                            params.put(AppConfig.FORMAT, AppConfig.JSON);
                            TransferRequest.getInstance(CONTEXT).
                                    serverRequest(requestListener, AppConfig.INITIATEIMPS_URL, params);
                        }
                    });
                } else {
                    pDialog.setMessage(AppConfig.PLEASEWAIT);
                    showDialog();
                    // Posting parameters to transfer url
                    Map<String, String> params = new HashMap<>();
                    params.put(AppConfig.API_TOKEN, session.getUSER_API_TOKEN());
                    params.put(AppConfig.TRANSFERER, session.getPrefCustomer());
                    params.put(AppConfig.BID, _bid);
                    params.put(AppConfig.AMOUNT, _amt);
                    params.put(AppConfig.TYPE, _type);
                    // Unlike the PIN branch, this one forwards the caller's id-proof arguments;
                    // AfterDiscount_Transfer passes empty strings for both.
                    params.put(AppConfig.IDPROOFTYPE, idProofType);
                    params.put(AppConfig.IDPROOFNUMBER, idProofNumber);
                    params.put(AppConfig.REQID, session.getUSER_API_TOKEN()
                            + "_" + System.currentTimeMillis());
                    params.put(AppConfig.FORMAT, AppConfig.JSON);
                    TransferRequest.getInstance(CONTEXT).
                            serverRequest(requestListener, AppConfig.INITIATEIMPS_URL, params);
                }
            } else {
                new SweetAlertDialog(CONTEXT, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    /**
     * First step of a transfer: asks the server for charges on the amount under the fixed op
     * AppConfig.CLARE_TRANSFER_OP. The reply arrives in onStatus as "DIS". Nothing is sent when offline.
     */
    public final void Calculatediscount(String amt,String op){
        try {
            if (CommonsObjects.networkCheck.checkNow(CONTEXT)) {
                pDialog.setMessage(AppConfig.PLEASEWAIT);
                showDialog();
                Map<String, String> params = new HashMap<>();
                params.put(AppConfig.API_TOKEN, session.getUSER_API_TOKEN());
                params.put(AppConfig.OP, op);
                params.put(AppConfig.AMT, amt);
                params.put(AppConfig.FORMAT, AppConfig.JSON);
                CalculatediscountRequest.getInstance(CONTEXT).serverRequest(requestListener, AppConfig.CALCULATE_DISCOUNT_LIST_URL, params);
            } else {
                new SweetAlertDialog(CONTEXT, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(CONTEXT.getString(R.string.oops))
                        .setContentText(CONTEXT.getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Dispatches every server reply on its status string; the dialog is hidden first so a failure
     * in one branch still clears it.
     */
    @Override
    public void onStatus(String status, String message) {
        try {
            hideDialog();

            // "00" and "PENDING" build the same receipt and differ only in the status text, the
            // success string versus "Accepted"; both clear the field and re-verify the token.
            if (status.equals("00")) {
                // The receipt amount is read from the field before it is cleared a few lines
                // later, so the clear must stay after this read.
                String amount = inputAmt.getText().toString().trim();
                String recepit = session.getRecepit(acno,
                        amount, bank, acname,
                        getString(R.string.success),ifsc, impstype , message);
                Intent intent = new Intent(CONTEXT, ReceiptActivity.class);
                intent.putExtra(AppConfig.TYPE, "1");
                intent.putExtra(AppConfig.FORMAT, recepit);
                ((Activity) CONTEXT).startActivity(intent);
                ((Activity) CONTEXT).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                inputAmt.setText("");
                userLogin();
            } else if (status.equals("SUCCESS")) {
                if (balUpdateListener_custom != null)
                    balUpdateListener_custom.onUpdate(session,null, "","");
                if (balUpdateListener_clare != null)
                    balUpdateListener_clare.onUpdate(session,null, "","");
                if (transactionsListener != null)
                    transactionsListener.onTransactions("0","0","0");
            } else if (status.equals("PENDING")) {
                String amount = inputAmt.getText().toString().trim();
                String recepit = session.getRecepit(acno,
                        amount, bank, acname,
                        "Accepted",ifsc, impstype , message);
                Intent intent = new Intent(CONTEXT, ReceiptActivity.class);
                intent.putExtra(AppConfig.TYPE, "1");
                intent.putExtra(AppConfig.FORMAT, recepit);
                ((Activity) CONTEXT).startActivity(intent);
                ((Activity) CONTEXT).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                inputAmt.setText("");
                userLogin();
            } else if (status.equals("FAILED")) {
                new SweetAlertDialog(CONTEXT, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(message)
                        .show();
                inputAmt.setText("");
                userLogin();
            }
            else if (status.equals("DIS")) {
                // The charge reply's message is parsed as JSON; only the total is passed on, and
                // it is displayed as the charges line.
                JSONObject js = new JSONObject(message);
                // Required keys; a missing one aborts the transfer dialog
                js.getString("amt");
                js.getString("discount");
                js.getString("returnonsurcharge");
                String total = js.getString("total");
                AfterDiscount_Transfer(total);
            } else if (status.equals("ERROR")) {
                new SweetAlertDialog(CONTEXT, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(message)
                        .show();
            } else {
                new SweetAlertDialog(CONTEXT, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(message)
                        .show();
            }

            // These notifications run after every handled status, including "DIS" and errors, so
            // balance and transaction views refresh on each reply.
            if (balUpdateListener_custom != null)
                balUpdateListener_custom.onUpdate(session,null, "","");
            if (balUpdateListener_clare != null)
                balUpdateListener_clare.onUpdate(session,null, "","");
            if (transactionsListener != null)
                transactionsListener.onTransactions("","","");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The isShowing check lets the progress dialog be requested twice without stacking.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Watches only the amount field; the view id check is kept so the watcher could be attached to
     * other views without acting on them.
     */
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
            if (view.getId() == R.id.input_amt) {
                try {
                    if (!inputAmt.getText().toString().trim().isEmpty()) {
                        // A lone "0" is cleared at once; the clear re-enters this method with
                        // empty text, which hides the error. Entries such as "05" are not cleared
                        // and validate as 5.
                        if (inputAmt.getText().toString().trim().equals("0")) {
                            inputAmt.setText("");
                        } else {
                            validateAmount();
                        }

                    } else {
                        errorinputamt.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log(TAG);
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Finishes the activity after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Receives the server's total from the "DIS" reply and asks the user to confirm before any
     * money moves.
     */
    public final void AfterDiscount_Transfer(String total){
        try {
            // Validation is repeated because the amount may have been edited while the charge
            // request was in flight.
            if(validateAmount() && bid!=null){

                // Builds a dialog that cannot be cancelled by outside touches, showing the
                // account, name and charges, with the amount as the confirm label.
                new FancyAlertDialogs.Builder(CONTEXT)
                        .setBackgroundColor(Color.parseColor(AppConfig.WHITE))  // Don't pass R.color.colorvalue
                        .setTitle("A/C Number : " +acno)
                        .setMessage("A/C Name : "+ acname + AppConfig.BR + "Charges : " + total)
                        .setNegativeBtnText(getResources().getString(R.string.cancel))
                        .setNegativeBtnBackground(Color.parseColor(AppConfig.CANCEL))  // Don't pass R.color.colorvalue
                        .setPositiveBtnText(AppConfig.RUPEE_SIGN + inputAmt.getText().toString().trim())
                        .setPositiveBtnBackground(Color.parseColor(AppConfig.SUCCESS))  // Don't pass R.color.colorvalue
                        .setAnimation(Animation.POP)
                        .isCancellable(false)
                        .setIcon(ContextCompat.getDrawable(CONTEXT, R.drawable.invoice), Icon.Visible)
                        .OnPositiveClicked(new FancyAlertDialogListener() {
                            @Override
                            public void OnClick() {
                                // The amount and mode are read again at click time, so the values
                                // sent are those current when the user confirms.
                                impsTrans(bid, inputAmt.getText().toString().trim() , impstype ,"","");
                            }
                        })
                        .OnNegativeClicked(new FancyAlertDialogListener() {
                            @Override
                            public void OnClick() {
                                // Cancelling only clears the amount; no request is sent, and the
                                // next tap starts again with a fresh charge request.
                                inputAmt.setText("");
                            }
                        })
                        .build();
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }






}
