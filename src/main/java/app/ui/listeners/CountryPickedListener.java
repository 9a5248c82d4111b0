package app.ui.listeners;

import app.config.StoredSettings;

import com.hbb20.CountryCodePicker;
import com.belbetec.uaenews.ui.activities.SettingActivity;

public class CountryPickedListener implements CountryCodePicker.OnCountryChangeListener  {
    public final CountryCodePicker picker;
    public final SettingActivity activity;

    public CountryPickedListener(SettingActivity activity, CountryCodePicker picker){
        this.activity = activity;
        this.picker = picker;
    }

    // Stores and shows the country chosen in the picker
    @Override
    public  void onCountrySelected(){
        // countryName receives the country's English name, and that name is what
        // currentLanguageView shows.
        activity.countryName=picker.getSelectedCountryEnglishName();
        activity.countryCode=picker.getSelectedCountryNameCode();
        // The name code is lowercased before it is stored and passed on, e.g. "AE" becomes "ae".
        activity.countryCode =activity.countryCode .toLowerCase();
        activity.currentLanguageView.setText(activity.countryName);
        StoredSettings.saveCountry(activity.context, activity.countryName, activity.countryCode, true);

    }
}
