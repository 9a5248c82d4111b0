/*
 * On a long press of a favorite, shows a confirmation dialog that names the paper. "Yes" deletes
 * the favorite by paper id through NewsDatabase; if that succeeds, it shows a toast and recreates
 * the activity. Cancel closes the dialog without changes.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.newsdb.NewsDatabase;
import app.paper.model.NewsEntry;
import app.ui.adapter.FavoritesAdapter;

import com.belbetec.uaenews.ui.activities.FavoritesActivity;

public class FavoriteLongClickListener implements FavoritesAdapter.PaperFavoriteCallback {

    public final FavoritesActivity activity;

    public FavoriteLongClickListener(FavoritesActivity favoritesActivity) {
        this.activity = favoritesActivity;
    }

    @Override
    public void onPaperLongSelected(final NewsEntry newsEntry) {

        Log.i("Paper", newsEntry.paperId + newsEntry.title + newsEntry.url);

        //Handle long taps

        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("Confirm Remove");
        // The title is quoted in the message so the user can see which paper will be removed.
        final String msg = "Remove '" + newsEntry.title
                + "' from favorites ";

        builder.setMessage(msg);

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                final NewsDatabase db = new NewsDatabase(activity.getApplicationContext());
                // Keyed by paperId, whereas bookmarks and history are deleted by title.
                boolean deleteStatus = db.deleteFavorite(newsEntry.paperId);
                Log.i("ListDeleteStatus", String.valueOf(deleteStatus));

                //If deleted, remove the title from listView for instant feedback
                if (deleteStatus) {
                    // On a false result nothing is shown; the dialog simply closes and the screen
                    // stays as it was.
                    Toast.makeText(activity, (newsEntry.title + " Removed from favorites!"), Toast.LENGTH_SHORT)
                            .show();
                    // No in-memory list is edited here; recreate() is the only refresh of the
                    // screen.
                    activity.recreate();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // User cancelled the dialog
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
