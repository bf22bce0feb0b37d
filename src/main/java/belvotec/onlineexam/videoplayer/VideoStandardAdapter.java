/*
 * Adapts a list of strings to ListView rows, writing each string into the R.id.videotxt TextView
 * of a video_list_row layout. getItem returns the string at a position, and getItemId returns 0
 * for every row.
 */
package belvotec.onlineexam.videoplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belvotec.onlineexam.ibpsfreeexam.R;

import java.util.LinkedList;

public class VideoStandardAdapter extends BaseAdapter {
    private Context mContext;
    LinkedList<String>standardLinkedList;
    /**
     * The list is kept by reference, so the ListView must be notified if the list changes later.
     */
    public VideoStandardAdapter(Context c, LinkedList<String> standardLinkedList) {
        mContext = c;
        this.standardLinkedList =standardLinkedList;
    }

    public int getCount() {
        return standardLinkedList.size();
    }

    public Object getItem(int position) {
        return standardLinkedList.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View grid;
        // A recycled convertView is reused, and the name is set on it as on a fresh inflate.
        if(convertView==null ) {
            grid = inflater.inflate(R.layout.video_list_row, null);
        } else {
            grid = convertView;
        }
        // VideoStandardActivity reads this same view id on click, so renaming it here breaks that
        // lookup.
        TextView subjectText=(TextView)grid.findViewById(R.id.videotxt);
        subjectText.setText(standardLinkedList.get(position));

        return grid;
    }
}
