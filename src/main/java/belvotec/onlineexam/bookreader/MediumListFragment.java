/*
 * Shows the subjects that DatabaseHelper returns for the "standard" passed in the "bookBundle"
 * extra. Tapping a subject opens FileListFragment with the subject and standard in a new bundle.
 * Back goes to StandardListFragment.
 */
package belvotec.onlineexam.bookreader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import belvotec.onlineexam.helper.DatabaseHelper;
import belvotec.onlineexam.ibpsfreeexam.R;

import java.util.LinkedList;

public class MediumListFragment extends Activity {
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subject_list_fragment);


        // The bundle must be present; without it, the next line throws.
        bundle = getIntent().getBundleExtra("bookBundle");

        final String standard = bundle.getString("standard");

        ListView subjectListView = (ListView) findViewById(R.id.subjectlist);

        DatabaseHelper databaseHelper = new DatabaseHelper(MediumListFragment.this);

        LinkedList<String> mediumLinkedList;

        // Get a linkedlist using getSubjectsOfMedium method from the DatabaseHelper class
        mediumLinkedList = databaseHelper.getSubjectsOfMedium(standard);


        subjectListView.setAdapter(new MediumListAdapter(MediumListFragment.this, mediumLinkedList));

        subjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The subject is read from the tapped row's text, which MediumListAdapter sets
                // from the list entry at that position.
                TextView subjectText = (TextView) view.findViewById(R.id.medium);

                Bundle bundle2 = new Bundle();
                bundle2.putString("subject", subjectText.getText().toString());
                bundle2.putString("standard", standard);
                Intent intent = new Intent(MediumListFragment.this, FileListFragment.class);
                intent.putExtra("bookBundle", bundle2);
                MediumListFragment.this.startActivity(intent);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Opens StandardListFragment explicitly and finishes this screen, instead of returning to
        // whatever started it.
        Intent intent = new Intent(this, StandardListFragment.class);
        startActivity(intent);
        finish();


    }

}
