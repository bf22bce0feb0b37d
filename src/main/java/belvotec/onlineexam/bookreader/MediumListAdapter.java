package belvotec.onlineexam.bookreader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belvotec.onlineexam.ibpsfreeexam.R;

import java.util.LinkedList;

/**
 * Shows each string of mediumList in R.id.medium of subject_list_row, reusing convertView when one
 * is given.
 */
public class MediumListAdapter extends BaseAdapter {

    //Declare a member variable for the Context. This is what we will use to instantiate new Views.
    private Context mContext;
    /**
     * The list is held by reference, not copied.
     */
    LinkedList<String> mediumList;

    //Create a Constructor method so programs using the adapter can pass in the current context and the list of entries to display.
    public MediumListAdapter(Context c, LinkedList<String> fileList) {
        mContext = c;
        mediumList = fileList;
    }

    @Override
    public int getCount() {
        return mediumList.size();
    }

    @Override
    public Object getItem(int position) {
        return mediumList.get(position);

    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    View grid;

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);



        if (convertView == null) {

            grid = inflater.inflate(R.layout.subject_list_row, null);

        } else {
            grid = convertView;
        }

        TextView subjectText = (TextView) grid.findViewById(R.id.medium);
        subjectText.setText(mediumList.get(position));

        return grid;
    }
}
