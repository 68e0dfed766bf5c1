/*
 * Application object that holds state outliving single screens: the fetched video list, current
 * and saved favorites, and the tab and layout flags that ListAdpter reads. It also holds the
 * interstitial ad objects and the counter that rotates them. loadInterAd and floadInterAd each
 * build a new ad object and start loading it. The show methods display an ad only when it reports
 * loaded, and screens reach this object by casting the application context.
 */
package com.ralnolor;

import android.app.Application;
import android.content.Context;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

public class myApp extends Application {
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    public InterstitialAd fInterstitialAd;
    /**
     * Cycles through 0 to 3 in VideoListFragment.adShow.
     */
    public int adcounterGlobal = 0;
    public static Context context;
    public ArrayList<Model> aryFav = new ArrayList<Model>();
    /**
     * Current favorites, holding the same objects as aryList so that reference matching works.
     */
    public ArrayList<Model> aryComapre = new ArrayList<Model>();
    public ArrayList<Model> aryList = new ArrayList<Model>();
    public boolean tabfav;
    public boolean isdesignlistadapter;
    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
    public void loadInterAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.loadAd(adRequest);
    }
    public void floadInterAd() {
        fInterstitialAd = new InterstitialAd(this, getString(R.string.interstitial_full_screen_facebook));
        fInterstitialAd.loadAd();
    }
    public void showInterstitial() {
        if (mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
        }
    }
    public void fshowInterstitial(){
            if (fInterstitialAd.isAdLoaded()) {
                fInterstitialAd.show();
            } }
}
