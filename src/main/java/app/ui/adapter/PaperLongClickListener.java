package app.ui.adapter;

import android.view.View;

public class PaperLongClickListener implements View.OnLongClickListener {

    public final FavoritesAdapter adapter;
    public final int position;

    public PaperLongClickListener(FavoritesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.longClickListener.onPaperLongSelected(
                adapter.papers.get(position)
        );

        // Returning true consumes the long press, so releasing the finger does not also fire
        // the item's click listener.
        return true;
    }
}
