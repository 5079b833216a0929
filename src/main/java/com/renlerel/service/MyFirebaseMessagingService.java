/*
 * Receives push messages, shows each one as a system notification that opens
 * NotificationsActivity, and stores balance values and the push token. onMessageReceived packs the
 * notification payload and the data payload into separate JSONObjects and hands them to
 * sendNotification and sendNotificationData. It then writes any balances from the data map through
 * SessionManager and calls the listener held in AppConfig.BALUPDATELISTENER. Both senders post
 * under notification id 0 and share the numMessages counter, so each post replaces the one before
 * it and carries a higher number. onNewToken saves the token in two stores and then broadcasts it
 * inside the app.
 */
package com.renlerel.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.renlerel.R;
import com.renlerel.activity.NotificationsActivity;
import com.renlerel.appsession.SessionManager;
import com.renlerel.config.AppConfig;
import com.renlerel.listener.BalUpdateListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The messaging framework creates and calls this service, so its instance fields live only as long
 * as that instance.
 */
@SuppressWarnings("Registered")
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = "MyFirebaseMessagingService";
    /**
     * These are key names in a message's data map. V_T, V_B and V_BG also name the fields of the
     * JSON that sendNotificationData reads back.
     */
    public static String V_DMRBAL = "dmrbalance";
    public static String V_BAL = "balance";
    public static String V_RELOGIN = "relogin";
    public static String V_T = "title";
    public static String V_B = "body";
    public static String V_A = "vamt";
    public static String V_E = "enablev";
    public static String V_BG = "bgimage";
    /**
     * This counter is shared by both senders and passed to setNumber after a pre-increment, so the
     * first post shows 1, the next 2, and so on for this service instance.
     */
    public int numMessages = 0;
    /**
     * Each send overwrites this field before building its pending intent, so it holds the most
     * recent message's intent.
     */
    public Intent resIntent;
    /**
     * These start at "0" and are overwritten on every data message, with null when the key is
     * absent.
     */
    public String balance = "0";
    public String dmrbalance = "0";
    /**
     * Only sendNotificationData uses this id. sendNotification builds on a separate local channel
     * id.
     */
    public static final String CHANNEL_ID = "101010com.renlerel";// The id of the channel.
    public static final String CHANNEL_NAME = "Notifications";// The user-visible name of the channel.
    public static final String CHANNEL_DESC = "Firebase Cloud Messaging";


    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // Timestamps are formatted with a 12-hour clock and an AM/PM marker, and two spaces sit
        // between the date and the time.
        super.onMessageReceived(remoteMessage);

        if (AppConfig.LOG)
            Log.e("From", " = " + remoteMessage.getFrom());

        //If the message contains a notification payload
        if (remoteMessage.getNotification() != null) {

            if (AppConfig.LOG)
                Log.e("Notification Body: ", " = " + remoteMessage.getNotification().getBody());

            try {

                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  hh:mm aa");
                String timestamp = sdf.format(Calendar.getInstance().getTime());

                String title = remoteMessage.getNotification().getTitle();
                String body = remoteMessage.getNotification().getBody();

                JSONObject json = new JSONObject();
                json.put("title", title);
                json.put("body", body);
                json.put("timestamp", timestamp);

                // sendNotification catches its own exceptions, so the two catches below only see
                // failures while building the JSON.
                sendNotification(json);

            } catch (JSONException e) {

                if (AppConfig.LOG)
                    Log.e("Json Exception: ", e.getMessage());

            } catch (Exception e) {

                if (AppConfig.LOG)
                    Log.e("Exception: ", e.getMessage());

            }
        }

        // Android's JSONObject.put drops a key whose value is null. A data map without the title,
        // body or bgimage key therefore makes the matching getString in sendNotificationData
        // throw, and no notification is posted for it.
        if (!remoteMessage.getData().isEmpty()) {

            if (AppConfig.LOG)
                Log.e("Data Payload: ", " = " + remoteMessage.getData().toString());

            try {

                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  hh:mm aa");
                String timestamp = sdf.format(Calendar.getInstance().getTime());

                String title = remoteMessage.getData().get(V_T);
                String body = remoteMessage.getData().get(V_B);
                String icon = remoteMessage.getData().get(V_BG);

                JSONObject json = new JSONObject();
                json.put(V_T, title);
                json.put(V_B, body);
                json.put(V_BG, icon);
                json.put("timestamp", timestamp);

                // sendNotificationData handles its own errors, so the balance update below still
                // runs when posting the notification fails.
                sendNotificationData(json);

                try {

                    // A missing key gives null here, and that balance is left as it is.
                    balance = remoteMessage.getData().get(V_BAL);
                    // Each balance is stored only when it is non-null and non-empty. An empty
                    // string leaves the stored value unchanged.
                    dmrbalance = remoteMessage.getData().get(V_DMRBAL);

                    if (balance != null && !balance.isEmpty())
                        new SessionManager(getApplicationContext()).setBalance(balance);

                    if (dmrbalance != null && !dmrbalance.isEmpty())
                        new SessionManager(getApplicationContext()).setDMRBalance(dmrbalance);

                    // The listener is read from a static slot and is told after the balances that
                    // came have been stored.
                    BalUpdateListener listener = AppConfig.BALUPDATELISTENER;
                    // This call does not depend on whether any balance key came, so every
                    // non-empty data payload triggers it.
                    if (listener != null)
                        listener.onUpdate(null, null, "BAL_NOT", "");

                } catch (Exception w) {
                    if (AppConfig.LOG)
                        Log.e("Exception: ", w.getMessage());
                }

            } catch (Exception e) {

                if (AppConfig.LOG)
                    Log.e("Exception: ", e.getMessage());

            }
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public final void sendNotification(JSONObject jsonObject) {
        try {
            NotificationManager notificationManager;

            String title;
            String body;
            String timestamp;
            // Rebuilding from the text gives a separate object to read from. getString throws when
            // a key is missing, which skips posting and goes to the Crashlytics catch.
            JSONObject jObj = new JSONObject(jsonObject.toString());
            title = jObj.getString("title");
            body = jObj.getString("body");
            timestamp = jObj.getString("timestamp");
            if (AppConfig.LOG)
                Log.e("title: ", "" + title);
            if (AppConfig.LOG)
                Log.e("body: ", "" + body);
            if (AppConfig.LOG)
                Log.e("timestamp: ", "" + timestamp);

            resIntent = new Intent(this, NotificationsActivity.class);
            resIntent.putExtra("title", title);
            resIntent.putExtra("body", body);
            resIntent.putExtra("time", timestamp);
            // Replace the extras of an existing pending intent so the latest message is opened
            PendingIntent pResIntent = PendingIntent.getActivity(this, 0, resIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            // The builder targets a channel id that is created below only on API 26 and up. Older
            // versions ignore channels.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "default")
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(pResIntent)
                    .setContentInfo("Hello")
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                    .setColor(getResources().getColor(R.color.colorAccent))
                    .setLights(Color.RED, 1000, 300)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setNumber(++numMessages)
                    .setSmallIcon(R.mipmap.ic_launcher);

            notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);

            // A channel that already exists is not recreated, so later calls keep the importance
            // it was first given.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create a Channel with Default Importance to run your application and exercise your code
                String CHANNEL_ID = "default";
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription(CHANNEL_DESC);
                notificationChannel.setShowBadge(true);
                notificationChannel.canShowBadge();
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
                notificationManager.createNotificationChannel(notificationChannel);
            }

            // Id 0 is shared with sendNotificationData, so this replaces any notification that
            // either method posted before.
            notificationManager.notify(0, notificationBuilder.build());

        } catch (Exception e) {
            e.printStackTrace();
            // Failures are logged with the tag and sent to Crashlytics instead of being rethrown,
            // so onMessageReceived always continues.
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public final void sendNotificationData(JSONObject jsonObject) {
        try {
            NotificationManager notificationManager;

            String title;
            String body;
            String timestamp;
            String icon;
            JSONObject jObj = new JSONObject(jsonObject.toString());

            title = jObj.getString(V_T);
            body = jObj.getString(V_B);
            icon = jObj.getString(V_BG);
            timestamp = jObj.getString("timestamp");
            if (AppConfig.LOG)
                Log.e("title: ", "" + title);
            if (AppConfig.LOG)
                Log.e("body: ", "" + body);
            if (AppConfig.LOG)
                Log.e("icon: ", "" + icon);
            if (AppConfig.LOG)
                Log.e("timestamp: ", "" + timestamp);

            resIntent = new Intent(this, NotificationsActivity.class);
            resIntent.putExtra("title", title);
            resIntent.putExtra("body", body);
            resIntent.putExtra("time", timestamp);
            resIntent.putExtra("icon", icon);
            // Replace the extras of an existing pending intent so the latest message is opened
            PendingIntent pResIntent = PendingIntent.getActivity(this, 0, resIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            // The builder uses CHANNEL_ID at high importance. PRIORITY_MAX below plays the same
            // role on versions before channels existed.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle(title)
                    .setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(pResIntent)
                    .setContentInfo(this.getString(R.string.app_name))
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                    .setColor(getColor(R.color.colorPrimary))
                    .setLights(Color.RED, 1000, 300)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setNumber(++numMessages)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setChannelId(CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher_round);

            try {
                // A non-empty value is treated as an image URL and shown with BigPictureStyle,
                // with the body as summary text. An empty value shows the full body with
                // BigTextStyle.
                if (!"".equals(icon)) {
                    // The download runs on the thread that delivered the message and blocks until
                    // the stream is read. try-with-resources closes the stream even when decoding
                    // fails.
                    try (InputStream picture = new URL(icon).openConnection().getInputStream()) {
                        Bitmap bigPicture = BitmapFactory.decodeStream(picture);
                        notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(bigPicture)
                                .setSummaryText(body));
                    }

                } else {

                    notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create a Channel with High Importance
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription(CHANNEL_DESC);
                notificationChannel.setShowBadge(true);
                notificationChannel.canShowBadge();
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
                notificationManager.createNotificationChannel(notificationChannel);
            }

            // The same id 0 means this post replaces the last one from either sender.
            notificationManager.notify(0, notificationBuilder.build());

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onNewToken(@NonNull String currentToken) {

        // The token is persisted before the broadcast, so a receiver that reads from preferences
        // or the session already finds the new value.
        storeRegIdInPref(currentToken);
        // Notify listeners that registration has completed.
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", currentToken);
        // LocalBroadcastManager delivers only to receivers registered in this process for the
        // "registrationComplete" action.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    /**
     * The token is written to two places: the "regId" key of the private "ah_firebase" preferences
     * and the SessionManager.
     */
    public final void storeRegIdInPref(String token) {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("regId", token);
        // commit writes synchronously on the calling thread, so the value is on disk before the
        // session copy is set.
        editor.commit();
        new SessionManager(getApplicationContext()).setRegID(token);
    }

}
