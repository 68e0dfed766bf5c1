package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the YouTube Android Player API (a player service no registry serves): a fragment
 * whose player plays nothing but keeps the id it is asked to load, and whose view shows that id
 * as text. The key passes through as given.
 */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private String videoId = "";
    private TextView videoView;

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void loadVideo(String id) {
                videoId = id;
                if (videoView != null) {
                    videoView.setText(id);
                }
            }

            @Override
            public void setPlaybackEventListener(PlaybackEventListener listener) {
            }

            @Override
            public boolean isPlaying() {
                return false;
            }

            @Override
            public void pause() {
            }

            @Override
            public void release() {
            }
        }, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoView = new TextView(inflater.getContext());
        videoView.setText(videoId);
        return videoView;
    }
}
