/*
 * Base for the Robolectric tests. Before each test it binds the new application into Constans,
 * loads both interstitials, and makes sure a python3 http.server serves the wanted folder on the
 * ApiUrlLib port. The server process is static, so later tests reuse it when they ask for the same
 * folder. Tests that need other data call serve, and tests that need no server call stopServer.
 * The helpers wait out the loading dialog, build list rows, and check the next activity or share
 * chooser the app started.
 */
package com.ralnolor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.Socket;
import java.net.URL;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the app as Robolectric runs it, and python3's http.server over a folder
 * (the stand-in video-list server of stubs/server) on the port that ApiUrlLib names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static Process server;
    private static File served;
    myApp app;

    @Before
    public void setUpApp() throws Exception {
        app = (myApp) RuntimeEnvironment.getApplication();
        // Constans reads the application once when it loads; every test has a new one.
        Constans.mApp = app;
        // The interstitials that Splash asks for; every ad step reads them.
        app.loadInterAd();
        app.floadInterAd();
        serve(new File("stubs/server"));
    }

    void serve(File folder) throws Exception {
        // Starting python3 takes time, so a server already serving this folder is kept; any other
        // folder, or no server, means stop and start again.
        if (server != null && folder.equals(served)) {
            return;
        }
        stopServer();
        // Only the port of the configured address is used. A URL with no explicit port gives -1
        // here.
        String port = String.valueOf(new URL(app.getString(R.string.ApiUrlLib)).getPort());
        server = new ProcessBuilder("python3", "-m", "http.server", port, "--bind", "127.0.0.1",
                "--directory", folder.getPath()).redirectErrorStream(true)
                .redirectOutput(new File("target/stand-in-server.log")).start();
        served = folder;
        // Ends the process if the JVM exits before stopServer runs.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // Tries to connect every 50 ms until one connection succeeds. After 10 seconds it rethrows
        // the last connect failure so the test does not go on without a server.
        for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(50)) {
            try (Socket socket = new Socket("127.0.0.1", Integer.parseInt(port))) {
                return;
            } catch (Exception e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
            }
        }
    }

    static void stopServer() throws InterruptedException {
        if (server != null) {
            server.destroy();
            // Waiting for the exit frees the port before a new server binds it.
            server.waitFor();
            server = null;
        }
    }

    /** Runs the main looper until the fetch behind the "Loading" dialog has ended. */
    static ListView waitForList(Activity activity) throws InterruptedException {
        // Idling the looper delivers the fetch result that was posted to the main thread. The loop
        // ends once the latest dialog is hidden, or fails after 10 seconds.
        for (long end = System.currentTimeMillis() + 10000; ShadowDialog.getLatestDialog().isShowing(); Thread.sleep(20)) {
            shadowOf(getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("the video list did not load");
            }
        }
        return activity.findViewById(R.id.listview);
    }

    static View row(ListView list, int position) {
        // Passing no recycled view builds a fresh row from the adapter's current data.
        return list.getAdapter().getView(position, null, list);
    }

    static String title(View row) {
        return ((TextView) row.findViewById(R.id.txttitle)).getText().toString();
    }

    Intent started(Class<? extends Activity> type) {
        // Pops the next started intent and asserts that its target is the given class.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    <T extends Activity> T next(Class<T> type) {
        // Builds the started activity with its own intent and takes it through setup, so it sees
        // the extras the app passed.
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** The text of the next "Share via" chooser. */
    String sharedText() {
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real send intent; its type and text are what the user shares.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }
}
