/*
 * Lets the user choose between practice exams and old question papers; the old-papers option only
 * shows a toast. Tapping practice sets test_flag to 2 and records "Practice Exam" in the shared
 * AppConstant selections. It then starts CommonActivity.MyAsynchTaskExecutor with a getsubjectlist
 * request, passing this activity, a TaskListener, to its constructor. onTaskCompleted reads the
 * result map and uses test_flag to pick a path. It either stores a subject list and opens
 * TestSubActivity, or stores an exam list and opens TestListActivity. A failed result is shown as
 * a toast.
 */
package belvotec.onlineexam.ibpsfreeexam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import belvotec.onlineexam.helper.AppConstant;
import belvotec.onlineexam.helper.ChapterModel;
import belvotec.onlineexam.helper.ExamModel;

import java.util.ArrayList;
import java.util.HashMap;

public class PracticeExamTypeActivity  extends Activity implements TaskListener{
    /**
     * Static, so the value outlives any one instance of this activity; it starts at 1, and the
     * only assignment here sets it to 2, which selects the exam-list branch in onTaskCompleted.
     */
    public static int test_flag=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_exam_type);


        TextView txtpractice=(TextView)findViewById(R.id.practicetype);

        TextView txtoldquestion=(TextView)findViewById(R.id.oldtype);

        txtoldquestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(PracticeExamTypeActivity.this,"Old Question Papers Will Be Available Soon..!! ",Toast.LENGTH_LONG).show();
            }
        });


        txtpractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                test_flag=2;

                AppConstant.selected_exam1="Practice Exam";
                AppConstant.selected_exam="Practice Exam";


                // The request is a raw HashMap handed to the executor as its single execute
                // argument.
                HashMap hmreq = new HashMap();
                hmreq.put("method", "getsubjectlist");
                hmreq.put("subject",AppConstant.selected_exam1);
                hmreq.put("chapterid", 7);



                AppConstant.selected_subject="Practice Exam";
                AppConstant.selected_chapter="Practice Exam";


                CommonActivity.MyAsynchTaskExecutor obj_exam_category = new CommonActivity.MyAsynchTaskExecutor(PracticeExamTypeActivity.this);
                obj_exam_category.execute(hmreq);


            }
        });




    }

    @Override
    public void onTaskCompleted(HashMap hm) {





        try {
            System.out.println(hm);
            // A missing flag makes the unboxing in the if throw NullPointerException, which the
            // outer catch only prints, so the user sees nothing.
            Boolean flag = (Boolean)hm.get("flag");


            if(flag)
            {
                if(test_flag==1)
                {
                    System.out.println();
                    AppConstant.sublist = (ArrayList<String>) hm.get("sublist");
                    AppConstant.sub_exam_list_map=(HashMap<String,ArrayList<ChapterModel>>)hm.get("hm_exam_list");
                    System.out.println(hm);

                    Intent intent=new Intent(PracticeExamTypeActivity.this,TestSubActivity.class);
                    startActivity(intent);

                }
                else if(test_flag>1)
                {

                    AppConstant.elist = (ArrayList<ExamModel>) hm.get("elist");
                    Log.d("PracticeExam", "No of Tests=" + AppConstant.elist.size());
                    // An empty exam list opens no screen and shows no message.
                    if (AppConstant.elist.size() > 0) {
                        Log.d("PracticeExam", "Calling Test List");

                        Intent intent = new Intent(PracticeExamTypeActivity.this, TestListActivity.class);
                        startActivity(intent);



                    }

                }

            }
            else
            {

                // A msg value that is not a String throws ClassCastException here and falls back
                // to the generic Connection Problem toast.
                try
                {
                String msg=(String)hm.get("msg");
                CommonActivity.toast(PracticeExamTypeActivity.this,msg);
                }catch (Exception e)
                {
                    CommonActivity.toast(PracticeExamTypeActivity.this,"Connection Problem");
                }
            }


        }catch (Exception e)
        {
            System.out.println("Exception in SelectSubjectActivity"+e);
        }





    }
}
