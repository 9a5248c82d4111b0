/*
 * Receives long presses on entries shown by SearchActivity, but onPaperLongSelected has an empty
 * body, so a long press there does nothing.
 */
package app.ui.listeners;

import app.paper.model.NewsEntry;
import app.ui.adapter.FavoritesAdapter;

import com.belbetec.uaenews.ui.activities.SearchActivity;

public class PaperLongPressListener implements FavoritesAdapter.PaperFavoriteCallback  {
    public final SearchActivity activity;

    public PaperLongPressListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaperLongSelected(NewsEntry newsEntry) {
    }
}
