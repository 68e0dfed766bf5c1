/*
 * Exercises Home's buttons and back dialog through Robolectric and checks the intents they start.
 * Share, More apps and Rate us are compared with the shareApp and moreApp strings. On the back
 * dialog, No keeps Home open, Review opens the store and Yes finishes Home. The ad test swaps in
 * interstitials that report loaded and capture their listeners, so the test can fire an ad's close
 * by hand.
 */
package com.ralnolor;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.facebook.ads.AbstractAdListener;
import com.google.android.gms.ads.AdListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {
    private Home home;

    @Before
    public void openHome() {
        home = Robolectric.buildActivity(Home.class).setup().get();
    }

    /**
     * Returns what the click started, or null when nothing was started.
     */
    private Intent clicked(int id) {
        home.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void shareOffersTheStorePage() {
        home.findViewById(R.id.img_btnShare).performClick();
        assertEquals(app.getString(R.string.shareApp), sharedText());
    }

    @Test
    public void moreAppsOpensTheDevelopersPage() {
        Intent view = clicked(R.id.btnMore);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(app.getString(R.string.moreApp), view.getDataString());
    }

    @Test
    public void rateUsOpensTheStorePage() {
        Intent view = clicked(R.id.img_btnRateUs);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(app.getString(R.string.shareApp), view.getDataString());
    }

    @Test
    public void backAsksBeforeLeaving() {
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvDialogNo).performClick();
        // No only dismisses the dialog; the activity stays.
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogReview).performClick();
        // The Review address is written out here, not read from resources.
        assertEquals("market://details?id=com.ralnolor", shadowOf(app).getNextStartedActivity().getDataString());

        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogYes).performClick();
        assertTrue(home.isFinishing());
    }

    /** Four starts: the Google ad, then directly, the Facebook ad, then directly; each ends in the list. */
    @Test
    public void startGoesThroughTheAdCycle() {
        // One-element arrays let the anonymous subclasses store the listener Home sets, because
        // captured locals must be effectively final.
        final AdListener[] google = {null};
        final AbstractAdListener[] facebook = {null};
        // With both ads loaded, a press that reaches an ad step shows the ad and waits for its
        // close callback instead of starting the list at once.
        app.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(app) {
            @Override
            public boolean isLoaded() {
                return true;
            }

            @Override
            public void setAdListener(AdListener adListener) {
                google[0] = adListener;
            }
        };
        app.fInterstitialAd = new com.facebook.ads.InterstitialAd(app, "") {
            @Override
            public boolean isAdLoaded() {
                return true;
            }

            @Override
            public void setAdListener(AbstractAdListener adListener) {
                facebook[0] = adListener;
            }
        };
        View start = home.findViewById(R.id.btnStart);
        start.performClick();
        // Nothing starts yet: the Google ad is open until its listener hears onAdClosed.
        assertNull(shadowOf(app).getNextStartedActivity());
        google[0].onAdClosed();
        started(MainActivity.class);
        // The second start view counts as the second press and goes straight to the list.
        home.findViewById(R.id.img_btnStart).performClick();
        started(MainActivity.class);
        start.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        // On the third press, dismissing the Facebook ad is what starts the list.
        facebook[0].onInterstitialDismissed(null);
        started(MainActivity.class);
        // The fourth press starts the list directly.
        start.performClick();
        started(MainActivity.class);
        // After four steps the shared counter has wrapped to 0, so the next press begins again
        // with the Google ad.
        assertEquals(0, app.adcounterGlobal);
    }
}
