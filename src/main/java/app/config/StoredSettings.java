package app.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored settings: the ad consent status (in "myconsentvalue", beside isUserFromEu) and the
 * translation country and flag (in "languageprefs", beside TranslateSwitchListener's
 * "translatestatus").
 */
public class StoredSettings {

    // Stores the ad consent status that getConsentStatus returns
    public static void saveConsentStatus(String consentStatus, Context context) {
        context.getSharedPreferences("myconsentvalue", Context.MODE_PRIVATE).edit()
                .putString("consentStatus", consentStatus).apply();
    }

    // The stored ad consent status, "UNKNOWN" before one is stored
    public static String getConsentStatus(Context context) {
        return context.getSharedPreferences("myconsentvalue", Context.MODE_PRIVATE)
                .getString("consentStatus", "UNKNOWN");
    }

    // Stores the picked country and whether one is known
    public static void saveCountry(Context context, String countryName, String countryCode, boolean countryKnown) {
        SharedPreferences.Editor editor = context.getSharedPreferences("languageprefs", Context.MODE_PRIVATE).edit();
        editor.putString("countryName", countryName);
        editor.putString("countryCode", countryCode);
        editor.putBoolean("countryKnown", countryKnown);
        editor.apply();
    }

    // Whether a country is stored
    public static boolean isCountryKnown(Context context) {
        return context.getSharedPreferences("languageprefs", Context.MODE_PRIVATE)
                .getBoolean("countryKnown", false);
    }

    // The stored country code, the target language of translations
    public static String getCountryCode(Context context) {
        return context.getSharedPreferences("languageprefs", Context.MODE_PRIVATE)
                .getString("countryCode", "");
    }

    // Whether pages open translated, as TranslateSwitchListener stores it
    public static boolean isTranslateOn(Context context) {
        return context.getSharedPreferences("languageprefs", Context.MODE_PRIVATE)
                .getBoolean("translatestatus", false);
    }
}
