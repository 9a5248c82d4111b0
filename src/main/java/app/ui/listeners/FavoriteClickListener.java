/*
 * When a favorite is tapped, adds one to that paper's COUNT column in the myfavorites table, then
 * opens the paper in UrlLoader with its id, URL and title. The writable database comes from the
 * activity's dbHelper.
 */
package app.ui.listeners;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.paper.model.NewsEntry;
import app.ui.adapter.FavoritesAdapter;

import com.belbetec.uaenews.ui.activities.FavoritesActivity;
import com.belbetec.uaenews.ui.activities.UrlLoader;

public class FavoriteClickListener implements FavoritesAdapter.PaperOpenCallback {

    public final FavoritesActivity activity;

    public FavoriteClickListener(FavoritesActivity favoritesActivity) {
        this.activity = favoritesActivity;
    }

    @Override
    public void onPaperSelected(NewsEntry newsEntry) {

        SQLiteDatabase db = this.activity.dbHelper.getWritableDatabase();
        // Get current click count
        //Then update
        Cursor c = db.rawQuery("SELECT * FROM myfavorites where NEWSPAPERID = " + newsEntry.paperId, null);
        if (c != null) {
            // Moves to the first matching row; column index 4 of that row is read as the current
            // click count.
            c.moveToFirst();
        }
        Integer count = (Integer.valueOf(c.getInt(4)));
        c.close();
        ContentValues cv = new ContentValues();
        // The pre-increment writes the old count plus one, so a count of 7 is stored as 8.
        cv.put("COUNT", ++count);
        // Only rows carrying this paper id are updated.
        db.update("myfavorites", cv, "NEWSPAPERID=" + newsEntry.paperId, null);

        final Intent openIntent = new Intent(this.activity, UrlLoader.class);
        openIntent.putExtra("paperID", newsEntry.paperId);
        openIntent.putExtra("URL", newsEntry.url);
        openIntent.putExtra("PaperTitle", newsEntry.title);
        this.activity.startActivity(openIntent);
    }
}
