/*
 * Reads every stored newspaper once in onCreate through the database's blank-key search. Only a
 * non-null result gets a FavoritesAdapter; with null, a toast is shown and the RecyclerView is
 * left without an adapter. The list is not reloaded while the screen stays open, and Up is routed
 * to the back dispatcher.
 */
package com.belbetec.uaenews.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.newsdb.NewsDatabase;
import app.paper.model.NewsEntry;
import app.ui.adapter.FavoritesAdapter;
import app.ui.listeners.AllPapersClickListener;
import app.ui.listeners.AllPapersSelectListener;
import app.ui.listeners.FavoriteToggleListener;

import com.belbetec.czechnews.R;

import java.util.ArrayList;

/**
 * Lists every stored newspaper; a tap opens it, a long press adds it to or removes it from the
 * favorites.
 */
public class SearchAllNewspapers extends AppCompatActivity {

    public NewsDatabase newspaperHelper;
    public RecyclerView recyclerView;
    /**
     * Stays null after onCreate when nothing is stored, so code added later must check it before
     * use.
     */
    public ArrayList<NewsEntry> newspapers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all_newspapers);

        newspaperHelper = new NewsDatabase(this);

        Toolbar toolbar = findViewById(R.id.all_newspapers_toolbar);
        toolbar.setTitle("All Newspapers");
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the Up arrow is set only when a bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        recyclerView = findViewById(R.id.all_newspapers_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOnClickListener(new AllPapersClickListener(this));

        // A blank key matches every stored paper; null means none is stored
        newspapers = newspaperHelper.searchNewsPapers("");
        if (newspapers == null) {
            Toast.makeText(this, "No newspapers", Toast.LENGTH_SHORT).show();
        } else {
            // The adapter receives the same list the database returned, with one listener for row
            // selection and one for the favorite toggle.
            recyclerView.setAdapter(new FavoritesAdapter(newspapers, this,
                    new AllPapersSelectListener(this), new FavoriteToggleListener(this)));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is Up; sending it to the back dispatcher returns to whichever screen opened
        // this one, rather than to a fixed parent.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
