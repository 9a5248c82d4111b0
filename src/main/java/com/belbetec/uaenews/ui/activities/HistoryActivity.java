/*
 * Lists reading history from the myhistory table, highest ID first, lets the user filter it
 * through a toolbar search, and clears the whole table after confirmation. onCreate and both
 * search callbacks fill three parallel lists of ids, titles and urls, so one index refers to the
 * same entry in each, and the ListView shows only the titles. The click and long-click listeners
 * are built with this activity and can read those public lists and dbHelper. Clearing history
 * closes its helper and recreates the activity, so onCreate reloads the emptied table.
 */
package com.belbetec.uaenews.ui.activities;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import app.newsdb.NewsDatabase;
import app.paper.model.NewsEntry;
import app.ui.listeners.HistoryClickListener;
import app.ui.listeners.HistoryLongClickListener;

import com.belbetec.czechnews.R;

import java.util.ArrayList;

public class HistoryActivity extends AppCompatActivity {

    public ListView     listView;
    public ListAdapter listAdapter;
    public NewsDatabase dbHelper;
    /**
     * Parallel to historyTitles and historyUrls; the three are always cleared and filled together,
     * so an index stays aligned across them.
     */
    public ArrayList<Integer> historyIds;
    public ArrayList<String> historyTitles;
    public ArrayList<String> historyUrls;
    public MenuItem searchMenuItem;
    public SearchView searchView;
    public Toolbar toolbar;
    public FragmentManager fragmentManager;
    /**
     * Most recent result of dbHelper.searchHistory, overwritten on every query change or submit.
     */
    public ArrayList<NewsEntry> searchResults;

    @Override
    public void onBackPressed() {
        // finish comes first so back always leaves this screen, and then the dispatcher gets the
        // event.
        finish();
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        toolbar = findViewById(R.id.history_toolbar);
        toolbar.setTitle("History");
        setSupportActionBar(toolbar);

        // The up and home icons are enabled only when an action bar is actually present.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        dbHelper = new NewsDatabase(this);

        listView = (ListView) findViewById(R.id.history_listview);

        historyIds = new ArrayList<>();
        historyTitles = new ArrayList<>();
        historyUrls = new ArrayList<>();

        SQLiteDatabase myDatabase = dbHelper.getWritableDatabase();
        // The loop below reads columns by index, with 1 as the id, 2 as the title and 3 as the
        // url, so it relies on the table's column order and skips column 0.
        String selectQuery = "SELECT * FROM myhistory ORDER BY ID DESC";
        Cursor cursor = myDatabase.rawQuery(selectQuery,null);

        Log.i("BookMarksList", "Total Items" + cursor.getCount());

        // No rows means a toast and no adapter, so the list shows nothing.
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "No history found", Toast.LENGTH_SHORT).show();
        } else {
            while (cursor.moveToNext()) {
                historyIds.add(cursor.getInt(1));
                historyTitles.add(cursor.getString(2));
                historyUrls.add(cursor.getString(3));
                // Each row sets a new adapter wrapping the same historyTitles list; the one set
                // for the final row lists every title.
                listAdapter = new ArrayAdapter<>(this,android.R.layout.simple_list_item_1, historyTitles);
                listView.setAdapter(listAdapter);
            }
        }
        cursor.close();

        // The listeners get the activity, so a tapped position can be looked up in the parallel
        // lists.
        listView.setOnItemClickListener(new HistoryClickListener(this));

        listView.setOnItemLongClickListener(new HistoryLongClickListener(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Up finishes the screen without returning, then falls through to the superclass call.
        if (id == android.R.id.home) {
            finish();
            getOnBackPressedDispatcher().onBackPressed();
        }

        if (id == R.id.action_clear_history) {

            // Helper built on the application context for the dialog's Yes action; the history
            // stays untouched unless Yes is pressed.
            final NewsDatabase db = new NewsDatabase(getApplicationContext());

            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle("Confirm Clear");
                builder.setMessage("Do you want to clear your reading history?");
                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SQLiteDatabase db_ = db.getWritableDatabase();
                        // A null where clause and null arguments delete every row; the dialog's
                        // helper is closed before recreate reruns onCreate on the empty table,
                        // which then shows the empty-history toast.
                        db_.delete("myhistory", null, null);
                        db.close();
                        recreate();
                    }
                };

                builder.setPositiveButton("Yes", onClickListener);

                DialogInterface.OnClickListener onClickListener1 = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //Do nothing... Forces dialog to be closed
                    }
                };

                builder.setNegativeButton("Cancel", onClickListener1);

                builder.create().show();

            } catch (Exception e){
                // Errors while building or showing the dialog are only printed, and the item is
                // still reported as handled.
                e.printStackTrace();
            }

            // Returning true marks the clear action as consumed, so the superclass never sees it.
            return true;
        }

        //noinspection SimplifiableIfStatement
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_history, menu);
        searchMenuItem    = menu.findItem(R.id.action_search_history);
        searchMenuItem.collapseActionView();
        searchView        = (SearchView) searchMenuItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Emptying the lists first stops rows from an earlier query mixing with these
                // matches.
                historyIds.clear();
                historyTitles.clear();
                historyUrls.clear();
                searchResults = dbHelper.searchHistory(query);

                try {
                    // Zero matches leave the lists empty and set no new adapter; a null result
                    // throws at size() and is logged by the catch.
                    if (searchResults.size() > 0) {
                        for (int i = 0; i < searchResults.size() ; i++) {
                            Log.i("NimbusSearch" + query + " ::: " , searchResults.get(i).title);
                            historyIds.add(searchResults.get(i).paperId);
                            historyTitles.add(searchResults.get(i).title);
                            historyUrls.add(searchResults.get(i).url);
                            listAdapter = new ArrayAdapter<>(HistoryActivity.this,android.R.layout.simple_list_item_1, historyTitles);
                            listView.setAdapter(listAdapter);
                        }
                    }
                } catch (NullPointerException ne) {
                    Log.e("NIMBUS_Error", ne.getMessage());
                }
                // Returning false lets SearchView run its default submit behaviour.
                return false;
            }

            // Called on every edit of the query text; it repeats the submit logic, but when the
            // search result is null it sets an adapter over the emptied titles and shows a toast.
            @Override
            public boolean onQueryTextChange(String newText) {

                historyIds.clear();
                historyTitles.clear();
                historyUrls.clear();


                fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction().commit();

                searchResults = dbHelper.searchHistory(newText);

                try {
                    if (searchResults.size() > 0) {
                        for (int i = 0; i < searchResults.size() ; i++) {
                            Log.i("NimbusSearch" + newText + " ::: " , searchResults.get(i).title);
                            historyIds.add(searchResults.get(i).paperId);
                            historyTitles.add(searchResults.get(i).title);
                            historyUrls.add(searchResults.get(i).url);
                            listAdapter = new ArrayAdapter<>(HistoryActivity.this,android.R.layout.simple_list_item_1, historyTitles);
                            listView.setAdapter(listAdapter);
                        }
                    }
                } catch (NullPointerException ne) {
                    // Nothing matched: the list is handed the emptied titles, so it shows no rows.
                    listAdapter = new ArrayAdapter<>(HistoryActivity.this,android.R.layout.simple_list_item_1, historyTitles);
                    listView.setAdapter(listAdapter);
                    Toast.makeText(HistoryActivity.this, "No Result Found.", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
        // Returning true makes the menu, including its search action, visible.
        return true;
    }

}
