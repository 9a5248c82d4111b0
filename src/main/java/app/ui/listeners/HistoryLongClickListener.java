/*
 * Confirms a long press on a history row with a dialog. On "Yes" it deletes every myhistory row
 * whose NEWSTITLE equals that row's title and closes the helper. It then trims the activity's
 * lists and recreates it. Cancel leaves everything as is, and returning true consumes the long
 * press.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import app.newsdb.NewsDatabase;

import com.belbetec.uaenews.ui.activities.HistoryActivity;

public class HistoryLongClickListener implements AdapterView.OnItemLongClickListener {

    public final HistoryActivity activity;

    public HistoryLongClickListener(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Confirm Remove");
        builder.setMessage("Are you sure you want to remove this from your history?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                NewsDatabase dbHelper = new NewsDatabase(activity.getApplicationContext());
                String columnName = "NEWSTITLE";
                // Read before the delete, while position still points at this row's title.
                String deleteTitle = activity.historyTitles.get(position);
                SQLiteDatabase db = dbHelper.getWritableDatabase();

                Log.i("ListDeleted", " " + deleteTitle);

                // The title is bound as a ? argument, and every history row with that title is
                // removed in one call. For example, a paper read three times gives a count of 3.
                Integer deleteStatus = db.delete("myhistory",
                        columnName + " = ? ", new String[]{deleteTitle});
                // Closed as soon as the delete returns; the following steps touch only the
                // in-memory lists.
                dbHelper.close();
                Log.i("ListDeleteStatus", deleteStatus.toString());

                //If deleted, remove the title from listView for instant feedback
                if (deleteStatus > 0) {
                    // Lists are trimmed when any row went, however many. historyIds is left as is
                    // before recreate().
                    activity.historyTitles.remove(position);
                    activity.historyUrls.remove(position);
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
        return true;
    }
}
