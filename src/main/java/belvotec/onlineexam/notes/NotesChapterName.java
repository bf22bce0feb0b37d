/*
 * Lists every chapter name from DatabaseHelper in a plain ArrayAdapter and, on a tap, opens
 * GetNotesDetails with that chapter's id under "chapterid", then closes itself. chapters and
 * chapterNames are filled together in onCreate and share indexes. Back leads to NotesActivity.
 */
package belvotec.onlineexam.notes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import belvotec.onlineexam.helper.DatabaseHelper;
import belvotec.onlineexam.ibpsfreeexam.R;

import java.util.ArrayList;

public class NotesChapterName extends Activity
{

	/**
	 * Replaced in onCreate with the database result.
	 */
	ArrayList<NotesModal> chapters=new ArrayList<NotesModal>();
	DatabaseHelper dbhelper;
	ListView listView;
	String chapterNames[];
	ArrayAdapter arrayAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notes_chapter_name);
		listView=(ListView)findViewById(R.id.notenamelistview);
		dbhelper=new DatabaseHelper(this);
		// Copied into an ArrayList so that get(position) in the click handler takes constant time.
		chapters=new ArrayList<NotesModal>(dbhelper.getNotesChapterName());
		// Names are copied in list order, so array index i matches chapters.get(i) in the click
		// handler.
		chapterNames =new String[chapters.size()];
		for (int i = 0; i < chapters.size(); i++) 
		{
			chapterNames[i]=chapters.get(i).getChapter_name();
		}

		// Each row inflates notesgetname_row and puts the name into its textViewnotesname view.
		arrayAdapter = new ArrayAdapter(NotesChapterName.this,R.layout.notesgetname_row, 
				R.id.textViewnotesname,chapterNames);
		

		listView.setAdapter(arrayAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position,
					long id) 
			{
				NotesModal notesModal=chapters.get(position);
				String chapterId=notesModal.getChapter_id();

				Intent intent=new Intent(NotesChapterName.this,GetNotesDetails.class);
				intent.putExtra("chapterid", chapterId);
				startActivity(intent);
				// Finishing after the launch means back from the details screen does not come back
				// here.
				finish();
			}


		});
	}
	/**
	 * Back opens NotesActivity and finishes this screen.
	 */
	public void onBackPressed() {
		Intent intent = new Intent(this, NotesActivity.class);
		startActivity(intent);
		finish();
	}

}
