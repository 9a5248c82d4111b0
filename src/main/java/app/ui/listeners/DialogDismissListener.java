/*
 * Negative-button handler for the remove-favorite dialog; the empty onClick leaves the favorites
 * unchanged, and the AlertDialog closes itself on the press.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.belbetec.uaenews.ui.activities.SearchAllNewspapers;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public final SearchAllNewspapers activity;

    public DialogDismissListener(SearchAllNewspapers activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
