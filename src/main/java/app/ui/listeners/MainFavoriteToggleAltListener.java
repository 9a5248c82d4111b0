/*
 * Handles a long press on a paper in the main list by looking up its id in favorites. If the paper
 * is there, MainActivity's own removal dialog takes over. If not, a dialog offers to add it, and a
 * toast reports whether insertFavorite succeeded. All database access goes through the activity's
 * dbHelper.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.paper.model.NewsEntry;
import app.ui.adapter.FavoritesAdapter;

import com.belbetec.uaenews.ui.activities.MainActivity;

public class MainFavoriteToggleAltListener implements FavoritesAdapter.PaperFavoriteCallback {

    public final MainActivity activity;


    public MainFavoriteToggleAltListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onPaperLongSelected(final NewsEntry newsEntry) {

        Log.i("Paper", newsEntry.paperId + newsEntry.title + newsEntry.url);

        //Remove Favorite Handling
        // Favorite item
        Cursor favorite = activity.dbHelper.queryFavoritesByPaperId(newsEntry.paperId);
        // One moveToNext shows whether any favorite row exists for the id. The cursor is closed
        // before any dialog opens.
        boolean isFavorite = favorite.moveToNext();
        favorite.close();
        if (isFavorite) {
            activity.showRemoveFavoriteDialog(newsEntry.paperId, newsEntry.title);
        } else {
            // Not in favorite, add to favorite dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            // The title doubles as the question, so this dialog has no separate message.
            String msg = "Add '" + newsEntry.title
                    + "' to favorites ";
            builder.setTitle(msg);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    String toastMsgFavorite;

                    // insertFavorite's boolean picks the toast text: true gives "<title> Added in
                    // favorites!", false gives a fixed failure text.
                    toastMsgFavorite = activity.dbHelper.insertFavorite(newsEntry.paperId,
                            newsEntry.title,
                            newsEntry.url) ? (newsEntry.title + " Added in favorites!") : "Adding favorite failed";

                    Toast.makeText(activity, toastMsgFavorite, Toast.LENGTH_SHORT)
                            .show();
                }
            });
            // Cancel neither inserts nor shows a toast.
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
}
