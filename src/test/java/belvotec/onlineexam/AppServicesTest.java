/*
 * Robolectric tests for the app's background pieces. One checks that a push message posts a
 * notification opening the main menu, while a message without text posts nothing. Others check
 * that a token refresh is logged and that a connectivity broadcast starts ConnectionService, which
 * records the state and stops. The rest check that stored notifications reach the news list, that
 * the notification count survives an application restart, and that inserting the live question
 * twice leaves a single row. TestSupport prepares a fresh database and waits on background tasks.
 */
package belvotec.onlineexam;

import static belvotec.onlineexam.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import belvotec.onlineexam.firebasenotification.FirebaseNotificationInstanceIdService;
import belvotec.onlineexam.firebasenotification.FirebaseNotificationMessagingService;
import belvotec.onlineexam.helper.AppConstant;
import belvotec.onlineexam.helper.JCoach;
import belvotec.onlineexam.ibpsfreeexam.MainMenuActivity;
import belvotec.onlineexam.ibpsfreeexam.R;
import belvotec.onlineexam.liveexam.InsertQuestion;
import belvotec.onlineexam.livenotification.NewsListView;
import belvotec.onlineexam.networkconnection.ConnectionService;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {
    /**
     * The Robolectric application, used for system services, broadcasts and shadows.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushMessagePostsANotificationThatOpensTheMainMenu() {
        Robolectric.setupService(FirebaseNotificationMessagingService.class)
                .onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("messageType", "news"), "Exam on Monday"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification must carry the message text and a content intent aimed at
        // MainMenuActivity.
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Exam on Monday", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainMenuActivity.class.getName(), opens.getComponent().getClassName());

        // A data-only message has no notification to show.
        Robolectric.setupService(FirebaseNotificationMessagingService.class)
                .onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("messageType", "news"), null));
        // The size stays at 1, showing that the second message, which has no text, posted nothing.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void tokenRefreshLogsTheToken() {
        Robolectric.setupService(FirebaseNotificationInstanceIdService.class).onTokenRefresh();
        // The logged message must equal the token the Firebase instance reports.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), ShadowLog.getLogsForTag("tokennnnnnnnnnnnnn").get(0).msg);
    }

    @Test
    public void connectivityBroadcastRecordsTheConnectionState() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The same checks run twice, first with the default active network and then with none.
        for (boolean connected : new boolean[]{true, false}) {
            if (!connected) {
                shadowOf(cm).setActiveNetworkInfo(null);
            }
            // Seeded with the opposite value, so the assertion below passes only if the service
            // wrote the flag.
            AppConstant.internetFlag = !connected;
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // The broadcast is delivered only once the main looper runs.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(ConnectionService.class.getName(), started.getComponent().getClassName());
            // Runs the started service by hand with the intent that was captured.
            ConnectionService service = Robolectric.buildService(ConnectionService.class, started).create().startCommand(0, 1).get();
            assertEquals(connected, AppConstant.internetFlag);
            assertTrue(shadowOf(service).isStoppedBySelf());
        }
    }

    @Test
    public void newsListHoldsTheStoredNotifications() {
        // freshDatabase gives an empty schema, so the row inserted below is the only notification.
        SQLiteDatabase db = TestSupport.freshDatabase();
        db.execSQL("INSERT INTO notification (title, description, date) VALUES ('Results', 'Out now', '01-01-2026')");
        db.close();
        ListView list = Robolectric.buildActivity(NewsListView.class).setup().get().findViewById(R.id.list1);
        // The first adapter row must read "JEE Exam", while NewsListView.myData holds exactly the
        // one stored row.
        assertEquals("JEE Exam", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.title)).getText().toString());
        assertEquals(1, NewsListView.myData.size());
        assertEquals("Results", NewsListView.myData.get(0).getTitle());
        // The flag must be false after the news screen starts in this test environment.
        assertFalse(AppConstant.internetFlag);
    }

    @Test
    public void notificationCountSurvivesARestart() {
        JCoach running = (JCoach) app;
        running.incrementCount();
        running.incrementCount();
        // A new JCoach attached to the same base context must read back the two increments from
        // storage that outlives the instance.
        JCoach restarted = new JCoach();
        ReflectionHelpers.callInstanceMethod(restarted, "attachBaseContext", ClassParameter.from(Context.class, app.getBaseContext()));
        restarted.onCreate();
        assertEquals(2, restarted.getNotificationCount());
    }

    @Test
    public void insertingALiveQuestionTwiceKeepsOneCopy() {
        TestSupport.freshDatabase().close();
        InsertQuestion activity = Robolectric.buildActivity(InsertQuestion.class).setup().get();
        // The task runs twice on the same activity, each run waited on until FINISHED, to check
        // that the second insert does not add a copy.
        for (int run = 0; run < 2; run++) {
            InsertQuestion.MyinsertAsyntask task = activity.new MyinsertAsyntask();
            task.execute();
            waitFor(() -> task.getStatus() == android.os.AsyncTask.Status.FINISHED);
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(AppConstant.MY_PATH, null, SQLiteDatabase.OPEN_READONLY);
        // A single row with que_id 11211 and the inserted text shows the second run replaced the
        // first instead of adding to it.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "question"));
        assertEquals("This is inserted", DatabaseUtils.stringForQuery(db, "SELECT question FROM question WHERE que_id = 11211", null));
        db.close();
    }
}
