/*
 * Shows the description of the item at the intent's Position in the shared aryList and titles the
 * action bar with its name. It also places a CustomYoutubeFragment for the item's model.id into
 * frameYouTube.
 */
package com.ralnolor;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class Details extends AppCompatActivity {
    TextView txtTitle;
    myApp mApp;
    int position;
    Model model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // The application context is cast to myApp to reach aryList.
        mApp = (myApp) getApplicationContext();
        txtTitle = findViewById(R.id.txtTitle);
        position = getIntent().getExtras().getInt("Position");

        model = mApp.aryList.get(position);

        txtTitle.setText(model.Desc);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(model.name);

        setYoutubeVideo();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void setYoutubeVideo() {
        CustomYoutubeFragment youtubePlayerFragment = CustomYoutubeFragment.newInstance(model.id);
        FragmentTransaction activeFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The commit is only scheduled and init is called right after it; the player reports back
        // through the fragment's callbacks once initialization ends.
        activeFragmentTransaction.add(R.id.frameYouTube, youtubePlayerFragment).commit();
        youtubePlayerFragment.init();
    }

}
