/*
 * Tests MyFirebaseMessagingService under Robolectric. start confirms the manifest routes the
 * Firebase messaging event to this service, then creates it. receive builds a RemoteMessage from
 * key and value pairs, passes it to onMessageReceived and returns the notification posted with id
 * 0. The tests cover a notification payload that opens NotificationsActivity, data payloads that
 * update stored balances and tell the balance listener, and a new token that is stored and
 * broadcast locally.
 */
package com.renlerel.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.renlerel.Harness;
import com.renlerel.R;
import com.renlerel.activity.NotificationsActivity;
import com.renlerel.appsession.SessionManager;
import com.renlerel.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class MyFirebaseMessagingServiceTest extends Harness {

    private MyFirebaseMessagingService start() {
        // The package is set so only this app's services can match the messaging action.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        // Fails if the manifest does not declare this service for the messaging event, so a
        // message could never reach it.
        assertEquals(MyFirebaseMessagingService.class.getName(),
                context.getPackageManager().resolveService(event, 0).serviceInfo.name);
        return Robolectric.buildService(MyFirebaseMessagingService.class, event).create().get();
    }

    private Notification receive(MyFirebaseMessagingService s, String... keyValues) {
        Bundle b = new Bundle();
        // Arguments are read in pairs, key then value; an odd count would throw on the last key.
        for (int i = 0; i < keyValues.length; i += 2) b.putString(keyValues[i], keyValues[i + 1]);
        s.onMessageReceived(new RemoteMessage(b));
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every message is posted under notification id 0, so each new one replaces the last and
        // this always reads the latest.
        return shadowOf(nm).getNotification(0);
    }

    @Test
    public void notificationPayloadPostsAndOpensNotifications() throws Exception {
        // In a RemoteMessage bundle, gcm.n.e set to 1 marks a notification message, with its title
        // and body under gcm.n.title and gcm.n.body.
        Notification n = receive(start(), "gcm.n.e", "1", "gcm.n.title", "Offer", "gcm.n.body", "2% cashback");
        assertEquals("Offer", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("2% cashback", n.extras.getString(Notification.EXTRA_TEXT));
        // Firing the content intent starts the screen through the application context, so the
        // started intent is read from the application's shadow.
        n.contentIntent.send();
        Intent open = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(NotificationsActivity.class.getName(), context.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        // The intent that was started is used to build the screen, which must show the same title
        // and body from its extras.
        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class, open).setup().get();
        assertEquals("Offer", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals("2% cashback", ((TextView) screen.findViewById(R.id.body)).getText().toString());
    }

    @Test
    public void dataPayloadStoresBalancesAndTellsListener() {
        List<String> told = new ArrayList<>();
        // Replaces the shared balance listener so every status it is told is recorded.
        AppConfig.BALUPDATELISTENER = (a, b, status, msg) -> told.add(status);
        SessionManager session = new SessionManager(context);
        MyFirebaseMessagingService s = start();

        // A data message with no balance keys still posts a notification but leaves both stored
        // balances at their default "0".
        Notification n = receive(s, "title", "Credit", "body", "Wallet topped up", "bgimage", "");
        assertEquals("Credit", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("0", session.getUSER_BALANCE());
        assertEquals("0", session.getDMRBAL());

        // Only the DMR balance key is present, so only the DMR balance changes, to 80.00.
        receive(s, "title", "DMR", "body", "Updated", "bgimage", "", "dmrbalance", "80.00");
        assertEquals("0", session.getUSER_BALANCE());
        assertEquals("80.00", session.getDMRBAL());

        // With both keys present, both balances are stored; the notification id is shared, so the
        // title read back is this message's.
        n = receive(s, "title", "Balance", "body", "Updated", "bgimage", "", "balance", "750.00", "dmrbalance", "120.50");
        assertEquals("Balance", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("750.00", session.getUSER_BALANCE());
        assertEquals("120.50", session.getDMRBAL());
        // The listener hears BAL_NOT once for each of the three data messages, including the one
        // with no balances.
        assertEquals(List.of("BAL_NOT", "BAL_NOT", "BAL_NOT"), told);
    }

    @Test
    public void newTokenIsStoredAndBroadcast() {
        List<String> got = new ArrayList<>();
        // A local broadcast receiver stands in for the screen that waits for a new token.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                got.add(i.getStringExtra("token"));
            }
        }, new IntentFilter("registrationComplete"));
        start().onNewToken("tok-1");
        // The token must land both in the ah_firebase preferences under regId and in
        // SessionManager.
        assertEquals("tok-1", context.getSharedPreferences("ah_firebase", 0).getString("regId", null));
        assertEquals("tok-1", new SessionManager(context).getRegID());
        // A local broadcast is delivered through the main looper, not during sendBroadcast, so the
        // test waits for it.
        waitFor(() -> !got.isEmpty());
        assertEquals(List.of("tok-1"), got);
    }
}
