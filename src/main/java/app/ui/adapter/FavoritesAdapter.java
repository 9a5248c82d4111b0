/*
 * Shows a list of NewsEntry items as cards that display each entry's title, and passes taps and
 * long presses to two callbacks supplied by the owning screen. onCreateViewHolder inflates
 * card_view into a NewspaperViewHolder. onBindViewHolder fills in the title and attaches a
 * PaperClickListener and a PaperLongClickListener for the row. Those listeners read the public
 * papers list and the callback fields back from this adapter when the user touches the row.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.paper.model.NewsEntry;

import com.belbetec.czechnews.R;

import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so the rows reflect whatever this list contains at the time each row is
     * bound or clicked.
     */
    public List<NewsEntry> papers;
    public PaperOpenCallback clickListener;
    public PaperFavoriteCallback longClickListener;

    public FavoritesAdapter(List<NewsEntry> papers, Context context, PaperOpenCallback clickListener, PaperFavoriteCallback longClickListener) {
        this.papers = papers;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the card's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_view, parent, false);

        return new NewspaperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates NewspaperViewHolder
        // instances.
        NewspaperViewHolder newspaperViewHolder = (NewspaperViewHolder) holder;
        newspaperViewHolder.nameView.setText(papers.get(position).title);

        // The position is fixed when the row is bound; the listeners look up papers.get(position)
        // only when the touch happens.
        newspaperViewHolder.itemView.setOnClickListener(new PaperClickListener(this, position));
        newspaperViewHolder.itemView.setOnLongClickListener(new PaperLongClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return papers.size();
    }

    public class NewspaperViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public NewspaperViewHolder(View itemView) {
            super(itemView);
            // The title view is found once per holder, so each rebind only sets text on the cached
            // view.
            nameView = (TextView) itemView.findViewById(R.id.newspaper_name);
        }
    }

    /**
     * Implemented by the owning screen to open an entry that was tapped.
     */
    public interface PaperOpenCallback {
        void onPaperSelected(NewsEntry clickedPaper);
    }

    /**
     * Implemented by the owning screen to act on an entry that was long pressed.
     */
    public interface PaperFavoriteCallback {
        void onPaperLongSelected(NewsEntry newsEntry);
    }

}
