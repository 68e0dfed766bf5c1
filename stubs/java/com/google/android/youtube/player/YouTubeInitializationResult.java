package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Dialog;

/**
 * Stand-in for the YouTube Android Player API: why a player could not be made. Only a missing
 * player service is the user's to mend, through the dialog; other reasons have no dialog.
 */
public enum YouTubeInitializationResult {
    SERVICE_MISSING,
    NETWORK_ERROR;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        if (!isUserRecoverableError()) {
            return null;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setTitle("The player service is missing");
        return dialog;
    }
}
