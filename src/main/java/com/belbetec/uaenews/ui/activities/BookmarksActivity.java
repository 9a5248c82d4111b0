/*
 * Lists saved bookmarks from the mybookmarks table, highest ID first, lets the user narrow them
 * with a toolbar search, and can wipe the whole table after a confirmation. onCreate and both
 * search callbacks fill the same three parallel lists of ids, titles and urls, so position i in
 * each describes one bookmark, while the ListView shows only the titles. The click and long-click
 * listeners are built with this activity, so they can reach those public lists and dbHelper.
 * Deleting everything calls recreate, which runs onCreate again against the emptied table.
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
import app.ui.listeners.BookmarkClickListener;
import app.ui.listeners.BookmarkLongClickListener;

import com.belbetec.czechnews.R;

import java.util.ArrayList;

public class BookmarksActivity extends AppCompatActivity {

    public ListView     listView;
    public ListAdapter  listAdapter;
    public NewsDatabase dbHelper;
    /**
     * Kept parallel with bookmarkTitles and bookmarkUrls: all three are cleared and refilled
     * together, so one index picks the same bookmark in each.
     */
    public ArrayList<Integer> bookmarkIds;
    public ArrayList<String> bookmarkTitles;
    public ArrayList<String> bookmarkUrls;
    public MenuItem searchMenuItem;
    public SearchView searchView;
    public Toolbar toolbar;
    public FragmentManager fragmentManager;
    /**
     * Latest result of dbHelper.searchBookmarks, replaced on every typed change or submit.
     */
    public ArrayList<NewsEntry> searchResults;

    @Override
    public void onBackPressed() {
        // Finishing first means back always closes this screen before the event goes on to the
        // dispatcher.
        finish();
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);

        toolbar = findViewById(R.id.bookmarks_toolbar);
        toolbar.setTitle("Bookmarks");
        setSupportActionBar(toolbar);

        // The null check guards the up-arrow setup in case no action bar is available.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        dbHelper = new NewsDatabase(this);

        listView = (ListView) findViewById(R.id.bookmarks_listview);

        bookmarkIds = new ArrayList<>();
        bookmarkTitles = new ArrayList<>();
        bookmarkUrls = new ArrayList<>();

        SQLiteDatabase myDatabase = dbHelper.getWritableDatabase();
        // Rows are read by column position below, with 1 as the id, 2 as the title and 3 as the
        // url, so this depends on the table's column order and ignores column 0.
        String selectQuery = "SELECT * FROM mybookmarks ORDER BY ID DESC";
        Cursor cursor = myDatabase.rawQuery(selectQuery,null);

        Log.i("BookMarksList", "Total Items" + cursor.getCount());

        // With zero rows only a toast appears and no adapter is set, so the list stays blank.
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "No bookmarks", Toast.LENGTH_SHORT).show();
        } else {
            while (cursor.moveToNext()) {
                bookmarkIds.add(cursor.getInt(1));
                bookmarkTitles.add(cursor.getString(2));
                bookmarkUrls.add(cursor.getString(3));
                // A fresh adapter over the same bookmarkTitles list is set on every row; after
                // three rows the third adapter is the one shown, and it lists all three titles.
                listAdapter = new ArrayAdapter<>(this,android.R.layout.simple_list_item_1, bookmarkTitles);
                listView.setAdapter(listAdapter);
            }
        }
        // Closed on both branches, after the rows have been copied into the lists.
        cursor.close();

        // Both listeners receive the activity, giving them the lists whose indexes match the
        // ListView positions.
        listView.setOnItemClickListener(new BookmarkClickListener(this));
        listView.setOnItemLongClickListener(new BookmarkLongClickListener(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id_ = item.getItemId();

        // Up finishes the screen but does not return, so control falls through the delete check to
        // the superclass call.
        if (id_ == android.R.id.home) {
            finish();
            getOnBackPressedDispatcher().onBackPressed();
        }

        if (id_ == R.id.action_bookmarks_delete_all) {

            // Separate helper on the application context, captured by the Yes listener; nothing is
            // deleted until Yes is pressed.
            final NewsDatabase db = new NewsDatabase(getApplicationContext());

            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle("Confirm Delete");
                builder.setMessage("Do you want to delete all bookmarks?");
                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SQLiteDatabase db_ = db.getWritableDatabase();
                        // A null where clause and null arguments remove every row; recreate then
                        // reloads the empty table and shows the "No bookmarks" toast.
                        db_.delete("mybookmarks", null, null);
                        recreate();
                    }
                };

                builder.setPositiveButton("Yes", onClickListener);

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //Do nothing... Forces dialog to be closed
                    }
                });

                builder.create().show();

            } catch (Exception e){
                e.printStackTrace();
            }

            return true;
        }

        //noinspection SimplifiableIfStatement
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.bookmarks_menu, menu);
        searchMenuItem    = menu.findItem(R.id.action_search_bookmarks);
        searchMenuItem.collapseActionView();
        searchView        = (SearchView) searchMenuItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Clearing first keeps earlier rows from mixing with this query's matches.
                bookmarkIds.clear();
                bookmarkTitles.clear();
                bookmarkUrls.clear();
                searchResults = dbHelper.searchBookmarks(query);

                try {
                    // When nothing matches, the lists stay empty and no new adapter is set on the
                    // ListView.
                    if (searchResults.size() > 0) {
                        for (int i = 0; i < searchResults.size() ; i++) {
                            Log.i("NimbusSearch" + query + " ::: " , searchResults.get(i).title);
                            bookmarkIds.add(searchResults.get(i).paperId);
                            bookmarkTitles.add(searchResults.get(i).title);
                            bookmarkUrls.add(searchResults.get(i).url);
                            listAdapter = new ArrayAdapter<>(BookmarksActivity.this,android.R.layout.simple_list_item_1, bookmarkTitles);
                            listView.setAdapter(listAdapter);
                        }
                    }
                } catch (NullPointerException ne) {
                    Log.e("NIMBUS_Error", ne.getMessage());
                }
                // Returning false leaves SearchView to take its default action on submit.
                return false;
            }

            // Runs on each edit of the query text, clearing the three lists before refilling them
            // with the new matches.
            @Override
            public boolean onQueryTextChange(String newText) {

                bookmarkIds.clear();
                bookmarkTitles.clear();
                bookmarkUrls.clear();

                fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction().commit();

                searchResults = dbHelper.searchBookmarks(newText);

                try {
                    // As on submit, zero matches leave the lists empty and set no new adapter;
                    // only a null result reaches the catch below.
                    if (searchResults.size() > 0) {
                        for (int i = 0; i < searchResults.size() ; i++) {
                            Log.i("NimbusSearch" + newText + " ::: " , searchResults.get(i).title);
                            bookmarkIds.add(searchResults.get(i).paperId);
                            bookmarkTitles.add(searchResults.get(i).title);
                            bookmarkUrls.add(searchResults.get(i).url);
                            listAdapter = new ArrayAdapter<>(BookmarksActivity.this,android.R.layout.simple_list_item_1, bookmarkTitles);
                            listView.setAdapter(listAdapter);
                        }
                    }
                } catch (NullPointerException ne) {
                    // Nothing matched: the list is handed the emptied titles, so it shows no rows.
                    listAdapter = new ArrayAdapter<>(BookmarksActivity.this,android.R.layout.simple_list_item_1, bookmarkTitles);
                    listView.setAdapter(listAdapter);
                    Toast.makeText(BookmarksActivity.this, "No Result Found.", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
        // Returning true makes the inflated menu, with its search action, appear.
        return true;
    }

}
