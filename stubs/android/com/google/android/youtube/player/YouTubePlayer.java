// Stand-in for the YouTube Android Player API, which no registry serves: the player and its
// listener types, only the members the app calls.
package com.google.android.youtube.player;

import java.util.List;

public interface YouTubePlayer {

    void loadVideo(String videoId);

    void loadVideos(List<String> videoIds, int startIndex, int timeMillis);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
