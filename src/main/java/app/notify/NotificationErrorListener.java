package app.notify;

import c.a.b.q;
import c.a.b.u;

import com.belbetec.uaenews.ui.firebase.MyFirebaseMessagingService;

/**
 * Errors delivered here are dropped with no logging and no other action.
 */
public class NotificationErrorListener implements q.a_2 {
    @Override
    public void a(u error) {
    }

    public NotificationErrorListener(MyFirebaseMessagingService ignored1) {

    }
}
