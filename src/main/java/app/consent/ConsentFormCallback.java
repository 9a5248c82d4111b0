/*
 * Handles the consent form's events. When the form loads, it is shown right away through the
 * manager's consentForm field. When the user closes it, a form event goes to analytics, the chosen
 * status is saved through StoredSettings, and the user is marked as in the EU in the
 * "myconsentvalue" preferences. The manager supplies the context, the analytics instance and the
 * form.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import app.config.StoredSettings;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

public class ConsentFormCallback extends ConsentFormListener {
    public final ConsentManager manager;

    public ConsentFormCallback(ConsentManager consentManager) {
        this.manager = consentManager;
    }

    @Override
    public void onConsentFormLoaded() {
        Log.i("ConsentForm", " Loaded");
         // Relies on ConsentManager.showConsentForm setting consentForm before it calls load();
         // otherwise this field would still be null when the load finishes.
         manager.consentForm.show();
    }

    @Override
    public void onConsentFormOpened() {
        Log.i("ConsentForm", " opened");
    }
    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {

        Bundle bundle = new Bundle();
        bundle.putInt("consent_form_opened", 1);
        manager.analytics.logEvent("consent_form_event", bundle);
        Log.i("ConsentForm"," Event Send ");



        // Each of the three statuses maps to its own stored string. Unlike the update path in
        // ConsentManager, UNKNOWN is saved here as well.
        switch (consentStatus) {
            case PERSONALIZED:
                Log.i("ConsentForm", " Form Personalized Ads");
                StoredSettings.saveConsentStatus("PERSONALIZED_ADS",manager.context);
                break;
            case NON_PERSONALIZED:
                Log.i("ConsentForm", " Form Non-personalized Ads");
                StoredSettings.saveConsentStatus("NON_PERSONALIZED_ADS", manager.context);
                break;
            case UNKNOWN:
                Log.i("ConsentForm", " Form Unknown");
                StoredSettings.saveConsentStatus("UNKNOWN",manager.context);
                break;
        }
        SharedPreferences sharedPref = manager.context.getSharedPreferences("myconsentvalue", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Only the form path writes true; the non-EU branch in ConsentManager writes false to the
        // same key.
        editor.putBoolean("isUserFromEu", true);
        editor.apply();
    }

    @Override
    public void onConsentFormError(String errorDescription) {
        Log.i("ConsentForm", " Err: " + errorDescription);
    }
}
