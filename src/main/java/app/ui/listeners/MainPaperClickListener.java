/*
 * When a paper in the main list is tapped, increments its click count through dbHelper, then opens
 * it in UrlLoader with its id, URL and title.
 */
package app.ui.listeners;

import android.content.Intent;
import android.util.Log;

import app.paper.model.NewsEntry;
import app.ui.adapter.FavoritesAdapter;

import com.belbetec.uaenews.ui.activities.MainActivity;
import com.belbetec.uaenews.ui.activities.UrlLoader;

public class MainPaperClickListener implements FavoritesAdapter.PaperOpenCallback {

    public final MainActivity activity;


    public MainPaperClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onPaperSelected(NewsEntry newsEntry) {

        Log.i("Paper", newsEntry.title + newsEntry.url);

        //Increment click count and open paper
        this.activity.dbHelper.incrementPaperCount(newsEntry.paperId);
        // The count is incremented before the intent is built, so every tap is counted.
        Intent newsPaperIntent = new Intent(activity, UrlLoader.class);
        // If a UrlLoader already sits in the task's back stack, the activities above it are
        // cleared instead of another copy being stacked on top.
        newsPaperIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        newsPaperIntent.putExtra("paperID", newsEntry.paperId);
        newsPaperIntent.putExtra("URL", newsEntry.url);
        newsPaperIntent.putExtra("PaperTitle", newsEntry.title);
        // The logged id is paperId plus one; for example, id 4 is logged as 5. Only the log text
        // changes.
        Log.i("ClickOnPaper", ((newsEntry.paperId+1) + newsEntry.title + newsEntry.url));
        this.activity.startActivity(newsPaperIntent);
    }
}
