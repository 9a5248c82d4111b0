/*
 * Handles a long press on a paper in the all-papers list by asking whether to change its favorite
 * status. It queries the favorites by paper id. If a row is found, it shows a dialog whose Yes
 * button runs FavoriteRemoveListener. Otherwise it shows a dialog whose Yes button inserts the
 * paper through the activity's newspaperHelper. No change is made until the user confirms.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.paper.model.NewsEntry;
import app.ui.adapter.FavoritesAdapter;

import com.belbetec.uaenews.ui.activities.SearchAllNewspapers;

public class FavoriteToggleListener implements FavoritesAdapter.PaperFavoriteCallback {
    public final SearchAllNewspapers activity;


    public FavoriteToggleListener(SearchAllNewspapers activity) {
        this.activity = activity;
    }
    @Override
    public void onPaperLongSelected(final NewsEntry clickedPaper) {
        Log.i("Paper", clickedPaper.paperId + clickedPaper.title+clickedPaper.url);


        // Already a favorite: offer to remove it
        Cursor list = activity.newspaperHelper.queryFavoritesByPaperId(clickedPaper.paperId);
        // The body runs at most once: the first row shows the remove dialog and returns, so
        // several matching rows still produce a single dialog.
        while (list.moveToNext()) {
            final Integer paperID = clickedPaper.paperId;
            final String paperTitle = clickedPaper.title;
            AlertDialog.Builder builder=new AlertDialog.Builder(activity);
            builder.setTitle("'"+paperTitle+"'"+" is already in favorites, want to remove it?");
            // Set click listener for alert dialog buttons

            DialogInterface.OnClickListener yesLogs = new FavoriteRemoveListener(activity, paperID, paperTitle);
            builder.setPositiveButton("Yes", yesLogs);
            DialogInterface.OnClickListener nolLogs = new DialogDismissListener(activity);
            builder.setNegativeButton("No", nolLogs);

            // Finally, make the alert dialog using builder
            AlertDialog dialog = builder.create();



            // Display the alert dialog on the interface
            dialog.show();
            // The cursor is closed here because the return skips the close after the loop.
            list.close();
            return;
        }
        // Reached only when the query returned no rows, so the paper is not yet a favorite.
        list.close();



        // Not a favorite yet: offer to add it
        AlertDialog.Builder builder=new AlertDialog.Builder(activity);

            builder.setTitle("Add '" + clickedPaper.title + "' to Favorites ");

            // Set click listener for alert dialog buttons

            DialogInterface.OnClickListener yesLogs = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The insert stores the id, title and URL taken from the pressed entry; unlike
                    // removal, the screen is not recreated afterwards.
                    boolean insertStatus = activity.newspaperHelper.insertFavorite(clickedPaper.paperId, clickedPaper.title, clickedPaper.url);
                    // The outcome is reported only by a toast, whether the insert succeeded or
                    // failed.
                    if(insertStatus == true){
                        Toast.makeText(activity, clickedPaper.title+" Added in favorites!", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(activity, "Adding favorite failed", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            builder.setPositiveButton("Yes", yesLogs);
            // Empty handler: pressing Cancel only dismisses the dialog and leaves the favorites
            // untouched.
            DialogInterface.OnClickListener cancelLogs = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            };
            builder.setNegativeButton("Cancel", cancelLogs);

            // Finally, make the alert dialog using builder
            AlertDialog dialog = builder.create();



            // Display the alert dialog on the interface
            dialog.show();

    }
}
