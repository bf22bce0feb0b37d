/*
 * Reads a "standard" value from the "bookBundle" extra of the starting intent and loads that
 * standard's books from the notes data into bookModels. Back opens NotesActivity and finishes this
 * screen.
 */
package belvotec.onlineexam.notes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import belvotec.onlineexam.bookreader.BookModel;
import belvotec.onlineexam.helper.DatabaseHelper;
import belvotec.onlineexam.ibpsfreeexam.R;

import java.util.LinkedList;

public class NotesFileActivity extends Activity {


	ListView fileList;
	LinkedList<BookModel> bookModels;
	Bundle bundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notes_file);

		// The starting intent must carry "bookBundle" with a "standard" entry; without either, the
		// next line throws a NullPointerException.
		bundle=getIntent().getBundleExtra("bookBundle");
		String standard=bundle.get("standard").toString();
		
		fileList=(ListView)findViewById(R.id.notesfilelist);
		DatabaseHelper databaseHelper=new DatabaseHelper(this);
		// Result is kept in bookModels; nothing in this class binds it to fileList.
		bookModels=databaseHelper.getBooksFromNotes(standard);

	}
	
	/**
	 * Back starts NotesActivity anew and finishes this screen instead of returning to the previous
	 * one.
	 */
	public void onBackPressed() {
		Intent intent = new Intent(this, NotesActivity.class);
		startActivity(intent);
		finish();
	}
}
