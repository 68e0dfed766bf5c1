/*
 * Start screen with four actions, each wired to both a button and an image. Start opens
 * MainActivity through the shared ad cycle, more and rate open addresses from string resources,
 * and share sends the share text through a chooser. A Facebook native ad is requested on create
 * and laid out into native_ad_container when it loads. Back shows an exit dialog instead of
 * closing. adShow and the two interstitial methods match DetailList's but open MainActivity, and
 * both screens advance the same counter on the application object.
 */
package com.ralnolor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class Home extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each button has an image twin, and onClick treats the two alike.
     */
    private Button btnStart, btnShare, btnMore, btnRateUs;
    private ImageView img_btnStart, img_btnShare, img_btnMore, img_btnRateUs;
    private LinearLayout adView, nativeAdContainer;
    /**
     * Created by showNativeAd during onCreate and destroyed in onDestroy.
     */
    private NativeAd nativeAd;
    ActionBar actionBar;
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        actionBar = getSupportActionBar();
        actionBar.hide();
        btnStart = findViewById(R.id.btnStart);
        btnShare = findViewById(R.id.btnShare);
        btnMore = findViewById(R.id.btnMore);
        btnRateUs = findViewById(R.id.btnRateUs);
        img_btnMore = findViewById(R.id.img_btnMore);
        img_btnStart = findViewById(R.id.img_btnStart);
        img_btnRateUs = findViewById(R.id.img_btnRateUs);
        img_btnShare = findViewById(R.id.img_btnShare);
        btnStart.setOnClickListener(this);
        btnRateUs.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnMore.setOnClickListener(this);
        img_btnShare.setOnClickListener(this);
        img_btnRateUs.setOnClickListener(this);
        img_btnStart.setOnClickListener(this);
        img_btnMore.setOnClickListener(this);
        showNativeAd();
    }

    @Override
    protected void onDestroy() {
        // Relies on showNativeAd having set nativeAd in onCreate.
        nativeAd.destroy();
        super.onDestroy();
    }

    /**
     * Back never reaches the default handling here, so the activity closes only through the
     * dialog's yes option.
     */
    public void onBackPressed() {
        dialogExit();
    }

    public void dialogExit() {
        // The dialog is final so the click handlers below can dismiss it.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.exit_dialog_layout);
        TextView tvDialogNo = dialog.findViewById(R.id.tvDialogNo);
        TextView tvDialogYes = dialog.findViewById(R.id.tvDialogYes);
        TextView tvDialogReview = dialog.findViewById(R.id.tvDialogReview);

        tvDialogNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvDialogYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish so its window does not outlive the
                // activity.
                dialog.dismiss();
                finish();
            }
        });
        tvDialogReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName();
                try {
                    // Tries the store app first through the market scheme.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    // When no app handles the market scheme, this falls back to the web listing
                    // for the same package.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference, so a click from any view other than these eight does
        // nothing.
        if (v == btnStart || v == img_btnStart) {
            adShow();
        } else if (v == btnMore || v == img_btnMore) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            String moreapp = getString(R.string.moreApp);
            i.setData(Uri.parse(moreapp));
            startActivity(i);
        } else if (v == btnRateUs || v == img_btnRateUs) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            String shareapp = getString(R.string.shareApp);
            i.setData(Uri.parse(shareapp));
            startActivity(i);
        } else if (v == btnShare || v == img_btnShare) {
            String shareBody = getString(R.string.shareApp);
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            // NEW_TASK is set on both the inner intent and the chooser intent.
            sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            Intent new_intent = Intent.createChooser(sharingIntent, "Share via");
            new_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(new_intent);
        }
    }

    /**
     * Opens MainActivity, either straight from adShow or after an interstitial closes.
     */
    public void callListing() {
        Intent intent = new Intent(Home.this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * The listener is attached before loadAd, and the ad's views are built only in onAdLoaded.
     */
    private void showNativeAd() {
        nativeAd = new NativeAd(this, getString(R.string.FBNativeAd));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                Log.d("Demo : ", error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("Demo : ", "onAdLoaded");

                // Clears any earlier view registration before the ad is bound again.
                if (nativeAd != null) {
                    nativeAd.unregisterView();
                }

                nativeAdContainer = findViewById(R.id.native_ad_container);

                LayoutInflater inflater = LayoutInflater.from(Home.this);
                // The layout is inflated with attachToRoot false and added explicitly, so adView
                // is the layout's own root.
                adView = (LinearLayout) inflater.inflate(R.layout.layout, nativeAdContainer, false);

                nativeAdContainer.addView(adView);

                ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);

                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);

                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);

                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);

                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);

                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                NativeAd.Image adIcon = nativeAd.getAdIcon();
                // The library fetches the icon image and sets it on the ImageView.
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
                nativeAdMedia.setNativeAd(nativeAd);

                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                // The AdChoices view goes into its own container, outside the inflated ad layout.
                AdChoicesView adChoicesView = new AdChoicesView(Home.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Only the title and the call-to-action respond to clicks, even though the whole
                // container is registered.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("Demo : ", "onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    /**
     * Runs the same four-step cycle as DetailList on the shared counter: 0 Google, 1 direct, 2
     * Facebook, 3 direct and back to 0. Example: after two start taps here the counter is 2, so
     * the next open from DetailList tries the Facebook interstitial.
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
     * Shows the loaded interstitial and opens MainActivity when it closes; otherwise MainActivity
     * opens immediately.
     */
    public void googleInterstialShow() {
        if (Constans.mApp.mInterstitialAd.isLoaded()) {
            Constans.mApp.showInterstitial();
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
                    // Requests the next ad before moving on to the listing.
                    Constans.mApp.loadInterAd();
                    callListing();
                }
            });
        } else {
            callListing();
        }
    }

    /**
     * Follows the same flow for the Facebook interstitial, reloading it on dismissal before
     * opening MainActivity.
     */
    public void facbookinterstialShow() {
        if (Constans.mApp.fInterstitialAd.isAdLoaded()) {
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
                    Constans.mApp.floadInterAd();
                    callListing();
                }
            });

        } else {
            callListing();
        }

    }
}
