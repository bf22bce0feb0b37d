/*
 * A RecyclerView adapter that shows a list of "chapter name##path" strings as numbered card rows
 * labelled Read or Play. While binding each row, it also records the chapter-to-path pair in the
 * public static indexMap and indexValuesArray. Clicks are passed on with the adapter position
 * through one static MyClickListener.
 */
package belvotec.onlineexam.bookreader;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import belvotec.onlineexam.ibpsfreeexam.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Provide views to RecyclerView with data from mDataSet.
 */
public class MyRecyclerViewAdapter
        extends RecyclerView.Adapter<MyRecyclerViewAdapter.DataObjectHolder> {
    /**
     * Static, so it is shared by every adapter instance, and the last setOnItemClickListener call
     * wins. It must be set before any row is tapped.
     */
    private static MyClickListener myClickListener;
    private static String LOG_TAG = "MyRecyclerViewAdapter";
    /**
     * Chapter name to path. Insertion order is kept, and rebinding the same name overwrites its
     * path without moving it.
     */
    public static LinkedHashMap<String,String> indexMap = new LinkedHashMap<>();
    /**
     * Has a path appended on every bind, including rebinds of a row already shown while scrolling.
     */
    public static ArrayList<String> indexValuesArray = new ArrayList<>();
    private List<String> mDataset;

    public List<String> getmDataset() {
        return this.mDataset;
    }

    public interface MyClickListener {

        void onItemClick(int position, View v);

    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        MyRecyclerViewAdapter.myClickListener = myClickListener;
    }

    public static class DataObjectHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        TextView labelChNo;
        TextView labelChName;
        TextView labelRead;

        public DataObjectHolder(View itemView) {
            super(itemView);
            labelChNo = (TextView) itemView.findViewById(R.id.chap);
            labelChName = (TextView) itemView.findViewById(R.id.chName);
            labelRead = (TextView) itemView.findViewById(R.id.fileName);
            Log.i(LOG_TAG, "Adding Listener");
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the layout is
            // changing, so listeners receive that value as is.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public MyRecyclerViewAdapter(List<String> myDataset) {
        // Keeps the caller's list object, so deleteItem also removes entries from the caller's
        // list.
        mDataset = myDataset;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_view_row, parent, false);


        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        if (mDataset.get(position) != null) {
            String item = mDataset.get(position);
            if (item.length() > 0) {
                // entries are "chapter name##file path"
                String temp_index[] = item.split("##");
                // Strips every "#-" from the path. For example, "Algebra##/x/a.cs#-" maps
                // "Algebra" to "/x/a.cs".
                indexMap.put(temp_index[0], temp_index[1].replace("#-", ""));
                indexValuesArray.add(temp_index[1].replace("#-", ""));
                // The chapter number comes from the row position, not the data. The first row
                // shows "Chapter 1".
                holder.labelChNo.setText("Chapter " + (position + 1));
                holder.labelChName.setText(temp_index[0]);
                if (CardViewActivityBook.nextActivity.equals("Video")) {
                    holder.labelRead.setText("Play");
                } else {
                    holder.labelRead.setText("Read");
                }

            }
        }
    }

    public void deleteItem(int index){
        // Removes the row only from mDataset; indexMap and indexValuesArray keep its earlier
        // entries.
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
