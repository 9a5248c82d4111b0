/*
 * Click listener tied to the favorites activity. Its onClick does nothing, so clicks on any view
 * it is set on have no effect.
 */
package app.ui.listeners;

import android.view.View;

import com.belbetec.uaenews.ui.activities.FavoritesActivity;

public class FavoritesRecyclerClickListener implements View.OnClickListener {

    public final FavoritesActivity activity;

    public FavoritesRecyclerClickListener(FavoritesActivity favoritesActivity) {
        this.activity = favoritesActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
