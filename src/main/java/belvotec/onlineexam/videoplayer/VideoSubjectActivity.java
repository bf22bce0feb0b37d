/*
 * Second screen of the video flow. It takes the chosen standard from the incoming "bookBundle",
 * lists that standard's subjects from DatabaseHelper.getSubjectsOfStandard through
 * MediumListAdapter, and on a tap opens VideoListActivity with a new bundle holding both subject
 * and standard, then finishes. Back returns to the standard picker.
 */
package belvotec.onlineexam.videoplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import belvotec.onlineexam.bookreader.MediumListAdapter;
import belvotec.onlineexam.helper.DatabaseHelper;
import belvotec.onlineexam.ibpsfreeexam.R;

import java.util.LinkedList;

public class VideoSubjectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_subject);
        // An incoming "bookBundle" is required, since getString on a null bundle throws a
        // NullPointerException.
        final Bundle bundle=getIntent().getBundleExtra("bookBundle");
        final String standard=bundle.getString("standard");
        ListView subjectListView=(ListView)findViewById(R.id.videosubjectlist);
        DatabaseHelper databaseHelper=new DatabaseHelper(this);
        LinkedList<String> mediumLinkedList=databaseHelper.getSubjectsOfStandard(standard);
        subjectListView.setAdapter(new MediumListAdapter(this,mediumLinkedList));
        subjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The subject text is taken from the tapped row's R.id.medium view, so rows built
                // by MediumListAdapter must contain a TextView with that id.
                TextView subjectText=(TextView)view.findViewById(R.id.medium);
                Bundle bookBundle=new Bundle();
                bookBundle.putString("subject",subjectText.getText().toString());
                // The standard is carried forward from the captured final value because
                // VideoListActivity needs both keys.
                bookBundle.putString("standard",standard);
                Intent intent=new Intent(VideoSubjectActivity.this,VideoListActivity.class);
                intent.putExtra("bookBundle",bookBundle);
                startActivity(intent);
                finish();
            }
        });

    }
    @Override
    public void onBackPressed() {
        // No bundle is attached because VideoStandardActivity reads no extras.
        Intent intent=new Intent(this,VideoStandardActivity.class);
        startActivity(intent);
        finish();
    }
}
