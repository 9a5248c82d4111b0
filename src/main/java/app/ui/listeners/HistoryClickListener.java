/*
 * Opens a history entry in UrlLoader when a row is tapped, passing the URL, title and paper id
 * stored at that position of the activity's history lists.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belbetec.uaenews.ui.activities.HistoryActivity;
import com.belbetec.uaenews.ui.activities.UrlLoader;

public class HistoryClickListener implements AdapterView.OnItemClickListener {

    public final HistoryActivity activity;

    public HistoryClickListener(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
        Intent action = new Intent(activity.getApplicationContext(), UrlLoader.class);
        // historyUrls, historyTitles and historyIds must stay in step with the list rows, as one
        // position indexes all three.
        action.putExtra("URL", activity.historyUrls.get(position));
        action.putExtra("PaperTitle", activity.historyTitles.get(position));
        action.putExtra("paperID", activity.historyIds.get(position));
        activity.startActivity(action);
    }
}
