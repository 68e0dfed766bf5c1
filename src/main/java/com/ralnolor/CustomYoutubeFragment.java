/*
 * Embeds a YouTube player for a video string fixed at creation. newInstance stores the string in
 * the fragment arguments. init then starts the player asynchronously; on a fresh start it loads
 * that string and forwards play, pause and stop events to an optional listener. activePlayer stays
 * null until the success callback runs, so getYoutubePlayer and destroy depend on init having
 * completed.
 */
package com.ralnolor;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

public class CustomYoutubeFragment extends YouTubePlayerSupportFragment {
    private static final String TAG = "IMDStarYoutubePlayerFra";
    private YouTubePlayer activePlayer;
    private CustomYoutubePlayerView mListener;

    //Empty constructor
    public CustomYoutubeFragment() {
    }

    /**
     * The string is stored in the arguments bundle under youtube_url, where
     * onInitializationSuccess reads it back; Details passes a model id here, which loadVideo takes
     * as a video id.
     */
    public static CustomYoutubeFragment newInstance(String youtubeUrl) {
        CustomYoutubeFragment playerFragment = new CustomYoutubeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("youtube_url", youtubeUrl);
        playerFragment.setArguments(bundle);
        Log.d(TAG, "newInstance: " + youtubeUrl);

        return playerFragment;
    }

    public void init() {
        // initialize returns at once, and one of the two callbacks below reports the result later.
        initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider,
                                                YouTubeInitializationResult youTubeInitializationResult) {
                //Error message: only an error the user can mend has a dialog
                if (youTubeInitializationResult.isUserRecoverableError()) {
                    // The dialog lets the user resolve the problem, and the request code comes
                    // back to the host activity's result handling.
                    youTubeInitializationResult.getErrorDialog(getActivity(), 123).show();
                } else {
                    // Any other failure is shown as a long toast with the result's text.
                    Toast.makeText(getActivity(), youTubeInitializationResult.toString(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youtubePlayer,
                                                boolean wasRestored) {
                //Player is initialized correctly
                activePlayer = youtubePlayer;
                // When wasRestored is true the player has restored its own state, so neither the
                // video load nor the playback listener is set up again.
                if (!wasRestored) {
                    //add url here for load videos
                    String youtubeUrl = getArguments().getString("youtube_url");

                    activePlayer.loadVideo(youtubeUrl);

                    // Each forwarded event checks mListener at the moment it fires, so a listener
                    // set after init still receives events.
                    youtubePlayer.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
                        @Override
                        public void onPlaying() {
                            if (mListener != null) {
                                mListener.onYoutubePlay();
                            }
                        }
                        @Override
                        public void onPaused() {
                            if (mListener != null) {
                                mListener.onYoutubePause();
                            }
                        }
                        @Override
                        public void onStopped() {
                            if (mListener != null) {
                                mListener.onYoutubeStop();
                            }
                        }

                        // Buffering and seek events are received but not forwarded.
                        @Override
                        public void onBuffering(boolean b) {

                        }

                        @Override
                        public void onSeekTo(int i) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Needs a successful init, since activePlayer is read without a null check; the player is
     * paused before release frees it, then onDestroyView is invoked directly.
     */
    public void destroy() {
        if (activePlayer.isPlaying()) {
            activePlayer.pause();
        }

        activePlayer.release();
        onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public YouTubePlayer getYoutubePlayer() {
        return activePlayer;
    }

    public void setPlayPauseListener(CustomYoutubePlayerView listener) {
        mListener = listener;
    }

    /**
     * A host implements these callbacks to react to playback changes and registers them through
     * setPlayPauseListener.
     */
    interface CustomYoutubePlayerView {
        public void onYoutubePlay();
        public void onYoutubePause();
        public void onYoutubeStop();
    }
}
