/*
 * Keeps the SearchAllNewspapers screen as a view click handler, but onClick has an empty body, so
 * a tap changes nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.belbetec.uaenews.ui.activities.SearchAllNewspapers;

public class AllPapersClickListener implements View.OnClickListener {
    public final SearchAllNewspapers activity;

    public AllPapersClickListener(SearchAllNewspapers activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }


}
