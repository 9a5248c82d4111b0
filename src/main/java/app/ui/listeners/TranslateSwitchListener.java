package app.ui.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.belbetec.uaenews.ui.activities.SettingActivity;

public class TranslateSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public TranslateSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked){
            // Without a stored country, turning on only opens the country picker and stores no
            // translate flag here.
            if (!activity.countryKnown){
                SettingActivity.showCountryPicker(activity);
            }
            else {
                // With a stored country, the on state is written directly under "translatestatus"
                // in "languageprefs".
                SharedPreferences.Editor editorForTranslate = activity.context.getSharedPreferences("languageprefs", Context.MODE_PRIVATE).edit();
                editorForTranslate.putBoolean("translatestatus", true);
                editorForTranslate.apply();
            }
        }

        if (!isChecked){
            // Turning off always writes false, whatever the consent state.
            SharedPreferences.Editor editorForTranslate = activity.context.getSharedPreferences("languageprefs", Context.MODE_PRIVATE).edit();
            editorForTranslate.putBoolean("translatestatus", false);
            editorForTranslate.apply();
        }

    }
}
