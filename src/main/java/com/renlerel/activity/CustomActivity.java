/*
 * Runs the main signed-in screen: a navigation drawer around a home fragment, with the drawer
 * header filled from the stored session. onCreate sets the shared fields CONTEXT, requestListener
 * and session, and only then starts the server requests that read them. Those requests load
 * operators, settings, provider types and offers, and each first checks the network. Clicks on
 * drawer items open other screens or send a logout request, and the drawer closes after any click.
 * onStatus handles a "LOGOUT" result by changing the stored token and returning to the login
 * screen.
 */
package com.renlerel.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlerel.R;
import com.renlerel.appsession.SessionManager;
import com.renlerel.config.AppConfig;
import com.renlerel.config.CommonsObjects;
import com.renlerel.fancydialog.Animation;
import com.renlerel.fancydialog.FancyAlertDialogListener;
import com.renlerel.fancydialog.FancyAlertDialogs;
import com.renlerel.fancydialog.Icon;
import com.renlerel.fragments.HomeFragment;
import com.renlerel.listener.BalUpdateListener;
import com.renlerel.listener.RequestListener;
import com.renlerel.model.RechargeBean;
import com.renlerel.requestmanager.AllOperatorBackGroundRequest;
import com.renlerel.requestmanager.AutoSettingsRequest;
import com.renlerel.requestmanager.LogoutRequest;
import com.renlerel.requestmanager.OffersRequest;
import com.renlerel.requestmanager.ParentsRequest;
import com.renlerel.requestmanager.ProviderTypesRequest;
import com.renlerel.secure.ForgotMpinActivity;
import com.renlerel.utils.ImageUtil;

import java.util.HashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Implements three callback interfaces so one instance serves three roles: the listener passed to
 * every server request, the target of onUpdate, and the click handler for every drawer header
 * item.
 */
public class CustomActivity extends AppCompatActivity implements RequestListener, BalUpdateListener,  View.OnClickListener {
    public static long BACK_PRESS;
    public static final String TAG = "CustomActivity";
    /**
     * Holds this activity. The request methods and click handlers use it for network checks,
     * dialogs and intents, and cast it back to Activity. It is null until onCreate assigns it, so
     * none of those methods can run before onCreate.
     */
    public Context CONTEXT;
    /**
     * Holds the Bundle passed to onCreate: null on a fresh launch, non-null when the activity is
     * recreated.
     */
    public Bundle _savedInstanceState;
    public SessionManager session;
    /**
     * Non-cancelable progress dialog. onStatus dismisses it through hideDialog whenever a request
     * reports back.
     */
    public ProgressDialog pDialog;
    /**
     * Always this activity. Every request method passes it to its request singleton as the
     * callback, and onStatus is this class's implementation of that interface.
     */
    public RequestListener requestListener;
    /**
     * Always this activity. onCreate also publishes it through
     * AppConfig.BALUPDATELISTENER_CUSTOMTAB.
     */
    public BalUpdateListener balUpdateListener;
    /**
     * onUpdate and onClick look this up again with findViewById before they use it, so they do not
     * depend on the value set in onCreate.
     */
    public DrawerLayout drawer;
    public NavigationView navigationView;
    public View headerLayout;
    public ImageView photo;
    /**
     * Drawer header text views, found inside headerLayout and not in the activity's own layout.
     */
    public TextView outletname, name, version, panel;
    public LinearLayout bal_dmr_layout;

    /**
     * Order matters here. CONTEXT, requestListener and session must be set before getOperatorsList
     * and the other request methods run, because those methods read them. All setup after that
     * sits in one try block, so one exception, such as a missing view or a null session value,
     * skips every later step, including the fragment and the permission request. The exception is
     * then logged to Crashlytics.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when this window first gains focus, so no input field in
        // the home fragment opens it on arrival.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_view_icon_text_tabs);

        // A separate SessionManager built on the activity itself, used only for back-press setup
        // and display cutouts. The session field below is built on the application context
        // instead.
        SessionManager sessionManager = new SessionManager(this);
        sessionManager.onBackPress(this, true);
        sessionManager.ApplyDisplayCutouts(getWindow(), getWindow().getDecorView());

        CONTEXT = this;
        // These static fields hold the most recently created instance of this activity, so code
        // elsewhere can reach it. Each onCreate overwrites them, and onDestroy clears them.
        AppConfig.CONTEXTDATA = this;
        this._savedInstanceState = savedInstanceState;
        requestListener = this;
        balUpdateListener = this;
        AppConfig.BALUPDATELISTENER_CUSTOMTAB = this;
        // Session Manager
        session = new SessionManager(getApplicationContext());
        // Progress dialog
        pDialog = new ProgressDialog(CONTEXT);
        // Back presses and outside touches cannot close it; only hideDialog can.
        pDialog.setCancelable(false);
        try {
            // Stored operator data is loaded only when the saved value is non-empty. An empty
            // value goes straight to the network request below. A null value would throw and end
            // the setup.
            if (!session.getOP().isEmpty()) {
                session.StaticLoadOP(session.getOP());
            }
            // Operators, settings and provider types are requested before the drawer is built, and
            // offers only after the fragment. Each request is asynchronous, so their responses may
            // arrive in any order.
            getOperatorsList();

            userSettings();
            providertypes();
            drawer = findViewById(R.id.drawer_layout);
            // The toggle gets no toolbar, and syncState matches its state to the drawer's current
            // open or closed position.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            toggle.syncState();

            navigationView = findViewById(R.id.nav_view);
            // Index 0 is the first header of the NavigationView. If the layout has no header, the
            // lookups below fail and the outer catch ends setup.
            headerLayout = navigationView.getHeaderView(0);
            photo = headerLayout.findViewById(R.id.imageView);
            // The picture loads only when a path is stored. The address is AppConfig.IMG_URL with
            // the path joined directly, with no separator added, so the two parts must already fit
            // together.
            if (!session.getKycProfilepicturepath().isEmpty()) {
                ImageUtil.displayImageKYC(photo, AppConfig.IMG_URL + session.getKycProfilepicturepath(), null);
            }
            outletname = headerLayout.findViewById(R.id.outletname);
            // The view named outletname shows the user's email.
            outletname.setText(session.getUSER_EMAIL());

            name = headerLayout.findViewById(R.id.name);
            // Joins first and last name with one space, so an empty last name leaves a trailing
            // space.
            name.setText(session.getUSER_FIRST() + " " + session.getUSER_LAST());

            version = headerLayout.findViewById(R.id.version);
            // The version number comes from AppConfig.VERSION_NAME, not from the package.
            version.setText(getResources().getString(R.string.version) + " " + AppConfig.VERSION_NAME);

            panel = headerLayout.findViewById(R.id.panel);
            headerLayout.findViewById(R.id.my_panel).setOnClickListener(this);
            // Exact, case-sensitive role match for the panel label: "SDealer" gives the super
            // panel, "MDealer" the master panel, "Dealer" the distributor panel, and "Vendor" or
            // any other role the plain panel. my_panel is made visible in every branch. A null
            // role throws and ends the setup.
            if (session.getUSER_ROLE().equals("SDealer")) {
                headerLayout.findViewById(R.id.my_panel).setVisibility(View.VISIBLE);
                panel.setText(getResources().getString(R.string.title_nav_super_panel));
            } else if (session.getUSER_ROLE().equals("MDealer")) {
                headerLayout.findViewById(R.id.my_panel).setVisibility(View.VISIBLE);
                panel.setText(getResources().getString(R.string.title_nav_master_panel));
            }else if (session.getUSER_ROLE().equals("Dealer")) {
                headerLayout.findViewById(R.id.my_panel).setVisibility(View.VISIBLE);
                panel.setText(getResources().getString(R.string.title_nav_dist_panel));
            }else if (session.getUSER_ROLE().equals("Vendor")) {
                headerLayout.findViewById(R.id.my_panel).setVisibility(View.VISIBLE);
                panel.setText(getResources().getString(R.string.title_nav_panel));
            }  else {
                headerLayout.findViewById(R.id.my_panel).setVisibility(View.VISIBLE);
                panel.setText(getResources().getString(R.string.title_nav_panel));
            }
            headerLayout.findViewById(R.id.my_dashboard).setOnClickListener(this);
            headerLayout.findViewById(R.id.my_profile).setOnClickListener(this);
            headerLayout.findViewById(R.id.my_kyc).setOnClickListener(this);
            headerLayout.findViewById(R.id.my_transactions).setOnClickListener(this);
            headerLayout.findViewById(R.id.my_accountreport).setOnClickListener(this);
            // The item shows only when the stored flag is exactly "true". The click listener below
            // is set either way, but a GONE view receives no clicks.
            if (session.getAllowPaymentRequest().equals("true")) {
                headerLayout.findViewById(R.id.my_paymentrequest).setVisibility(View.VISIBLE);
            } else {
                headerLayout.findViewById(R.id.my_paymentrequest).setVisibility(View.GONE);
            }
            headerLayout.findViewById(R.id.my_paymentrequest).setOnClickListener(this);
            headerLayout.findViewById(R.id.my_rechargecomm).setOnClickListener(this);
            headerLayout.findViewById(R.id.my_notification).setOnClickListener(this);
            headerLayout.findViewById(R.id.my_dthtollfree).setOnClickListener(this);
            headerLayout.findViewById(R.id.my_change_password).setOnClickListener(this);
            headerLayout.findViewById(R.id.my_term).setOnClickListener(this);
            headerLayout.findViewById(R.id.my_privacy_policy).setOnClickListener(this);
            headerLayout.findViewById(R.id.my_refund_policy).setOnClickListener(this);
            headerLayout.findViewById(R.id.my_contactus).setOnClickListener(this);
            headerLayout.findViewById(R.id.my_about_us).setOnClickListener(this);
            headerLayout.findViewById(R.id.my_share_feedback).setOnClickListener(this);
            headerLayout.findViewById(R.id.my_logout).setOnClickListener(this);
            headerLayout.findViewById(R.id.my_logoutall).setOnClickListener(this);

            // replace removes any fragment already in rootLayout. commit is asynchronous, so the
            // home fragment is attached after onCreate continues. When the activity is recreated
            // this runs again and commits a new HomeFragment.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.rootLayout, HomeFragment.newInstance());
            transaction.commit();
            userOffers();

            // The dialog uses the title and content already stored in the session. It does not
            // wait for the offers request sent just above.
            if (session.getPrefEnableOffers().equals("true")) {
                OffersDialog();
            }
            // Both conditions must hold: the pin feature flag equals "true", and the login
            // response asks for a pin to be created. The pin screen opens on top, and this
            // activity is not finished, so it stays below.
            if(session.enablepin().equals("true") && session.LOGIN_RESPONSE().isCreatepin()){
                Intent i = new Intent(CONTEXT, ForgotMpinActivity.class);
                ((Activity) CONTEXT).startActivity(i);
                ((Activity) CONTEXT).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            }

            // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU). Earlier
            // versions never ask, so the check is skipped there. Request code 100 tags the result
            // delivered to the activity.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    // Notification permission is already granted
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 100);
                }
            }

        } catch (Exception e) {
            // Logs the class tag first, so the recorded exception carries it in its Crashlytics
            // log.
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    /**
     * Each static reference is cleared only if it still points to this instance. If a newer
     * instance was created first, its onCreate overwrote both fields, and destroying this older
     * one then leaves the newer references in place.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppConfig.CONTEXTDATA == this) {
            AppConfig.CONTEXTDATA = null;
        }
        if (AppConfig.BALUPDATELISTENER_CUSTOMTAB == this) {
            AppConfig.BALUPDATELISTENER_CUSTOMTAB = null;
        }
    }

    /**
     * Acts only when status is exactly "Menu", by opening the drawer from the start edge. Every
     * other status does nothing. A null status throws, and the exception is logged.
     */
    @Override
    public void onUpdate(SessionManager session, RechargeBean rechargeBean, String status, String message) {
        try {
            if (status.equals("Menu")) {
                drawer = findViewById(R.id.drawer_layout);
                drawer.openDrawer(Gravity.START);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Sends only the format parameter and no API token, unlike the other request methods. Without
     * a network it shows a warning dialog and sends nothing.
     */
    private void userSettings() {
        try {
            if (CommonsObjects.networkCheck.checkNow(CONTEXT)) {
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConfig.FORMAT, AppConfig.JSON);
                AutoSettingsRequest.getInstance(CONTEXT).serverRequest(requestListener, AppConfig.SETTINGS_URL, params);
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
     * The network check and the request singleton get the application context, but the warning
     * dialog uses CONTEXT, because a dialog needs an activity window to show in.
     */
    public void getOperatorsList() {
        try {
            if (CommonsObjects.networkCheck.checkNow(getApplicationContext())) {
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConfig.API_TOKEN, session.getUSER_API_TOKEN());
                params.put(AppConfig.FORMAT, AppConfig.JSON);
                AllOperatorBackGroundRequest.getInstance(getApplicationContext()).serverRequest(requestListener, AppConfig.OPERATORS_LIST_URL, params);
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
     * Requests offer data with the user's API token. Its result goes to requestListener and is not
     * read here.
     */
    public final void userOffers() {
        try {
            if (CommonsObjects.networkCheck.checkNow(CONTEXT)) {
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConfig.API_TOKEN, session.getUSER_API_TOKEN());
                params.put(AppConfig.FORMAT, AppConfig.JSON);
                OffersRequest.getInstance(getApplicationContext()).serverRequest(requestListener, AppConfig.OFFERDATA_URL, params);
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
     * Same pattern as userOffers, aimed at the provider types address. The request singleton gets
     * CONTEXT here instead of the application context.
     */
    public final void providertypes() {
        try{
        if (CommonsObjects.networkCheck.checkNow(CONTEXT)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put(AppConfig.API_TOKEN, session.getUSER_API_TOKEN());
            params.put(AppConfig.FORMAT, AppConfig.JSON);
            ProviderTypesRequest.getInstance(CONTEXT).serverRequest(requestListener, AppConfig.PROVIDERTYPES_URL, params);
        }else {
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
     * Requests the user's parent accounts with the API token. No code shown calls this method.
     */
    public final void parents() {
        try{
        if (CommonsObjects.networkCheck.checkNow(CONTEXT)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put(AppConfig.API_TOKEN, session.getUSER_API_TOKEN());
            params.put(AppConfig.FORMAT, AppConfig.JSON);
            ParentsRequest.getInstance(getApplicationContext()).serverRequest(requestListener, AppConfig.GETPARENTS_URL, params);
        }else {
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
     * The flag only chooses the address: true signs out of all devices, false only this one. Both
     * send the same token and format parameters. Leaving the session to the login screen happens
     * only when onStatus later receives type "LOGOUT".
     */
    public void Logout(boolean allDivicesLogout) {
        try {
            if (CommonsObjects.networkCheck.checkNow(CONTEXT)) {
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConfig.API_TOKEN, session.getUSER_API_TOKEN());
                params.put(AppConfig.FORMAT, AppConfig.JSON);
                if (allDivicesLogout) {
                    LogoutRequest.getInstance(CONTEXT).serverRequest(requestListener, AppConfig.USER_LOGOUT_ALL_DEVICES_URL, params);
                } else {
                    LogoutRequest.getInstance(CONTEXT).serverRequest(requestListener, AppConfig.USER_LOGOUT_URL, params);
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
     * The progress dialog is hidden for every type, and only "LOGOUT" has further effect. It
     * stores logout values through setApiToken, opens the login screen, finishes this activity and
     * shows the message. overridePendingTransition is called after finish so the animation applies
     * to this exit. "" + message turns a null message into the text "null".
     */
    @Override
    public void onStatus(String type, String message) {
        try {
            hideDialog();
            if (type.equals("LOGOUT")) {
                session.setApiToken(AppConfig.USER_LOGOUT,AppConfig.USER_TOKEN,AppConfig.USER_TOKEN);
                startActivity(new Intent(CONTEXT, LoginActivity.class));
                ((Activity) CONTEXT).finish();
                ((Activity) CONTEXT).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                Toast.makeText(CONTEXT, "" + message, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Checks isShowing so a second call does not show the dialog again.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Checks isShowing so a call with no dialog open does nothing.
     */
    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }


    /**
     * requestWindowFeature must run before setContentView, because Android rejects window features
     * requested after content is set. The transparent background lets the layout's own shape show.
     * The dialog keeps the default cancelable setting, so back and outside touches close it.
     */
    public final void OffersDialog() {
        try {
            final Dialog dialog = new Dialog(CONTEXT);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.offers);
            TextView title = dialog.findViewById(R.id.title);
            title.setText(session.getPrefTitle());
            WebView content = dialog.findViewById(R.id.content);
            // The stored content is shown as HTML inside the WebView, and the stored title is
            // shown as plain text. loadData would read a '#' or '%' in it as URL encoding.
            content.loadDataWithBaseURL(null, session.getPrefContent(), "text/html", "UTF-8", null);
            dialog.show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the clicked view's id. Each branch has its own try, so a failed launch is
     * recorded while the drawer still closes at the end. An id that matches no branch only closes
     * the drawer.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.my_panel) {
                try {
                    startActivity(new Intent(CONTEXT, ReportServicesActivity.class));
                    ((Activity) CONTEXT).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            } else if (v.getId() == R.id.my_dashboard) {
                try {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.rootLayout, HomeFragment.newInstance());
                    transaction.commit();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            } else if (v.getId() == R.id.my_profile) {
                try {
                    startActivity(new Intent(CONTEXT, MainProfileActivity.class));
                    ((Activity) CONTEXT).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            } else if (v.getId() == R.id.my_kyc) {
                try {
                    // Exact match on "APPROVED" builds an information dialog whose buttons both do
                    // nothing. Any other status, including an empty one, opens KycActivity with
                    // SELECTTYPE set to the string "false". Color.parseColor throws on a badly
                    // formed color string, which the branch's catch records.
                    if (session.getKycStatus().equals("APPROVED")) {
                        new FancyAlertDialogs.Builder(CONTEXT)
                                .setBackgroundColor(Color.parseColor(AppConfig.SUCCESS))  //Don't pass R.color.colorvalue
                                .setTitle(session.getKycStatus())
                                .setMessage("KYC " + session.getKycStatus())
                                .setNegativeBtnText(getResources().getString(R.string.cancel))
                                .setNegativeBtnBackground(Color.parseColor(AppConfig.CANCEL))  //Don't pass R.color.colorvalue
                                .setPositiveBtnText(getResources().getString(R.string.ok))
                                .setPositiveBtnBackground(Color.parseColor(AppConfig.SUCCESS))  //Don't pass R.color.colorvalue
                                .setAnimation(Animation.POP)
                                .isCancellable(false)
                                .setIcon(ContextCompat.getDrawable(CONTEXT, R.drawable.ic_success), Icon.Visible)
                                .OnPositiveClicked(new FancyAlertDialogListener() {
                                    @Override
                                    public void OnClick() {
                                    }
                                })
                                .OnNegativeClicked(new FancyAlertDialogListener() {
                                    @Override
                                    public void OnClick() {

                                    }
                                })
                                .build();
                    } else {
                        Intent in = new Intent(CONTEXT, KycActivity.class);
                        in.putExtra(AppConfig.SELECTTYPE, "false");
                        ((Activity) CONTEXT).startActivity(in);
                        ((Activity) CONTEXT).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            } else if (v.getId() == R.id.my_transactions) {
                try {
                    startActivity(new Intent(CONTEXT, HistoryActivity.class));
                    ((Activity) CONTEXT).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            } else if (v.getId() == R.id.my_accountreport) {
                try {
                    startActivity(new Intent(CONTEXT, ReportActivity.class));
                    ((Activity) CONTEXT).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            } else if (v.getId() == R.id.my_paymentrequest) {
                try {
                    startActivity(new Intent(CONTEXT, PaymentRequestActivity.class));
                    ((Activity) CONTEXT).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }   else if (v.getId() == R.id.my_rechargecomm) {
                try {
                    startActivity(new Intent(CONTEXT, ExpandableSocialListViewActivity.class));
                    ((Activity) CONTEXT).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }  else if (v.getId() == R.id.my_notification) {
                try {
                    startActivity(new Intent(CONTEXT, NotificationsActivity.class));
                    ((Activity) CONTEXT).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }  else if (v.getId() == R.id.my_dthtollfree) {
                try {
                    startActivity(new Intent(CONTEXT, DthTollfreeActivity.class));
                    ((Activity) CONTEXT).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            } else if (v.getId() == R.id.my_change_password) {
                try {
                    startActivity(new Intent(CONTEXT, ChangePasswordActivity.class));
                    ((Activity) CONTEXT).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            } else if (v.getId() == R.id.my_term) {
                try {
                    Intent in = new Intent(CONTEXT, PolicyActivity.class);
                    in.putExtra(AppConfig.TITLE, CONTEXT.getResources().getString(R.string.title_nav_term));
                    // PolicyActivity receives the screen title from resources, and under TYPE a
                    // full address: AppConfig.IMG_URL joined with the page path.
                    in.putExtra(AppConfig.TYPE, AppConfig.IMG_URL + "/terms-conditions");
                    ((Activity) CONTEXT).startActivity(in);
                    ((Activity) CONTEXT).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            } else if (v.getId() == R.id.my_privacy_policy) {
                try {
                    Intent in = new Intent(CONTEXT, PolicyActivity.class);
                    in.putExtra(AppConfig.TITLE, CONTEXT.getResources().getString(R.string.title_nav_privacy_policy));
                    in.putExtra(AppConfig.TYPE, AppConfig.IMG_URL + "/privacy-policy");
                    ((Activity) CONTEXT).startActivity(in);
                    ((Activity) CONTEXT).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }  else if (v.getId() == R.id.my_refund_policy) {
                try {
                    Intent in = new Intent(CONTEXT, PolicyActivity.class);
                    in.putExtra(AppConfig.TITLE, CONTEXT.getResources().getString(R.string.title_nav_refund_policy));
                    in.putExtra(AppConfig.TYPE, AppConfig.IMG_URL + "/refund-policy");
                    ((Activity) CONTEXT).startActivity(in);
                    ((Activity) CONTEXT).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            } else if (v.getId() == R.id.my_contactus) {
                try {
                    startActivity(new Intent(CONTEXT, ContactUsActivity.class));
                    ((Activity) CONTEXT).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            } else if (v.getId() == R.id.my_about_us) {
                try {
                    startActivity(new Intent(CONTEXT, AboutUsActivity.class));
                    ((Activity) CONTEXT).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            } else if (v.getId() == R.id.my_share_feedback) {
                try {
                    startActivity(new Intent(CONTEXT, FeedbackActivity.class));
                    ((Activity) CONTEXT).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            } else if (v.getId() == R.id.my_logout) {
                try {
                    // false logs out only the current device; onStatus finishes the job when the
                    // "LOGOUT" result arrives.
                    Logout(false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            } else if (v.getId() == R.id.my_logoutall) {
                try {
                    // true sends the request to the all-devices logout address.
                    Logout(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }

            // Runs after every branch, including ones that started another activity, so the drawer
            // is closed when the user comes back.
            drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(Gravity.START);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
