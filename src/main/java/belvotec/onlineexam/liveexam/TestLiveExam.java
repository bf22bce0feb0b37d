/*
 * A thin wrapper around one DatabaseHelper, built from the given context. It returns the stored
 * notifications and writes a batch of questions into the question table, each call passing
 * straight through to the helper.
 */
package belvotec.onlineexam.liveexam;

import android.content.Context;

import belvotec.onlineexam.helper.DatabaseHelper;
import belvotec.onlineexam.helper.Notification;
import belvotec.onlineexam.helper.QuestionModel;

import java.util.ArrayList;

public class TestLiveExam {
    /**
     * Created once per wrapper and reused by both methods.
     */
    DatabaseHelper databaseHelper;

    public TestLiveExam(Context context) {
        databaseHelper = new DatabaseHelper(context);
    }

    /**
     * The notifications stored in the database, newest first.
     */
    public ArrayList<Notification> notificationPrintText() {
        return databaseHelper.getNotifications();
    }

    /**
     * Stores the questions in the "question" table, a question already there replaced.
     */
    public void Update_Question(ArrayList<QuestionModel> questions) {
        databaseHelper.replaceQuestions(questions);
    }
}
