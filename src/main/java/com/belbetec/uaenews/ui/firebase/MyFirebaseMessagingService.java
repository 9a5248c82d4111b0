/*
 * Turns each incoming push message into system notifications, but only while the boolean
 * NOTIFICATION in the private SETTINGS_PREF preferences is true, which it also is when that key
 * was never written. A notification payload produces one notification whose text is the payload
 * body and whose tap opens MainActivity. A data payload stores its four entries in the public
 * fields, builds an intent for the click action that carries the title and news URL, and queues a
 * Volley download of imageUrl; the download's listeners receive the builder, which has not been
 * posted, and the manager. Both paths register the channel named by AppConstants.categoryId on
 * Android 8.0 and later, use the default notification sound, and draw request codes and ids at
 * random.
 */
package com.belbetec.uaenews.ui.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.android.volley.toolbox.ImageRequest;

import app.config.AppConstants;
import app.config.VolleySingleton;
import app.notify.NotificationErrorListener;
import app.notify.NotificationImageListener;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.belbetec.czechnews.R;
import com.belbetec.uaenews.ui.activities.MainActivity;

import java.util.Random;

/**
 * Posts notifications for incoming RemoteMessages. One message can yield two separate notifications:
 * one from getNotification() and one from the data entries in getData().
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService  {

    public static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    public Context context;
    /**
     * These are overwritten from the data map on each data message, so they hold the values of the
     * latest one. A key missing from the map leaves its field null, since Map.get returns null.
     */
    public String newsTitle, imageUrl, newsUrl, clickAction;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        context = this;

        // The preferences are read on every message, so a change to the setting applies to the
        // next message without restarting the service.
        SharedPreferences prefs = getSharedPreferences("SETTINGS_PREF", Context.MODE_PRIVATE);
        boolean isNotify = prefs.getBoolean("NOTIFICATION", true);

        if (isNotify) {

            // getNotification() is non-null only when the sender included a notification part.
            if (remoteMessage.getNotification() != null) {

                // The body becomes the content text below, and this notification sets no content
                // title.
                String title = remoteMessage.getNotification().getBody();

                Log.i(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());

                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP closes any activities that sit above an existing MainActivity in the
                // task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // nextInt(8999) yields 0 to 8998, so the request code lies in 1000 to 9998. A
                // different request code keeps this PendingIntent apart from earlier ones made for
                // an equal intent.
                int randomPendingNum = new Random().nextInt(9999 - 1000) + 1000;
                Log.d("RandomNumberPending", String.valueOf(randomPendingNum));
                // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, randomPendingNum, intent, PendingIntent.FLAG_ONE_SHOT);

                Uri notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                NotificationCompat.Builder notificationBuilder = null;
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                // Channels exist only from API 26. On older versions the builder ignores the
                // channel id it is given.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                    int randomChannelNum = new Random().nextInt(9999 - 1000) + 1000;
                    Log.d("RandomNumberChannelID", String.valueOf(randomChannelNum));
                    String channelId = AppConstants.categoryId;
                    CharSequence channelName = "Notification";
                    String channelDescription = "Game Notifications";
                    int importance = NotificationManager.IMPORTANCE_MAX;
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                    notificationChannel.setDescription(channelDescription);
                    notificationChannel.enableLights(true);
                    // The times are in milliseconds, alternating off and on: wait 0, vibrate 1000,
                    // pause 500, vibrate 1000.
                    notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                    notificationChannel.enableVibration(true);
                    // Registering an id that already exists updates that channel instead of adding
                    // a second one, and the system keeps most of the earlier settings, such as
                    // vibration.
                    notificationManager.createNotificationChannel(notificationChannel);

                    notificationBuilder = new NotificationCompat.Builder(this, channelId);

                } else {

                    String channelId = AppConstants.categoryId;
                    notificationBuilder = new NotificationCompat.Builder(this, channelId);
                }

                // With auto-cancel, tapping the notification also removes it.
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setContentText(title);
                notificationBuilder.setSmallIcon(R.drawable.ic_launcher_background);
                notificationBuilder.setSound(notificationSoundUri);
                notificationBuilder.setContentIntent(pendingIntent);

                // The id falls in the same 1000 to 9998 range. Calling notify with an id that is
                // already showing replaces that notification instead of adding another.
                int randomNotifyNum = new Random().nextInt(9999 - 1000) + 1000;
                Log.d("RandomNumberNotify", String.valueOf(randomNotifyNum));
                notificationManager.notify(randomNotifyNum, notificationBuilder.build());
            }

            // Check if message contains a data payload.
            if (remoteMessage.getData().size() > 0) {

                this.newsTitle = remoteMessage.getData().get("news_title");
                this.imageUrl = remoteMessage.getData().get("imageUrl");
                this.newsUrl = remoteMessage.getData().get("news_url");
                this.clickAction = remoteMessage.getData().get("click_action");

                String click_action = clickAction;
                // The intent is implicit: it names no class, so the activity that handles the
                // click_action value is resolved when the notification is tapped.
                Intent intent = new Intent(click_action);
                intent.putExtra("news_title", this.newsTitle);
                intent.putExtra("news_url", this.newsUrl);
                // setFlags replaces any earlier flags. NEW_TASK combined with CLEAR_TASK starts
                // the target in a fresh task after clearing the task it would otherwise join.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                int randomPendingNum = new Random().nextInt(9999 - 1000) + 1000;
                Log.d("RandomNumberPending", String.valueOf(randomPendingNum));
                // This path uses the application context, unlike the first one, and again draws a
                // request code from 1000 to 9998.
                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), randomPendingNum,
                        intent, PendingIntent.FLAG_ONE_SHOT);

                Uri notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                NotificationCompat.Builder notificationBuilder = null;
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int randomChannelNum = new Random().nextInt(9999 - 1000) + 1000;
                    Log.d("RandomNumberChannelID", String.valueOf(randomChannelNum));
                    String channelId = AppConstants.categoryId;
                    CharSequence channelName = "Notification";
                    String channelDescription = "Game Notifications";
                    int importance = NotificationManager.IMPORTANCE_MAX;
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                    notificationChannel.setDescription(channelDescription);
                    notificationChannel.enableLights(true);
                    notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                    notificationChannel.enableVibration(true);
                    notificationManager.createNotificationChannel(notificationChannel);

                    notificationBuilder = new NotificationCompat.Builder(this, channelId);
                } else {
                    String channelId = AppConstants.categoryId;
                    notificationBuilder = new NotificationCompat.Builder(this, channelId);
                }

                // The title comes from news_title. newsUrl travels only as an extra, and
                // clickAction only as the intent's action.
                notificationBuilder.setContentTitle(this.newsTitle);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setContentIntent(pendingIntent);
                notificationBuilder.setSound(notificationSoundUri);
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);

                // Load the image for the notification, then hand it to the listeners
                String url = this.imageUrl;
                // A maximum width and height of 0 make Volley keep the image at its full decoded
                // size. The builder and manager go to NotificationImageListener; this block itself
                // never calls notify.
                ImageRequest imageRequest = new ImageRequest(url, new NotificationImageListener(this,
                        notificationBuilder, notificationManager), 0, 0,
                        null, new NotificationErrorListener(this));

                VolleySingleton volleySingleton;
                // The shared VolleySingleton is created lazily under the class lock, so two
                // messages handled at once cannot create two instances through this code.
                synchronized (VolleySingleton.class) {
                    if (VolleySingleton.instance == null) {
                        VolleySingleton.instance = new VolleySingleton(this);
                    }
                    volleySingleton = VolleySingleton.instance;
                }
                // The request runs on Volley's queue, so onMessageReceived returns before the
                // image arrives and the listeners run later.
                volleySingleton.addToRequestQueue(imageRequest);

            }
        }
    }

}
