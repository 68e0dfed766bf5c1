/*
 * Puts a new VideoListFragment in the container and hands it the action bar's SearchView, so it
 * hears query changes and the close. onCreate must run before onCreateOptionsMenu, which reads
 * that fragment.
 */
package com.ralnolor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;

/**
 * Hosts the video list and hands it the action bar's search.
 */
public class MainActivity extends AppCompatActivity {
    VideoListFragment videoListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        videoListFragment = new VideoListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, videoListFragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // The fragment keeps this SearchView; the tests reach it through this field to type
        // queries and close the search.
        videoListFragment.searchView = searchView;
        searchView.setOnQueryTextListener(videoListFragment);
        searchView.setOnCloseListener(videoListFragment);
        return true;
    }
}
