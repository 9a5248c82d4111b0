package app.ui.listeners;

import android.os.AsyncTask;
import android.util.Log;

import com.belbetec.uaenews.ui.activities.MainActivity;

/**
 * Writes the activity's newspaper list to the database off the main thread.
 */
public class SaveNewspapersTask extends AsyncTask<Void, Integer, Void> {

    public final MainActivity activity;
    public boolean saved = false;
    public String status = "";

    /**
     * Save the newspapers data to local database.
     * This will store the newspaper id, title and url
     */
    public SaveNewspapersTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public Void doInBackground(Void... params) {

        //Save all newspapers to DB
        for (int i = 0; i < activity.newspapers.size(); i++) {
            // saved stays true only while every insert so far has succeeded, so one failed paper
            // makes the status an error. An empty list leaves it false.
            saved = activity.dbHelper
                    .insertNewsPaper(activity.newspapers.get(i).paperId,
                            activity.newspapers.get(i).title,
                            activity.newspapers.get(i).url) && (i == 0 || saved);
        }
        if (saved) {
            this.status = "Saved!";
        } else {
            this.status = "Error saving!";
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the main thread after the loop and only logs the status.
        Log.i("AFNnewspaperToLocalDB", this.status);
    }
}
