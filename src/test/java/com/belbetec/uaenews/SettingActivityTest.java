/*
 * Drives SettingActivity's notification switch, country row, translate switch and consent row.
 * Each choice is checked through its effects elsewhere: preferences read through StoredSettings or
 * SharedPreferences, whether a push message posts anything, and the URL that a UrlLoader opened
 * afterwards loads. open rebuilds the settings screen and keeps it in settings, so a second open
 * shows what a fresh screen reads back from storage. openPaper starts UrlLoader with paper ID 1
 * and its URL and title, the same extras the list screens pass.
 */
package com.belbetec.uaenews;

import static com.belbetec.uaenews.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import app.config.StoredSettings;

import com.belbetec.czechnews.R;
import com.belbetec.uaenews.ui.activities.SettingActivity;
import com.belbetec.uaenews.ui.activities.UrlLoader;
import com.belbetec.uaenews.ui.firebase.MyFirebaseMessagingService;
import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    final Context context = RuntimeEnvironment.getApplication();
    SettingActivity settings;

    SettingActivity open() {
        // Assigns the field and returns the same activity, so a call can be chained while later
        // lines still reach the screen through settings.
        return settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    UrlLoader openPaper() {
        Intent intent = new Intent(context, UrlLoader.class).putExtra("paperID", 1)
                .putExtra("URL", "https://www.blesk.cz/").putExtra("PaperTitle", "Blesk");
        return Robolectric.buildActivity(UrlLoader.class, intent).setup().get();
    }

    @Test
    public void notificationSwitchStoresTheChoiceAndPushMessagesObeyIt() {
        Switch notifications = open().findViewById(R.id.notification_switch);
        // Notifications start on; one click turns them off, stores false under NOTIFICATION in
        // SETTINGS_PREF, and a reopened screen shows the switch off.
        assertTrue(notifications.isChecked());
        notifications.performClick();
        assertEquals("Notifications are OFF", ShadowToast.getTextOfLatestToast());
        assertFalse(context.getSharedPreferences("SETTINGS_PREF", Context.MODE_PRIVATE).getBoolean("NOTIFICATION", true));
        assertFalse(((Switch) open().findViewById(R.id.notification_switch)).isChecked());

        // With notifications off, delivering a notification message to the service posts nothing.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.notification.body", "Breaking");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void countryRowStoresThePickShowsItAndTranslationUsesIt() throws Exception {
        // Tapping the country row opens a picker; choosing a country stores its code "sk" and
        // shows its name in the row.
        open().currentLanguageView.performClick();
        pickCountry("Slovakia");
        assertEquals("Slovakia", settings.currentLanguageView.getText().toString());
        assertEquals("sk", StoredSettings.getCountryCode(context));
        UrlLoader loader = openPaper();
        // The translate button of a paper opened afterwards loads the translate URL with tl=sk,
        // the code stored for the picked country.
        loader.translateFab.performClick();
        assertEquals("https://translate.google.com/translate?hl=&sl=auto&tl=sk&u=https%3A%2F%2Fwww.blesk.cz%2F",
                shadowOf(loader.webView).getLastLoadedUrl());

        // The picker is kept so the test can check that turning translate on, with a country
        // already known, opens no new dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((Switch) settings.findViewById(R.id.translate_switch)).performClick();
        idle();
        assertTrue(StoredSettings.isTranslateOn(context));
        // assertSame shows that the latest dialog is still the earlier picker.
        assertSame(picker, ShadowDialog.getLatestDialog());
        assertEquals("https://translate.google.com/translate?hl=&sl=auto&tl=sk&u=https%3A%2F%2Fwww.blesk.cz%2F",
                shadowOf(openPaper().webView).getLastLoadedUrl());
        assertEquals("Slovakia", open().currentLanguageView.getText().toString());
    }

    @Test
    public void translateSwitchAsksForACountryOnlyWhileNoneIsKnown() throws Exception {
        ((Switch) open().findViewById(R.id.translate_switch)).performClick();
        // With no country stored, the translate switch opens the picker, and choosing a country
        // makes it known.
        pickCountry("Slovakia");
        assertTrue(StoredSettings.isCountryKnown(context));

        Switch translate = open().findViewById(R.id.translate_switch);
        // A fresh screen shows translate still off after that prompt; one click then turns it on
        // without a prompt, and a paper opened next loads its translation straight away.
        assertFalse(translate.isChecked());
        translate.performClick();
        assertTrue(StoredSettings.isTranslateOn(context));
        ShadowWebView page = shadowOf(openPaper().webView);
        assertEquals("https://translate.google.com/translate?hl=&sl=auto&tl=sk&u=https%3A%2F%2Fwww.blesk.cz%2F", page.getLastLoadedUrl());
    }

    @Test
    public void consentRowStoresThePickedChoiceForTheAdRequests() {
        // Consent starts as "UNKNOWN"; tapping the row hides the progress bar and shows one list
        // dialog, and picking item 1 stores NON_PERSONALIZED_ADS.
        assertEquals("UNKNOWN", StoredSettings.getConsentStatus(context));
        open().findViewById(R.id.consent_row).performClick();
        assertEquals(View.GONE, settings.findViewById(R.id.consent_progressbar).getVisibility());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Non-personalized ads", form.getListView().getItemAtPosition(1));
        shadowOf(form).clickOnItem(1);
        assertEquals("NON_PERSONALIZED_ADS", StoredSettings.getConsentStatus(context));

        UrlLoader loader = openPaper();
        // The stored choice reaches the interstitial's ad request: its AdMob network extras carry
        // npa set to "1".
        assertEquals("1", loader.interstitialAd.adRequest.networkExtras.get(AdMobAdapter.class).getString("npa"));

        settings.findViewById(R.id.consent_row).performClick();
        // A second tap shows a second dialog, so the form is offered again and not only once.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
