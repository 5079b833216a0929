/*
 * Collects a numeric PIN on a ten-key pad and, once four digits are in, sends a recharge or bill
 * payment with that PIN to the server, then shows the outcome. onCreate copies the transaction
 * details from the launching intent into fields, and the key listeners feed digits to mCodeView
 * while keeping the delete button in step with the code length. When the code passes three
 * characters, showMain picks which fields to send and onRechargeCall posts them through
 * RechargeRequest with this activity as the listener. onRecharge takes the reply and opens
 * ReceiptActivity for a SUCCESS, PENDING or FAILED status, or shows an error dialog that CountDown
 * closes after ten seconds.
 */
package com.renlerel.secure;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.infinum.goldfinger.Goldfinger;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlerel.R;
import com.renlerel.activity.ReceiptActivity;
import com.renlerel.appsession.SessionManager;
import com.renlerel.config.AppConfig;
import com.renlerel.config.CommonsObjects;
import com.renlerel.listener.RechargeListener;
import com.renlerel.model.RechargeBean;
import com.renlerel.requestmanager.RechargeRequest;
import com.renlerel.utils.ImageUtil;

import java.util.HashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class TransactionPinActivity extends AppCompatActivity implements View.OnClickListener, RechargeListener {
    public static final String TAG = "TransactionPinActivity";
    public Goldfinger goldfinger;
    /**
     * Set to this activity in onCreate and handed to RechargeRequest, so server replies arrive in
     * onRecharge.
     */
    public RechargeListener rechargeListener;
    /**
     * These are static, so values read in onCreate outlive this instance; until an intent with
     * extras arrives they hold their own key names, and a key missing from the extras sets its
     * field to null.
     */
    public static String TYPE = "type", MN = "mn", OPCODE = "op", AMT = "amt", CUSTMN = "custmn", FIELD1 = "field1", FIELD2 = "field2", FIELD3 = "field3", FIELD4 = "field4", FIELD5 = "field5", FIELD6 = "field6", FIELD7 = "field7", FIELD8 = "field8", FIELD9 = "field9", FIELD10 = "field10", OPNAME = "opname", TEXT = "text";
    /**
     * Per instance, unlike the fields above; used for the logo in onCreate and passed into the
     * receipt text.
     */
    public String OPICON = "";
    public SessionManager session;
    public ImageView op_logo;
    public TextView rech_text;
    public ProgressDialog pDialog;
    /**
     * Always this activity, which is why onRecharge can cast it back to Activity to start the
     * receipt screen and finish.
     */
    public Context CONTEXT;
    public PinPFCodeView mCodeView;
    public View mDeleteButton;
    public TextView title_text_view;
    public static String VIEWBILLDATA_JSON = "";
    /**
     * Holds only the error dialog for an unrecognised status, which the CountDown timer cancels
     * when it fires.
     */
    public SweetAlertDialog sweetAlertDialog;
    /**
     * Kept so the error dialog's OK button, a later CountDown call or onDestroy can stop the
     * pending auto-close.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_pin);
        new SessionManager(TransactionPinActivity.this).ApplyDisplayCutouts(getWindow(), getWindow().getDecorView());
        CONTEXT = TransactionPinActivity.this;
        rechargeListener = this;
        pDialog = new ProgressDialog(this);
        // Not cancelable, so the wait dialog stays up until onRecharge calls hideDialog.
        pDialog.setCancelable(false);
        session = new SessionManager(getApplicationContext());
        op_logo = findViewById(R.id.op_logo);
        rech_text = findViewById(R.id.rech_text);
        mCodeView = findViewById(R.id.code_view);

        initKeyViews();

        title_text_view = findViewById(R.id.title_text_view);
        title_text_view.setText(getString(R.string.lock_screen_title_pin));

        mDeleteButton = findViewById(R.id.button_delete);
        mDeleteButton.setOnClickListener(mOnDeleteButtonClickListener);
        mDeleteButton.setOnLongClickListener(mOnDeleteButtonOnLongClickListener);
        // Any failure while reading extras is only printed, leaving each field with whatever value
        // it held before.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                TYPE = (String) bundle.get(AppConfig.TYPE);
                MN = (String) bundle.get(AppConfig.MN);
                OPCODE = (String) bundle.get(AppConfig.OP);
                AMT = (String) bundle.get(AppConfig.AMT);
                CUSTMN = (String) bundle.get(AppConfig.CUSTMN);
                FIELD1 = (String) bundle.get(AppConfig.FIELD1);
                FIELD2 = (String) bundle.get(AppConfig.FIELD2);
                FIELD3 = (String) bundle.get(AppConfig.FIELD3);
                FIELD4 = (String) bundle.get(AppConfig.FIELD4);
                FIELD5 = (String) bundle.get(AppConfig.FIELD5);
                FIELD6 = (String) bundle.get(AppConfig.FIELD6);
                FIELD7 = (String) bundle.get(AppConfig.FIELD7);
                FIELD8 = (String) bundle.get(AppConfig.FIELD8);
                FIELD9 = (String) bundle.get(AppConfig.FIELD9);
                FIELD10 = (String) bundle.get(AppConfig.FIELD10);
                VIEWBILLDATA_JSON = (String) bundle.get(AppConfig.VIEWBILLDATA);
                OPICON = (String) bundle.get(AppConfig.OPICON);
                OPNAME = (String) bundle.get(AppConfig.OPNAME);
                TEXT = (String) bundle.get(AppConfig.TEXT);

                // The logo is loaded only when an icon value was passed; otherwise the layout's
                // own image stays.
                if (OPICON != null) {
                    ImageUtil.displayImage(op_logo, OPICON, null);
                }
                rech_text.setText(TEXT);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Empty because the digit and delete buttons use their own listener fields rather than this
     * method.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Every digit button shares one listener, which takes the digit from the button's own label.
     */
    private void initKeyViews() {
        findViewById(R.id.button_0).setOnClickListener(mOnKeyClickListener);
        findViewById(R.id.button_1).setOnClickListener(mOnKeyClickListener);
        findViewById(R.id.button_2).setOnClickListener(mOnKeyClickListener);
        findViewById(R.id.button_3).setOnClickListener(mOnKeyClickListener);
        findViewById(R.id.button_4).setOnClickListener(mOnKeyClickListener);
        findViewById(R.id.button_5).setOnClickListener(mOnKeyClickListener);
        findViewById(R.id.button_6).setOnClickListener(mOnKeyClickListener);
        findViewById(R.id.button_7).setOnClickListener(mOnKeyClickListener);
        findViewById(R.id.button_8).setOnClickListener(mOnKeyClickListener);
        findViewById(R.id.button_9).setOnClickListener(mOnKeyClickListener);
    }

    /**
     * Shows the delete button while at least one digit is entered and removes it from layout at
     * zero; for example, deleting the only digit returns 0 and hides it.
     */
    private void configureRightButton(int codeLength) {
        try {
            if (codeLength > 0) {
                mDeleteButton.setVisibility(View.VISIBLE);
            } else {
                mDeleteButton.setVisibility(View.GONE);
            }

            if (codeLength > 0) {
                mDeleteButton.setVisibility(View.VISIBLE);
                mDeleteButton.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public final View.OnClickListener mOnKeyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Only single-character labels are entered, so a button whose text is empty or longer
            // than one character changes nothing.
            if (v instanceof TextView) {
                final String text = ((TextView) v).getText().toString();
                if (text.length() != 1) return;
                int length = mCodeView.input(text);
                configureRightButton(length);
            }
            // A length above 3 means the fourth digit submits: after 1, 2, 3 and 4 the code is
            // "1234", length 4, so showMain runs and onRechargeCall reads that code as the PIN.
            // The check runs on every key click.
            if (mCodeView.getCode().length() > 3) {
                showMain();
            }
        }
    };

    public final View.OnClickListener mOnDeleteButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // delete returns the remaining code length, which decides whether the delete button
            // stays visible.
            int length = mCodeView.delete();
            configureRightButton(length);
        }
    };
    public final View.OnLongClickListener mOnDeleteButtonOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // A long press empties the whole code at once, so the button is hidden through a
            // length of 0.
            mCodeView.clearCode();
            configureRightButton(0);
            return true;
        }
    };

    /**
     * Prepaid, DTH and DTHCONNS send only number, amount, operator, FIELD1 and FIELD2, with the
     * customer number and FIELD3 to FIELD10 blank; every other type sends all fields. A null TYPE
     * makes equals throw, and the exception is recorded to Crashlytics instead of sending
     * anything.
     */
    private void showMain() {
        try {
            if (TYPE.equals(AppConfig.Prepaid)) {
                onRechargeCall(MN, AMT, OPCODE, "", FIELD1, FIELD2, "", "", "", "", "", "", "", "");
            } else if (TYPE.equals(AppConfig.DTH)) {
                onRechargeCall(MN, AMT, OPCODE, "", FIELD1, FIELD2, "", "", "", "", "", "", "", "");
            } else if (TYPE.equals(AppConfig.DTHCONNS)) {
                onRechargeCall(MN, AMT, OPCODE, "", FIELD1, FIELD2, "", "", "", "", "", "", "", "");
            } else {
                onRechargeCall(MN, AMT, OPCODE, CUSTMN, FIELD1, FIELD2, FIELD3, FIELD4, FIELD5, FIELD6, FIELD7, FIELD8, FIELD9, FIELD10);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();

        }
    }

    /**
     * Posts the transaction only when the network check passes, showing the wait dialog first;
     * without a connection it shows a warning and sends nothing. The wait dialog stays up until
     * onRecharge hides it.
     */
    public final void onRechargeCall(final String number, final String amt, final String operator, final String custno, final String field1, final String field2, final String field3, final String field4, final String field5,
                                final String field6, final String field7, final String field8, final String field9, final String field10) {
        try {
            if (CommonsObjects.networkCheck.checkNow(CONTEXT)) {
                pDialog.setMessage(AppConfig.PLEASEWAIT);
                showDialog();
                Map<String, String> params = new HashMap<>();
                params.put(AppConfig.API_TOKEN, session.getUSER_API_TOKEN());
                params.put(AppConfig.MN, number);
                params.put(AppConfig.OP, operator);
                params.put(AppConfig.AMT, amt);
                params.put(AppConfig.CUSTMN, custno);
                params.put(AppConfig.FIELD1, field1);
                params.put(AppConfig.FIELD2, field2);
                params.put(AppConfig.FIELD3, field3);
                params.put(AppConfig.FIELD4, field4);
                params.put(AppConfig.FIELD5, field5);
                params.put(AppConfig.FIELD6, field6);
                params.put(AppConfig.FIELD7, field7);
                params.put(AppConfig.FIELD8, field8);
                params.put(AppConfig.FIELD9, field9);
                params.put(AppConfig.FIELD10, field10);
                // Request id is the API token, an underscore and the current time in milliseconds,
                // e.g. token "abc" at 1234 ms gives "abc_1234", so two sends differ as long as
                // their times differ.
                params.put(AppConfig.REQID, session.getUSER_API_TOKEN() + "_" + System.currentTimeMillis());
                // The PIN is read from the code view at send time, so it is exactly the digits
                // entered when the fourth key was pressed.
                params.put(AppConfig.PIN, mCodeView.getCode());
                params.put(AppConfig.FORMAT, AppConfig.JSON);
                RechargeRequest.getInstance(CONTEXT).serverRequest(rechargeListener, AppConfig.RECHARGE_URL, params);
            } else {
                // A local variable, not the field, holds this dialog, so the CountDown timer never
                // closes it.
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(CONTEXT, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG + "  oRC");
            FirebaseCrashlytics.getInstance().recordException(e);

        }
    }

    /**
     * Closes the wait dialog first so it is gone whatever the outcome.
     */
    @Override
    public void onRecharge(String reponse, String message, RechargeBean dataBean) {
        try {
            hideDialog();
            // Only a "RECHARGE" reply with a non-null bean reaches the status branches; a null
            // bean or any other reply shows the message in a warning that finishes the activity on
            // OK.
            if (reponse.equals("RECHARGE")) {
                if (dataBean != null) {
                    String amt;
                    // The receipt shows the amount taken from the intent, not one from the reply,
                    // and it is copied before AMT is cleared below.
                    amt = AMT;
                    // SUCCESS, PENDING and FAILED are handled the same way: store the returned
                    // balance, build the receipt text, open ReceiptActivity with type "0" and that
                    // text, and finish this screen with a slide transition.
                    if (dataBean.getStatus().equals("SUCCESS")) {
                        session.setBalance(dataBean.getBalance());
                        String textData = session.getRecepit(dataBean.getMn(), amt, OPNAME, OPICON, dataBean.getStatus(), dataBean.getApirefid(), dataBean.getField1(), dataBean.getRemark());
                        Intent intent = new Intent(CONTEXT, ReceiptActivity.class);
                        intent.putExtra(AppConfig.TYPE, "0");
                        intent.putExtra(AppConfig.FORMAT, textData);
                        ((Activity) CONTEXT).startActivity(intent);
                        ((Activity) CONTEXT).finish();
                        ((Activity) CONTEXT).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                    } else if (dataBean.getStatus().equals("PENDING")) {
                        session.setBalance(dataBean.getBalance());
                        String textData = session.getRecepit(dataBean.getMn(), amt, OPNAME, OPICON, dataBean.getStatus(), dataBean.getApirefid(), dataBean.getField1(), dataBean.getRemark());
                        Intent intent = new Intent(CONTEXT, ReceiptActivity.class);
                        intent.putExtra(AppConfig.TYPE, "0");
                        intent.putExtra(AppConfig.FORMAT, textData);
                        ((Activity) CONTEXT).startActivity(intent);
                        ((Activity) CONTEXT).finish();
                        ((Activity) CONTEXT).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                    } else if (dataBean.getStatus().equals("FAILED")) {
                        session.setBalance(dataBean.getBalance());
                        String textData = session.getRecepit(dataBean.getMn(), amt, OPNAME, OPICON, dataBean.getStatus(), dataBean.getApirefid(), dataBean.getField1(), dataBean.getRemark());
                        Intent intent = new Intent(CONTEXT, ReceiptActivity.class);
                        intent.putExtra(AppConfig.TYPE, "0");
                        intent.putExtra(AppConfig.FORMAT, textData);
                        ((Activity) CONTEXT).startActivity(intent);
                        ((Activity) CONTEXT).finish();
                        ((Activity) CONTEXT).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                    } else {
                        // The timer starts before the dialog is assigned, which works because
                        // onFinish reads the sweetAlertDialog field only ten seconds later.
                        CountDown();
                        sweetAlertDialog = new SweetAlertDialog(CONTEXT, SweetAlertDialog.ERROR_TYPE);
                        sweetAlertDialog.setTitleText(dataBean.getStatus())
                                .setContentText(dataBean.getRemark())
                                .setConfirmText(CONTEXT.getResources().getString(R.string.ok))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        // Stops the auto-close so its onFinish does not cancel the
                                        // dialog and call finish a second time after the user has
                                        // already closed it.
                                        if (countDownTimer != null) {
                                            countDownTimer.cancel();
                                        }
                                        finish();
                                    }
                                }).show();
                    }
                    // Cleared after any status in a bean, so a later launch without extras does
                    // not resend the same number, amount and operator.
                    MN = "";
                    AMT = "";
                    OPCODE = "";
                    // Called only when AppConfig.MPIN is set, with the session, two empty strings
                    // and null.
                    if (AppConfig.MPIN != null) {
                        AppConfig.MPIN.PinAuth(session, "", "", null);
                    }
                } else {
                    new SweetAlertDialog(CONTEXT, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.oops))
                            .setContentText(message)
                            .setConfirmText(CONTEXT.getResources().getString(R.string.ok))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    finish();
                                }
                            }).show();

                }

            } else {
                // Any reply other than "RECHARGE" is treated as a failure, and its message is
                // shown in a warning.
                new SweetAlertDialog(CONTEXT, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(message)
                        .setConfirmText(CONTEXT.getResources().getString(R.string.ok))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                finish();
                            }
                        }).show();

            }
        } catch (Exception e) {
            // Failures here are printed and recorded to Crashlytics with the tag and "oR", so they
            // are easy to tell apart from onRechargeCall failures.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG + "  oR");
            FirebaseCrashlytics.getInstance().recordException(e);

        }
    }

    /**
     * Guarded so a second call does not show the dialog again.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Guarded so calling it when nothing is shown is harmless.
     */
    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    public final void CountDown() {
        try {
            // Fires once after 10000 ms. The 1000 ms ticks do nothing. A timer from an earlier
            // error is stopped first, so it cannot close the newer dialog early.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(10000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    // Reads the field at fire time, so it closes the dialog created right after
                    // this timer started.
                    sweetAlertDialog.cancel();
                    finish();
                }
            }.start();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending auto-close so its onFinish cannot touch the dialog or call finish on an
        // activity that is already destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
