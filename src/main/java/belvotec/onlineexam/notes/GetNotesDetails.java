/*
 * Reads the chapter id from the launching intent and lists that chapter's notes from
 * DatabaseHelper, one string per list_single row.
 */
package belvotec.onlineexam.notes;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import belvotec.onlineexam.helper.DatabaseHelper;
import belvotec.onlineexam.ibpsfreeexam.R;

/**
 * Shows the notes of the chapter given in the "chapterid" extra.
 */
public class GetNotesDetails extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_notes_details);
        // If the extra is missing, chapterId is null and is passed to getNotes as it is.
        String chapterId = getIntent().getStringExtra("chapterid");
        ListView notesList = (ListView) findViewById(R.id.notesdetaillist);
        // Notes are read on the main thread while the screen is created.
        notesList.setAdapter(new ArrayAdapter<String>(this, R.layout.list_single, new DatabaseHelper(this).getNotes(chapterId)));
    }
}
