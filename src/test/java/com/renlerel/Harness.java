/*
 * Base class for Robolectric tests that drive the app against a local PaydeskServer. Before each
 * test it starts the server, publishes its URL and resets the request singletons and static lists
 * and listeners. After each test it stops the Volley queue and the server. Tests reach the main
 * screen with login and home, move between screens with tile and next, and use waitFor to pump the
 * main looper until Volley's answers land.
 */
package com.renlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.renlerel.activity.CustomActivity;
import com.renlerel.appsession.SessionManager;
import com.renlerel.clare.clareimps.TransferRequest;
import com.renlerel.config.AppConfig;
import com.renlerel.listener.RequestListener;
import com.renlerel.model.ClareMsgBean;
import com.renlerel.model.HomeTabBean;
import com.renlerel.network.CustomVolleyRequestQueue;
import com.renlerel.requestmanager.*;
import com.renlerel.secure.VerifyPinRequest;
import com.renlerel.usingupi.UPIOrderIDRequest;
import com.renlerel.utils.Constant;
import com.renlerel.utils.OkhttpUtil;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import paydesk.PaydeskServer;

/**
 * Starts the stand-in server for each test and points the app at it (the "paydesk.server"
 * setting); clears the app's singletons and static state, which would otherwise keep the previous
 * test's context.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {
    protected PaydeskServer server;
    protected Context context;
    /**
     * Set only by home, and null in tests that do not call it.
     */
    protected SessionManager session;

    @Before
    public void startServer() throws Exception {
        server = PaydeskServer.start(0);
        System.setProperty("paydesk.server", server.url());
        context = RuntimeEnvironment.getApplication();
        // The device's part: the manifest's provider started, the notification permission granted
        Robolectric.setupContentProvider(PicassoProvider.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Each listed class needs a public static mInstance, since getField finds only public
        // fields and set(null, ...) works only on static ones. Clearing them makes the next
        // getInstance build a new object with this test's context.
        for (Class<?> c : new Class<?>[]{LoginRequest.class, LogoutRequest.class, SliderImageRequest.class,
                AllOperatorBackGroundRequest.class, AutoSettingsRequest.class, OffersRequest.class,
                ParentsRequest.class, ProviderTypesRequest.class, RechargeRequest.class,
                CalculatediscountRequest.class, GetBalanceRequest.class, UPIOrderIDRequest.class,
                TransferRequest.class, VerifyPinRequest.class, CustomVolleyRequestQueue.class, OkhttpUtil.class}) {
            c.getField("mInstance").set(null, null);
        }
        // Cleared in place because the request classes add to these same list objects.
        Constant.BANNER.clear();
        Constant.OPERATORS.clear();
        Constant.PROVIDERTYPES.clear();
        Constant.CLAREMSG = new ClareMsgBean();
        // Set to null so a PIN or listener left by one test is not used in the next.
        AppConfig.MPIN = null;
        AppConfig.BALUPDATELISTENER = null;
        AppConfig.BALUPDATELISTENER_CUSTOMTAB = null;
        AppConfig.BALUPDATELISTENER_MONEY_CLARE = null;
        AppConfig.TRANSACTIONS_LISTENER_CLARE = null;
    }

    @After
    public void stopServer() {
        // Null when the test sent nothing through Volley. Stopping the queue halts its dispatchers
        // before the server goes away.
        if (CustomVolleyRequestQueue.mInstance != null) {
            CustomVolleyRequestQueue.mInstance.getRequestQueue().stop();
        }
        server.stop();
    }

    /** Runs the main looper until the condition holds (Volley answers through it). */
    public static void waitFor(BooleanSupplier condition) {
        // Polls every 20 ms and fails after 20 seconds. Each pass idles the main looper first,
        // because Volley delivers its callbacks there and they would not run otherwise.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Sends one request through the app's request class and waits for its status. */
    public static String[] send(Sender sender, String url, Map<String, String> params) {
        // The lambda writes into an array because captured locals must be effectively final.
        // result[0] stays null until the listener runs.
        String[] result = new String[2];
        sender.send((status, message) -> {
            result[0] = status;
            result[1] = message;
        }, url, params);
        waitFor(() -> result[0] != null);
        return result;
    }

    /**
     * Matches ServerRequest.serverRequest's parameters, so a method reference such as
     * SomeRequest.getInstance(context)::serverRequest fits.
     */
    public interface Sender {
        void send(RequestListener listener, String url, Map<String, String> params);
    }

    /** Logs a user in through LoginRequest on the credentials path, as LoginActivity does. */
    public SessionManager login(String user, String password) {
        Map<String, String> params = params(AppConfig.UID, user, AppConfig.PWD, password);
        String[] r = send((l, u, p) -> LoginRequest.getInstance(context).serverRequest(l, user, "0", true, u, p),
                AppConfig.USER_LOGIN_URL, params);
        // Any status other than SUCCESS fails the test here.
        assertEquals("SUCCESS", r[0]);
        return new SessionManager(context);
    }

    /** Logs demo in and opens the main screen once its operators, provider types and settings are in. */
    public CustomActivity home() {
        session = login("demo", "demo123");
        CustomActivity home = Robolectric.buildActivity(CustomActivity.class).setup().get();
        // Waits until all three are non-empty, which shows that the screen's startup requests have
        // been answered and stored.
        waitFor(() -> !Constant.OPERATORS.isEmpty() && !Constant.PROVIDERTYPES.isEmpty() && !session.enablepin().isEmpty());
        return home;
    }

    /** Taps the home tile of that name and starts the screen it asks for. */
    public static <T extends Activity> T tile(CustomActivity home, int name, Class<T> screen) {
        GridView grid = home.findViewById(R.id.gridviewtab);
        for (int i = 0; i < grid.getCount(); i++) {
            // Every position whose label matches the string resource is clicked. With no match, no
            // activity is started and next fails.
            if (((HomeTabBean) grid.getItemAtPosition(i)).getName().equals(home.getString(name))) grid.performItemClick(null, i, i);
        }
        return next(home, screen);
    }

    public static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        map.put(AppConfig.FORMAT, AppConfig.JSON);
        // Every map starts with the format entry, and arguments pair up as key, value. For
        // example, params("a", "1") adds a=1, while an odd count throws on the last key.
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return map;
    }

    /** Starts the activity that the given one asked for, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Builds the recorded intent's activity and runs it through create, start and resume,
        // which Robolectric does not do for a started intent by itself.
        return (T) Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Every text shown under a view (a dialog's decor view, a screen). */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only a TextView's own visibility is checked, so a visible text inside a hidden layout is
        // still listed.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Clicks the view under root whose text is the given one. */
    public static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) fail("no view with text " + text);
        v.performClick();
        // Idles the main looper after the click so work posted by the click has run before the
        // test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // Depth-first, and the first match wins. Unlike texts, visibility is ignored, so a hidden
        // view with the text can still be clicked.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View f = find(((ViewGroup) view).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
