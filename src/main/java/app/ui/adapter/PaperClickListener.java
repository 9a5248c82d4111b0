/*
 * Routes a tap on one adapter row to the adapter's open callback, fetching the entry at the stored
 * position only at tap time.
 */
package app.ui.adapter;

import android.view.View;

public class PaperClickListener implements View.OnClickListener {

    public final FavoritesAdapter adapter;
    public final int position;

    public PaperClickListener(FavoritesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.clickListener.onPaperSelected(
                adapter.papers.get(position)
        );
    }
}
