/*
 * Opens a bookmarked page in UrlLoader when a list row is tapped, passing the URL, title and paper
 * id found at the tapped position.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belbetec.uaenews.ui.activities.BookmarksActivity;
import com.belbetec.uaenews.ui.activities.UrlLoader;

public class BookmarkClickListener implements AdapterView.OnItemClickListener {

    public final BookmarksActivity activity;

    public BookmarkClickListener(BookmarksActivity bookmarksActivity) {
        this.activity = bookmarksActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent action = new Intent(this.activity.getApplicationContext(), UrlLoader.class);
        // The three lists in BookmarksActivity must be indexed alike, since the same position
        // picks the URL, the title and the id.
        action.putExtra("URL", activity.bookmarkUrls.get(position));
        action.putExtra("PaperTitle", activity.bookmarkTitles.get(position));
        action.putExtra("paperID", activity.bookmarkIds.get(position));
        this.activity.startActivity(action);
    }
}
