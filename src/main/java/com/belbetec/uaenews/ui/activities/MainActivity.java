/*
 * Builds the start screen's list and fills it from a background load of the newspaper JSON.
 * onCreate hands the `newspapers` list to the FavoritesAdapter before LoadNewspapersTask runs, and
 * the task's onPostExecute refills that same list in place and notifies the adapter. A failed load
 * returns null and is handed to UiUpdateThread; retryLoadNewspapers shows a dialog whose Retry
 * starts a fresh task. After a successful load, SaveNewspapersTask runs only when the database's
 * blank-key search returns null. Each handled menu item opens another screen by Intent.
 */
package com.belbetec.uaenews.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConstants;
import app.newsdb.NewsDatabase;
import app.paper.model.NewsEntry;
import app.ui.adapter.FavoritesAdapter;
import app.ui.listeners.MainFavoriteToggleListener;
import app.ui.listeners.MainNoOpClickListener;
import app.ui.listeners.MainPaperClickListener;
import app.ui.listeners.SaveNewspapersTask;
import app.ui.listeners.UiUpdateThread;

import com.belbetec.czechnews.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The start screen: loads the country's newspapers from the news server and lists them; a tap
 * opens a paper, a long press adds or removes it as a favorite. The menu leads to every other
 * screen.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Read by showRemoveFavoriteDialog and by LoadNewspapersTask.onPostExecute, so it must be set
     * in onCreate before the task is started.
     */
    public NewsDatabase dbHelper;
    /**
     * The one list the adapter holds; the load task clears and refills this object, so assigning a
     * new list to the field would leave the adapter showing the old one.
     */
    public List<NewsEntry> newspapers = new ArrayList<>();
    public RecyclerView recyclerView;
    public FavoritesAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        dbHelper = new NewsDatabase(this);

        Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);

        recyclerView = findViewById(R.id.main_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the empty list; rows appear only once onPostExecute has filled
        // it and called notifyDataSetChanged.
        adapter = new FavoritesAdapter(newspapers, this, new MainPaperClickListener(this), new MainFavoriteToggleListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnClickListener(new MainNoOpClickListener(this));

        // The network read runs in doInBackground off the main thread, and the result comes back
        // to the activity in onPostExecute.
        new LoadNewspapersTask(this).execute();
    }

    // Offers to load the newspapers again after a failed load
    public static void retryLoadNewspapers(final MainActivity activity) {
        // Static and given the activity so that code outside the activity can call it; each Retry
        // builds a new LoadNewspapersTask, because an AsyncTask instance can be executed only
        // once.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("No connection");
        builder.setMessage("The newspapers could not be loaded.");
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                new LoadNewspapersTask(activity).execute();
            }
        });
        builder.create().show();
    }

    /**
     * On Yes, the favorite is deleted by paper id and a toast names the title; Cancel has a null
     * listener, so it only dismisses the dialog, and nothing here refreshes the list.
     */
    public void showRemoveFavoriteDialog(final Integer paperId, final String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Remove '" + title + "' from favorites?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dbHelper.deleteFavorite(paperId);
                Toast.makeText(MainActivity.this, title + " Removed from favorites!", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> screen;
        // Every matched id stores its screen class and falls through to one startActivity call
        // that returns true; any other id goes to the superclass and returns its result.
        switch (item.getItemId()) {
            case R.id.action_search_newspapers:
                screen = SearchActivity.class;
                break;
            case R.id.action_all_newspapers:
                screen = SearchAllNewspapers.class;
                break;
            case R.id.action_favorites:
                screen = FavoritesActivity.class;
                break;
            case R.id.action_bookmarks:
                screen = BookmarksActivity.class;
                break;
            case R.id.action_history:
                screen = HistoryActivity.class;
                break;
            case R.id.action_settings:
                screen = SettingActivity.class;
                break;
            case R.id.action_privacy_policy:
                screen = PrivacyPolicy.class;
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(this, screen));
        return true;
    }

    /**
     * Reads the newspaper list, a JSON array of {id, name, url}, from AppConstants.countryNewsUrl.
     * A failed read brings the retry offer through UiUpdateThread.
     */
    public static class LoadNewspapersTask extends AsyncTask<Void, Void, List<NewsEntry>> {

        /**
         * Held so that onPostExecute can reach the list, the adapter and the database of the
         * screen that started the load.
         */
        public final MainActivity activity;

        public LoadNewspapersTask(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public List<NewsEntry> doInBackground(Void... params) {
            // Lines are joined without their line breaks, which leaves the JSON text with the same
            // meaning.
            StringBuilder answer = new StringBuilder();
            // Try-with-resources closes the reader on success and on failure; the response is
            // decoded as UTF-8.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new URL(AppConstants.countryNewsUrl).openStream(), "UTF-8"))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    answer.append(line);
                }
                JSONArray papers = new JSONArray(answer.toString());
                List<NewsEntry> loaded = new ArrayList<>();
                for (int i = 0; i < papers.length(); i++) {
                    JSONObject paper = papers.getJSONObject(i);
                    loaded.add(new NewsEntry(paper.getInt("id"), paper.getString("name"), paper.getString("url")));
                }
                return loaded;
            } catch (IOException | JSONException e) {
                Log.e("AFNLoadNewspapers", String.valueOf(e));
                return null;
            }
        }

        @Override
        public void onPostExecute(List<NewsEntry> loaded) {
            // Null is the only failure signal, so the failure path is taken only when
            // doInBackground caught an exception.
            if (loaded == null) {
                new UiUpdateThread(this).start();
                return;
            }
            // Clear then addAll in place keeps the adapter's list reference valid, and a second
            // load replaces the rows instead of appending to them.
            activity.newspapers.clear();
            activity.newspapers.addAll(loaded);
            activity.adapter.notifyDataSetChanged();
            // Saved once, so search and the all-newspapers list hold each paper once
            if (activity.dbHelper.searchNewsPapers("") == null) {
                // This relies on searchNewsPapers("") returning null when nothing is stored, the
                // same null that SearchAllNewspapers treats as "No newspapers".
                new SaveNewspapersTask(activity).execute();
            }
        }
    }
}
