/*
 * Volley success callback that turns a downloaded bitmap into a big-picture notification. It sets
 * that style on the builder passed in at construction, then posts the built notification through
 * the given manager under a random id.
 */
package app.notify;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.android.volley.Response;

import com.belbetec.uaenews.ui.firebase.MyFirebaseMessagingService;

import java.util.Random;

public class NotificationImageListener implements Response.Listener<Bitmap> {

    public final NotificationCompat.Builder imageTarget;
    public final NotificationManager notificationManager;

    // Shows the notification with the loaded image as its big picture.
    @Override
    public void onResponse(Bitmap bitmap) {
        NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
        pictureStyle.bigPicture(bitmap);
        imageTarget.setStyle(pictureStyle);
        // nextInt(8999) gives 0 to 8998, so ids run from 1000 to 9998; an id drawn twice replaces
        // the earlier notification.
        int notify_id = new Random().nextInt(8999) + 1000;
        Log.d("RandomNumberNotify", String.valueOf(notify_id));
        notificationManager.notify(notify_id, imageTarget.build());
    }

    public NotificationImageListener(MyFirebaseMessagingService ignored1, NotificationCompat.Builder notificationBuilder, NotificationManager notificationManager) {
        imageTarget = notificationBuilder;
        this.notificationManager = notificationManager;
    }
}
