/*
 * Stores three papers with IDs 1 to 3 before each test, then opens SearchActivity and drives its
 * SearchView. A typed query filters the stored papers by name, and tapping a result starts
 * UrlLoader and raises that paper's COUNT. A submitted query with no match shows a toast and hides
 * the list.
 */
package com.belbetec.uaenews;

import static com.belbetec.uaenews.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import app.newsdb.NewsDatabase;

import com.belbetec.czechnews.R;
import com.belbetec.uaenews.ui.activities.SearchActivity;
import com.belbetec.uaenews.ui.activities.UrlLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    final NewsDatabase db = new NewsDatabase(RuntimeEnvironment.getApplication());
    SearchActivity activity;

    @Before
    public void open() {
        db.insertNewsPaper(1, "Blesk", "https://www.blesk.cz/");
        db.insertNewsPaper(2, "iDNES", "https://www.idnes.cz/");
        db.insertNewsPaper(3, "Hospodarske noviny", "https://hn.cz/");
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        idle();
    }

    @Test
    public void typedTextListsMatchingPapersAndTapCountsAndOpens() throws Exception {
        // "es" matches two of the three stored names, one of them only when case is ignored; the
        // second matching row, index 1, is paper 2.
        activity.searchView.setQuery("es", false);
        idle();
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("iDNES", ((TextView) row(activity.recyclerView, 1).findViewById(R.id.newspaper_name)).getText().toString());
        // The tap opens the paper with its ID and URL and raises its COUNT in mylist_data from 0
        // to 1.
        row(activity.recyclerView, 1).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(UrlLoader.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("paperID", 0));
        assertEquals("https://www.idnes.cz/", opened.getStringExtra("URL"));
        Cursor paper = db.getReadableDatabase().rawQuery("SELECT COUNT FROM mylist_data WHERE NEWSPAPERID = 2", null);
        paper.moveToFirst();
        assertEquals(1, paper.getInt(0));
    }

    @Test
    public void submittedTextWithNoMatchSaysSo() {
        // Submitting the third paper's full name leaves one row; a name that is not stored gives
        // the toast and sets the list to GONE.
        activity.searchView.setQuery("Hospodarske", true);
        idle();
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        activity.searchView.setQuery("Pravda", true);
        idle();
        assertEquals("No result found.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
    }
}
