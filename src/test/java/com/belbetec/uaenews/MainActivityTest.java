/*
 * Exercises the main newspaper list screen under Robolectric against a local news server that is
 * started before each test and stopped after it. Each test builds MainActivity through launch,
 * which returns only once the RecyclerView's adapter has rows. The tests then drive rows, dialogs
 * and the options menu. They check the started intents, the paper rows stored in mylist_data,
 * toasts and favorites. The server is a field so a test can replace it mid-run, and stop then
 * shuts down whichever instance is current.
 */
package com.belbetec.uaenews;

import static com.belbetec.uaenews.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConstants;
import app.newsdb.NewsDatabase;

import com.belbetec.czechnews.R;
import com.belbetec.uaenews.ui.activities.BookmarksActivity;
import com.belbetec.uaenews.ui.activities.FavoritesActivity;
import com.belbetec.uaenews.ui.activities.HistoryActivity;
import com.belbetec.uaenews.ui.activities.MainActivity;
import com.belbetec.uaenews.ui.activities.PrivacyPolicy;
import com.belbetec.uaenews.ui.activities.SearchActivity;
import com.belbetec.uaenews.ui.activities.SearchAllNewspapers;
import com.belbetec.uaenews.ui.activities.SettingActivity;
import com.belbetec.uaenews.ui.activities.UrlLoader;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    NewsServer server;
    MainActivity activity;
    RecyclerView list;

    @Before
    public void start() throws Exception {
        // startNewsServer comes from the statically imported AppRun helpers; each instance started
        // here is stopped again in stop.
        server = startNewsServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    void launch() throws Exception {
        // Builds and resumes a fresh MainActivity each call and overwrites activity and list, so a
        // second launch in one test replaces the first screen.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.main_recyclerview);
        // The papers come from the server rather than during setup, so the list is empty right
        // after setup and this waits until the adapter reports at least one row.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
    }

    int storedPapers() {
        // Counts every row of mylist_data through the current activity's helper by taking the size
        // of a SELECT * cursor.
        return activity.dbHelper.getReadableDatabase().rawQuery("SELECT * FROM mylist_data", null).getCount();
    }

    @Test
    public void showsEveryPaperOfTheCountryAndStoresThemOnce() throws Exception {
        launch();
        assertEquals("Blesk", ((TextView) row(list, 0).findViewById(R.id.newspaper_name)).getText().toString());
        assertEquals(5, list.getAdapter().getItemCount());
        // Storing is awaited separately from display, because the rows can be on screen before
        // they are written.
        waitFor(() -> storedPapers() == 5);

        // A second launch loads the same five papers again; the sleep and idle give any late
        // insert time to land, and a count still at 5 shows that a reload adds no duplicate rows.
        launch();
        Thread.sleep(200);
        idle();
        assertEquals(5, storedPapers());
    }

    @Test
    public void offersARetryThatLoadsAgainWhenTheServerIsDown() throws Exception {
        // The configured URL is kept before the server stops, so server.local can map it onto the
        // restarted instance.
        String url = AppConstants.countryNewsUrl;
        server.stop();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the server stopped, the screen shows a dialog titled "No connection" and its paper
        // list stays empty.
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        assertEquals("No connection", titleOf(latestDialog()));
        assertTrue(activity.newspapers.isEmpty());

        server = startNewsServer();
        AppConstants.countryNewsUrl = server.local(url);
        // The positive button is the retry; after the URL points at the new server, it loads all
        // five papers.
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> activity.newspapers.size() == 5);
    }

    @Test
    public void tapOpensThePaperAndCountsIt() throws Exception {
        launch();
        // Storing is awaited first so that the click's count update has a row to change.
        waitFor(() -> storedPapers() == 5);
        // Row index 1 is the second paper, whose ID is 2; the click starts UrlLoader with its ID,
        // URL and title and raises its COUNT in mylist_data from 0 to 1.
        row(list, 1).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(UrlLoader.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("paperID", 0));
        assertEquals("https://www.idnes.cz/", opened.getStringExtra("URL"));
        assertEquals("iDNES", opened.getStringExtra("PaperTitle"));
        Cursor paper = activity.dbHelper.getReadableDatabase().rawQuery("SELECT COUNT FROM mylist_data WHERE NEWSPAPERID = 2", null);
        assertTrue(paper.moveToFirst());
        assertEquals(1, paper.getInt(0));
    }

    @Test
    public void longPressAddsAFavoriteAndASecondOneRemovesIt() throws Exception {
        launch();
        // A long press only asks and starts no activity; the positive button stores a favorite for
        // paper ID 1, and a second long press on the same row offers removal, whose positive
        // button deletes it again.
        longPress(row(list, 0));
        assertEquals("Add 'Blesk' to favorites ", titleOf(latestDialog()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Blesk Added in favorites!", ShadowToast.getTextOfLatestToast());
        assertTrue(new NewsDatabase(activity).queryFavoritesByPaperId(1).moveToNext());

        longPress(row(list, 0));
        assertEquals("Remove 'Blesk' from favorites?", titleOf(latestDialog()));
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Blesk Removed from favorites!", ShadowToast.getTextOfLatestToast());
        assertFalse(new NewsDatabase(activity).queryFavoritesByPaperId(1).moveToNext());
    }

    @Test
    public void menuOpensTheOtherScreens() throws Exception {
        launch();
        // items and screens are parallel arrays, index i of one matching index i of the other, so
        // they must keep the same length and order; each click's started activity is read before
        // the next click.
        int[] items = {R.id.action_search_newspapers, R.id.action_all_newspapers, R.id.action_favorites,
                R.id.action_bookmarks, R.id.action_history, R.id.action_settings, R.id.action_privacy_policy};
        Class<?>[] screens = {SearchActivity.class, SearchAllNewspapers.class, FavoritesActivity.class,
                BookmarksActivity.class, HistoryActivity.class, SettingActivity.class, PrivacyPolicy.class};
        for (int i = 0; i < items.length; i++) {
            clickMenu(activity, items[i]);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
