/*
 * A background thread whose only work is to post MainActivity.retryLoadNewspapers onto the UI
 * thread of the activity held by a LoadNewspapersTask.
 */
package app.ui.listeners;

import com.belbetec.uaenews.ui.activities.MainActivity;

public class UiUpdateThread extends Thread {
    /**
     * This gives access to the owning activity through owner.activity.
     */
    public final MainActivity.LoadNewspapersTask owner;

    public UiUpdateThread(MainActivity.LoadNewspapersTask ownerTask) {
        owner = ownerTask;
    }

    @Override
    public void run() {
        // Hands the main screen refresh over to the UI thread
        owner.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread through runOnUiThread, not on this thread, so the retry
                // may update the activity's views.
                MainActivity.retryLoadNewspapers(owner.activity);
            }
        });


    }
}
