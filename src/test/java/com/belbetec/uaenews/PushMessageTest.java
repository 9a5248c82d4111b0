/*
 * Delivers messaging intents directly to MyFirebaseMessagingService by building, creating and
 * starting it under Robolectric, then inspects what the NotificationManager shadow recorded. A
 * message with a notification body posts one notification whose content intent starts
 * MainActivity. A data message carries a title, article URL, image URL and click action. It posts
 * a notification with the title and a picture fetched from the local news server. Its content
 * intent keeps the title and URL and resolves through the manifest to NewsUrlLoader.
 */
package com.belbetec.uaenews;

import static com.belbetec.uaenews.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.belbetec.uaenews.ui.activities.MainActivity;
import com.belbetec.uaenews.ui.activities.NewsUrlLoader;
import com.belbetec.uaenews.ui.firebase.MyFirebaseMessagingService;

import newsserver.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    final Context context = RuntimeEnvironment.getApplication();
    final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    List<Notification> posted() {
        return shadowOf(manager).getAllNotifications();
    }

    void deliver(Intent message) {
        // startCommand(0, 1) passes no flags and start ID 1; the message intent given to
        // buildService is the one the service receives.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    @Test
    public void notificationMessagePostsOneThatOpensTheApp() {
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.notification.body", "Breaking news"));
        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        assertEquals("Breaking news", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void dataMessagePostsTheFetchedPictureThatOpensTheArticle() throws Exception {
        NewsServer server = startNewsServer();
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("news_title", "Floods in Moravia")
                .putExtra("news_url", "https://www.idnes.cz/floods")
                .putExtra("imageUrl", server.local("http://images/files/headline.png"))
                .putExtra("click_action", "com.belbetec.czechnews.OPEN_NEWS"));
        // The notification is posted only after the picture is fetched, so the test waits for it
        // before stopping the server.
        waitFor(() -> posted().size() == 1);
        server.stop();

        Notification notification = posted().get(0);
        assertEquals("Floods in Moravia", notification.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("Floods in Moravia", opens.getStringExtra("news_title"));
        assertEquals("https://www.idnes.cz/floods", opens.getStringExtra("news_url"));
        // Resolving through the package manager checks that the manifest maps this intent to
        // NewsUrlLoader.
        assertEquals(NewsUrlLoader.class.getName(),
                context.getPackageManager().resolveActivity(opens, 0).activityInfo.name);
    }
}
