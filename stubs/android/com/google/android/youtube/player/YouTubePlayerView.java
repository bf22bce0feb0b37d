// Stand-in for the YouTube Android Player API, which no registry serves. It renders no video:
// initialize() reports a successful start at once, and the view shows the id of the video it
// was asked to play, with the ones queued after it in getPlaylist().
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {
    private final List<String> playlist = new ArrayList<String>();

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The developer key is never checked here, while the real API can fail initialization over an
     * invalid key.
     */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void loadVideo(String videoId) {
                loadVideos(java.util.Collections.singletonList(videoId), 0, 0);
            }

            @Override
            public void loadVideos(List<String> videoIds, int startIndex, int timeMillis) {
                playlist.clear();
                // timeMillis is ignored, so there is no start position; an empty list, or a
                // startIndex at its end, makes get(0) throw.
                playlist.addAll(videoIds.subList(startIndex, videoIds.size()));
                setText("Playing " + playlist.get(0));
            }
        }, false);
    }

    /** The video playing first, then the ones queued after it. */
    public List<String> getPlaylist() {
        return playlist;
    }
}
