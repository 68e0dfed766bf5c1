/*
 * Shows the launcher icon for about three seconds, then opens Home and finishes itself so Back
 * does not return here. On each timer tick it restores saved favorites into myApp.aryFav and
 * starts both interstitial loads. The favorites come from the JSON that ListAdpter writes under
 * PrefFavAryList.
 */
package com.ralnolor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Splash extends AppCompatActivity {
    private final int SPLASH_DISPLAY_LENGTH = 1000;
    private ImageView imgIcon;
    myApp mApp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mApp = (myApp) getApplicationContext();
        imgIcon = findViewById(R.id.imgIcon);
        imgIcon.setImageResource(R.mipmap.ic_launcher);
        // The timer ticks every second for three seconds, and onFinish then moves on to Home.
        new CountDownTimer(3000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished) {

        getJsonData();
            }
            @Override
            public void onFinish() {
                Intent splashIntent = new Intent(Splash.this, Home.class);
                startActivity(splashIntent);
                finish();
            }
        }.start();
    }
    public void getJsonData(){
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        Gson gson = new Gson();
        String json = sharedPrefs.getString("PrefFavAryList", null);
        // TypeToken keeps the generic element type, so Gson builds Model objects rather than maps.
        Type type = new TypeToken<ArrayList<Model>>() {
        }.getType();
        mApp.aryFav = gson.fromJson(json, type);
        Constans.mApp.loadInterAd();
        Constans.mApp.floadInterAd();
        // With no saved key, the string is null and Gson returns null, so a first launch starts
        // with an empty list.
        if (mApp.aryFav == null) {
            mApp.aryFav = new ArrayList<Model>();
        }
    }
}
