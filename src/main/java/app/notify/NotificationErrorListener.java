/*
 * Volley error callback for notification image loads that ignores every failure; its constructor
 * discards the service it receives.
 */
package app.notify;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.belbetec.uaenews.ui.firebase.MyFirebaseMessagingService;

public class NotificationErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
    }

    public NotificationErrorListener(MyFirebaseMessagingService ignored1) {

    }
}
