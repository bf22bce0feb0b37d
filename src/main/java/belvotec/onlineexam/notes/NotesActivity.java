/*
 * Lists note chapters loaded from DatabaseHelper through NotesAdapter. A tap looks up the chapter
 * at that position and opens GetNotesDetails with its id under the extra key "chapterid". Back
 * starts StudyActivity and finishes this screen.
 */
package belvotec.onlineexam.notes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import belvotec.onlineexam.helper.DatabaseHelper;
import belvotec.onlineexam.ibpsfreeexam.R;
import belvotec.onlineexam.ibpsfreeexam.StudyActivity;

import java.util.LinkedList;

public class NotesActivity extends Activity
{
	DatabaseHelper databaseHelper;
	ListView listView;
	NotesAdapter notesAdapter;
	/**
	 * Same list the adapter reads, so a click position maps straight to its chapter.
	 */
	LinkedList<NotesModal> notesname;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notes);
		
		databaseHelper=new DatabaseHelper(this);
		
		listView=(ListView) findViewById(R.id.notesstandardlist);

		notesname=databaseHelper.getNotesChapterName();
		
		notesAdapter=new NotesAdapter(this, notesname);
		listView.setAdapter(notesAdapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id)
			{
				// Indexed walk of a LinkedList, linear in position.
				NotesModal notesModal=notesname.get(position);
				String chapterId=notesModal.getChapter_id();

				//chapter id pass to get notes details class
				Intent intent=new Intent(NotesActivity.this.getApplication(),GetNotesDetails.class);
				intent.putExtra("chapterid", chapterId);
				startActivity(intent);
			}


		});
	}

	/**
	 * Back starts StudyActivity as a new screen, and finish removes this one instead of returning
	 * to whatever was below.
	 */
	public void onBackPressed() {
		Intent intent = new Intent(this, StudyActivity.class);
		startActivity(intent);
		finish();
	}



}
