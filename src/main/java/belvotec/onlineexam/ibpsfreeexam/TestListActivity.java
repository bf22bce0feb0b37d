/*
 * Lists the exams held in AppConstant.elist and, on a tap, copies the chosen exam into shared
 * AppConstant fields and sends a question-list request through
 * CommonActivity.MyAsynchTaskExecutor. That executor is given this activity as its TaskListener,
 * and onTaskCompleted takes the result map. It stores the marks and questions in AppConstant,
 * resets the per-attempt state and starts ExamActivity. getTests must run before the adapter is
 * built, because list positions index elist directly.
 */
package belvotec.onlineexam.ibpsfreeexam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import belvotec.onlineexam.helper.AppConstant;
import belvotec.onlineexam.helper.ExamModel;
import belvotec.onlineexam.helper.QuestionModel;

import java.util.ArrayList;
import java.util.HashMap;

public class TestListActivity extends Activity implements TaskListener {
	ListView list_sel_sub;
	String sub[];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_tests);
		list_sel_sub = (ListView) findViewById(R.id.listseltests);
		TextView txtchap = (TextView) findViewById(R.id.txtopt);
		txtchap.setText("Select Your " + AppConstant.selected_exam);

		// Fills sub before the adapter needs it; sub[i] holds the name of elist entry i, so a
		// clicked position maps back to the same exam.
		getTests();

		ListTestCustomList adapter = new ListTestCustomList(TestListActivity.this, sub);
		list_sel_sub.setAdapter(adapter);

		list_sel_sub.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				// Works in floats. With 25 tests and test_flag 2, pos is 2.5, so positions 0, 1
				// and 2 fall below it; otherwise pos equals the count and every position is below
				// it.
				float size = sub.length;
				float pos = size;
				// with test_flag 2 only the first 10% of the tests count as the open range
				if (PracticeExamTypeActivity.test_flag == 2) {
					pos = (size / 100) * 10;
				}
				if (position < pos) {
					openTest(position);
				} else {
					if (CommonActivity.checkRegistration(TestListActivity.this)) {
						openTest(position);
					} else {
						openTest(position);
					}
				}
			}
		});
	}

	/**
	 * Copies the chosen exam's name, id, negative marks, duration and image directory into
	 * AppConstant, then builds the request map. Topic-wise and practice exams both ask for
	 * getquestionlist but from different tables; any other selected_exam1 asks for
	 * getlivequestionlist with the exam's start time and date.
	 */
	public void openTest(int position) {
		ExamModel e = AppConstant.elist.get(position);
		AppConstant.selected_test = e.getExam_name();
		AppConstant.selected_test_Id = e.getExam_id();
		System.out.println("hglkjdf" + e.getNegative());
		AppConstant.negative_marks = e.getNegative();
		// parseFloat throws if the duration is null or not a number, which stops the request
		// before it is sent.
		AppConstant.exam_time = Float.parseFloat(e.getExam_duration());
		AppConstant.image_dir = e.getImage_dir();
		HashMap req = new HashMap();
		if (AppConstant.selected_exam1.equalsIgnoreCase("Topicwise Exam")) {
			req.put("method", "getquestionlist");
			req.put("examid", e.getExam_id());
			req.put("table", "question");
			req.put("checkCon", "checkCon");
		} else if (AppConstant.selected_exam1.equalsIgnoreCase("Practice Exam")) {
			req.put("method", "getquestionlist");
			req.put("examid", e.getExam_id());
			req.put("table", "practice_exam");
			req.put("checkCon", "checkCon");
		} else {
			req.put("time", e.getStart_Time());
			req.put("date", e.getExam_Date());
			req.put("method", "getlivequestionlist");
			req.put("examid", e.getExam_id());
			req.put("checkCon", "checkCon");

		}
		CommonActivity.MyAsynchTaskExecutor m = new CommonActivity.MyAsynchTaskExecutor(TestListActivity.this);
		m.execute(req);
	}

	/**
	 * Keeps elist order; an empty elist gives an empty array and so an empty list.
	 */
	private void getTests() {
		sub = new String[AppConstant.elist.size()];
		for (int i = 0; i < AppConstant.elist.size(); i++) {
			ExamModel e = AppConstant.elist.get(i);
			sub[i] = e.getExam_name();
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onTaskCompleted(HashMap hm) {
		try {
			Boolean b = (Boolean) hm.get("flag");
			Log.d("PracticeExam", "Got the list" + b);
			if (b) {
				// Sums perQuestionMarks into totalMarks, so marks of 1, 2 and 2 give 5.
				int mytotalmark = 0;
				AppConstant.perQuestionMark = (ArrayList<Integer>) hm.get("perQuestionMarks");
				for (int i = 0; i < AppConstant.perQuestionMark.size(); i++)
					mytotalmark = mytotalmark + AppConstant.perQuestionMark.get(i);
				AppConstant.totalMarks = mytotalmark;
				AppConstant.qlist = (ArrayList<QuestionModel>) hm.get("qlist");
				// Only a non-empty question list resets the counters, answer lists and the
				// answered and attended strings, each starting as a single comma, before
				// ExamActivity opens.
				if (AppConstant.qlist.size() > 0) {
					AppConstant.total_questions = AppConstant.qlist.size();
					AppConstant.correct_ans = new ArrayList<String>();
					AppConstant.user_ans = new ArrayList<String>();
					CommonActivity.setMapDefault();
					AppConstant.qcount = 0;
					AppConstant.resultview = false;
					AppConstant.r_flag = true;
					AppConstant.answered_string = ",";
					AppConstant.attended_string = ",";
					Intent intent = new Intent(TestListActivity.this, ExamActivity.class);
					startActivity(intent);
				} else {
					String msg = "Selected Test does not have any questions";
					CommonActivity.toast(TestListActivity.this, msg);
				}
			} else {
				try {
					String msg = (String) hm.get("msg");
					CommonActivity.toast(TestListActivity.this, msg);
				} catch (Exception e) {
					CommonActivity.toast(TestListActivity.this, "Connection Problem");
				}
			}

		} catch (Exception e) {
			try {
				String msg = (String) hm.get("msg");
				CommonActivity.toast(TestListActivity.this, msg);
			} catch (Exception e1) {
				CommonActivity.toast(TestListActivity.this, "Connection Problem");
			}
			System.out.println("Exception in TestListActivity" + e);
		}

	}
}
