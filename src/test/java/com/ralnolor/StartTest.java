/*
 * Walks the launch path end to end. A favorite is saved in preferences, and the launcher activity
 * is built from the package's launch intent. After three seconds of looper time that activity must
 * have finished, restored the favorite and created both interstitials. Home's Start then opens
 * MainActivity, whose list must show the five served videos with the favorite's row checked.
 */
package com.ralnolor;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as a person starts it (the README's start command): the launcher's Splash, Home's Start,
 * then the video list from the stand-in server.
 */
public class StartTest extends AppTest {
    @Test
    public void launcherReachesTheVideoListWithTheSavedFavorites() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("PrefFavAryList",
                "[{\"name\":\"Yoga for Back Pain\",\"id\":\"bK8pY4oGa1c\",\"Desc\":\"\"}]").commit();
        // Cleared so the asserts below show the launch activity creating both ads.
        app.mInterstitialAd = null;
        app.fInterstitialAd = null;
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Moves the main looper's clock ahead three seconds, running all posted and delayed work
        // due by then without real waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        assertEquals("bK8pY4oGa1c", app.aryFav.get(0).id);
        assertNotNull(app.mInterstitialAd);
        assertNotNull(app.fInterstitialAd);

        next(Home.class).findViewById(R.id.btnStart).performClick();
        ListView list = waitForList(next(MainActivity.class));
        assertEquals(5, list.getAdapter().getCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Prints the titles to the test output for reading; nothing is asserted on them.
            System.out.println("Video list row " + i + ": " + title(row(list, i)));
        }
        // The saved favorite comes back as the freshly fetched object, and its row shows it.
        assertSame(app.aryList.get(3), app.aryComapre.get(0));
        // Row 3 is the saved favorite's position in the served list.
        assertTrue(((CheckBox) row(list, 3).findViewById(R.id.btnCheckFav)).isChecked());
    }
}
