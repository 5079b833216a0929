/*
 * Shows the logged-in user's home dashboard: a greeting, the main balance and an optional second
 * balance, a scrolling notice, the last recharge, a banner slider and a grid of service tiles
 * picked by session flags. onCreateView fills every view from SessionManager. Network calls for
 * slider images, token verification and logout go out through request singletons with this
 * fragment as the listener, and their results return to onStatus. onStatus either refreshes the
 * same views from the session or sends the user to the login screen. Balance pushes arrive through
 * onUpdate, which onCreate registers in a static slot and onDestroy clears.
 */
package com.renlerel.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import bannerslider.banners.Banner;
import bannerslider.banners.DrawableBanner;
import bannerslider.banners.RemoteBanner;
import bannerslider.events.OnBannerClickListener;
import bannerslider.views.BannerSlider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.renlerel.R;
import com.renlerel.activity.DyanmicActivity;
import com.renlerel.activity.HistoryActivity;
import com.renlerel.activity.LoginActivity;
import com.renlerel.activity.NotificationsActivity;
import com.renlerel.activity.OperatorsActivity;
import com.renlerel.activity.ReferActivity;
import com.renlerel.adapter.ApiAdapter;
import com.renlerel.adapter.HomeTabAdapter;
import com.renlerel.appsession.SessionManager;
import com.renlerel.clare.clareactivity.ClareMoneyActivity;
import com.renlerel.config.AppConfig;
import com.renlerel.config.Common;
import com.renlerel.config.CommonsObjects;
import com.renlerel.ekodmr.eko.MoneyActivity;
import com.renlerel.ipaydmr.activity.MoneyIPayActivity;
import com.renlerel.ipaykyc.KYCIPayActivity;
import com.renlerel.listener.BalUpdateListener;
import com.renlerel.listener.RequestListener;
import com.renlerel.model.HomeTabBean;
import com.renlerel.model.RechargeBean;
import com.renlerel.model.TabBean;
import com.renlerel.requestmanager.LoginRequest;
import com.renlerel.requestmanager.LogoutRequest;
import com.renlerel.requestmanager.SliderImageRequest;
import com.renlerel.usingupi.activity.PhonePePgActivity;
import com.renlerel.usingupi.activity.UsingMobRobUPIActivity;
import com.renlerel.usingupi.activity.UsingUPIYesBankActivity;
import com.renlerel.utils.Constant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Plays three roles that all end in the same view fields: click handler for the header boxes,
 * RequestListener for its own network calls, and BalUpdateListener for balance pushes. The view
 * fields are assigned only in onCreateView, so a callback that arrives before then reaches null
 * fields. Each callback catches Exception, so such a failure is logged to Crashlytics and the
 * callback stops partway instead of crashing.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, RequestListener, BalUpdateListener {

    /**
     * Used as the Crashlytics log message in every catch block of this class, so reported
     * exceptions can be grouped by this screen.
     */
    public static final String TAG = "HomeFragment";
    /**
     * These are set in onCreateView. onStatus writes provider, mn, amt, time and rechargestatus
     * directly. bal and dmrbal are looked up again from view before each update.
     */
    public TextView provider, mn, amt, time, textbox, rechargestatus, ouletname, bal, dmrbal, marqueetext;
    /**
     * Created in onCreate and not cancellable, so the user cannot dismiss it. Only userLogin(true)
     * shows it, and every onStatus call starts by hiding it.
     */
    public ProgressDialog pDialog;
    public View view;
    public SessionManager session;
    /**
     * Holds this same instance and is the listener passed to the slider, login and logout request
     * singletons, so all their results come back through onStatus.
     */
    public RequestListener requestListener;
    public Common common;
    public BalUpdateListener balUpdateListener;
    public FloatingActionButton fab;
    public Snackbar snackbar;
    public CoordinatorLayout coordinatorLayout;
    public Toolbar toolbar;
    public static final int PERMISSION_REQUEST_CODE = 1;
    public int AEPS_REQUEST_CODE = 10923;
    public String RESPONSE = "0";
    public String environment = "", product = "", secret_key_timestamp = "", secret_key = "", developer_key = "",
            initiator_id = "", callback_url = "", user_code = "", initiator_logo_url = "", partner_name = "";
    /**
     * Starts empty after inflation. setBannerSlider fills it, and that method runs only from the
     * 899 branch of onStatus.
     */
    public BannerSlider bannerSlider;
    /**
     * Replaced each time setTabGrid runs. It wraps the same list that the click listener indexes,
     * which keeps positions aligned.
     */
    public HomeTabAdapter adapter;
    public GridView gridviewtab;
    public BalUpdateListener custom_balUpdateListener;

    /**
     * Takes no arguments and sets no Bundle, so everything the screen shows comes from
     * SessionManager and static AppConfig/Constant state.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden while this screen is up. It runs before super.onCreate
        // and calls getActivity, so the fragment must already be attached when onCreate runs.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        // The session is built on the host activity and is the single source for every value
        // displayed here: notice, outlet name, balances, last recharge and tile flags.
        session = new SessionManager(getActivity());
        common = new Common(getActivity());
        requestListener = this;
        balUpdateListener = this;
        // Registers this instance as the global balance listener. Whichever HomeFragment ran
        // onCreate last receives the pushes, until onDestroy clears it.
        AppConfig.BALUPDATELISTENER = this;
        // This value is copied only once, at creation. onStatus and the menu tap in onClick read
        // the static afresh, so a custom tab that registers later is still told.
        custom_balUpdateListener = AppConfig.BALUPDATELISTENER_CUSTOMTAB;
        // One reused dialog. showDialog and hideDialog check isShowing, so repeated refresh taps
        // do not stack dialogs.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);

        // ImageLoader is a process-wide singleton and may be initialised only once. The isInited
        // guard skips setup if another screen already did it. onUpdate repeats the same guard.
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check means only the fragment that currently owns the static slot clears
        // it. If a newer HomeFragment registered after this one, the newer registration stays.
        if (AppConfig.BALUPDATELISTENER == this) {
            AppConfig.BALUPDATELISTENER = null;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself. The same root is kept in the view field for later lookups.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        coordinatorLayout = view.findViewById(R.id.coordinatorhome);
        marqueetext = view.findViewById(R.id.marqueetext);
        // The notice row shows only for a notice longer than one character, so an empty or
        // one-character notice hides the whole row. setSingleLine and setSelected(true) are both
        // needed for the TextView marquee to scroll.
        if (session.getUSER_APP_NOTICE().length() > 1) {
            view.findViewById(R.id.notice).setVisibility(View.VISIBLE);
            marqueetext.setText(Html.fromHtml(session.getUSER_APP_NOTICE(), Html.FROM_HTML_MODE_LEGACY));
            marqueetext.setSingleLine(true);
            marqueetext.setSelected(true);
        } else {
            view.findViewById(R.id.notice).setVisibility(View.GONE);
        }
        // The greeting uses the stored outlet name as is. If that value is empty the text reads
        // "Hi ,".
        ouletname = view.findViewById(R.id.ouletname);
        ouletname.setText("Hi " + session.getUSER_OUTLETNAME() + ",");
        bal = view.findViewById(R.id.bal);
        // The balance is the stored string with a rupee sign in front. There is no number
        // formatting, so whatever the session holds is shown verbatim.
        bal.setText(AppConfig.RUPEE_SIGN + session.getUSER_BALANCE());
        dmrbal = view.findViewById(R.id.dmrbal);
        // The second balance and its divider are hidden first and shown only when the flag is
        // exactly "true". Any other value, including "True", keeps them hidden. onStatus and
        // onUpdate repeat this same hide-then-show block.
        dmrbal.setVisibility(View.GONE);
        view.findViewById(R.id.view).setVisibility(View.GONE);
        if (session.getPrefEnableSeparatedmrbalance().equals("true")) {
            dmrbal.setText(AppConfig.RUPEE_SIGN + session.getDMRBAL());
            dmrbal.setVisibility(View.VISIBLE);
            view.findViewById(R.id.view).setVisibility(View.VISIBLE);
        }

        gridviewtab = view.findViewById(R.id.gridviewtab);
        // The tile grid is built only here. Neither onStatus nor onUpdate rebuilds it, so tile
        // flags that change in the session show up only when the view is created again.
        setTabGrid(getList());
        bannerSlider = view.findViewById(R.id.banner_slider1);
        // A slider request is sent on every view creation. If the device is offline, a warning
        // dialog appears and the slider stays empty.
        getsliderimages();
        // One try covers the whole last-recharge block. A date parse failure skips the status
        // colouring and falls to the catch, which shows the raw stored time.
        try {
            provider = view.findViewById(R.id.recharge_provider);
            provider.setText(session.getUSER_Provider());
            mn = view.findViewById(R.id.recharge_mn);
            mn.setText(session.getUSER_MobileNumber());
            amt = view.findViewById(R.id.recharge_amount);
            amt.setText(AppConfig.RUPEE_SIGN + session.getUSER_Amt());
            time = view.findViewById(R.id.recharge_time);
            rechargestatus = view.findViewById(R.id.recharge_status);
            // The literal string "null" and the empty string both blank the time field instead of
            // attempting a parse.
            if (!(session.getUSER_Time().equals("null") || session.getUSER_Time().isEmpty())) {
                String datenTime = session.getUSER_Time();
                // The input has no zone or fraction. The output is weekday, day, full month name,
                // year, then 12-hour hour and minute followed by the AM/PM marker. Both formats
                // use the device's default locale and time zone.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                // parse throws ParseException when the stored text does not match the pattern.
                // That jumps to the catch below, which shows the unparsed text.
                Date d = formatter.parse(datenTime);
                SimpleDateFormat format = new SimpleDateFormat("EE dd MMMM yyyy hh:mm aa");
                String yourDateNTime = format.format(d);
                time.setText(yourDateNTime);
            } else {
                time.setText("");
            }
            // Only the exact string "FAILED" is painted red. Every other status, including an
            // empty one, is shown in green.
            if (session.getUSER_Status().equals("FAILED")) {
                rechargestatus.setTextColor(Color.RED);
                rechargestatus.setText(session.getUSER_Status());
            } else {
                rechargestatus.setTextColor(Color.parseColor("#259b24"));
                rechargestatus.setText(session.getUSER_Status());
            }
        } catch (Exception e) {
            // The fallback shows the stored time string unchanged so the user still sees
            // something. It relies on time having been found above.
            time.setText(session.getUSER_Time());
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        // All seven ids are matched by getId in onClick. A view listed here with no branch there
        // would do nothing when tapped.
        view.findViewById(R.id.notification).setOnClickListener(this);
        view.findViewById(R.id.refresh).setOnClickListener(this);
        view.findViewById(R.id.rech_box).setOnClickListener(this);
        view.findViewById(R.id.add_box).setOnClickListener(this);
        view.findViewById(R.id.report_box).setOnClickListener(this);
        view.findViewById(R.id.menu).setOnClickListener(this);
        view.findViewById(R.id.referal).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.refresh) {
                // The manual refresh re-verifies the login with the progress dialog shown. The
                // refreshed values reach the screen through onStatus.
                userLogin(true);
            } else if (view.getId() == R.id.notification) {
                startActivity(new Intent(getActivity(), NotificationsActivity.class));
                requireActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            } else if (view.getId() == R.id.rech_box) {
                // The recharge box opens the same prepaid operator screen that tile id 1 opens in
                // setTabGrid.
                Intent i = new Intent(getActivity(), OperatorsActivity.class);
                i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_MOBILE_HOME));
                i.putExtra(AppConfig.SELECTTYPE, AppConfig.Prepaid);
                getActivity().startActivity(i);
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (view.getId() == R.id.add_box) {
                // The add-money box works only when native UPI is enabled and at least one of the
                // three named UPI APIs is on, or when the payment gateway is on. Otherwise a
                // generic try-again toast is shown.
                if ((session.enableupinative().equals("true") && (session.upinativeapi("mrobo") ||
                        session.upinativeapi("mrobo2") || session.upinativeapi("yesbankdm")))
                        || session.getPrefenablepg().equals("true")) {
                    AddMoneyDialog();
                } else {
                    Toast toast = Toast.makeText(getActivity(), getString(R.string.something_try), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            } else if (view.getId() == R.id.report_box) {
                startActivity(new Intent(getActivity(), HistoryActivity.class));
                requireActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            } else if (view.getId() == R.id.menu) {
                // Reads the static slot fresh on each tap instead of using the field copied in
                // onCreate, so a custom tab that registered after creation still gets the "Menu"
                // event.
                BalUpdateListener custom_balUpdateListener = AppConfig.BALUPDATELISTENER_CUSTOMTAB;
                if (custom_balUpdateListener != null) {
                    custom_balUpdateListener.onUpdate(session, null, "Menu", "");
                }
            } else if (view.getId() == R.id.referal) {
                startActivity(new Intent(getActivity(), ReferActivity.class));
                requireActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends the API token and the JSON format flag to the slider endpoint.
     */
    public void getsliderimages() {
        try {
            if (CommonsObjects.networkCheck.checkNow(getActivity())) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConfig.API_TOKEN, session.getUSER_API_TOKEN());
                params.put(AppConfig.FORMAT, AppConfig.JSON);
                // The response goes to requestListener, which is this fragment. Only the 899
                // branch of onStatus fills the slider.
                SliderImageRequest.getInstance(getActivity()).serverRequest(requestListener, AppConfig.USER_GETSLIDER_URL, params);
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * With isProgress false the request runs silently. onUpdate uses that when a recharge result
     * comes in, while the refresh button passes true.
     */
    public final void userLogin(boolean isProgress) {
        try {
            if (CommonsObjects.networkCheck.checkNow(getActivity())) {
                if (isProgress) {
                    pDialog.setMessage(AppConfig.PLEASEWAIT);
                    showDialog();
                }
                HashMap<String, String> params = new HashMap<>();
                // The params map is empty. The user name, the "1" and the true are passed to
                // LoginRequest positionally, and the answer comes back to onStatus.
                LoginRequest.getInstance(getActivity()).serverRequest(requestListener, session.getUSER_NAME(), "1", true, AppConfig.VERIFYTOKE_URL, params);
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends the same token and format as the slider request. ALL_DEVICES picks between the two
     * logout endpoints. onUpdate calls this with false for status "log" and true for "logall".
     */
    public void Logout(boolean ALL_DEVICES) {
        try {
            if (CommonsObjects.networkCheck.checkNow(getActivity())) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConfig.API_TOKEN, session.getUSER_API_TOKEN());
                params.put(AppConfig.FORMAT, AppConfig.JSON);
                if (ALL_DEVICES) {
                    LogoutRequest.getInstance(getActivity()).serverRequest(requestListener, AppConfig.USER_LOGOUT_ALL_DEVICES_URL, params);
                } else {
                    LogoutRequest.getInstance(getActivity()).serverRequest(requestListener, AppConfig.USER_LOGOUT_URL, params);
                }
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onStatus(String status, String message) {
        try {
            // The progress dialog is hidden before the status is read, so every outcome clears it.
            // hideDialog does nothing if the dialog is not showing.
            hideDialog();
            // SUCCESS reads fresh values from the session, not from message, then redraws the
            // notice, the last recharge and the balances.
            if (status.equals("SUCCESS")) {
                // Unlike onCreateView, this uses the single-argument fromHtml and leaves the
                // notice row's visibility alone. A row hidden at creation stays hidden even if a
                // notice arrives later.
                marqueetext.setText(Html.fromHtml(session.getUSER_APP_NOTICE()));
                marqueetext.setSingleLine(true);
                marqueetext.setSelected(true);

                provider.setText(session.getUSER_Provider());
                mn.setText(session.getUSER_MobileNumber());
                amt.setText(AppConfig.RUPEE_SIGN + session.getUSER_Amt());
                try {
                    // Same parse and colour rules as in onCreateView: "null" or empty blanks the
                    // time, only "FAILED" is red, and a parse failure shows the raw text.
                    if (!(session.getUSER_Time().equals("null") || session.getUSER_Time().isEmpty())) {
                        String datenTime = session.getUSER_Time();
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        Date d = formatter.parse(datenTime);
                        SimpleDateFormat format = new SimpleDateFormat("EE dd MMMM yyyy hh:mm aa");
                        String yourDateNTime = format.format(d);
                        time.setText(yourDateNTime);
                    } else {
                        time.setText("");
                    }
                    if (session.getUSER_Status().equals("FAILED")) {
                        rechargestatus.setTextColor(Color.RED);
                        rechargestatus.setText(session.getUSER_Status());
                    } else {
                        rechargestatus.setTextColor(Color.parseColor("#259b24"));
                        rechargestatus.setText(session.getUSER_Status());
                    }
                } catch (Exception e) {
                    time.setText(session.getUSER_Time());
                    FirebaseCrashlytics.getInstance().log(TAG);
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
                // The custom tab hears about a successful refresh with status "1" and message "2"
                // and a null recharge bean.
                BalUpdateListener custom_balUpdateListener = AppConfig.BALUPDATELISTENER_CUSTOMTAB;
                if (custom_balUpdateListener != null) {
                    custom_balUpdateListener.onUpdate(session, null, "1", "2");
                }
                // bal and dmrbal are looked up again from the root view before being updated.
                if (session != null) {
                    bal = view.findViewById(R.id.bal);
                    bal.setText(AppConfig.RUPEE_SIGN + session.getUSER_BALANCE());
                    dmrbal = view.findViewById(R.id.dmrbal);
                    dmrbal.setVisibility(View.GONE);
                    view.findViewById(R.id.view).setVisibility(View.GONE);
                    if (session.getPrefEnableSeparatedmrbalance().equals("true")) {
                        dmrbal.setText(AppConfig.RUPEE_SIGN + session.getDMRBAL());
                        dmrbal.setVisibility(View.VISIBLE);
                        view.findViewById(R.id.view).setVisibility(View.VISIBLE);
                    }
                }
            } else if (status.equals("LOGINOTP")) {
                // LOGINOTP and FAILED both open the login screen and finish the host activity, so
                // this fragment goes away with it.
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (status.equals("899")) {
                // The only path to setBannerSlider. That method reads the static Constant.BANNER
                // list, not message.
                setBannerSlider();
            } else if (status.equals("LOGOUT")) {
                // LOGOUT resets the session token through setApiToken with the AppConfig constants
                // before leaving for login, then shows the server message as a toast.
                session.setApiToken(AppConfig.USER_LOGOUT, AppConfig.USER_TOKEN, AppConfig.USER_TOKEN);
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                Toast.makeText(getActivity(), "" + message, Toast.LENGTH_LONG).show();
            } else if (status.equals("FAILED")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (status.equals("ERROR")) {
                // ERROR shows the server's own message. The final else covers every other status,
                // including an empty one, with the generic server-error text.
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.server)).show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onUpdate(SessionManager session, RechargeBean rechargeBeans, String status, String message) {
        // The session parameter shadows the field. It is used only in the null check that gates
        // the refresh, and the balance redraw below reads this.session.
        try {
            // A silent refresh runs only when both the pushed session and the recharge bean are
            // non-null. The menu event sent to the custom tab passes a null bean, so it would not
            // trigger one here.
            if (session != null && rechargeBeans != null) {
                userLogin(false);
            }
            // The status checks are separate ifs, not else-ifs, so the balance redraw below runs
            // after a logout request too. A null status throws here and is caught, which skips the
            // redraw.
            if (status.equals("log")) {
                Logout(false);
            }
            if (status.equals("logall")) {
                Logout(true);
            }
            // Redraws both balances from this fragment's own session using the same hide-then-show
            // rule as onCreateView.
            if (this.session != null) {
                bal = view.findViewById(R.id.bal);
                bal.setText(AppConfig.RUPEE_SIGN + this.session.getUSER_BALANCE());
                dmrbal = view.findViewById(R.id.dmrbal);
                dmrbal.setVisibility(View.GONE);
                view.findViewById(R.id.view).setVisibility(View.GONE);
                if (this.session.getPrefEnableSeparatedmrbalance().equals("true")) {
                    dmrbal.setText(AppConfig.RUPEE_SIGN + this.session.getDMRBAL());
                    dmrbal.setVisibility(View.VISIBLE);
                    view.findViewById(R.id.view).setVisibility(View.VISIBLE);
                }
            }

            // requireActivity throws if the fragment is detached. The catch below absorbs that,
            // and it logs without printing a stack trace.
            ImageLoader imageLoader = ImageLoader.getInstance();
            if (!imageLoader.isInited()) {
                imageLoader.init(ImageLoaderConfiguration.createDefault(requireActivity()));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Builds one remote banner per entry in the static Constant.BANNER list. When the list is
     * empty, the app logo is shown instead, so the slider is never given an empty list.
     */
    public final void setBannerSlider() {
        try {
            List<Banner> remoteBanners = new ArrayList<>();
            if (!Constant.BANNER.isEmpty()) {
                for (int i = 0; i < Constant.BANNER.size(); i++) {
                    // Only literal spaces are encoded. For example, "promo one.png" becomes
                    // "promo%20one.png". Other characters that need escaping are passed through
                    // unchanged.
                    remoteBanners.add(new RemoteBanner(Constant.BANNER.get(i).getBannerurl().replaceAll(" ", "%20")));
                }
            } else {
                remoteBanners.add(new DrawableBanner(R.drawable.logo));
            }
            bannerSlider.setBanners(remoteBanners);
            // Banner taps are handled but do nothing.
            bannerSlider.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void onClick(int position) {
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * The isShowing guard keeps a second show call from stacking the same dialog.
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
     * Builds the service tiles in display order, one per enabled flag. The first number is the
     * tile id matched in setTabGrid, and the last is the same id as a string. If a session read
     * throws, the tiles added so far are still returned.
     */
    @NonNull
    public List<HomeTabBean> getList() {
        // The order of the checks below is the order of the tiles in the grid. Each string flag
        // must equal exactly "true" for its tile to appear.
        List<HomeTabBean> list = new ArrayList<>();
        try {
            if (session.getEnableDth().equals("true")) {
                list.add(new HomeTabBean(2, R.drawable.ic_dishtv, getResources().getString(R.string.DTH_HOME), "2"));
            }
            if (session.getEnablePostpaid().equals("true")) {
                list.add(new HomeTabBean(3, R.drawable.ic_postpaid, getResources().getString(R.string.POSTPAID_HOME), "3"));
            }
            if (session.getEnableElectricity().equals("true")) {
                list.add(new HomeTabBean(8, R.drawable.ic_elect, getResources().getString(R.string.ELECTRICITY_HOME), "8"));
            }
            if (session.getEnableGas().equals("true")) {
                list.add(new HomeTabBean(9, R.drawable.ic_gas_icon, getResources().getString(R.string.GAS_HOME), "9"));
            }
            if (session.getEnableWaterbill().equals("true")) {
                list.add(new HomeTabBean(10, R.drawable.ic_water, getResources().getString(R.string.WATER_HOME), "10"));
            }

            if (session.getEnableDthconnection().equals("true")) {
                list.add(new HomeTabBean(7, R.drawable.ic_dish_conn, getResources().getString(R.string.DTH_CONN_HOME), "7"));
            }
            if (session.getEnableBroadband().equals("true")) {
                list.add(new HomeTabBean(4, R.drawable.ic_router, getResources().getString(R.string.BROADBAND_HOME), "4"));
            }
            if (session.getEnableLandline().equals("true")) {
                list.add(new HomeTabBean(5, R.drawable.ic_telephone, getResources().getString(R.string.LANDLINE_HOME), "5"));
            }
            if (session.getEnableDatacard().equals("true")) {
                list.add(new HomeTabBean(6, R.drawable.ic_datacard_icon, getResources().getString(R.string.DATACARD_HOME), "6"));
            }

            if (session.getEnableInsurence().equals("true")) {
                list.add(new HomeTabBean(11, R.drawable.ic_umbrella, getResources().getString(R.string.INSURANCE_HOME), "11"));
            }
            if (session.getEnableClareimps().equals("true")) {
                list.add(new HomeTabBean(15, R.drawable.ic_money_transfer, getResources().getString(R.string.MONEY_TRANSFER_HOME), "15"));
            }
            // These three flags are booleans on the login response, not strings. If LOGIN_RESPONSE
            // returns null, the call throws, the catch ends the scan, and the tiles added so far
            // are kept.
            if (session.LOGIN_RESPONSE().isEnableutilities()) {
                list.add(new HomeTabBean(18, R.drawable.ic_utilities, getResources().getString(R.string.UTILITIES_HOME), "18"));
            }
            if (session.LOGIN_RESPONSE().isEnablewalletrecharge()) {
                list.add(new HomeTabBean(19, R.drawable.ic_wallet, getResources().getString(R.string.WALLET_HOME), "19"));
            }
            if (session.LOGIN_RESPONSE().isEnabletrafficchallan()) {
                list.add(new HomeTabBean(25, R.drawable.ic_challan, getResources().getString(R.string.CHALLAN_HOME), "25"));
            }

            if (session.enableloan().equals("true")) {
                list.add(new HomeTabBean(27, R.drawable.ic_loan, getResources().getString(R.string.loan_HOME), "27"));
            }

            if (session.enablefastag().equals("true")) {
                list.add(new HomeTabBean(28, R.drawable.ic_fastags, getResources().getString(R.string.fastag_HOME), "28"));
            }
            if (session.enablecabletv().equals("true")) {
                list.add(new HomeTabBean(29, R.drawable.ic_cabletv, getResources().getString(R.string.cabletv_HOME), "29"));
            }
            if (session.enableclubsandassociations().equals("true")) {
                list.add(new HomeTabBean(30, R.drawable.ic_club, getResources().getString(R.string.clubsandassociations_HOME), "30"));
            }
            if (session.enablecreditcard().equals("true")) {
                list.add(new HomeTabBean(31, R.drawable.ic_crdr, getResources().getString(R.string.creditcard_HOME), "31"));
            }
            if (session.enableeducationfees().equals("true")) {
                list.add(new HomeTabBean(32, R.drawable.ic_edufees, getResources().getString(R.string.educationfees_HOME), "32"));
            }
            if (session.enablehealthinsurance().equals("true")) {
                list.add(new HomeTabBean(33, R.drawable.ic_healthinsurance, getResources().getString(R.string.healthinsurance_HOME), "33"));
            }
            if (session.enablehospital().equals("true")) {
                list.add(new HomeTabBean(34, R.drawable.ic_hospital, getResources().getString(R.string.hospital_HOME), "34"));
            }
            if (session.enablehousingsociety().equals("true")) {
                list.add(new HomeTabBean(35, R.drawable.ic_housing, getResources().getString(R.string.housingsociety_HOME), "35"));
            }
            if (session.enablelifeinsurance().equals("true")) {
                list.add(new HomeTabBean(36, R.drawable.ic_life_insu, getResources().getString(R.string.lifeinsurance_HOME), "36"));
            }
            // Gas and LPG gas share one icon and differ only in their label and id.
            if (session.enablelpggas().equals("true")) {
                list.add(new HomeTabBean(37, R.drawable.ic_gas_icon, getResources().getString(R.string.lpggas_HOME), "37"));
            }
            if (session.enablemunicipalservices().equals("true")) {
                list.add(new HomeTabBean(38, R.drawable.ic_municipalservices, getResources().getString(R.string.municipalservices_HOME), "38"));
            }
            if (session.enablemunicipaltaxes().equals("true")) {
                list.add(new HomeTabBean(39, R.drawable.ic_municipaltaxes, getResources().getString(R.string.municipaltaxes_HOME), "39"));
            }
            if (session.enablemutualfund().equals("true")) {
                list.add(new HomeTabBean(40, R.drawable.ic_mutualfund, getResources().getString(R.string.mutualfund_HOME), "40"));
            }
            if (session.enablesubscriptionfees().equals("true")) {
                list.add(new HomeTabBean(41, R.drawable.ic_subfees, getResources().getString(R.string.subscriptionfees_HOME), "41"));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return list;
    }


    /**
     * The click listener captures the same list the adapter shows, so a tapped position maps
     * straight to its bean. The bean's id, not its position, picks the branch, and an id with no
     * branch does nothing.
     */
    public final void setTabGrid(@NonNull List<HomeTabBean> list) {
        try {
            adapter = new HomeTabAdapter(getActivity(), list, "");
            gridviewtab.setAdapter(adapter);
            gridviewtab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // For example, if only DTH and electricity are enabled, the list holds ids 2
                    // and 8. Tapping position 1 gives typ 8 and opens the electricity screen.
                    int typ = list.get(position).getId();
                    if (typ == 1) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_MOBILE_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.Prepaid);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 2) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_DTH_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.DTH);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 3) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_POSTPAID_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.Postpaid);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 4) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_BROADBAND_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.Broadband);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 5) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_LANDLINE_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.Landline);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 6) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_DATACARD_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.Data_Card);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 7) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_DTH_CONN_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.DTHCONNS);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 8) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_ELECTRICITY_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.Electricity);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 9) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_GAS_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.Gas);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 10) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_WATER_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.Water);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 11) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_INSURANCE_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.Insurance);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 13) {
                        // The DMR type is stored in the session before the screen is chosen,
                        // whichever screen opens.
                        session.setDMRType(AppConfig.IPAY_TYPE);
                        // The KYC screen opens only when KYC is mandatory and not yet approved.
                        // Otherwise the money screen opens directly.
                        if (session.LOGIN_RESPONSE().isIpaydmrkycmandatory()) {
                            if (session.LOGIN_RESPONSE().isIsipaykycapproved()) {
                                Intent i = new Intent(getActivity(), MoneyIPayActivity.class);
                                getActivity().startActivity(i);
                                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                            } else {
                                Intent i = new Intent(getActivity(), KYCIPayActivity.class);
                                getActivity().startActivity(i);
                                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                            }
                        } else {
                            Intent i = new Intent(getActivity(), MoneyIPayActivity.class);
                            getActivity().startActivity(i);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                    } else if (typ == 14) {
                        Intent i = new Intent(getActivity(), MoneyActivity.class);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 15) {
                        Intent i = new Intent(getActivity(), ClareMoneyActivity.class);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 18) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_UTILITIES_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.UTILITIES);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 19) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_WALLET_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.WALLET_RECHARGE);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 107) {
                        // Unlike the other tiles, this opens DyanmicActivity with a fixed operator
                        // code and the Play Store name as operator and title.
                        Intent i = new Intent(getActivity(), DyanmicActivity.class);
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.WALLET_RECHARGE);
                        i.putExtra(AppConfig.OPCODE, "999");
                        // The icon URL is built by plain concatenation: image base URL, then the
                        // session icon path, then the store name, then the icon file extension.
                        i.putExtra(AppConfig.OPICON, AppConfig.IMG_URL + session.getIconPath() + AppConfig.GOOGLE_PLAY_STORE + AppConfig.ICON_FORMAT);
                        i.putExtra(AppConfig.OPNAME, AppConfig.GOOGLE_PLAY_STORE);
                        i.putExtra(AppConfig.TITLE, AppConfig.GOOGLE_PLAY_STORE);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 25) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_CHALLAN_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.TRAFFIC_CHALLAN);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 27) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_LOAN_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.LOAN);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 28) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_FASTAG_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.FASTag);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 29) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_CABLETV_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.Cable_TV);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 30) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_CLUBSANDASSOCIATIONS_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.Clubs_and_Associations);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 31) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_CREDITCARD_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.Credit_Card);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 32) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_EDUCATIONFEES_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.Education_Fees);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 33) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_HEALTHINSURANCE_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.Health_Insurance);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 34) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_HOSPITAL_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.Hospital);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 35) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_HOUSINGSOCIETY_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.Housing_Society);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 36) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_LIFEINSURANCE_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.Life_Insurance);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 37) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_LPGGAS_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.LPG_Gas);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 38) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_MUNICIPALSERVICES_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.Municipal_Services);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 39) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_MUNICIPALTAXES_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.Municipal_Taxes);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 40) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_MUTUALFUND_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.Mutual_Fund);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else if (typ == 41) {
                        Intent i = new Intent(getActivity(), OperatorsActivity.class);
                        i.putExtra(AppConfig.TITLE, getString(R.string.TITLE_SUBSCRIPTIONFEES_HOME));
                        i.putExtra(AppConfig.SELECTTYPE, AppConfig.Subscription_Fees);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    }
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Offers the add-money options. Tile id 1 is for the first UPI API, id 2 is shared by the
     * two API variants that open the same screen, and id 3 is the payment gateway. Called from
     * onClick only when at least one of them is enabled, so the list holds one to three entries
     * there.
     */
    @SuppressLint("SetTextI18n")
    public final void AddMoneyDialog() {
        try {
            // The order of the adds below sets the order of the options in the chooser dialog.
            List<TabBean> tablist = new ArrayList<>();

            if (session.enableupinative().equals("true") && session.upinativeapi("yesbankdm")) {
                tablist.add(new TabBean(1L, R.drawable.upi_logo, session.SETTINGS_RESPONSE().getYesbankdm(), session.SETTINGS_RESPONSE().getDesc_yesbankdm(), "#eef5ff"));
            }
            // Either of the two API flags adds the single id-2 option, so having both enabled
            // still gives one entry.
            if (session.enableupinative().equals("true") && (session.upinativeapi("mrobo") || session.upinativeapi("mrobo2"))) {
                tablist.add(new TabBean(2L, R.drawable.upi_logo, session.SETTINGS_RESPONSE().getMrobo(), session.SETTINGS_RESPONSE().getDesc_mrobo(), "#eef5ff"));
            }
            // The gateway option uses fixed string resources for its title and description, while
            // the UPI options take theirs from the settings response.
            if (session.getPrefenablepg().equals("true")) {
                tablist.add(new TabBean(3L, R.drawable.ic_add_money, getString(R.string.pg_title), getString(R.string.pg_desc), "#eef5ff"));
            }

            // A single available option opens directly; otherwise let the user pick one
            if (tablist.size() == 1) {
                // The ids here are longs, set as 1L, 2L and 3L above.
                long type = tablist.get(0).getId();
                if (type == 1) {
                    Intent i = new Intent(requireActivity(), UsingUPIYesBankActivity.class);
                    requireActivity().startActivity(i);
                    requireActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                } else if (type == 2) {
                    Intent i = new Intent(requireActivity(), UsingMobRobUPIActivity.class);
                    requireActivity().startActivity(i);
                    requireActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                } else if (type == 3) {
                    Intent i = new Intent(requireActivity(), PhonePePgActivity.class);
                    requireActivity().startActivity(i);
                    requireActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                }
            } else {
                // With two or more options a chooser dialog is shown. Tapping outside it closes it
                // without choosing.
                final Dialog dialog = new Dialog(requireActivity());
                // requestWindowFeature must be called before setContentView. An empty option list
                // also reaches this branch and would show a dialog with nothing to pick.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                // The transparent window background lets the pay_alert layout draw its own shape.
                // requireNonNull throws if the dialog has no window, and the outer catch logs
                // that.
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setContentView(R.layout.pay_alert);
                GridView gridview = dialog.findViewById(R.id.gridview);

                ApiAdapter adapter = new ApiAdapter(requireActivity(), tablist, "0");
                adapter.notifyDataSetChanged();
                gridview.setAdapter(adapter);
                gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        // The lookup uses the same tablist the adapter shows, so position and id
                        // stay aligned while the dialog is open.
                        long type = tablist.get(position).getId();
                        if (type == 1) {
                            Intent i = new Intent(requireActivity(), UsingUPIYesBankActivity.class);
                            requireActivity().startActivity(i);
                            requireActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (type == 2) {
                            Intent i = new Intent(requireActivity(), UsingMobRobUPIActivity.class);
                            requireActivity().startActivity(i);
                            requireActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (type == 3) {
                            Intent i = new Intent(requireActivity(), PhonePePgActivity.class);
                            requireActivity().startActivity(i);
                            requireActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        // The dialog closes after any tap, including a tap on an id that matches
                        // no branch.
                        dialog.dismiss();
                    }
                });
                // The dialog is shown only after the adapter and click listener are set, so its
                // first tap is already handled.
                dialog.show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

}
