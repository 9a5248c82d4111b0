/*
 * Searches the stored newspapers as the user types or submits text in a search view, and lists the
 * matches in a recycler view. onCreate opens the database and sets up the toolbar and list.
 * onCreateOptionsMenu expands the search item and attaches a listener whose two callbacks run the
 * same query and replace the adapter with the new results. A null result from searchNewsPapers
 * ends in a caught NullPointerException, which shows a toast and hides the list.
 */
package com.belbetec.uaenews.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.newsdb.NewsDatabase;
import app.paper.model.NewsEntry;
import app.ui.adapter.FavoritesAdapter;
import app.ui.listeners.PaperLongPressListener;
import app.ui.listeners.PaperSelectListener;
import app.ui.listeners.SearchClickListener;

import com.belbetec.czechnews.R;

import java.util.ArrayList;

public class SearchActivity extends AppCompatActivity {


    /**
     * results and adapter are replaced on every query; database is opened once in onCreate and
     * used by both search callbacks.
     */
    public MenuItem searchItem;
    public SearchView searchView;
    public NewsDatabase database;
    public ArrayList<NewsEntry> results;
    public RecyclerView recyclerView;
    public FavoritesAdapter adapter;
    public FragmentManager fragmentManager;
    @Override
    public void onBackPressed() {
        // finish is called before the dispatcher handles the same press.
        finish();
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search);
        database = new NewsDatabase(this);
        {

    /*
    Toolbar code..
     */
            Toolbar toolbar = (Toolbar) findViewById(R.id.search_activity_toolbar);
            setSupportActionBar(toolbar);

            /*
            code to display back_menu..
             */
            if(getSupportActionBar() != null){
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }

        }

        recyclerView = findViewById(R.id.search_recyclerview);
        // setHasFixedSize tells the list that its own size does not change with the adapter
        // contents.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        // This click listener is set on the recycler view itself; result rows get a
        // PaperSelectListener through each adapter built below.
        recyclerView.setOnClickListener(new SearchClickListener(this));
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // With no break or return, the home case falls through to the super call after
            // finishing.
            case android.R.id.home:
                finish();
                getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_search, menu);
        searchItem = menu.findItem(R.id.action_search);
        // Expanding at once opens the search field as soon as the menu is built, with no tap on
        // the search icon.
        searchItem.expandActionView();
        // The action view is cast to the androidx SearchView, so the menu's search item must use
        // that class as its action view.
        searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty list skips the branch, so the previously shown results stay visible and
                // no message appears.
                results = database.searchNewsPapers(query);
                try {
                    if(results.size()>0 )
                    { //if any row has been returned

                        //run a loop to fetch each row and display that..
                        recyclerView.setVisibility(View.VISIBLE);
                        // The adapter is rebuilt and set once per result, each time with the full
                        // list; with three results, three identical adapters are set and the last
                        // remains.
                        for (int i = 0; i < results.size(); i++)
                        { //1 loop for each row returned by the search query
                            Log.i("NewsSearch" + query +" ::: " , results.get(i).title);
                            adapter = new FavoritesAdapter(results, SearchActivity.this, new PaperSelectListener(SearchActivity.this), new PaperLongPressListener(SearchActivity.this));
                            recyclerView.setAdapter(adapter);
                        }

                        /*
                        non-null non-zero which means that atleast one record has been returned
                         */

                    }
                }
                catch(NullPointerException e){
                    Log.e("NEWS_Error", String.valueOf(e));
                    Toast.makeText(SearchActivity.this, "No result found.", Toast.LENGTH_SHORT).show();
                    recyclerView.setVisibility(View.GONE);
                }
                // Returning false leaves the SearchView to run its own default submit handling as
                // well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // The transaction is committed with no operations in it, so no fragment changes.
                fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction().commit();


                // This runs on every text change, including when the field is cleared to an empty
                // query.
                results = database.searchNewsPapers(query);
                try {
                    if (results.size() > 0) { //if any row has been returned

                        //run a loop to fetch each row and display that..
                        recyclerView.setVisibility(View.VISIBLE);
                        // This repeats onQueryTextSubmit's per-result adapter rebuild, and the same
                        // full list ends up shown.
                        for (int i = 0; i < results.size(); i++) { //1 loop for each row returned by the search query
                            Log.i("NewsSearch" + query + " ::: ", results.get(i).title);
                            adapter = new FavoritesAdapter(results, SearchActivity.this, new PaperSelectListener(SearchActivity.this), new PaperLongPressListener(SearchActivity.this));
                            recyclerView.setAdapter(adapter);
                        }

                        /*
                        non-null non-zero which means that atleast one record has been returned
                         */
                    }
                }catch (NullPointerException e){
                    // Unlike the submit path, this catch does not log the exception.
                    Toast.makeText(SearchActivity.this, "No result found.", Toast.LENGTH_SHORT).show();
                    recyclerView.setVisibility(View.GONE);
                }
                return false;
            }
        });
        return true;
    }

}
