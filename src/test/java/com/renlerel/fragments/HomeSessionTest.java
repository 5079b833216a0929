/*
 * Tests the home screen's refresh and both logout paths against the test server. start logs the
 * demo user in twice, so the server holds two live tokens, then opens the main activity, waits for
 * operators and banners, and drains every activity start queued so far. Refresh with a live token
 * redraws balance and last provider, and refresh after the server drops all tokens sends the user
 * to login. Logout from the drawer ends one token, leaving one live, while the logall event ends
 * both.
 */
package com.renlerel.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.renlerel.Harness;
import com.renlerel.R;
import com.renlerel.activity.CustomActivity;
import com.renlerel.activity.LoginActivity;
import com.renlerel.appsession.SessionManager;
import com.renlerel.config.AppConfig;
import com.renlerel.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** Home refresh (verify token) and logout from the drawer and from HomeFragment. */
public class HomeSessionTest extends Harness {
    /**
     * Main activity built in start and shared by the helpers below.
     */
    private CustomActivity activity;
    /**
     * Fragment that fills rootLayout in the main activity; the refresh button and balance text
     * live in its view.
     */
    private HomeFragment home;

    private SessionManager start() {
        login("demo", "demo123");
        // The second login yields the session the app uses, while the first one's token stays live
        // on the server, so logout counts can tell one session from all.
        SessionManager session = login("demo", "demo123");
        activity = Robolectric.buildActivity(CustomActivity.class).setup().get();
        home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.rootLayout);
        // Waits until startup data has loaded; the loop below then empties the queue of started
        // activities so later checks see only the move to login.
        waitFor(() -> !Constant.OPERATORS.isEmpty() && !Constant.BANNER.isEmpty());
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        return session;
    }

    private String bal() {
        return home.view.<TextView>findViewById(R.id.bal).getText().toString();
    }

    private void assertSentToLogin() {
        // Logout and token checks finish asynchronously, so this waits until an activity has been
        // started and then requires it to be the login screen with the main activity finishing.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private void assertLoggedOut(SessionManager session, int liveTokens) {
        assertSentToLogin();
        // After logout the stored API token goes back to the app's default token and the login
        // flag reads "logout".
        assertEquals(AppConfig.USER_TOKEN, session.getUSER_API_TOKEN());
        assertEquals("logout", session.getLogin());
        assertEquals("Logged out successfully", ShadowToast.getTextOfLatestToast());
        // Counts the tokens the server still treats as live, showing how many sessions the logout
        // ended.
        assertEquals(liveTokens, server.tokens.size());
    }

    @Test
    public void refreshRedrawsWithLiveTokenAndLeavesWithEndedOne() {
        start();
        server.users.get("demo").balance = new BigDecimal("7000");
        server.users.get("demo").lastrecharge.put("providername", "Jio");
        home.view.findViewById(R.id.refresh).performClick();
        // Changed server data appears only after the refresh round trip, so the test waits for the
        // new balance text.
        waitFor(() -> bal().equals("\u20B9 7000.00"));
        assertEquals("Jio", home.provider.getText().toString());
        // Clearing all server tokens makes the session's token unknown, so the next refresh must
        // send the user to login.
        server.tokens.clear();
        home.view.findViewById(R.id.refresh).performClick();
        assertSentToLogin();
    }

    @Test
    public void logoutFromDrawerEndsThisSession() {
        SessionManager session = start();
        // The logout button sits in the first header view of the navigation drawer.
        activity.navigationView.getHeaderView(0).findViewById(R.id.my_logout).performClick();
        assertLoggedOut(session, 1);
    }

    @Test
    public void logoutAllFromHomeEndsEverySession() {
        SessionManager session = start();
        // Calls the shared balance listener directly with the "logall" status, the path
        // HomeFragment takes for a full logout.
        AppConfig.BALUPDATELISTENER.onUpdate(session, null, "logall", "");
        assertLoggedOut(session, 0);
    }
}
