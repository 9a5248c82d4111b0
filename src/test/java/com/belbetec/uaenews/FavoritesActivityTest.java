/*
 * Robolectric tests for FavoritesActivity against a real NewsDatabase. Three favorites are
 * inserted and iDNES's COUNT is raised to 4 by SQL before the activity is built, so the tests can
 * check order by count and then by name. A tap must add one to the count and open UrlLoader with
 * URL, PaperTitle and paperID extras; a long press must not count, and removing one or all
 * favorites needs confirmation.
 */
package com.belbetec.uaenews;

import static com.belbetec.uaenews.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.newsdb.NewsDatabase;

import com.belbetec.czechnews.R;
import com.belbetec.uaenews.ui.activities.FavoritesActivity;
import com.belbetec.uaenews.ui.activities.UrlLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {
    final NewsDatabase db = new NewsDatabase(RuntimeEnvironment.getApplication());
    FavoritesActivity activity;
    RecyclerView list;

    @Before
    public void open() {
        db.insertFavorite(1, "Novinky", "https://www.novinky.cz/");
        db.insertFavorite(2, "Blesk", "https://www.blesk.cz/");
        db.insertFavorite(3, "iDNES", "https://www.idnes.cz/");
        // Worked order: Novinky 0, Blesk 0, iDNES 4 gives iDNES first, then Blesk before Novinky
        // by name, since the two are tied at 0.
        db.getWritableDatabase().execSQL("UPDATE myfavorites SET COUNT = 4 WHERE NEWSPAPERID = 3");
        activity = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        list = activity.findViewById(R.id.favorite_recyclerview);
    }

    /**
     * Goes through row, which waits until the RecyclerView has laid out that position.
     */
    String nameAt(int position) throws Exception {
        return ((TextView) row(list, position).findViewById(R.id.newspaper_name)).getText().toString();
    }

    /**
     * Assumes the favorite exists; with no row, moveToFirst fails and getInt throws.
     */
    int count(int paperId) {
        Cursor favorite = db.getReadableDatabase().rawQuery("SELECT COUNT FROM myfavorites WHERE NEWSPAPERID = " + paperId, null);
        favorite.moveToFirst();
        return favorite.getInt(0);
    }

    @Test
    public void listsByCountThenNameAndTapCountsAndOpens() throws Exception {
        assertEquals("iDNES", nameAt(0));
        assertEquals("Blesk", nameAt(1));
        assertEquals("Novinky", nameAt(2));
        // Row 1 is Blesk, whose count goes from 0 to 1 on the tap.
        row(list, 1).performClick();
        assertEquals(1, count(2));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(UrlLoader.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.blesk.cz/", opened.getStringExtra("URL"));
        assertEquals("Blesk", opened.getStringExtra("PaperTitle"));
        assertEquals(2, opened.getIntExtra("paperID", 0));
    }

    @Test
    public void longPressAsksThenRemovesThatFavorite() throws Exception {
        // A long press on iDNES must leave its count at 4, so only a tap counts as a visit.
        longPress(row(list, 0));
        assertEquals(4, count(3));
        assertEquals("Confirm Remove", titleOf(latestDialog()));
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("iDNES Removed from favorites!", ShadowToast.getTextOfLatestToast());
        // After removal, the cursor for paper 3 must be empty and the other two favorites must
        // remain.
        assertFalse(db.queryFavoritesByPaperId(3).moveToNext());
        assertEquals(2, db.getReadableDatabase().rawQuery("SELECT * FROM myfavorites", null).getCount());
    }

    @Test
    public void removeAllAsksThenClears() {
        clickMenu(activity, R.id.action_favorite_remove_all);
        assertEquals("Confirm Remove", titleOf(latestDialog()));
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // showedToast matches any toast shown so far, not only the latest.
        assertTrue(ShadowToast.showedToast("List cleared!"));
        assertEquals(0, db.getReadableDatabase().rawQuery("SELECT * FROM myfavorites", null).getCount());
    }
}
