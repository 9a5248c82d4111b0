/*
 * Toggles a paper's favorite state from a long press in the main list. A lookup by paper id
 * chooses between MainActivity.showRemoveFavoriteDialog for papers already saved and a local "Add
 * to favorites" dialog for the rest. Confirming the add calls insertFavorite and shows a toast
 * with the outcome.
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

public class MainFavoriteToggleListener implements FavoritesAdapter.PaperFavoriteCallback {

    public final MainActivity activity;


    public MainFavoriteToggleListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onPaperLongSelected(final NewsEntry newsEntry) {

        Log.i("Paper", newsEntry.paperId + newsEntry.title + newsEntry.url);

        //Remove Favorite Handling
        // Favorite item
        Cursor favorite = activity.dbHelper.queryFavoritesByPaperId(newsEntry.paperId);
        // True only when the query returns at least one row; an empty cursor leads to the add
        // dialog.
        boolean isFavorite = favorite.moveToNext();
        favorite.close();
        if (isFavorite) {
            // Removal is handed off, so the removal prompt and its effects live in MainActivity.
            activity.showRemoveFavoriteDialog(newsEntry.paperId, newsEntry.title);
        } else {
            // Not in favorite, add to favorite dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            // For example, the title "Daily" gives the dialog title "Add 'Daily' to favorites ".
            String msg = "Add '" + newsEntry.title
                    + "' to favorites ";
            builder.setTitle(msg);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    String toastMsgFavorite;

                    // The insert runs only on "Yes", and its result chooses between the success
                    // and failure toast texts.
                    toastMsgFavorite = activity.dbHelper.insertFavorite(newsEntry.paperId,
                            newsEntry.title,
                            newsEntry.url) ? (newsEntry.title + " Added in favorites!") : "Adding favorite failed";

                    Toast.makeText(activity, toastMsgFavorite, Toast.LENGTH_SHORT)
                            .show();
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
}
