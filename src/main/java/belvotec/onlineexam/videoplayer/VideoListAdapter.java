/*
 * Binds a list of VideoModel rows to a ListView, each row showing the video name and a "Play"
 * button. A click first checks connectivity through ConnectionDetector, and shows a centered toast
 * when there is none. When online, it packs the clicked video's id, the subject and the standard
 * into a "bookBundle", records the id in AppConstant.currentVideoId, adds the id's index in
 * AppConstant.videoIdList, starts VideoActivity and finishes the hosting activity. The subject and
 * standard travel with every launch so that later screens can rebuild this list.
 */
package belvotec.onlineexam.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import belvotec.onlineexam.helper.AppConstant;
import belvotec.onlineexam.ibpsfreeexam.R;
import belvotec.onlineexam.networkconnection.ConnectionDetector;

import java.util.LinkedList;

public class VideoListAdapter extends BaseAdapter {
    private Context mContext;
    VideoModel videoModel;
    LinkedList<VideoModel> fileList;
    String standard;
    String subject;
    ListView listView;
    /**
     * The list is kept by reference, and subject and standard are stored only to be forwarded in
     * the click bundle.
     */
    public VideoListAdapter(Context c, LinkedList<VideoModel> fileList,ListView listView,String subject,String standard) {
        mContext = c;
        this.fileList = fileList;
        this.listView=listView;
        this.standard=standard;
        this.subject=subject;
    }

    public int getCount() {
        return fileList.size();
    }

    public Object getItem(int position) {
        return fileList.get(position);
    }

    /**
     * Every row reports id 0, so callers must use the position and not the id.
     */
    public long getItemId(int position) {
        return 0;
    }
    /**
     * Scratch field written on each click, holding the index last looked up in the shared id list.
     */
    int videoidPosition;
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View grid;
        // A recycled convertView is reused, and text and click listener are bound on it as on a
        // fresh inflate.
        if(convertView==null ) {
            // Inflating with a null parent skips the parent's layout params, so the row uses its
            // own defaults.
            grid = inflater.inflate(R.layout.file_list_row, null);
        } else {
            grid = convertView;
        }
        videoModel=fileList.get(position);
        TextView textViewName=(TextView)grid.findViewById(R.id.filenametext);
        Button button=(Button)grid.findViewById(R.id.statusbuton);
        textViewName.setText(videoModel.getVideo());
        button.setText("Play");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ConnectionDetector.isConnection(mContext)) {
                    Intent intent = new Intent(mContext,VideoActivity.class);
                    Bundle bundle=new Bundle();
                    // The item is read by the captured position at click time, because the
                    // videoModel field is overwritten by every bound row.
                    VideoModel chosenVideo=fileList.get(position);
                    // String.valueOf matches the conversion VideoListActivity used to build the
                    // shared list, which lets indexOf below find the same text.
                    bundle.putString("videoid",String.valueOf(chosenVideo.getYoutubeid()));
                    bundle.putString("standard", standard);
                    bundle.putString("subject", subject);
                    AppConstant.currentVideoId=chosenVideo.getYoutubeid();
                    if(AppConstant.videoIdList.size()>0){
                        // indexOf returns the first match, or -1 if the id is absent. With a
                        // shared list of ["a","b","c"] and a clicked id "b", idposition becomes 1.
                        videoidPosition=AppConstant.videoIdList.indexOf(String.valueOf(chosenVideo.getYoutubeid()));
                        // When the shared list is empty, no "idposition" entry is added to the
                        // bundle.
                        bundle.putInt("idposition",videoidPosition);
                    }
                    intent.putExtra("bookBundle",bundle);
                    // The cast needs the constructor's context to be an Activity, otherwise a
                    // ClassCastException is thrown after VideoActivity has already been started.
                    mContext.startActivity(intent);
                    ((Activity)mContext).finish();
                }
                else {
                    Toast toast = Toast.makeText(mContext, "Please Turn On Your Internet Connection!! ", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
        return grid;
    }

}
