/*
 * Helpers shared by the app's Robolectric tests. Every step that waits goes through waitFor, which
 * alternately runs the main looper and sleeps until a condition holds, and nextStarted builds on
 * it to take the next intent an activity started. freshDatabase must run before a test writes
 * data, since it removes whatever earlier tests stored at AppConstant.MY_PATH.
 */
package belvotec.onlineexam;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import belvotec.onlineexam.helper.AppConstant;
import belvotec.onlineexam.helper.DatabaseHelper;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the app's tests: a fresh database, waiting for tasks, taps. */
public class TestSupport {

    /** Deletes the database file and opens a new one with the app's schema. */
    public static SQLiteDatabase freshDatabase() {
        new File(AppConstant.MY_PATH).delete();
        // The returned subjects are discarded. The file must exist at MY_PATH after this call,
        // because OPEN_READWRITE without CREATE does not create it.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getExamSubjects();
        return SQLiteDatabase.openDatabase(AppConstant.MY_PATH, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /** Runs the main looper until the condition holds, for up to 30 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            // The deadline is checked only while the condition is still false, so a condition that
            // already holds returns at once without idling.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling runs the tasks posted to the main thread so far, and the short sleep gives
            // other threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the next activity the given one starts and returns its intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // A one-element array holds the intent because a lambda can only capture effectively final
        // locals. getNextStartedActivity removes the intent it returns, so successive calls yield
        // successive intents.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity an intent names, as the system would. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Row i drawn into a recycled row 0, as a scrolled list draws it. */
    public static View recycledRow(ListView list, int i) {
        // Row 0's view is passed as the view to reuse, so an adapter that does not rebind every
        // field would show row 0's data for row i.
        return list.getAdapter().getView(i, list.getAdapter().getView(0, null, list), list);
    }

    /** Taps row i of a list, as a user would. */
    public static View tapRow(ListView list, int i) {
        View row = list.getAdapter().getView(i, null, list);
        // The adapter's id for row i is passed along, as a real click would pass it.
        list.performItemClick(row, i, list.getAdapter().getItemId(i));
        return row;
    }
}
