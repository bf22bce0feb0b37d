/*
 * Adapts a list of strings to ListView rows, putting each string into the R.id.medium TextView of
 * a subject_list_row layout. getItem returns the string at a position, and getItemId returns 0 for
 * every row.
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

public class VideoSubjectAdapter extends BaseAdapter {
    private Context mContext;
    LinkedList<String> mediumList;
    /**
     * The fileList argument is stored as mediumList by reference, and every row binding reads from
     * it.
     */
    public VideoSubjectAdapter(Context c, LinkedList<String> fileList) {
        mContext = c;
        this.mediumList  =fileList;

    }

    public int getCount() {
        return mediumList.size();
    }

    public Object getItem(int position) {
        return mediumList.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }


    /**
     * The inflater is fetched on each call, and only a null convertView causes a new inflate.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View grid;
        // A recycled convertView is reused, and the text is set on it as on a fresh inflate.
        if(convertView==null ) {
            grid = inflater.inflate(R.layout.subject_list_row, null);
        } else {
            grid = convertView;
        }
        TextView subjectText=(TextView)grid.findViewById(R.id.medium);
        subjectText.setText(mediumList.get(position));

        return grid;
    }
}
