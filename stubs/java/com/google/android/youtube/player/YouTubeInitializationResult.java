package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Dialog;

/**
 * Stand-in for the YouTube Android Player API: why a player could not be made.
 */
public class YouTubeInitializationResult {
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        Dialog dialog = new Dialog(activity);
        dialog.setTitle("The player could not start");
        return dialog;
    }
}
