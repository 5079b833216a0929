package com.renlerel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.renlerel.Harness;
import com.renlerel.R;
import com.renlerel.appsession.SessionManager;
import com.renlerel.config.AppConfig;
import com.renlerel.config.Common;
import com.renlerel.fragments.HomeFragment;
import com.renlerel.model.HomeTabBean;
import com.renlerel.network.CustomVolleyRequestQueue;
import com.renlerel.secure.ForgotMpinActivity;
import com.renlerel.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import bannerslider.banners.Banner;
import bannerslider.banners.DrawableBanner;
import bannerslider.banners.RemoteBanner;
import bannerslider.views.BannerSlider;
import paydesk.User;

public class CustomActivityTest extends Harness {

    /**
     * setup() takes the activity through create, start and resume, so its views exist and its
     * start-up code has run on return.
     */
    private CustomActivity start() {
        return Robolectric.buildActivity(CustomActivity.class).setup().get();
    }

    /** Changes the demo user at the server, logs in and opens the main screen. */
    private CustomActivity home(Consumer<User> change) {
        // The change is applied before login, so everything the server sends for this session
        // already reflects it.
        change.accept(server.users.get("demo"));
        login("demo", "demo123");
        return start();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Checks the view's own visibility only, not its parents' as isShown does.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Each call removes the returned intent from the record, so a second call sees the next start
     * or null.
     */
    private static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void startStoresRepliesAndOpensOffersAndPinScreenNextTime() {
        // With createpin on, the second start below opens ForgotMpinActivity; the offers entry
        // supplies the HTML for the offer dialog.
        server.users.get("demo").switches.put("createpin", true);
        server.offers.put("content", "<p>Get 2% cashback on DTH #1 recharges</p>");
        SessionManager s = login("demo", "demo123");
        CustomActivity a = start();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.rootLayout) instanceof HomeFragment);
        // Waits until both static Constant lists are filled and the PIN and offers flags are
        // stored as true from the start-up replies.
        waitFor(() -> !Constant.OPERATORS.isEmpty() && !Constant.PROVIDERTYPES.isEmpty()
                && s.enablepin().equals("true") && s.getPrefEnableOffers().equals("true"));
        assertEquals("true", Common.getEnablePinCode("DTH"));
        assertEquals("false", Common.getEnablePinCode("Prepaid"));
        // On the first start the flags are not yet stored, so neither the PIN screen nor the offer
        // dialog appears.
        assertNull("settings and offers arrive after the first start", started(a));
        assertNull(ShadowDialog.getLatestDialog());

        // The second start reads the stored flags: the offer dialog shows its title and the HTML
        // unchanged in its WebView, and the PIN screen is started.
        CustomActivity again = start();
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("Festive cashback"));
        WebView offer = latestDialog().findViewById(R.id.content);
        assertEquals("<p>Get 2% cashback on DTH #1 recharges</p>", shadowOf(offer).getLastLoadDataWithBaseURL().data);
        assertEquals(ForgotMpinActivity.class.getName(), started(again).getComponent().getClassName());
    }

    @Test
    public void headerShowsUserVersionPanelByRoleAndPaymentRequestByFlag() {
        // Each pair is a role and its expected panel title; two roles share the generic title.
        String[][] roles = {{"SDealer", "Super Distributor Panel"}, {"MDealer", "Master Distributor Panel"},
                {"Dealer", "Distributor Panel"}, {"Vendor", "My Panel"}, {"Retailer", "My Panel"}};
        for (String[] role : roles) {
            // Only the Dealer run turns payment requests on, so the flag is checked both ways.
            boolean payments = role[0].equals("Dealer");
            CustomActivity a = home(u -> {
                u.fields.put("role", role[0]);
                u.fields.put("allowrequestpayment", String.valueOf(payments));
            });
            assertEquals(role[0], role[1], text(a, R.id.panel));
            assertTrue(shown(a, R.id.my_panel));
            assertEquals(payments, shown(a, R.id.my_paymentrequest));
        }
        // Waits until the PIN flag from the earlier starts is stored, so the fresh start below
        // acts on stored settings.
        waitFor(() -> new SessionManager(context).enablepin().equals("true"));
        CustomActivity a = start();
        assertEquals("asha@paydesk.example", text(a, R.id.outletname));
        assertEquals("Asha Rao", text(a, R.id.name));
        assertEquals("Version 1.8", text(a, R.id.version));
        assertNull("no PIN screen without createpin", started(a));
    }

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() {
        CustomActivity a = home(u -> {});
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        // Each pair is a drawer item and the activity its tap must start; the three policy items
        // all start PolicyActivity and differ only in what it loads.
        Object[][] items = {{R.id.my_panel, ReportServicesActivity.class}, {R.id.my_profile, MainProfileActivity.class},
                {R.id.my_kyc, KycActivity.class}, {R.id.my_transactions, HistoryActivity.class},
                {R.id.my_accountreport, ReportActivity.class}, {R.id.my_paymentrequest, PaymentRequestActivity.class},
                {R.id.my_rechargecomm, ExpandableSocialListViewActivity.class},
                {R.id.my_notification, NotificationsActivity.class}, {R.id.my_dthtollfree, DthTollfreeActivity.class},
                {R.id.my_change_password, ChangePasswordActivity.class}, {R.id.my_term, PolicyActivity.class},
                {R.id.my_privacy_policy, PolicyActivity.class}, {R.id.my_refund_policy, PolicyActivity.class},
                {R.id.my_contactus, ContactUsActivity.class}, {R.id.my_about_us, AboutUsActivity.class},
                {R.id.my_share_feedback, FeedbackActivity.class}};
        List<String> policies = new ArrayList<>();
        for (Object[] item : items) {
            Intent in = tap(a, drawer, (int) item[0]);
            assertEquals(((Class<?>) item[1]).getName(), in.getComponent().getClassName());
            // Policy screens are built from their intents to record the toolbar title and loaded
            // URL in table order, compared after the loop.
            if (item[1] == PolicyActivity.class) {
                PolicyActivity p = Robolectric.buildActivity(PolicyActivity.class, in).setup().get();
                policies.add(((Toolbar) p.findViewById(R.id.toolbar)).getTitle() + " "
                        + shadowOf((WebView) p.findViewById(R.id.webview)).getLastLoadedUrl());
            }
            if (item[1] == KycActivity.class) {
                assertEquals("false", in.getStringExtra(AppConfig.SELECTTYPE));
            }
        }
        assertEquals(List.of("Terms and Conditions https://www.paydesk.example/terms-conditions",
                "Privacy Policy https://www.paydesk.example/privacy-policy",
                "Refund Policy https://www.paydesk.example/refund-policy"), policies);

        // Dashboard starts no activity but swaps in a new HomeFragment instance, which
        // assertNotSame shows.
        Fragment before = a.getSupportFragmentManager().findFragmentById(R.id.rootLayout);
        assertNull(tap(a, drawer, R.id.my_dashboard));
        Fragment after = a.getSupportFragmentManager().findFragmentById(R.id.rootLayout);
        assertTrue(after instanceof HomeFragment);
        assertNotSame(before, after);

        // With KYC approved at the server and a fresh login, the KYC item opens an alert instead
        // of a screen, and the tap still closes the drawer.
        server.users.get("demo").fields.put("kycstatus", "APPROVED");
        login("demo", "demo123");
        assertNull(tap(a, drawer, R.id.my_kyc));
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("KYC APPROVED"));
    }

    /** Opens the drawer, taps an item and returns the screen it asked for. */
    private static Intent tap(Activity a, DrawerLayout drawer, int id) {
        // The drawer is opened without animation, so it is open at once; the item's click must
        // then close it.
        drawer.openDrawer(Gravity.START, false);
        a.findViewById(id).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        return started(a);
    }

    /** Lets the drawer's slide run to its end, as the frames after a tap would. */
    private static void settle(DrawerLayout drawer) {
        // idleFor runs callbacks posted over one second, computeScroll steps the drawer's settling
        // scroll, and idle runs whatever that posts; without these the drawer would still be
        // sliding when checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsNoticeBalancesTilesAndLastRecharge() {
        CustomActivity a = home(u -> {});
        // Default demo data shows the notice, both balances with the rupee sign, and the DMR
        // balance with its divider view; a success status is green.
        assertTrue(shown(a, R.id.notice));
        assertEquals("Welcome to Renlerel", text(a, R.id.marqueetext));
        assertEquals("Hi Demo Store,", text(a, R.id.ouletname));
        assertEquals("\u20B9 5000.00", text(a, R.id.bal));
        assertEquals("\u20B9 2000.00", text(a, R.id.dmrbal));
        assertTrue(shown(a, R.id.dmrbal) && shown(a, R.id.view));
        assertEquals("Airtel 9876543210 \u20B9 199 Tue 01 December 2026 10:15 AM SUCCESS", lastRecharge(a));
        assertEquals(Color.parseColor("#259b24"), ((TextView) a.findViewById(R.id.recharge_status)).getCurrentTextColor());
        List<String> tiles = new ArrayList<>();
        GridView grid = a.findViewById(R.id.gridviewtab);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) tiles.add(((HomeTabBean) grid.getAdapter().getItem(i)).getName());
        assertEquals(List.of("DTH", "Postpaid", "Electricity", "Gas", "Water", "DTH Connection", "Broadband", "Landline",
                "Data Card", "Insurance", "Money Transfer", "Utilities", "Loan", "FASTag"), tiles);

        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        a.findViewById(R.id.menu).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        // A second run with the DMR balance merged, no notices and a failed last recharge hides
        // the notice, the DMR balance and its divider, and shows the status in red.
        a = home(u -> {
            u.fields.put("separatedmrbalance", "false");
            u.notices.clear();
            u.lastrecharge.put("status", "FAILED");
        });
        assertFalse(shown(a, R.id.notice));
        assertFalse(shown(a, R.id.dmrbal) || shown(a, R.id.view));
        assertEquals(Color.RED, ((TextView) a.findViewById(R.id.recharge_status)).getCurrentTextColor());
        assertEquals("FAILED", text(a, R.id.recharge_status));

        // A timestamp that is not in the server's usual form is shown as given.
        assertEquals("yesterday", text(home(u -> u.lastrecharge.put("timestamp", "yesterday")), R.id.recharge_time));
        // With no last recharge every field is empty except the amount. Joining empty, empty, ₹
        // 0.0, empty, empty with single spaces gives two leading and two trailing spaces.
        assertEquals("  \u20B9 0.0  ", lastRecharge(home(u -> u.lastrecharge = null)));
    }

    /**
     * Joins the row in the order provider, number, amount, time, status.
     */
    private static String lastRecharge(Activity a) {
        return String.join(" ", text(a, R.id.recharge_provider), text(a, R.id.recharge_mn), text(a, R.id.recharge_amount),
                text(a, R.id.recharge_time), text(a, R.id.recharge_status));
    }

    @Test
    public void bannersComeFromTheServerOrFallBackToTheLogo() {
        // The server already holds two banners. The added path contains a space, which appears as
        // %20 in the URL the slider holds.
        server.banners.add("/images/summer sale.png");
        BannerSlider slider = home(u -> {}).findViewById(R.id.banner_slider1);
        waitFor(() -> !slider.getBanners().isEmpty());
        List<String> urls = new ArrayList<>();
        for (Banner b : slider.getBanners()) urls.add(((RemoteBanner) b).getUrl());
        assertEquals(List.of(server.url() + "/images/banner1.png", server.url() + "/images/banner2.png",
                server.url() + "/images/summer%20sale.png"), urls);

        // With no banners from the server, the next start falls back to a single drawable banner.
        server.banners.clear();
        BannerSlider logo = start().findViewById(R.id.banner_slider1);
        waitFor(() -> !logo.getBanners().isEmpty());
        assertEquals(1, logo.getBanners().size());
        assertTrue(logo.getBanners().get(0) instanceof DrawableBanner);
    }

    @Test
    public void offlineStartShowsAlertsSendsNothingAndUsesStoredOperators() {
        SessionManager s = login("demo", "demo123");
        start();
        // Waits until the online start has stored operators, provider types, both flags and
        // banners, so the offline start has stored data to use.
        waitFor(() -> !s.getOP().isEmpty() && !Constant.PROVIDERTYPES.isEmpty() && !s.enablepin().isEmpty()
                && !s.getPrefEnableOffers().isEmpty() && !Constant.BANNER.isEmpty());
        // The list is cleared so that only loading from stored preferences can fill it again.
        Constant.OPERATORS.clear();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports the Wi-Fi network as disconnected for the next start.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        CustomActivity a = start();
        int[] queued = {0};
        // The filter counts each request and returns false, since the post-increment compares the
        // old count (0 or more) with 0. So nothing is cancelled, and queued ends as the number of
        // pending requests.
        CustomVolleyRequestQueue.getInstance(context).getRequestQueue().cancelAll(r -> queued[0]++ < 0);
        assertEquals("nothing sent", 0, queued[0]);
        int alerts = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (texts(d.getWindow().getDecorView()).contains("No internet connection")) alerts++;
        }
        // Five alerts are expected, one for each start-up request refused while offline.
        assertEquals("one alert a start request", 5, alerts);
        assertFalse("stored operators loaded", Constant.OPERATORS.isEmpty());
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.rootLayout) instanceof HomeFragment);
    }
}
