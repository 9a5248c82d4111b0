/*
 * Saves the notification switch state as the boolean NOTIFICATION in the SETTINGS_PREF shared
 * preferences, then shows a toast with the new state.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.belbetec.uaenews.ui.activities.SettingActivity;

public class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public NotificationSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The two ifs test opposite conditions, so exactly one branch runs for each change of the
        // switch.
        if (isChecked){
            //on - turning ON notification
            SharedPreferences.Editor editor_notif = activity.context.getSharedPreferences("SETTINGS_PREF", Context.MODE_PRIVATE).edit();
            editor_notif.putBoolean("NOTIFICATION", true);
            // apply() updates the in-memory preferences at once and writes them to disk in the
            // background, so reads in the same process see the new value immediately.
            editor_notif.apply();
            Toast.makeText(activity.getApplicationContext(), "Notifications are ON", Toast.LENGTH_SHORT).show();
        }

        // Mirrors the on branch, storing false under the same key and file so that a later read
        // sees the switch as off.
        if (!isChecked){
            //OFF - turning OFF notification
            SharedPreferences.Editor editor_notif = activity.context.getSharedPreferences("SETTINGS_PREF", Context.MODE_PRIVATE).edit();
            editor_notif.putBoolean("NOTIFICATION", false);
            editor_notif.apply();
            Toast.makeText(activity.getApplicationContext(), "Notifications are OFF", Toast.LENGTH_SHORT).show();
        }

    }
}
