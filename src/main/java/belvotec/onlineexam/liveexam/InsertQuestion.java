/*
 * An activity whose nested AsyncTask builds one fixed QuestionModel and passes it in a list to
 * TestLiveExam.Update_Question off the main thread. A progress dialog stays on screen from start
 * to finish. onCreate only sets up the activity and never starts the task.
 */
package belvotec.onlineexam.liveexam;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;

import belvotec.onlineexam.helper.QuestionModel;

import java.util.ArrayList;

public class InsertQuestion extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	public class MyinsertAsyntask extends AsyncTask<String, String, String>
	{
		ProgressDialog pd;
		/**
		 * A field of the task, so each task instance starts with its own empty list.
		 */
		ArrayList<QuestionModel> qa= new ArrayList<QuestionModel>();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// onPreExecute runs on the main thread before doInBackground, and onPostExecute
			// dismisses this same dialog.
			pd=new ProgressDialog(InsertQuestion.this);
			pd.setTitle("inserting data");
			pd.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs on a worker thread and always returns null, so onPostExecute only closes the
			// dialog.
			TestLiveExam tl= new TestLiveExam(InsertQuestion.this);
			QuestionModel questionsData= new QuestionModel();
			questionsData.setQue_id(11211);
			questionsData.setQuestion("This is inserted");
			questionsData.setCurrect_ans("2");
			questionsData.setSolution("solution is here");
			questionsData.setURL("hhtp");
			questionsData.setAnswer_type("Liveexan");
			questionsData.setMarks(5);
			questionsData.setDirection("tdfc");
			questionsData.setChapter_id(55);
			questionsData.setExam_id(55);
			questionsData.setSubject_id(55);
			qa.add(questionsData);
			tl.Update_Question(qa);
			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			pd.dismiss();
		}
		
	}
}
