/*
 * Lists the subjects held in AppConstant.sublist. A tap records the subject and asks the shared
 * background task for that subject's exams. When the result arrives, success stores the exam list
 * in AppConstant and moves on to the test list, and failure shows the returned message.
 */
package belvotec.onlineexam.ibpsfreeexam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import belvotec.onlineexam.helper.AppConstant;
import belvotec.onlineexam.helper.ExamModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The subjects of AppConstant.sublist; a tapped subject opens its tests in TestListActivity.
 */
public class TestSubActivity extends Activity implements TaskListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_sub);
        ListView subjectList = (ListView) findViewById(R.id.subjectlisttest);
        subjectList.setAdapter(new ArrayAdapter<String>(this, R.layout.list_single, AppConstant.sublist));
        subjectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before the request is sent, so the chosen subject is already in
                // AppConstant when the next screen opens.
                AppConstant.selected_subject = AppConstant.sublist.get(position);
                HashMap req = new HashMap();
                req.put("method", "getsubjectlist");
                req.put("subject", AppConstant.selected_subject);
                // The task reads the database off the main thread and then calls this activity's
                // onTaskCompleted.
                new CommonActivity.MyAsynchTaskExecutor(TestSubActivity.this).execute(req);
            }
        });
    }

    @Override
    public void onTaskCompleted(HashMap hm) {
        // Boolean.TRUE.equals also treats a missing flag as failure rather than throwing.
        if (Boolean.TRUE.equals(hm.get("flag"))) {
            // Set before the next activity starts, so the list is already in place when it opens.
            AppConstant.elist = (ArrayList<ExamModel>) hm.get("elist");
            startActivity(new Intent(this, TestListActivity.class));
        } else {
            CommonActivity.toast(this, (String) hm.get("msg"));
        }
    }
}
