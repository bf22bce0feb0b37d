/*
 * Supplies list rows from a linked list of strings, one row per element in list order. Each row is
 * the subject_list_row layout with the string placed in its medium text view. The list is kept by
 * reference, so changes made to it show once the list view refreshes.
 */
package belvotec.onlineexam.bookreader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belvotec.onlineexam.ibpsfreeexam.R;

import java.util.LinkedList;

public class StandardListAdapter extends BaseAdapter {
    LinkedList<String> standardLinkedList;
    private Context mContext;

    public StandardListAdapter(Context context, LinkedList<String> standardLinkedList) {
        mContext = context;
        this.standardLinkedList = standardLinkedList;
    }

    @Override
    public int getCount() {
        return standardLinkedList.size();
    }

    @Override
    public Object getItem(int position) {
        // The position runs from zero to getCount minus one, and a LinkedList reaches it by
        // walking the nodes.
        return standardLinkedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grid;
        // The list view passes back a scrolled-off row for reuse, and only when it has none is a
        // fresh row inflated.
        if (convertView == null) {
            grid = layoutInflater.inflate(R.layout.subject_list_row, null);
        } else {
            grid = convertView;

        }
        TextView subjectText = (TextView) grid.findViewById(R.id.medium);
        subjectText.setText(standardLinkedList.get(position));
        return grid;
    }
}
