/*
 * Static helpers shared by the exam screens. A background task turns a request map, keyed by
 * "method", into a result map filled from DatabaseHelper. The result always carries a boolean
 * "flag", plus a "msg" on failure, and is handed back on the main thread to the activity that
 * started the task. The other statics show a long toast, report registration, and reset the
 * per-question answer, correct-answer and marks maps held in AppConstant.
 */
package belvotec.onlineexam.ibpsfreeexam;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import belvotec.onlineexam.helper.AppConstant;
import belvotec.onlineexam.helper.ChapterModel;
import belvotec.onlineexam.helper.DatabaseHelper;
import belvotec.onlineexam.helper.QuestionModel;

import java.util.ArrayList;
import java.util.HashMap;

public class CommonActivity {

    /**
     * Answers a request HashMap ("method" and its arguments) from the app's database and hands
     * the answer to the activity's TaskListener.onTaskCompleted.
     */
    public static class MyAsynchTaskExecutor extends AsyncTask<HashMap, Void, HashMap> {
        /**
         * Used both to open the database and as the listener that receives the result, so it must
         * implement TaskListener.
         */
        Activity activity;

        public MyAsynchTaskExecutor(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected HashMap doInBackground(HashMap... params) {
            // Only the first map is read; any further maps passed to execute are ignored.
            HashMap req = params[0];
            HashMap res = new HashMap();
            try {
                // A new helper is built for every request, on the background thread.
                DatabaseHelper databaseHelper = new DatabaseHelper(activity);
                String method = (String) req.get("method");
                if ("getsubjectlist".equals(method)) {
                    res.put("elist", databaseHelper.getExams((String) req.get("subject")));
                    res.put("sublist", databaseHelper.getExamSubjects());
                    // This key always gets an empty map, so callers that read it never receive
                    // null.
                    res.put("hm_exam_list", new HashMap<String, ArrayList<ChapterModel>>());
                } else if ("getquestionlist".equals(method) || "getlivequestionlist".equals(method)) {
                    // For the live request the table is always "question"; the other request names
                    // its own table in the "table" entry.
                    String table = "getquestionlist".equals(method) ? (String) req.get("table") : "question";
                    // "examid" must be an Integer. A missing or differently typed value throws
                    // here, and the catch below turns that into flag false.
                    ArrayList<QuestionModel> qlist = databaseHelper.getQuestions(table, (Integer) req.get("examid"));
                    // The marks list follows the order of qlist: the mark for question 0 sits at
                    // index 0, and so on.
                    ArrayList<Integer> marks = new ArrayList<Integer>();
                    for (QuestionModel q : qlist) {
                        marks.add(q.getMarks());
                    }
                    res.put("qlist", qlist);
                    res.put("perQuestionMarks", marks);
                } else {
                    res.put("flag", false);
                    res.put("msg", "Unknown request " + method);
                    // Returns before the success flag is set, so an unknown method always comes
                    // back with flag false.
                    return res;
                }
                res.put("flag", true);
            } catch (Exception e) {
                // Any failure, whether from the database or a bad cast, reaches the listener as
                // flag false with the exception's message; it is never rethrown.
                res.put("flag", false);
                res.put("msg", "Unable to read the data: " + e.getMessage());
            }
            return res;
        }

        /**
         * Runs on the main thread. The cast throws ClassCastException if the activity does not
         * implement TaskListener.
         */
        @Override
        protected void onPostExecute(HashMap hm) {
            ((TaskListener) activity).onTaskCompleted(hm);
        }
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Whether this install is registered. Nothing in the app registers it.
     */
    public static boolean checkRegistration(Context context) {
        return false;
    }

    /**
     * Fresh per-question entries for AppConstant.total_questions questions.
     */
    public static void setMapDefault() {
        // Clearing first means no answer or mark from an earlier test survives. The loop then
        // gives keys 0 to total_questions-1 an empty list or 0.
        AppConstant.mapuserans.clear();
        AppConstant.mapcorrectans.clear();
        AppConstant.mapMarks.clear();
        for (int i = 0; i < AppConstant.total_questions; i++) {
            AppConstant.mapuserans.put(i, new ArrayList());
            AppConstant.mapcorrectans.put(i, new ArrayList());
            AppConstant.mapMarks.put(i, 0f);
        }
    }
}
