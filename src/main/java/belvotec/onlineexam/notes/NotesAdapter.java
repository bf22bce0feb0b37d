/*
 * Adapter over a LinkedList of NotesModal that shows each chapter name in a notes_row layout. New
 * rows are inflated and filled through the notestopic id; recycled rows are refilled through the
 * first child of their root.
 */
package belvotec.onlineexam.notes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvotec.onlineexam.ibpsfreeexam.R;

import java.util.LinkedList;

public class NotesAdapter extends BaseAdapter
{
	private Context mContext;
	LinkedList<NotesModal> fileList;
	/**
	 * Holds the last item bound while inflating a new row; it is shared across calls and not
	 * touched for recycled rows.
	 */
	NotesModal notesModal;
	
	@SuppressWarnings("unchecked")
	public NotesAdapter(Context c, LinkedList<NotesModal> fileList)
	{
		mContext = c;

		this.fileList = fileList;
	}

	public int getCount()
	{
		return fileList.size();
	}

	public Object getItem(int position)
	{
		return fileList.get(position);
	}

	public long getItemId(int position)
	{
		// All rows report id 0, so the id passed to click listeners can't tell rows apart.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater vi = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null)
		{
			notesModal = fileList.get(position);
			
			convertView=vi.inflate(R.layout.notes_row, null);
			
			TextView textViewName=(TextView) convertView.findViewById(R.id.notestopic);
			
			textViewName.setText(notesModal.getChapter_name());
		} 
		else
		{
			// Assumes the recycled row's root is a LinearLayout whose first child is the name
			// TextView; any other notes_row structure breaks this cast.
			TextView textView = (TextView) ((LinearLayout) convertView)
					.getChildAt(0);

			textView.setText(fileList.get(position).getChapter_name());

		}


		return convertView;
	}
}
