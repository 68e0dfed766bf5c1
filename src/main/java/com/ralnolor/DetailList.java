/*
 * Shows one item of the shared list with its video thumbnail, a list of all items and a banner ad.
 * Tapping the thumbnail, the play icon or a list row opens Details for the chosen index. Every
 * open passes through adShow, which advances a four-step counter kept on the application object
 * and shared with Home. Some opens therefore first show a Google or Facebook interstitial and
 * continue to Details once it closes. The index arrives as the Position extra and indexes
 * Constans.mApp.aryList.
 */
package com.ralnolor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.squareup.picasso.Picasso;

public class DetailList extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
    private ImageView imgPlay, imgvideothumb, imgbigline;
    private ListView lstview;
    private TextView txtviewtitle;
    /**
     * Index into aryList; it starts as the intent's Position extra, and each tapped row replaces
     * it before callListing reads it.
     */
    int position;
    Model model;
    ListAdpter adpter;
    private AdView adBannerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_list);
        {
            // The banner is built with the application context and the ad unit string from
            // resources, then added to the layout container before it loads.
            adBannerView = new AdView(getApplicationContext(), getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container_detail);
            adContainer.addView(adBannerView);
            adBannerView.loadAd();
            // The listener is attached after loadAd and only logs each event.
            adBannerView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("banner ad : ", "onError");
                    Log.e("BannerAdMessage : ", adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("banner ad : ", "onAdLoaded");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.e("banner ad : ", "onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.e("banner ad : ", "onLoggingImpression");
                }
            });
        }

        imgbigline = findViewById(R.id.imgbigline);
        imgPlay = findViewById(R.id.imgplay);
        imgvideothumb = findViewById(R.id.imgbtnthmb);
        txtviewtitle = findViewById(R.id.txtviewtitle);
        lstview = findViewById(R.id.listview);
        lstview.setOnItemClickListener(this);
        imgvideothumb.setOnClickListener(this);
        imgPlay.setOnClickListener(this);
        // The launching intent must carry extras; if the Position key alone is missing, getInt
        // falls back to 0.
        position = getIntent().getExtras().getInt("Position");
        // position must lie within aryList's bounds, or get throws.
        model = Constans.mApp.aryList.get(position);
        txtviewtitle.setText(model.name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(model.name);
        // The shared isdesignlistadapter flag is cleared before the ListAdpter instances below are
        // built.
        Constans.mApp.isdesignlistadapter = false;
        // The thumbnail address is built from the item's model.id.
        String imgUrl = "https://img.youtube.com/vi/" + model.id + "/0.jpg";
        if (!imgUrl.isEmpty()) {
           // Picasso shows video_thumb while loading and when the download fails; fit scales the
           // image to the ImageView's size.
           Picasso.with(getApplicationContext()).load(imgUrl).placeholder(R.drawable.video_thumb).fit().error(R.drawable.video_thumb).into(imgvideothumb);
        }
        // The adapter lists the whole shared aryList, including the item shown above.
        adpter = new ListAdpter(getApplicationContext(), Constans.mApp.aryList);
        lstview.setAdapter(adpter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh adapter on each resume picks up changes made to aryList while away; this local
        // shadows the field, which keeps the adapter from onCreate.
        ListAdpter adpter = new ListAdpter(getApplicationContext(), Constans.mApp.aryList);
        lstview.invalidateViews();
        lstview.setAdapter(adpter);
    }

    @Override
    protected void onDestroy() {
        // The banner is released before the activity's own teardown.
        adBannerView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * The thumbnail and the play icon both land here and open the current position, which is the
     * launching item unless a row was tapped earlier.
     */
    @Override
    public void onClick(View view) {
        adShow();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The tapped row index is stored so that callListing opens that item.
        position = i;
        adShow();
    }

    /**
     * Opens Details for the index held in position.
     */
    public void callListing() {
        Intent intent = new Intent(DetailList.this, Details.class);
        intent.putExtra("Position", position);
        startActivity(intent);
    }
    /**
     * Cycles the shared counter: 0 tries a Google interstitial, 1 opens directly, 2 tries a
     * Facebook interstitial, and 3 opens directly and wraps to 0. Example: with the counter at 2,
     * tapping row 4 calls facbookinterstialShow and sets 3; the next tap opens Details at once and
     * sets 0. Home advances the same counter, and values outside 0 to 3 open nothing.
     */
    private void adShow() {
        switch (Constans.mApp.adcounterGlobal) {
            case 0:
                googleInterstialShow();
                Constans.mApp.adcounterGlobal = 1;
                break;
            case 1:
                callListing();
                Constans.mApp.adcounterGlobal = 2;
                break;
            case 2:
                facbookinterstialShow();
                Constans.mApp.adcounterGlobal = 3;
                break;
            case 3:
                callListing();
                Constans.mApp.adcounterGlobal = 0;
                break;
        }
    }
    /**
     * If the ad is loaded it is shown and Details opens when it closes; otherwise Details opens
     * right away, and adShow advances the counter either way.
     */
    public void googleInterstialShow() {

        if (Constans.mApp.mInterstitialAd.isLoaded()) {
            Constans.mApp.showInterstitial();
            // The listener is replaced on each show, and only onAdClosed acts.
            Constans.mApp.mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int i) {

                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // The next interstitial is requested before leaving, so a later turn of the
                    // cycle can find one loaded.
                    Constans.mApp.loadInterAd();
                    callListing();
                }
            });
        } else {
            callListing();
        }
    }
    /**
     * Follows the same flow for the Facebook interstitial: it is shown if loaded and Details opens
     * on dismissal, else Details opens at once.
     */
    public void facbookinterstialShow(){

        if (Constans.mApp.fInterstitialAd.isAdLoaded()){
            Constans.mApp.fshowInterstitial();
            Constans.mApp.fInterstitialAd.setAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                }
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    super.onInterstitialDisplayed(ad);
                }
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    super.onInterstitialDismissed(ad);
                    // Reloads the ad before navigating, as in the Google path.
                    Constans.mApp.floadInterAd();
                    callListing();
                }
            });

        } else {
            callListing();
        }

    }

}
