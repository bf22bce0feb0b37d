/*
 * Binds a list of Notification objects to rows of activity_listview, one new row per position with
 * title, description and date, alternating two background shades. Each row's share view sends that
 * notification's text with ACTION_SEND. The constructor fills the static inflater from the given
 * activity, and getView depends on it, so an instance must be built before any row is requested.
 */
package belvotec.onlineexam.livenotification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belvotec.onlineexam.helper.Notification;
import belvotec.onlineexam.ibpsfreeexam.R;

import java.util.ArrayList;

//Adapter of List
public class CustomAdapter extends BaseAdapter {

	/**
	 * Backing list read by getCount, getView and the share handler by index; it is not copied, so
	 * changes to the caller's list show on the next redraw.
	 */
	ArrayList<Notification> notifications;
	Context context;

	public CustomAdapter(NewsListView mainActivity, ArrayList<Notification> notifications2) {
		context=mainActivity;
		notifications =notifications2; 
		// Stored in the static field, so every instance shares the inflater from the most recently
		// constructed adapter.
		inflater = (LayoutInflater)context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
	}

	/**
	 * Holds the three text views of one row; a new Holder is made per getView call and is not kept
	 * on the row.
	 */
	public class Holder
	{
		TextView title;
		TextView descr;
		TextView _date;
	}
	
	@Override
	public int getCount() {
		return notifications.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position index itself, not the Notification at that index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public static LayoutInflater inflater=null;
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder h=new Holder();
		View rowView;
		// convertView is ignored, so every call inflates a fresh row even when a recycled one is
		// offered.
		rowView = inflater.inflate(R.layout.activity_listview,null);
		h.title=(TextView) rowView.findViewById(R.id.title);
		h.descr=(TextView) rowView.findViewById(R.id.descr);
		h._date=(TextView) rowView.findViewById(R.id._date);
		
		int color1 = Color.parseColor("#bdc1ac");
		int color2 = Color.parseColor("#e0e2d8");
		// Even positions get the darker shade and odd ones the lighter, e.g. positions 0 and 2 use
		// color1 and position 1 uses color2.
		if (position % 2 == 0)
			rowView.setBackgroundColor(color1);
		else
			rowView.setBackgroundColor(color2);
		
		h.title.setText(notifications.get(position).getTitle());
		h.descr.setText(notifications.get(position).getDescription());
		h._date.setText(notifications.get(position).getDate());
		
		TextView share=(TextView) rowView.findViewById(R.id.share);
		share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent sendIntent = new Intent();
			    sendIntent.setAction(Intent.ACTION_SEND);
			    // position is final and captured, so the handler rebuilds the share text from the
			    // list at click time: title and date on one line, then the description.
			    sendIntent.putExtra(Intent.EXTRA_TEXT, "Consistent JEE Coach\n-"+notifications.get(position).getTitle()
			    		+"  "+notifications.get(position).getDate()+"\n"
			    		+ "-"+notifications.get(position).getDescription()
			    		+ "\n\n-Solve Offline Practice Exams"
			    		+ "\nDownload:"
			    		+ "\nhttps://play.google.com/store/apps/details?id=belvotec.onlineexam.ibpsfreeexam");
			    sendIntent.setType("text/plain");
			    context.startActivity(sendIntent); 
			}
		});
		return rowView;
	}

}
