/*
 * Lists the books of one subject and standard through FileListAdapter, reading both from the
 * "bookBundle" extra, and sends that same bundle back to MediumListFragment when Back is pressed.
 */
package belvotec.onlineexam.bookreader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import belvotec.onlineexam.helper.DatabaseHelper;
import belvotec.onlineexam.ibpsfreeexam.R;

/**
 * Lists the books of the "subject" and "standard" carried in the "bookBundle" extra.
 */
public class FileListFragment extends Activity {
    /**
     * Kept from onCreate so that onBackPressed can pass it on unchanged.
     */
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_list);
        bundle = getIntent().getBundleExtra("bookBundle");
        String subject = bundle.getString("subject");
        String standard = bundle.getString("standard");
        ListView fileList = (ListView) findViewById(R.id.filelist);
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        fileList.setAdapter(new FileListAdapter(this, databaseHelper.getBooks(subject, standard), fileList, subject, standard));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MediumListFragment.class);
        intent.putExtra("bookBundle", bundle);
        startActivity(intent);
        // finish removes this screen, so Back leads to a fresh MediumListFragment and this screen
        // does not stay on the stack.
        finish();
    }
}
