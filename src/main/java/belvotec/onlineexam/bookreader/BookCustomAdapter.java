/*
 * Supplies one TextView cell per File, showing the file's name with a top drawable taken from the
 * images array at the same position. The adapter reads the list and array it was given directly,
 * so changes to them show on the next redraw.
 */
package belvotec.onlineexam.bookreader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belvotec.onlineexam.ibpsfreeexam.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The cells of FilePicker's grid, one file or folder each, by name.
 */
public class BookCustomAdapter extends BaseAdapter {
    Context context;
    ArrayList<File> files;
    int[] images;

    public BookCustomAdapter(Context context, ArrayList<File> files, int[] images) {
        this.context = context;
        this.files = files;
        this.images = images;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.grid_book_cell, parent, false));
        cell.setText(files.get(position).getName());
        // Only positions inside the images array get an icon; for example, with 5 files and 3
        // images, cells 3 and 4 show the name alone.
        if (position < images.length) {
            cell.setCompoundDrawablesWithIntrinsicBounds(0, images[position], 0, 0);
        }
        return cell;
    }
}
