/*
 * Lists stored documents by name and opens a tapped document's link with an ACTION_VIEW intent.
 * onCreate takes the documents from the overridable getDocuments hook, so a subclass changes only
 * the data source. Rows and documents share the same index. An empty result still shows the empty
 * list, plus a centred toast. Back always opens StudyActivity and closes this screen.
 */
package belvotec.onlineexam.syllabus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import belvotec.onlineexam.bookreader.BookModel;
import belvotec.onlineexam.helper.DatabaseHelper;
import belvotec.onlineexam.ibpsfreeexam.R;
import belvotec.onlineexam.ibpsfreeexam.StudyActivity;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Lists the stored syllabus documents by name; a tap opens the document's link with the phone's
 * viewer. OldQuestionPaperActivity shows its own rows the same way.
 */
public class SyllabusActivity extends Activity {

    /**
     * The default source is the syllabus table; subclasses override this to show other documents.
     */
    protected LinkedList<BookModel> getDocuments(DatabaseHelper databaseHelper) {
        return databaseHelper.getSyllabus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_list);
        // Final so the click listener can index the same list that the names were built from.
        final LinkedList<BookModel> documents = getDocuments(new DatabaseHelper(this));
        ArrayList<String> names = new ArrayList<String>();
        for (BookModel document : documents) {
            names.add(document.getName());
        }
        ListView documentList = (ListView) findViewById(R.id.documentlist);
        documentList.setAdapter(new ArrayAdapter<String>(this, R.layout.list_single, names));
        // The empty adapter is still installed, so the list shows no rows rather than being left
        // unset.
        if (documents.isEmpty()) {
            Toast toast = Toast.makeText(this, "No data found,This Feature will be available soon !!", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        documentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes documents directly. The link is parsed as a URI, and
                // any app that handles it may open it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(documents.get(position).getLink())));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Starts a new StudyActivity instead of returning through the back stack; subclasses such
        // as OldQuestionPaperActivity inherit this too.
        startActivity(new Intent(this, StudyActivity.class));
        finish();
    }
}
