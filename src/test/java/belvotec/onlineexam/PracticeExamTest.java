/*
 * Drives the practice-exam flow through Robolectric, from the practice type screen to the test
 * list, the exam and its result. Each test starts from openList. It seeds the database and resets
 * shared static fields in AppConstant and PracticeExamTypeActivity before any screen is created,
 * because the activities read that state. Screens are chained by taking the intent each one starts
 * and launching it with TestSupport.start, so a wrong target fails the class-name assertion before
 * the next screen is used.
 */
package belvotec.onlineexam;

import static belvotec.onlineexam.TestSupport.nextStarted;
import static belvotec.onlineexam.TestSupport.start;
import static belvotec.onlineexam.TestSupport.tapRow;
import static belvotec.onlineexam.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import belvotec.onlineexam.helper.AppConstant;
import belvotec.onlineexam.ibpsfreeexam.ExamActivity;
import belvotec.onlineexam.ibpsfreeexam.PracticeExamTypeActivity;
import belvotec.onlineexam.ibpsfreeexam.R;
import belvotec.onlineexam.ibpsfreeexam.TestListActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PracticeExamTest {

    @Test
    public void practiceTestListOpensTheFirstQuestionAndScoresRightLessNegative() {
        TestListActivity list = openList();
        ListView rows = list.findViewById(R.id.listseltests);
        // Only the two Practice Exam rows are listed and the Live Exam row Mock is left out, so
        // Test B, which has no questions, sits at index 1.
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Test B", rows.getAdapter().getItem(1));
        ExamActivity exam = openExam(list);
        assertEquals("1. Q1", text(exam, R.id.questiontext));

        // Child 1 of the option group is chosen on both questions. The expected 1.5 follows from
        // Q1 right for its 2 marks and Q2 wrong for a 0.5 deduction, out of 2 + 3 = 5 marks, which
        // is 30%.
        choose(exam, 1);
        exam.findViewById(R.id.nextbutton).performClick();
        assertEquals("2. Q2", text(exam, R.id.questiontext));
        choose(exam, 1);
        // Going back to Q1 must still show the answer chosen there.
        exam.findViewById(R.id.previousbutton).performClick();
        assertTrue(option(exam, 1).isChecked());
        exam.findViewById(R.id.submitbutton).performClick();
        assertEquals(1.5f, AppConstant.obtainedMarks, 0);
        assertEquals("Marks: 1.5 / 5.0 (30.0%)", text(exam, R.id.resulttext));
    }

    @Test
    public void runningOutOfTimeSubmitsTheTest() {
        ExamActivity exam = openExam(openList());
        choose(exam, 1);
        // Idling the looper to two seconds short of two minutes must not submit. Three more
        // seconds pass the deadline, and the automatic submit scores only the answered Q1: 2 of 5,
        // 40%, with no deduction for the unanswered Q2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2).minusSeconds(2));
        assertEquals("", text(exam, R.id.resulttext));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2f, AppConstant.obtainedMarks, 0);
        assertEquals("Marks: 2.0 / 5.0 (40.0%)", text(exam, R.id.resulttext));
    }

    @Test
    public void aTestWithoutQuestionsStaysOnTheListWithAToast() {
        TestListActivity list = openList();
        tapRow((ListView) list.findViewById(R.id.listseltests), 1);
        // The toast is polled for through waitFor rather than checked once after the tap.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Selected Test does not have any questions", ShadowToast.getTextOfLatestToast());
        // No activity may be started for a test without questions.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /**
     * Builds a fresh database with three exams, two questions under exam 1 and two options per
     * question. It then resets the static state the exam screens share and reaches the test list
     * the way a user does, through the practice-type button.
     */
    private static TestListActivity openList() {
        SQLiteDatabase db = TestSupport.freshDatabase();
        String exam = "INSERT INTO exam VALUES (?,?,?,?,?,?,?,?)";
        sql(db, exam, 1, "Test A", "Practice Exam", 0.5, "2", "img", "", "");
        sql(db, exam, 2, "Test B", "Practice Exam", 0.5, "2", "img", "", "");
        sql(db, exam, 3, "Mock", "Live Exam", 1, "2", "img", "", "");
        String question = "INSERT INTO practice_exam (que_id, question, currect_ans, marks, exam_id) VALUES (?,?,?,?,?)";
        sql(db, question, 1, "Q1", "2", 2, 1);
        sql(db, question, 2, "Q2", "1", 3, 1);
        String option = "INSERT INTO options VALUES (?,?,?,?)";
        sql(db, option, 1, 1, "A", "1");
        sql(db, option, 2, 1, "B", "2");
        sql(db, option, 3, 2, "C", "1");
        sql(db, option, 4, 2, "D", "2");
        db.close();
        // These statics outlive each test in the same process, so they are reset here.
        // obtainedMarks starts at -1 so a score assertion cannot pass on a value left from an
        // earlier test.
        PracticeExamTypeActivity.test_flag = 1;
        AppConstant.selected_exam1 = "";
        AppConstant.elist = new ArrayList<>();
        AppConstant.qcount = 1;
        AppConstant.obtainedMarks = -1;
        PracticeExamTypeActivity type = start(PracticeExamTypeActivity.class, new Intent());
        type.findViewById(R.id.practicetype).performClick();
        Intent next = nextStarted(type);
        assertEquals(TestListActivity.class.getName(), next.getComponent().getClassName());
        return start(TestListActivity.class, next);
    }

    private static ExamActivity openExam(TestListActivity list) {
        // Row 0 is Test A, the exam that holds both questions.
        tapRow((ListView) list.findViewById(R.id.listseltests), 0);
        Intent next = nextStarted(list);
        assertEquals(ExamActivity.class.getName(), next.getComponent().getClassName());
        return start(ExamActivity.class, next);
    }

    private static void sql(SQLiteDatabase db, String sql, Object... args) {
        db.execSQL(sql, args);
    }

    /**
     * Index i counts children of the option group, so it follows the layout's child order.
     */
    private static RadioButton option(ExamActivity exam, int i) {
        return (RadioButton) ((RadioGroup) exam.findViewById(R.id.optiongroup)).getChildAt(i);
    }

    private static void choose(ExamActivity exam, int i) {
        option(exam, i).performClick();
    }

    private static String text(ExamActivity exam, int id) {
        return ((TextView) exam.findViewById(id)).getText().toString();
    }
}
