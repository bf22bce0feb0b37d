/*
 * Shows the list of standards read from the local database. Tapping an entry opens
 * MediumListFragment with the chosen text in a bundle. When the database returns nothing, no click
 * listener is set and a centred toast is shown instead. Back does not return to the caller: it
 * starts StudyActivity and closes this screen.
 */
package belvotec.onlineexam.bookreader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import belvotec.onlineexam.helper.DatabaseHelper;
import belvotec.onlineexam.ibpsfreeexam.R;
import belvotec.onlineexam.ibpsfreeexam.StudyActivity;

import java.util.LinkedList;

public class StandardListFragment extends Activity {

    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.standard_list_fragment);
        ListView standardListView = (ListView) this.findViewById(R.id.standardlist);
        DatabaseHelper studentList = new DatabaseHelper(this);
        LinkedList<String> standardStringLinkedList = studentList.getStandardsOfMedium("");
        standardListView.setAdapter(new StandardListAdapter(this, standardStringLinkedList));
        // The count comes from the adapter, so it equals the size of the list the database helper
        // returned.
        if (standardListView.getCount() > 0) {
            standardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view,
                                        int position, long id) {
                    // The value is read back from the tapped row's text view rather than from the
                    // list by position, and it holds the same string the adapter set.
                    final TextView standardText = (TextView) view.findViewById(R.id.medium);
                    Bundle bookBundle = new Bundle();
                    bookBundle.putString("standard", standardText.getText().toString());
                    Intent loadSubjectLis = new Intent(StandardListFragment.this, MediumListFragment.class);
                    // The receiving activity must fetch extra "bookBundle" first and then read key
                    // "standard" from it.
                    loadSubjectLis.putExtra("bookBundle", bookBundle);
                    startActivity(loadSubjectLis);
                }
            });
        } else {
            Toast toast = Toast.makeText(this, "No data found,This Feature will be available soon !!", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    public void onBackPressed() {
        // finish after startActivity drops this screen from the back stack, so StudyActivity
        // becomes the visible screen.
        Intent loadStudyactivity = new Intent(StandardListFragment.this, StudyActivity.class);
        startActivity(loadStudyactivity);
        finish();
    }
}
