/*
 * Loads every row of the myfavorites table into NewsEntry objects, most-counted first, and shows
 * them in a RecyclerView through FavoritesAdapter. The adapter gets click and long-click listeners
 * built with this activity, so row actions can reach the favorites list and dbHelper. The menu's
 * remove-all action asks for confirmation, deletes every row and recreates the activity, so
 * onCreate reloads the empty table.
 */
package com.belbetec.uaenews.ui.activities;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

import app.newsdb.NewsDatabase;
import app.paper.model.NewsEntry;
import app.ui.adapter.FavoritesAdapter;
import app.ui.listeners.FavoriteClickListener;
import app.ui.listeners.FavoriteLongClickListener;
import app.ui.listeners.FavoritesRecyclerClickListener;

import com.belbetec.czechnews.R;

import java.util.ArrayList;

public class FavoritesActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ArrayList<NewsEntry> favorites;
    public FavoritesAdapter adapter;
    public NewsDatabase dbHelper;
    public Toolbar toolbar;

    @Override
    public void onBackPressed() {
        // Finishing first makes back close this screen before the dispatcher sees the event.
        finish();
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);

        dbHelper = new NewsDatabase(this);

        toolbar = findViewById(R.id.favorites_activity_toolbar);
        toolbar.setTitle("Favorites");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        recyclerView = findViewById(R.id.favorite_recyclerview);
        // Tells the RecyclerView that its size does not depend on adapter contents, so item
        // changes skip a full relayout.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        // This listener sits on the RecyclerView view itself; taps on rows go to the listeners
        // handed to FavoritesAdapter.
        recyclerView.setOnClickListener(new FavoritesRecyclerClickListener(this));

        favorites = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Sorted by COUNT descending, with ties broken by NEWSPAPERNAME ascending: counts 5, 2, 2
        // for names C, B, A come out as C, A, B.
        String selectQuery = "SELECT * FROM myfavorites ORDER BY COUNT DESC,NEWSPAPERNAME ASC ";
        Cursor cursor      = db.rawQuery(selectQuery,null);

        // An empty table gets a toast and no adapter, leaving the list blank.
        if (cursor.getCount() == 0) {
            Toast.makeText(this, "No Favorites.", Toast.LENGTH_SHORT).show();
        } else {
            while (cursor.moveToNext()) {

                // Columns are taken by position, 1, 2 and 3, and passed straight to the NewsEntry
                // constructor in that order.
                favorites.add(new NewsEntry(cursor.getInt(1),cursor.getString(2),cursor.getString(3)));

                Log.i("NimbusNewspapersFav",cursor.getString(2)+"");
            }
            cursor.close();

            for (int i = 0; i < favorites.size(); i++) {
                Log.i("NimbusSearch", favorites.get(i).title);

                // Each pass sets a new adapter over the same favorites list, so the last one shown
                // holds every entry.
                adapter = new FavoritesAdapter(favorites, this, new FavoriteClickListener(this), new FavoriteLongClickListener(this));

                recyclerView.setAdapter(adapter);
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.favorites_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Up finishes the screen and falls through to the superclass call rather than returning.
        if (id == android.R.id.home) {
            finish();
            getOnBackPressedDispatcher().onBackPressed();
        }

        // The dialog is only shown here; nothing is removed until Yes is pressed, and this branch
        // also ends in the superclass call.
        if (id == R.id.action_favorite_remove_all) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("Confirm Remove");
            builder.setMessage("Do you want to remove all your favorites?");

            // Set up the buttons
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    NewsDatabase database = new NewsDatabase(getApplicationContext());
                    SQLiteDatabase db = database.getWritableDatabase();
                    // delete returns the number of rows removed, so clearStatus is true for any
                    // completed call, even one that removes 0 rows from an empty table.
                    boolean clearStatus = db.delete("myfavorites",null,null) !=  -1;

                    Log.i("ListDeleteStatus" , String.valueOf(clearStatus));

                    if (clearStatus) {
                        Toast.makeText(FavoritesActivity.this, "List cleared!", Toast.LENGTH_SHORT).show();
                        // recreate reruns onCreate, which finds zero rows and shows the empty-list
                        // toast.
                        recreate();
                    }
                }
            };

            builder.setPositiveButton("Yes", onClickListener);
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //Do nothing... Forces dialog box to be closed
                }
            });

            builder.create().show();

        }

        return super.onOptionsItemSelected(item);

    }

}
