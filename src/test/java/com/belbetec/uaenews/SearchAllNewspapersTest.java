/*
 * Covers SearchAllNewspapers, which lists every stored paper. open stores two papers and builds
 * the activity. A tap there starts UrlLoader but, unlike the main and search screens, leaves the
 * paper's COUNT at 0. A long press asks to add a favorite when the paper has none and asks to
 * remove it when it has one, and the negative button keeps it. With nothing stored, the screen
 * shows a "No newspapers" toast.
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

import androidx.recyclerview.widget.RecyclerView;

import app.newsdb.NewsDatabase;

import com.belbetec.czechnews.R;
import com.belbetec.uaenews.ui.activities.SearchAllNewspapers;
import com.belbetec.uaenews.ui.activities.UrlLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchAllNewspapersTest {
    final NewsDatabase db = new NewsDatabase(RuntimeEnvironment.getApplication());
    SearchAllNewspapers activity;
    RecyclerView list;

    void open() {
        db.insertNewsPaper(1, "Blesk", "https://www.blesk.cz/");
        db.insertNewsPaper(2, "iDNES", "https://www.idnes.cz/");
        // Papers are inserted before the activity is built, because the list already holds them
        // right after setup.
        activity = Robolectric.buildActivity(SearchAllNewspapers.class).setup().get();
        list = activity.findViewById(R.id.all_newspapers_recyclerview);
    }

    @Test
    public void tapOpensThePaperWithoutCountingIt() throws Exception {
        open();
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(UrlLoader.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("paperID", 0));
        assertEquals("https://www.idnes.cz/", opened.getStringExtra("URL"));
        assertEquals("iDNES", opened.getStringExtra("PaperTitle"));
        Cursor paper = db.getReadableDatabase().rawQuery("SELECT COUNT FROM mylist_data WHERE NEWSPAPERID = 2", null);
        paper.moveToFirst();
        // Zero shows that this screen's tap does not count the visit, unlike the same tap in
        // SearchActivity.
        assertEquals(0, paper.getInt(0));
    }

    @Test
    public void longPressAddsAFavoriteOrOffersToRemoveOne() throws Exception {
        open();
        longPress(row(list, 0));
        assertEquals("Add 'Blesk' to Favorites ", titleOf(latestDialog()));
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Blesk Added in favorites!", ShadowToast.getTextOfLatestToast());
        assertTrue(db.queryFavoritesByPaperId(1).moveToNext());

        longPress(row(list, 0));
        // Once the favorite exists, the dialog changes to a removal question; the negative button
        // below leaves the favorite row in place.
        assertEquals("'Blesk' is already in favorites, want to remove it?", titleOf(latestDialog()));
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(db.queryFavoritesByPaperId(1).moveToNext());

        longPress(row(list, 0));
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(db.queryFavoritesByPaperId(1).moveToNext());
        // showedToast matches any toast shown during the test, not only the latest one.
        assertTrue(ShadowToast.showedToast("Blesk Removed from favorites!"));
    }

    @Test
    public void saysSoWhenNoPaperIsStored() {
        activity = Robolectric.buildActivity(SearchAllNewspapers.class).setup().get();
        assertEquals("No newspapers", ShadowToast.getTextOfLatestToast());
    }
}
