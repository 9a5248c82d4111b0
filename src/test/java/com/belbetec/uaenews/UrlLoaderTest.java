/*
 * Opens UrlLoader with paper ID 1 and its URL and title, as the list screens do, and drives it
 * through its WebView shadow and floating action buttons. titleArrives plays the WebChromeClient
 * title callback that a loaded page would trigger. After it, history is written and the bookmark
 * button's visibility is settled. The tests count table rows for history, bookmarks and favorites
 * and read the chooser intents for report and share. They also follow back navigation through page
 * history and then the interstitial, check which launches request an interstitial, and check
 * translation by stored country, by picker and automatically from the languageprefs preference.
 */
package com.belbetec.uaenews;

import static com.belbetec.uaenews.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.config.StoredSettings;
import app.newsdb.NewsDatabase;

import com.belbetec.uaenews.ui.activities.UrlLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class UrlLoaderTest {
    static final String URL = "https://www.blesk.cz/";
    /**
     * The expected translation for stored code "sk": tl=sk, with the page URL percent-encoded as
     * u.
     */
    static final String TRANSLATED = "https://translate.google.com/translate?hl=&sl=auto&tl=sk&u=https%3A%2F%2Fwww.blesk.cz%2F";

    final Context context = RuntimeEnvironment.getApplication();
    UrlLoader loader;

    UrlLoader open() {
        Intent intent = new Intent(context, UrlLoader.class)
                .putExtra("paperID", 1).putExtra("URL", URL).putExtra("PaperTitle", "Blesk");
        return loader = Robolectric.buildActivity(UrlLoader.class, intent).setup().get();
    }

    ShadowWebView web() {
        return shadowOf(loader.webView);
    }

    // The page's part: its title arrives
    void titleArrives() {
        // Robolectric's WebView loads no page content, so the test invokes the title callback
        // itself with the view's current title.
        web().getWebChromeClient().onReceivedTitle(loader.webView, loader.webView.getTitle());
    }

    int rows(String table) {
        // Counts every row of the named table; the name is concatenated into the SQL, so only the
        // fixed table names used here should be passed.
        return new NewsDatabase(context).getReadableDatabase().rawQuery("SELECT * FROM " + table, null).getCount();
    }

    @Test
    public void loadsThePaperAndWritesEachPageToHistoryOnceButNotItsTranslation() {
        open();
        assertEquals(URL, web().getLastLoadedUrl());
        titleArrives();
        // Two title callbacks for the same page leave one history row.
        titleArrives();
        assertEquals(1, rows("myhistory"));
        assertEquals(URL, loader.toolbar.getTitle().toString());

        StoredSettings.saveCountry(loader, "Slovakia", "sk", true);
        // The activity's countrySet field is set alongside the stored country before translatePage
        // is called directly; the translation and its title then add no history row, so history
        // holds only the original page.
        loader.countrySet = true;
        loader.translatePage();
        titleArrives();
        assertEquals(1, rows("myhistory"));
    }

    @Test
    public void bookmarkButtonStoresThePageAndHides() throws Exception {
        open();
        titleArrives();
        loader.fabMenu.open(false);
        // The bookmark button becomes visible only after the menu opens, so the test waits for it;
        // a click toasts, stores one row and hides the button.
        waitFor(() -> loader.bookmarkFab.getVisibility() == View.VISIBLE);
        loader.bookmarkFab.performClick();
        idle();
        assertEquals("Bookmarked", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows("mybookmarks"));
        assertEquals(View.GONE, loader.bookmarkFab.getVisibility());

        open();
        titleArrives();
        // Reopening the same page keeps the button hidden once the title arrives, since the page
        // is already stored.
        assertEquals(View.GONE, loader.bookmarkFab.getVisibility());
    }

    @Test
    public void favoriteButtonStoresThePaperOnce() {
        open();
        loader.favoriteFab.performClick();
        assertEquals("Blesk Added in favorites.", ShadowToast.getTextOfLatestToast());
        assertTrue(new NewsDatabase(context).queryFavoritesByPaperId(1).moveToNext());
        // A second click only toasts that the paper is already listed; myfavorites still holds one
        // row.
        loader.favoriteFab.performClick();
        assertEquals("Already in favorite list.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows("myfavorites"));
    }

    @Test
    public void reportAndShareOpenChoosers() {
        open();
        loader.reportFab.performClick();
        // Report goes through a chooser; the inner intent is a SENDTO with mailto data and the
        // text "title URL".
        Intent mail = shadowOf(loader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Blesk " + URL, mail.getStringExtra(Intent.EXTRA_TEXT));

        loader.shareFab.performClick();
        Intent share = shadowOf(loader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(URL));
    }

    @Test
    public void backStepsThroughPagesThenLeavesThroughTheInterstitial() {
        open();
        // Two history entries let the WebView go back, so the first back calls goBack once and
        // leaves the screen open; the next back uses up the interstitial and finishes.
        web().pushEntryToHistory(URL);
        web().pushEntryToHistory(URL + "article");
        loader.onBackPressed();
        assertEquals(1, web().getGoBackInvocations());
        assertFalse(loader.isFinishing());

        assertTrue(loader.interstitialAd.isLoaded());
        loader.onBackPressed();
        assertFalse(loader.interstitialAd.isLoaded());
        assertTrue(loader.isFinishing());
    }

    @Test
    public void interstitialIsRequestedOnLaunchesOneThreeAndSix() {
        // Each open counts as one launch within this test, and the ad is non-null only on launches
        // 1, 3 and 6; the message names the launch that failed.
        for (int launch = 1; launch <= 6; launch++) {
            open();
            assertEquals("launch " + launch, launch == 1 || launch == 3 || launch == 6, loader.interstitialAd != null);
        }
        // Launch 6 has an ad and back finishes; launch 7 has none and back still finishes, so
        // leaving does not depend on an ad.
        loader.onBackPressed();
        assertTrue(loader.isFinishing());
        open();
        assertNull(loader.interstitialAd);
        loader.onBackPressed();
        assertTrue(loader.isFinishing());
    }

    @Test
    public void translateUsesTheStoredCountry() {
        StoredSettings.saveCountry(context, "Slovakia", "sk", true);
        open();
        loader.translateFab.performClick();
        assertEquals(TRANSLATED, web().getLastLoadedUrl());
    }

    @Test
    public void translateWithoutACountryAsksForOneAndStoresItsCode() throws Exception {
        open();
        // With no country stored, the click leaves the page on its original URL and opens the
        // picker; choosing a country stores "sk" and then loads the translation.
        loader.translateFab.performClick();
        assertEquals(URL, web().getLastLoadedUrl());
        pickCountry("Slovakia");
        assertEquals("sk", StoredSettings.getCountryCode(context));
        assertTrue(StoredSettings.isCountryKnown(context));
        assertEquals(TRANSLATED, web().getLastLoadedUrl());
    }

    @Test
    public void autoTranslateOpensTheTranslation() {
        StoredSettings.saveCountry(context, "Slovakia", "sk", true);
        // translatestatus is written straight into languageprefs before launch, so open goes
        // directly to the translated URL instead of the page itself.
        context.getSharedPreferences("languageprefs", Context.MODE_PRIVATE).edit().putBoolean("translatestatus", true).apply();
        open();
        assertNotNull(web().getLastLoadedUrl());
        assertEquals(TRANSLATED, web().getLastLoadedUrl());
    }
}
