package app.notify;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.util.Log;

import b.i.e.h_2;
import b.i.e.j_2;

import c.a.b.q;

import com.belbetec.uaenews.ui.firebase.MyFirebaseMessagingService;

import java.util.Random;

/**
 * Posts a notification once its image has loaded; the service passed to the constructor is not
 * kept.
 */
public class NotificationImageListener implements q.b_2 {

    public final j_2 imageTarget;
    public final NotificationManager notificationManager;

    // Shows the notification with the loaded image as its big picture.
    @Override
    public void a(Object bitmap) {
        Bitmap image = (Bitmap) bitmap;
        j_2 notificationBuilder = imageTarget;
        h_2 pictureStyle = new h_2();
        pictureStyle.c = image;
        notificationBuilder.h(pictureStyle);
        // Ids run from 1000 to 9998 (0 + 1000 up to 8998 + 1000); a repeated id replaces the
        // notification already shown under it.
        int notify_id = new Random().nextInt(8999) + 1000;
        Log.d("RandomNumberNotify", String.valueOf(notify_id));
        notificationManager.notify(notify_id, imageTarget.a());
    }

    public NotificationImageListener(MyFirebaseMessagingService ignored1, j_2 notificationBuilder, NotificationManager notificationManager) {
        imageTarget = notificationBuilder;
        this.notificationManager = notificationManager;
    }
}
