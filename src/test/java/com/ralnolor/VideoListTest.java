/*
 * Drives MainActivity's video list against the served folder. It covers a failed fetch, bad data,
 * the Favorites tab and its saved preference, sharing, search, opening DetailList and Details, and
 * the player's failure paths. open builds the activity and waits for the load, tap clicks a
 * freshly built row, and savedFavorites reads the stored JSON. The Position extra sent to
 * DetailList is an index into the full list, and the tests check it after filtering by tab or
 * search.
 */
package com.ralnolor;

import android.preference.PreferenceManager;
import android.support.v7.widget.SearchView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoListTest extends AppTest {
    /**
     * Gives each test its own folder, deleted afterwards, for data served in place of
     * stubs/server.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private ListView open() throws Exception {
        // The controller is kept so a test can drive the activity through pause, stop and restart.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        return waitForList(main);
    }

    private static void tap(ListView list, int position) {
        // Clicks a freshly built row; the list's item listener gets this position and id 0.
        list.performItemClick(row(list, position), position, 0);
    }

    private String savedFavorites() {
        return PreferenceManager.getDefaultSharedPreferences(app).getString("PrefFavAryList", null);
    }

    @Test
    public void aFailedFetchSaysSo() throws Exception {
        // With nothing listening on the port, the fetch fails and the list toasts its fail text.
        stopServer();
        open();
        assertEquals("on fail", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anItemMissingAFieldLeavesTheListUnreplaced() throws Exception {
        File data = folder.newFolder();
        // The second item has no description, which the app is expected to reject as a whole.
        Files.write(new File(data, "videos.json").toPath(),
                "{\"data\":[{\"name\":\"A\",\"url\":\"a\",\"description\":\"d\"},{\"name\":\"B\",\"url\":\"b\"}]}".getBytes());
        serve(data);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListAdapter before = ((ListView) main.findViewById(R.id.listview)).getAdapter();
        // The same adapter object before and after the load means the fetched data never replaced
        // it.
        assertSame(before, waitForList(main).getAdapter());
    }

    @Test
    public void favoritesAreSavedAndListedInTheirTab() throws Exception {
        ListView list = open();
        // With no favorites yet, the Favorites tab toasts and clears the adapter.
        main.findViewById(R.id.radioFavSms).performClick();
        assertEquals("No Videos Found in Favorited", ShadowToast.getTextOfLatestToast());
        assertNull(list.getAdapter());

        main.findViewById(R.id.radioAllSms).performClick();
        ((CheckBox) row(list, 1).findViewById(R.id.btnCheckFav)).setChecked(true);
        // Checking the box saves at once, and the stored JSON holds the row's video id.
        assertTrue(savedFavorites().contains("pA5tRd1nN3e"));
        main.findViewById(R.id.radioFavSms).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Easy Pasta Dinner", title(row(list, 0)));

        // Back from the video's screen, the Favorites tab still lists and opens the favorites.
        tap(list, 0);
        // Favorites row 0 sends position 1, its index in the full list, not in the tab.
        assertEquals(1, started(DetailList.class).getIntExtra("Position", -1));
        // Leaving and coming back must keep the checked tab and its rows.
        controller.pause().stop().restart().start().resume();
        assertTrue(((RadioButton) main.findViewById(R.id.radioFavSms)).isChecked());
        assertEquals(1, list.getAdapter().getCount());
        tap(list, 0);
        assertEquals(1, started(DetailList.class).getIntExtra("Position", -1));

        ((CheckBox) row(list, 0).findViewById(R.id.btnCheckFav)).setChecked(false);
        // Unchecking in the Favorites tab removes the row at once and saves an empty JSON array.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("[]", savedFavorites());
    }

    @Test
    public void aRowSharesItsWatchAddress() throws Exception {
        ((CheckBox) row(open(), 2).findViewById(R.id.btnCheckShare)).setChecked(true);
        assertEquals("https://www.youtube.com/watch?v=gT2cH0rdS9b\nApp: "
                + app.getString(R.string.shareApp) + "com.ralnolor", sharedText());
    }

    @Test
    public void searchFiltersByNameAndOpensTheVideoShown() throws Exception {
        ListView list = open();
        ((CheckBox) row(list, 2).findViewById(R.id.btnCheckFav)).setChecked(true);
        main.findViewById(R.id.radioFavSms).performClick();
        SearchView search = main.videoListFragment.searchView;
        // Matching ignores case, and it searches all videos even though the Favorites tab is
        // checked: "yOGA" gives two rows.
        search.setQuery("yOGA", false);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Yoga for Back Pain", title(row(list, 1)));
        tap(list, 1);
        // Filtered row 1 maps back to position 3 of the full list.
        assertEquals(3, started(DetailList.class).getIntExtra("Position", -1));
        search.setQuery("", false);
        // An empty query lists all five videos again.
        assertEquals(5, list.getAdapter().getCount());

        // Closing the search lists the checked tab again, and its rows open their own videos.
        search.setIconified(true);
        // Only the favorite from position 2 remains.
        assertEquals(1, list.getAdapter().getCount());
        tap(list, 0);
        assertEquals(2, started(DetailList.class).getIntExtra("Position", -1));
    }

    /** A row opens DetailList for it, and DetailList opens Details; every tap takes the shared ad step. */
    @Test
    public void aRowOpensItsDetailsAndPlayer() throws Exception {
        tap(open(), 2);
        // Each tap adds one to the shared ad counter: 1 after this row, 2 after play, 3 after the
        // DetailList row.
        assertEquals(1, app.adcounterGlobal);
        DetailList detailList = next(DetailList.class);
        assertEquals("Guitar Chords for Beginners", ((TextView) detailList.findViewById(R.id.txtviewtitle)).getText().toString());
        ListView all = detailList.findViewById(R.id.listview);
        // DetailList lists all five videos, not only the tapped one.
        assertEquals(5, all.getAdapter().getCount());
        assertEquals("A quiet walk through the lit streets after dark.",
                ((TextView) row(all, 4).findViewById(R.id.txtDesc)).getText().toString());

        detailList.findViewById(R.id.imgplay).performClick();
        assertEquals(2, app.adcounterGlobal);
        // Play opens Details for the video DetailList was opened with, position 2.
        assertEquals(2, started(Details.class).getIntExtra("Position", -1));
        tap(all, 4);
        assertEquals(3, app.adcounterGlobal);
        Details details = next(Details.class);
        assertEquals("A quiet walk through the lit streets after dark.",
                ((TextView) details.findViewById(R.id.txtTitle)).getText().toString());
        // Details puts the name in the action bar and the description in txtTitle.
        assertEquals("City Walk at Night", details.getSupportActionBar().getTitle().toString());
        // The player fragment's view is a TextView showing the loaded id, so this checks that
        // Details loaded the row's video id.
        assertEquals("cW3nT6wLk2d", ((TextView) ((ViewGroup) details.findViewById(R.id.frameYouTube))
                .getChildAt(0)).getText().toString());
        shadowOf(details).clickMenuItem(android.R.id.home);
        // The Up item finishes Details.
        assertTrue(details.isFinishing());
    }

    /** Fails to start with the given reason, as the player service reports it once attached. */
    public static class FailingPlayer extends CustomYoutubeFragment {
        /**
         * Must be set before init, since initialize hands it straight to the listener.
         */
        YouTubeInitializationResult reason;

        @Override
        public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
            // Reports failure at once and never success, so the fragment's failure branch runs
            // synchronously.
            listener.onInitializationFailure(this, reason);
        }
    }

    private void failToStartPlayer(YouTubeInitializationResult reason) {
        FailingPlayer player = new FailingPlayer();
        player.reason = reason;
        // commitNow attaches the fragment synchronously, so init runs on an attached fragment.
        main.getSupportFragmentManager().beginTransaction().add(R.id.container, player).commitNow();
        player.init();
    }

    /** The user can mend a missing player service from its dialog; other failures have none and are told. */
    @Test
    public void aPlayerThatCannotStartSaysWhy() throws Exception {
        open();
        failToStartPlayer(YouTubeInitializationResult.SERVICE_MISSING);
        // SERVICE_MISSING is user-recoverable, so its error dialog is shown.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        failToStartPlayer(YouTubeInitializationResult.NETWORK_ERROR);
        // NETWORK_ERROR has no dialog, so the reason's name is toasted instead.
        assertEquals("NETWORK_ERROR", ShadowToast.getTextOfLatestToast());
    }
}
