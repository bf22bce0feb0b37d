/*
 * Shows the videos for one subject and standard, the third screen after the standard and subject
 * pickers. It reads both values from the incoming "bookBundle", loads the matching rows through
 * DatabaseHelper.getVideos, and copies their YouTube ids into a shared list that VideoListAdapter
 * searches when a video is clicked. Back navigation reopens the subject screen with the same
 * bundle.
 */
package belvotec.onlineexam.videoplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import belvotec.onlineexam.helper.AppConstant;
import belvotec.onlineexam.helper.DatabaseHelper;
import belvotec.onlineexam.ibpsfreeexam.R;

import java.util.LinkedList;

public class VideoListActivity extends Activity {

    LinkedList<VideoModel> videoModels;
    LinkedList<String> videoIds;
    ListView fileList;
    Bundle bundle;
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        videoIds = new LinkedList<String>();
        bundle = getIntent().getBundleExtra("bookBundle");
        // The bundle must carry both "subject" and "standard", because toString on a missing entry
        // throws a NullPointerException.
        String subject = bundle.get("subject").toString();
        String standard = bundle.get("standard").toString();
        fileList = (ListView) findViewById(R.id.videofilelist);
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        videoModels = databaseHelper.getVideos(subject, standard);
        if (videoModels.size() > 0) {
            for(VideoModel videoModel:videoModels){
                videoIds.add(String.valueOf(videoModel.getYoutubeid()));
            }
            // Only a non-empty result replaces the shared list, so an empty query leaves the
            // earlier contents in place.
            AppConstant.videoIdList=videoIds;
        }
        fileList.setAdapter(new VideoListAdapter(this, videoModels,fileList,subject,standard));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, VideoSubjectActivity.class);
        // The bundle is passed back because VideoSubjectActivity reads its "standard" entry in
        // onCreate.
        intent.putExtra("bookBundle", bundle);
        startActivity(intent);
        finish();

    }
}
