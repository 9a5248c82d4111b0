/*
 * Asks for confirmation on a long press of a bookmark row. On "Yes" it deletes the bookmark by its
 * title through NewsDatabase, drops the row's title and URL from the activity's lists, and
 * recreates the activity. Cancel does nothing.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import app.newsdb.NewsDatabase;

import com.belbetec.uaenews.ui.activities.BookmarksActivity;

public class BookmarkLongClickListener implements AdapterView.OnItemLongClickListener {
    public final BookmarksActivity activity;

    public BookmarkLongClickListener(BookmarksActivity bookmarksActivity) {
        this.activity = bookmarksActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("Confirm Remove");
        builder.setMessage("Delete the selected bookmark?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                final NewsDatabase db = new NewsDatabase(activity.getApplicationContext());
                // Deletion is keyed by title, not id, so the position is first mapped to its
                // title.
                Integer deleteStatus = db.deleteBookmark(activity.bookmarkTitles.get(position));
                Log.i("ListDeleteStatus", deleteStatus.toString());
                //If deleted, remove the title from listView for instant feedback
                if (deleteStatus == 1) {
                    // Runs only when deleteBookmark returned exactly 1; any other count leaves the
                    // lists and the screen unchanged.
                    activity.bookmarkTitles.remove(position);
                    activity.bookmarkUrls.remove(position);
                    // recreate() rebuilds the activity so the list is drawn again.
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
        // Returning true consumes the long press, so no ordinary item click fires after it.
        return true;
    }
}
