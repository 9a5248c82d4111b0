/*
 * Click handler for MainActivity whose onClick body is empty, so any view it is set on ignores
 * clicks.
 */
package app.ui.listeners;

import android.view.View;

import com.belbetec.uaenews.ui.activities.MainActivity;

public class MainNoOpClickListener implements View.OnClickListener {

    public final MainActivity activity;


    public MainNoOpClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {

    }
}
