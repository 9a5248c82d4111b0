/*
 * Covers NewsUrlLoader, the article screen that is opened by an intent carrying a title and an
 * article URL under a custom action. open builds the activity with that intent and lets the main
 * looper settle. menu finds the window's Toolbar so tests can check which menu items are visible.
 * The tests follow adding and removing a bookmark through its toasts, menu visibility and stored
 * row. They also cover the translate and share actions and leaving through the interstitial ad
 * back to MainActivity.
 */
package com.belbetec.uaenews;

import static com.belbetec.uaenews.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import app.config.StoredSettings;
import app.newsdb.NewsDatabase;

import com.belbetec.czechnews.R;
import com.belbetec.uaenews.ui.activities.MainActivity;
import com.belbetec.uaenews.ui.activities.NewsUrlLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsUrlLoaderTest {
    static final String ARTICLE = "https://www.idnes.cz/floods";
    /**
     * Robolectric's application; NewsDatabase and StoredSettings are read through it, so the test
     * sees the same stores as the activity.
     */
    final Context context = RuntimeEnvironment.getApplication();
    NewsUrlLoader loader;

    // Opened as the data push notification opens it
    NewsUrlLoader open() {
        Intent intent = new Intent("com.belbetec.czechnews.OPEN_NEWS")
                .putExtra("news_title", "Floods in Moravia").putExtra("news_url", ARTICLE);
        loader = Robolectric.buildActivity(NewsUrlLoader.class, intent).setup().get();
        idle();
        return loader;
    }

    Menu menu() {
        // AppRun.find locates the Toolbar under the decor view; its menu reflects the current
        // visibility of the bookmark items.
        return AppRun.find(loader.getWindow().getDecorView(), Toolbar.class).getMenu();
    }

    @Test
    public void loadsTheArticleAndAddsThenRemovesItsBookmark() {
        open();
        assertEquals(ARTICLE, shadowOf(loader.webView).getLastLoadedUrl());
        // Bookmark and remove-bookmark act as a pair with one visible at a time; each click flips
        // which one shows and adds or deletes the stored row for the article URL.
        assertTrue(menu().findItem(R.id.action_bookmark).isVisible());
        assertFalse(menu().findItem(R.id.action_remove_bookmark).isVisible());

        clickMenu(loader, R.id.action_bookmark);
        assertEquals("Added to bookmarks", ShadowToast.getTextOfLatestToast());
        assertTrue(new NewsDatabase(context).queryBookmarkByUrl(ARTICLE).moveToNext());
        assertTrue(menu().findItem(R.id.action_remove_bookmark).isVisible());

        clickMenu(loader, R.id.action_remove_bookmark);
        assertEquals("Removed from bookmarks", ShadowToast.getTextOfLatestToast());
        assertFalse(new NewsDatabase(context).queryBookmarkByUrl(ARTICLE).moveToNext());
        assertTrue(menu().findItem(R.id.action_bookmark).isVisible());
    }

    @Test
    public void translateAndShareFromTheMenu() {
        // Stores the country code "de" before launch; the translate item then loads the translate
        // URL with tl=de, with the article URL percent-encoded as u, where ':' becomes %3A and
        // each '/' becomes %2F.
        StoredSettings.saveCountry(context, "Germany", "de", true);
        open();
        clickMenu(loader, R.id.action_translate);
        assertEquals("https://translate.google.com/translate?hl=&sl=auto&tl=de&u=https%3A%2F%2Fwww.idnes.cz%2Ffloods",
                shadowOf(loader.webView).getLastLoadedUrl());
        clickMenu(loader, R.id.action_share_news);
        // Sharing goes through a chooser, so the actual send intent is the chooser's EXTRA_INTENT,
        // and its EXTRA_TEXT is the article URL.
        Intent share = shadowOf(loader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(ARTICLE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backLeavesThroughTheInterstitialToTheMainScreen() {
        open();
        // The interstitial is loaded on open; after back it reports not loaded, the screen is
        // finishing and the next started activity is MainActivity.
        assertTrue(loader.interstitialAd.isLoaded());
        loader.onBackPressed();
        assertFalse(loader.interstitialAd.isLoaded());
        assertTrue(loader.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(loader).getNextStartedActivity().getComponent().getClassName());
    }
}
