/*
 * Opens a tapped entry from the all-papers list in UrlLoader, passing the entry's id, URL and
 * title as extras named paperID, URL and PaperTitle.
 */
package app.ui.listeners;

import android.content.Intent;

import app.paper.model.NewsEntry;
import app.ui.adapter.FavoritesAdapter;

import com.belbetec.uaenews.ui.activities.SearchAllNewspapers;
import com.belbetec.uaenews.ui.activities.UrlLoader;

public class AllPapersSelectListener implements FavoritesAdapter.PaperOpenCallback {
    public final SearchAllNewspapers activity;

    public AllPapersSelectListener(SearchAllNewspapers activity) {
        this.activity = activity;
    }

    @Override
    public void onPaperSelected(NewsEntry newsEntry) {

        Intent i = new Intent(activity, UrlLoader.class);
        // If a UrlLoader is already in the back stack, the activities above it are finished, so
        // repeated opens do not keep stacking screens.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("paperID",newsEntry.paperId);
        i.putExtra("URL",newsEntry.url);
        i.putExtra("PaperTitle",newsEntry.title);
        activity.startActivity(i);
    }

}
