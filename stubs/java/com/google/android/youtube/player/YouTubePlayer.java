package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API (a player service no registry serves): the player.
 */
public interface YouTubePlayer {
    void loadVideo(String videoId);

    void setPlaybackEventListener(PlaybackEventListener listener);

    boolean isPlaying();

    void pause();

    void release();

    /**
     * What hands out players.
     */
    interface Provider {
    }

    /**
     * Told whether a player could be made.
     */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    /**
     * Told of playback changes.
     */
    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }
}
