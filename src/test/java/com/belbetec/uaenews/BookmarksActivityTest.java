/*
 * Robolectric tests for BookmarksActivity against a real NewsDatabase on the test application. Two
 * bookmarks are inserted before the activity is built, so its first load sees them. The tests
 * check newest-first order, the UrlLoader intent with URL and PaperTitle extras, deleting one row
 * after confirmation, delete-all with Cancel then Yes, and title search with its no-result toast.
 */
package com.belbetec.uaenews;

import static com.belbetec.uaenews.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import app.newsdb.NewsDatabase;

import com.belbetec.czechnews.R;
import com.belbetec.uaenews.ui.activities.BookmarksActivity;
import com.belbetec.uaenews.ui.activities.UrlLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookmarksActivityTest {
    final NewsDatabase db = new NewsDatabase(RuntimeEnvironment.getApplication());
    BookmarksActivity activity;
    ListView list;

    @Before
    public void open() {
        // Inserted older first, so newest-first order puts "Newer story" at position 0 and "Older
        // story" at 1.
        db.insertBookmark("Older story", "https://www.blesk.cz/older");
        db.insertBookmark("Newer story", "https://www.idnes.cz/newer");
        activity = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
        list = activity.findViewById(R.id.bookmarks_listview);
    }

    /**
     * Counts the rows in mybookmarks directly, so the assertions check storage rather than what
     * the screen shows.
     */
    int stored() {
        return db.getReadableDatabase().rawQuery("SELECT * FROM mybookmarks", null).getCount();
    }

    @Test
    public void listsNewestFirstAndTapOpensIt() {
        assertEquals("Newer story", list.getItemAtPosition(0));
        assertEquals("Older story", list.getItemAtPosition(1));
        // Position 1 is the older bookmark, whose URL and title must reach UrlLoader as extras.
        shadowOf(list).performItemClick(1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(UrlLoader.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.blesk.cz/older", opened.getStringExtra("URL"));
        assertEquals("Older story", opened.getStringExtra("PaperTitle"));
    }

    @Test
    public void longPressAsksThenDeletesThatBookmark() {
        // Calls the long-click listener directly for position 0 (the newer bookmark), with a null
        // view; after Yes, only the older row remains.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals("Confirm Remove", titleOf(latestDialog()));
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, stored());
        assertEquals("Older story", db.searchBookmarks("").get(0).title);
    }

    @Test
    public void deleteAllAsksThenClears() {
        clickMenu(activity, R.id.action_bookmarks_delete_all);
        assertEquals("Confirm Delete", titleOf(latestDialog()));
        // Cancel first must leave both rows; the menu is used again because the first dialog has
        // closed.
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, stored());
        clickMenu(activity, R.id.action_bookmarks_delete_all);
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, stored());
    }

    @Test
    public void searchFiltersByTitleAndShowsNoRowsWhenNothingMatches() {
        // Lets queued main-looper work, such as menu creation, run before searchMenuItem is read.
        idle();
        SearchView search = (SearchView) activity.searchMenuItem.getActionView();
        activity.searchMenuItem.expandActionView();
        search.setQuery("Older", false);
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Older story", list.getItemAtPosition(0));
        // Submitting a query with no match must show the toast and leave the list with no child
        // views.
        search.setQuery("nothing like it", true);
        idle();
        assertEquals("No Result Found.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getChildCount());
        // A tap on the empty list must start nothing.
        tap(list, 10, 10);
        assertNull(shadowOf(activity).getNextStartedActivity());

        search.setQuery("", false);
        idle();
        assertEquals(2, list.getChildCount());
        View older = list.getChildAt(0);
        // Taps the middle of the first row through the list's real touch handling instead of
        // performItemClick; the test expects this row to open the older bookmark's URL.
        tap(list, older.getWidth() / 2f, older.getTop() + older.getHeight() / 2f);
        assertEquals("https://www.blesk.cz/older", shadowOf(activity).getNextStartedActivity().getStringExtra("URL"));
    }
}
