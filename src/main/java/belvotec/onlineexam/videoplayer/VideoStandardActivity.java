/*
 * Opens the video section by listing the standards returned by DatabaseHelper.getStandardsOfVideo.
 * Tapping one starts VideoSubjectActivity with a new "bookBundle" holding only that standard, then
 * finishes this screen. When the list is empty, a centered toast is shown and no click listener is
 * attached. Back goes to StudyActivity.
 */
package belvotec.onlineexam.videoplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import belvotec.onlineexam.helper.DatabaseHelper;
import belvotec.onlineexam.ibpsfreeexam.R;
import belvotec.onlineexam.ibpsfreeexam.StudyActivity;

import java.util.LinkedList;

public class VideoStandardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_standard);
        ListView standardListView=(ListView)findViewById(R.id.videostandardlist);
        DatabaseHelper databaseHelper=new DatabaseHelper(this);
        LinkedList<String> standardStringLinkedList=databaseHelper.getStandardsOfVideo();
        standardListView.setAdapter(new VideoStandardAdapter(this,standardStringLinkedList));
        // getCount comes from VideoStandardAdapter and equals the size of the database list, so
        // zero means no standards have videos.
        if(standardListView.getCount()>0){
            standardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The standard is read back from the row's TextView, which depends on
                    // VideoStandardAdapter writing the list string into R.id.videotxt.
                    TextView standardText=(TextView)view.findViewById(R.id.videotxt);
                    Bundle bookBundle=new Bundle();
                    bookBundle.putString("standard",standardText.getText().toString());
                    Intent intent=new Intent(VideoStandardActivity.this,VideoSubjectActivity.class);
                    intent.putExtra("bookBundle",bookBundle);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so onBackPressed in each
                    // screen rebuilds the route with explicit intents.
                    finish();
                }
            });
        }
        else{
            Toast toast=Toast.makeText(this,"No video found,will be available soon !!",Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent=new Intent(this, StudyActivity.class);
        startActivity(intent);
        finish();
    }
}
