/*
 * Opens a paper tapped on the search screen in UrlLoader and records the tap by incrementing that
 * paper's count in the activity's database.
 */
package app.ui.listeners;

import android.content.Intent;

import app.paper.model.NewsEntry;
import app.ui.adapter.FavoritesAdapter;

import com.belbetec.uaenews.ui.activities.SearchActivity;
import com.belbetec.uaenews.ui.activities.UrlLoader;

public class PaperSelectListener implements FavoritesAdapter.PaperOpenCallback {
    public final SearchActivity activity;

    public PaperSelectListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaperSelected(NewsEntry clickedPaper) {
        // The count is incremented before the screen is started, so every tap is counted,
        // including taps that then open the same paper again.
        activity.database.incrementPaperCount(clickedPaper.paperId);
        Intent i = new Intent(activity, UrlLoader.class);
        // The flag and extras match those in AllPapersSelectListener, so UrlLoader receives the
        // same keys from either list.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("paperID",clickedPaper.paperId);
        i.putExtra("URL",clickedPaper.url);
        i.putExtra("PaperTitle",clickedPaper.title);
        activity.startActivity(i);

    }


}
