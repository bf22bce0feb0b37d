/*
 * Adapter over a LinkedList of strings that shows each one in the medium view of a
 * subject_list_row layout, inflating new rows and refilling recycled ones.
 */
package belvotec.onlineexam.notes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belvotec.onlineexam.ibpsfreeexam.R;

import java.util.LinkedList;

public class NotesStandardAdapter extends BaseAdapter
{
	private Context mContext;
	LinkedList<String>standardLinkedList;
	
	@SuppressWarnings("unchecked")
	public NotesStandardAdapter(Context c, LinkedList<String> standardLinkedList)
	{
		mContext = c;
		this.standardLinkedList = standardLinkedList;
	}

	public int getCount()
	{
		return standardLinkedList.size();
	}

	public Object getItem(int position)
	{
		// Returns the string itself for that position.
		return standardLinkedList.get(position);
	}

	public long getItemId(int position)
	{
		// Every row reports id 0.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater vi = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null)
		{
			// Inflated with no parent, so the row's root layout parameters are not applied against
			// the ListView.
			convertView=vi.inflate(R.layout.subject_list_row, null);
			
			TextView textViewSubject=(TextView) convertView.findViewById(R.id.medium);
			
			textViewSubject.setText(standardLinkedList.get(position));

		} else
		{
			// recycled row: show the text of the current position
			TextView textViewSubject=(TextView) convertView.findViewById(R.id.medium);
			// If a recycled row has no medium view, it keeps whatever text it showed before.
			if (textViewSubject != null)
			{
				textViewSubject.setText(standardLinkedList.get(position));
			}
		}

		return convertView;
	}
}
