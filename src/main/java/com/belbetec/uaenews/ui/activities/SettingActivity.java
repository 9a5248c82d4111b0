/*
 * Builds the settings screen from stored values: the notification switch from
 * "SETTINGS_PREF"/"NOTIFICATION", the translation switch from StoredSettings, and the country name
 * from "languageprefs". Tapping the country label builds a new country picker dialog each time;
 * after the picked listener's own handling, countryKnown is read back from storage. Tapping the
 * consent row shows the static progress bar and asks ConsentManager for consent information;
 * hiding the bar is left to the static hideLoading.
 */
package com.belbetec.uaenews.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.config.StoredSettings;
import app.consent.ConsentManager;
import app.ui.listeners.CountryPickedListener;
import app.ui.listeners.NotificationSwitchListener;
import app.ui.listeners.TranslateSwitchListener;

import com.belbetec.czechnews.R;
import com.hbb20.CountryCodePicker;

/**
 * Settings: push notifications on or off, translation and its country, and the ad consent form.
 */
public class SettingActivity extends AppCompatActivity {

    /**
     * Static because ConsentManager hides it through the static hideLoading.
     */
    public static ProgressBar loadingView;

    /**
     * Set to this at the start of onCreate; the StoredSettings reads and showCountryPicker use it,
     * so it must be assigned before them.
     */
    public Context context;
    public String countryName, countryCode;
    public TextView currentLanguageView;
    /**
     * Whether a translation country is stored; without one, turning translation on asks for it.
     * Read in onCreate and again after each pick in this screen's country picker.
     */
    public boolean countryKnown;

    /**
     * Dereferences the static field, so it must run only after an onCreate has assigned
     * loadingView; it hides the bar of the most recently created settings screen.
     */
    public static void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Phone code, flag and name code are turned off, so the dialog lists only country names. The
     * anonymous subclass calls super first, so whatever the parent listener stores is in place
     * before countryKnown is read back.
     */
    public static void showCountryPicker(SettingActivity activity) {
        CountryCodePicker picker = new CountryCodePicker(activity.context);
        picker.setCcpDialogShowPhoneCode(false);
        picker.setCcpDialogShowFlag(false);
        picker.setCcpDialogShowNameCode(false);
        picker.setOnCountryChangeListener(new CountryPickedListener(activity, picker) {
            @Override
            public void onCountrySelected() {
                super.onCountrySelected();
                activity.countryKnown = StoredSettings.isCountryKnown(activity.context);
            }
        });
        picker.launchCountrySelectionDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        context = this;

        Toolbar toolbar = findViewById(R.id.setting_toolbar);
        toolbar.setTitle("Settings");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        countryKnown = StoredSettings.isCountryKnown(context);

        Switch notificationSwitch = findViewById(R.id.notification_switch);
        // Defaults to true, so notifications show as on until a false value is stored.
        notificationSwitch.setChecked(getSharedPreferences("SETTINGS_PREF", Context.MODE_PRIVATE)
                .getBoolean("NOTIFICATION", true));
        notificationSwitch.setOnCheckedChangeListener(new NotificationSwitchListener(this));

        Switch translateSwitch = findViewById(R.id.translate_switch);
        translateSwitch.setChecked(StoredSettings.isTranslateOn(context));
        translateSwitch.setOnCheckedChangeListener(new TranslateSwitchListener(this));

        currentLanguageView = findViewById(R.id.current_language);
        // A null default leaves the label empty when no country has been picked.
        currentLanguageView.setText(getSharedPreferences("languageprefs", Context.MODE_PRIVATE)
                .getString("countryName", null));
        currentLanguageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCountryPicker(SettingActivity.this);
            }
        });

        // Assigned before the consent row's click can show the bar; each new SettingActivity
        // overwrites this static reference.
        loadingView = findViewById(R.id.consent_progressbar);
        findViewById(R.id.consent_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bar is shown before the request starts, and this screen never hides it
                // itself; only hideLoading does.
                loadingView.setVisibility(View.VISIBLE);
                new ConsentManager(SettingActivity.this).requestConsentInfo();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
