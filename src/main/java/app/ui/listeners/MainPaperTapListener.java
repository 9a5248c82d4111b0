/*
 * Opens a tapped paper from MainActivity's list in UrlLoader after incrementing its count through
 * dbHelper, sending paperID, URL and PaperTitle as extras.
 */
package app.ui.listeners;

import android.content.Intent;
import android.util.Log;

import app.paper.model.NewsEntry;
import app.ui.adapter.FavoritesAdapter;

import com.belbetec.uaenews.ui.activities.MainActivity;
import com.belbetec.uaenews.ui.activities.UrlLoader;

public class MainPaperTapListener implements FavoritesAdapter.PaperOpenCallback {

    public final MainActivity activity;


    public MainPaperTapListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onPaperSelected(NewsEntry newsEntry) {
        Log.i("Paper", newsEntry.title + newsEntry.url);

        //Increment click count and open paper
        activity.dbHelper.incrementPaperCount(newsEntry.paperId);
        // Built only after the count update call has returned.
        Intent newsPaperIntent = new Intent(activity, UrlLoader.class);
        // CLEAR_TOP goes back to an existing UrlLoader in the back stack by removing the
        // activities above it.
        newsPaperIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        newsPaperIntent.putExtra("paperID", newsEntry.paperId);
        newsPaperIntent.putExtra("URL", newsEntry.url);
        newsPaperIntent.putExtra("PaperTitle", newsEntry.title);
        // paperId+1 is integer addition done before the string concatenation, so id 9 prints as 10
        // followed by the title.
        Log.i("ClickOnPaper", ((newsEntry.paperId+1) + newsEntry.title + newsEntry.url));
        activity.startActivity(newsPaperIntent);
    }
}
