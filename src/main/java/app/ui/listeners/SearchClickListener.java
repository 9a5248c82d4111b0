/*
 * Keeps the SearchActivity screen as a view click handler, but onClick has an empty body, so a tap
 * changes nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.belbetec.uaenews.ui.activities.SearchActivity;

public class SearchClickListener implements View.OnClickListener{
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
