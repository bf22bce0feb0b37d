/*
 * Plays YouTube videos from the "bookBundle" extra. onCreate keeps the bundle and initialises the
 * player view. On success, a non-negative "idposition" queues AppConstant.videoIdList starting at
 * that index; otherwise the single "videoid" is loaded. A failed start shows a toast. Back
 * rebuilds the video list screen from the bundle's "subject" and "standard".
 */
package belvotec.onlineexam.videoplayer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import belvotec.onlineexam.helper.AppConstant;
import belvotec.onlineexam.ibpsfreeexam.R;

/**
 * Plays the chosen video of the "bookBundle" extra, the subject's other videos of
 * AppConstant.videoIdList queued after it when "idposition" is given.
 */
public class VideoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    /**
     * Kept for the whole lifetime of the activity because both the player callback and Back read
     * from it.
     */
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        bundle = getIntent().getBundleExtra("bookBundle");
        YouTubePlayerView playerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        // The player reports back through this activity's OnInitializedListener methods.
        playerView.initialize(Config.DEVELOPER_KEY, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player is left alone so it resumes its own video instead of starting over.
        if (wasRestored) {
            return;
        }
        // -1 is the default for a missing key, so a bundle without "idposition" plays only
        // "videoid".
        int position = bundle.getInt("idposition", -1);
        if (position >= 0) {
            // Starts the queue at the chosen index, from time 0.
            player.loadVideos(AppConstant.videoIdList, position, 0);
        } else {
            player.loadVideo(bundle.getString("videoid"));
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        Toast.makeText(this, "Unable to play the video: " + result, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // Builds a fresh bundle instead of reusing this one, passing on only subject and standard.
        Intent intent = new Intent(this, VideoListActivity.class);
        Bundle listBundle = new Bundle();
        listBundle.putString("subject", bundle.getString("subject"));
        listBundle.putString("standard", bundle.getString("standard"));
        intent.putExtra("bookBundle", listBundle);
        startActivity(intent);
        finish();
    }
}
