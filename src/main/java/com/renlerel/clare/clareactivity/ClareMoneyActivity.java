/*
 * Lets the user look up a money-transfer remitter by mobile number and pick one of its
 * beneficiaries. search() checks the number and stores it in the session, load() sends the limits
 * and beneficiary requests with the stored number, and each reply returns through onStatus under
 * its own tag. The activity registers itself in static AppConfig fields, and a balance or
 * transaction callback there runs a silent reload once a remitter is stored.
 */
package com.renlerel.clare.clareactivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlerel.R;
import com.renlerel.appsession.SessionManager;
import com.renlerel.config.AppConfig;
import com.renlerel.config.CommonsObjects;
import com.renlerel.listener.BalUpdateListener;
import com.renlerel.listener.RequestListener;
import com.renlerel.listener.TransactionsListener;
import com.renlerel.model.BeneficiaryBean;
import com.renlerel.model.ClareMsgBean;
import com.renlerel.model.RechargeBean;
import com.renlerel.requestmanager.ServerRequest;
import com.renlerel.utils.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Money transfer home: the remitter's mobile loads the transfer limits into Constant.CLAREMSG
 * ("BALANCE") and the beneficiary list ("BEN"); a tapped beneficiary opens ClareTransferActivity.
 * Registered as the clare balance and transactions listener, it reloads both after a transfer.
 */
public class ClareMoneyActivity extends AppCompatActivity implements BalUpdateListener, TransactionsListener, RequestListener {

    public static final String TAG = "ClareMoneyActivity";
    public Context CONTEXT;
    public SessionManager session;
    public ProgressDialog pDialog;
    public EditText inputMobile;
    public TextView errorMobile, limit;
    public ListView listView;
    /**
     * The adapter holds this same list by reference; it is changed in place and followed by
     * notifyDataSetChanged, so replacing it with a new list would disconnect it from the ListView.
     */
    public List<BeneficiaryBean> beneficiaries = new ArrayList<>();
    public ArrayAdapter<BeneficiaryBean> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claremoney);
        // Pads the whole decor view by any display cutout; this SessionManager uses the activity
        // context but reads the same preferences as the session field below.
        new SessionManager(this).ApplyDisplayCutouts(getWindow(), getWindow().getDecorView());
        CONTEXT = this;
        // These static fields are how onUpdate and onTransactions get called; each onCreate
        // overwrites them, so the most recently created instance receives the callbacks.
        AppConfig.BALUPDATELISTENER_MONEY_CLARE = this;
        AppConfig.TRANSACTIONS_LISTENER_CLARE = this;
        session = new SessionManager(getApplicationContext());
        pDialog = new ProgressDialog(CONTEXT);
        // Not cancelable, so the dialog stays up until onStatus dismisses it when a reply arrives.
        pDialog.setCancelable(false);
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.clare_title));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            inputMobile = findViewById(R.id.input_mobile);
            errorMobile = findViewById(R.id.errorinputmobile);
            limit = findViewById(R.id.limit);
            listView = findViewById(R.id.listview);
            // Prefills the last stored remitter, but nothing is fetched until the search button is
            // tapped.
            inputMobile.setText(session.getPrefCustomer());

            adapter = new ArrayAdapter<BeneficiaryBean>(CONTEXT, R.layout.list_clare_beneficiary, beneficiaries) {
                @NonNull
                @Override
                public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                    // Reuses the recycled row when one is given; the three TextViews are looked up
                    // again on each bind.
                    View row = convertView != null ? convertView
                            : getLayoutInflater().inflate(R.layout.list_clare_beneficiary, parent, false);
                    BeneficiaryBean b = getItem(position);
                    ((TextView) row.findViewById(R.id.ben_name)).setText(b.getAcname());
                    ((TextView) row.findViewById(R.id.ben_bank)).setText(getString(R.string.clare_bank, b.getBank()));
                    ((TextView) row.findViewById(R.id.ben_acno)).setText(getString(R.string.clare_acno, b.getAcno()));
                    return row;
                }
            };
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes the same list the adapter shows, so it matches the tapped
                    // row.
                    openTransfer(beneficiaries.get(position));
                }
            });
            findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void search() {
        String mobile = inputMobile.getText().toString().trim();
        // Requires exactly ten ASCII digits after trimming, so "98765 43210" or "+919876543210"
        // shows the error and sends nothing.
        if (!mobile.matches("\\d{10}")) {
            errorMobile.setVisibility(View.VISIBLE);
            inputMobile.requestFocus();
            return;
        }
        errorMobile.setVisibility(View.GONE);
        // Stored before loading because post() reads the transferer from the session, not from the
        // field.
        session.setPrefCustomer(mobile);
        // Old rows and the old limit text are cleared first, so a failed lookup does not leave the
        // previous remitter's data on screen.
        beneficiaries.clear();
        adapter.notifyDataSetChanged();
        limit.setText("");
        load(true);
    }

    /** Sends the limits and the beneficiary requests for the stored customer. */
    public void load(boolean progress) {
        try {
            if (CommonsObjects.networkCheck.checkNow(CONTEXT)) {
                if (progress) {
                    pDialog.setMessage(AppConfig.PLEASEWAIT);
                    // The isShowing check avoids calling show() twice when a load is already
                    // running.
                    if (!pDialog.isShowing())
                        pDialog.show();
                }
                // The two requests go out one after the other and may answer in either order;
                // whichever reply arrives first dismisses the shared dialog.
                post("BALANCE", AppConfig.BALANCE_URL);
                post("BEN", AppConfig.GETBEN_URL);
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

    private void post(final String type, String url) {
        Map<String, String> params = new HashMap<>();
        params.put(AppConfig.API_TOKEN, session.getUSER_API_TOKEN());
        params.put(AppConfig.TRANSFERER, session.getPrefCustomer());
        params.put(AppConfig.FORMAT, AppConfig.JSON);
        new ServerRequest(CONTEXT) {
            @Override
            public void onSuccess(JSONObject jObj, String response) {
                requestListener.onStatus(type, response);
            }
        }.serverRequest(this, url, params);
    }

    /** Replies of this screen's own requests: "BALANCE" and "BEN" with the raw JSON, else a message. */
    @Override
    public void onStatus(String type, String message) {
        try {
            if (pDialog.isShowing())
                pDialog.dismiss();
            // A reply that arrives after the screen is closing only dismisses the dialog and is
            // otherwise dropped.
            if (isFinishing()) {
                return;
            }
            if (type.equals("BALANCE")) {
                // The parsed limits replace the static Constant.CLAREMSG, and the limit text
                // combines the reply's "remitter" field with the parsed limit.
                JSONObject js = new JSONObject(message);
                Constant.CLAREMSG = ClareMsgBean.from(js);
                limit.setText(getString(R.string.clare_limit, js.optString("remitter"), Constant.CLAREMSG.getLimit()));
            } else if (type.equals("BEN")) {
                beneficiaries.clear();
                // getJSONArray throws when "data" is missing or is not an array; the exception is
                // only recorded, so the list stays emptied. If one item fails, the beneficiaries
                // parsed before it are kept.
                JSONArray data = new JSONObject(message).getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    beneficiaries.add(BeneficiaryBean.from(data.getJSONObject(i)));
                }
                adapter.notifyDataSetChanged();
            } else {
                // Any other type carries a message that is shown as a warning.
                new SweetAlertDialog(CONTEXT, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(message)
                        .show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void openTransfer(BeneficiaryBean b) {
        Intent intent = new Intent(CONTEXT, ClareTransferActivity.class);
        // The beneficiary's fields are passed one by one as extras for ClareTransferActivity to
        // read.
        intent.putExtra(AppConfig.INTENT_BID, b.getBid());
        intent.putExtra(AppConfig.INTENT_NAME, b.getAcname());
        intent.putExtra(AppConfig.INTENT_NO, b.getAcno());
        intent.putExtra(AppConfig.INTENT_IFSC, b.getIfsc());
        intent.putExtra(AppConfig.INTENT_MOB, b.getBenemobile());
        intent.putExtra(AppConfig.INTENT_BANK, b.getBank());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
    }

    @Override
    public void onUpdate(SessionManager sessionManager, RechargeBean rechargeBean, String status, String message) {
        // The arguments are ignored: any clare balance update just refreshes the limits and
        // beneficiaries.
        reload();
    }

    @Override
    public void onTransactions(String a, String b, String c) {
        reload();
    }

    private void reload() {
        // Skips the reload when no remitter was ever stored, since both requests would send an
        // empty transferer; the reload runs without the progress dialog.
        if (!session.getPrefCustomer().isEmpty())
            load(false);
    }
}
