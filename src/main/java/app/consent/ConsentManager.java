/*
 * Decides whether the user needs a consent form. requestConsentInfo asks the consent SDK for an
 * update. For locations in the EEA or unknown, it builds and loads a form, and ConsentFormCallback
 * later shows that form and records the choice. Other users are stored as personalized and marked
 * as outside the EU. The public fields are shared with ConsentFormCallback, which reads context,
 * analytics and consentForm.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.config.StoredSettings;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.belbetec.uaenews.ui.activities.SettingActivity;

import java.net.MalformedURLException;
import java.net.URL;

public class ConsentManager {
    public Context context;
    public FirebaseAnalytics analytics;
    public ConsentForm consentForm;

    public ConsentManager(Context context) {
        // Created once per manager and reused by ConsentFormCallback to log the form-closed event.
        analytics = FirebaseAnalytics.getInstance(context);
        this.context = context;
    }

    public void requestConsentInfo() {
        final ConsentInformation consentInfo = ConsentInformation.getInstance(context);

        // Publisher ids sent with the consent info update request.
        String[] publisherIds = {"pub-0000000000000000"};

        consentInfo.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // EEA or unknown locations take the form path; everyone else gets personalized ads
                // and no form.
                if (ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown()) {
                    // The form is shown once, before the switch, whatever the status is.
                    showConsentForm(ConsentManager.this);

                    // The status from the update is stored only for the two known cases. UNKNOWN
                    // is just logged, so StoredSettings is not written until the form closes.
                    switch (consentStatus) {
                        case PERSONALIZED:
                            Log.i("ConsentForm", " Status Personalized Ads");
                            StoredSettings.saveConsentStatus("PERSONALIZED_ADS",context);
                            break;
                        case NON_PERSONALIZED:
                            Log.i("ConsentForm", " Status Non-personalized Ads");
                            StoredSettings.saveConsentStatus("NON_PERSONALIZED_ADS",context);
                            break;
                        case UNKNOWN:
                            Log.i("ConsentForm", " Status UNKNOWN");
                            break;
                    }
                } else {
                    Log.i("ConsentForm", "Not in EU, displaying normal ads");
                    // Non-EU users are saved as personalized with "isUserFromEu" false, the
                    // counterpart of the true written in ConsentFormCallback.
                    StoredSettings.saveConsentStatus("PERSONALIZED_ADS",context);
                    SharedPreferences sharedPref = context.getSharedPreferences("myconsentvalue", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("isUserFromEu", false);
                    editor.apply();
                    SettingActivity.hideLoading();

                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                Log.i("ConsentForm", "ConsentStatusFailed: " + errorDescription);
                // Hides the loading indicator on failure too, even though no status is stored.
                SettingActivity.hideLoading();
            }
        });
    }

    /**
     * Builds a form offering both personalized and non-personalized options, stores it on the
     * manager and starts loading it. It is shown only later, from
     * ConsentFormCallback.onConsentFormLoaded.
     */
    public static void showConsentForm(final ConsentManager manager) {
        SettingActivity.hideLoading();

        URL privacyUrl = null;

        // If the URL were malformed, the stack trace is printed and privacyUrl stays null, which
        // is then passed to the builder.
        try {
            privacyUrl = new URL("http://www.newsreader.example/privacy-policy/");
        } catch (MalformedURLException e) {
            e.printStackTrace();

        }



        ConsentForm form = new ConsentForm.Builder(manager.context, privacyUrl)
                .withListener(new ConsentFormCallback(manager))
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();

        // Must be set before load(), because the listener reads manager.consentForm to show the
        // form.
        manager.consentForm = form;
        form.load();
    }
}
