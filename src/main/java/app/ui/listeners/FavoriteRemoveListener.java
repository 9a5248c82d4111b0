/*
 * Deletes one paper from the favorites when the user confirms the removal dialog, then rebuilds
 * the screen so that its list is reloaded. The id and title are fixed when the listener is
 * created, and the title is used only in the toast.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import app.newsdb.NewsDatabase;

import com.belbetec.uaenews.ui.activities.SearchAllNewspapers;

public class FavoriteRemoveListener implements DialogInterface.OnClickListener {
    public final SearchAllNewspapers activity;
    public final Integer paperId;
    public final String paperTitle ;

    public FavoriteRemoveListener(SearchAllNewspapers activity, Integer paperId, String paperTitle) {
        this.activity = activity;
        this.paperId = paperId;
        this.paperTitle = paperTitle;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A new NewsDatabase is opened on the application context for this delete, instead of
        // going through the activity's newspaperHelper.
        NewsDatabase newsDB = new NewsDatabase(activity.getApplicationContext());
        boolean deleteStatus = newsDB.deleteFavorite(paperId);
        Log.i("ListDeleteStatus", String.valueOf(deleteStatus));
        // When the delete reports false, no toast is shown and the screen stays as it is.
        if (deleteStatus == true) {
            Toast.makeText(activity, paperTitle + " Removed from favorites!", Toast.LENGTH_SHORT).show();
            // recreate() destroys and rebuilds the activity, so its favorites are read again
            // without the removed paper.
            activity.recreate();


        }
    }
}
