/*
 * Checks the launch path and the menus by starting each screen from the intent the previous screen
 * issued. The launch test runs the permission request, the grant, the welcome screen and the main
 * menu in that order, and the permissions it grants stay for the rest of that test. The menu tests
 * tap each row or button in turn and start the resulting activity, so each target screen must at
 * least build from that intent without throwing.
 */
package belvotec.onlineexam;

import static belvotec.onlineexam.TestSupport.nextStarted;
import static belvotec.onlineexam.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import belvotec.onlineexam.bookreader.StandardListFragment;

import belvotec.onlineexam.helper.AppConstant;
import belvotec.onlineexam.ibpsfreeexam.MainMenuActivity;
import belvotec.onlineexam.ibpsfreeexam.PermissionActivity;
import belvotec.onlineexam.ibpsfreeexam.PracticeExamTypeActivity;
import belvotec.onlineexam.ibpsfreeexam.R;
import belvotec.onlineexam.ibpsfreeexam.StudyActivity;
import belvotec.onlineexam.ibpsfreeexam.WelcomeActivity;
import belvotec.onlineexam.livenotification.NewsListView;
import belvotec.onlineexam.notes.NotesActivity;
import belvotec.onlineexam.notes.NotesChapterName;
import belvotec.onlineexam.notes.NotesFileActivity;
import belvotec.onlineexam.oldquestionpapers.OldQuestionPaperActivity;
import belvotec.onlineexam.syllabus.SyllabusActivity;
import belvotec.onlineexam.videoplayer.VideoStandardActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartAndMenuTest {
    /**
     * Granted to the application before the second tap so the permission screen lets the user
     * through; the request made by the first tap is never answered.
     */
    static final String[] PERMISSIONS = {Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SEND_SMS,
            Manifest.permission.VIBRATE, Manifest.permission.CHANGE_NETWORK_STATE};

    @Test
    public void launcherAsksForPermissionsThenReachesTheMainMenu() {
        // Cleared so the permission screen cannot skip ahead because an earlier test left it set.
        AppConstant.IS_PERMISSION_GRANTED = false;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        PermissionActivity permission = start(PermissionActivity.class, launch);
        Button button = permission.findViewById(R.id.permissionbutton);

        button.performClick();
        // With nothing granted, the first tap requests permissions with MY_PERMISSIONS_CODE. The
        // platform starts that request as an activity, so its intent is taken here before the
        // second tap is checked.
        assertEquals(PermissionActivity.MY_PERMISSIONS_CODE,
                shadowOf(permission).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(permission).getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        button.performClick();
        Intent welcome = nextStarted(permission);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());

        WelcomeActivity welcomeActivity = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        // Creating the welcome screen must leave the homeWorkPath directory in place before it
        // moves on to the main menu and finishes.
        assertTrue(new File(AppConstant.homeWorkPath).isDirectory());
        Intent menu = nextStarted(welcomeActivity);
        assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
        assertTrue(welcomeActivity.isFinishing());

        // A later launch in the same process, with the permissions held, goes straight on.
        PermissionActivity relaunch = start(PermissionActivity.class, launch);
        assertEquals(WelcomeActivity.class.getName(), nextStarted(relaunch).getComponent().getClassName());
        assertTrue(relaunch.isFinishing());
    }

    @Test
    public void eachMainMenuRowOpensItsScreen() {
        MainMenuActivity menu = start(MainMenuActivity.class, new Intent());
        ListView list = menu.findViewById(R.id.mainmenulist);
        // Rows are expected in this order, one screen per row, and the adapter must hold exactly
        // these three.
        Class<?>[] screens = {StudyActivity.class, PracticeExamTypeActivity.class, NewsListView.class};
        assertEquals(screens.length, list.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            TestSupport.tapRow(list, i);
            Intent next = nextStarted(menu);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The raw Class cast lets the generic start method accept an array element of unknown
            // type; starting it checks the screen can be created from that intent.
            start((Class) screens[i], next);
        }
    }

    @Test
    public void studyMenuOpensEachStudyScreen() {
        int[] rows = {R.id.studybooks, R.id.videos, R.id.syllabus, R.id.studynotes, R.id.oldquestionpaper};
        Class<?>[] screens = {StandardListFragment.class, VideoStandardActivity.class, SyllabusActivity.class,
                NotesActivity.class, OldQuestionPaperActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // A new study screen is started for each row because every tap finishes the current
            // one.
            StudyActivity study = start(StudyActivity.class, new Intent());
            study.findViewById(rows[i]).performClick();
            Intent next = nextStarted(study);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertTrue(study.isFinishing());
            start((Class) screens[i], next);
        }
    }

    @Test
    public void notesChapterListOpensTheChapterAndNotesFilesOpen() {
        SQLiteDatabase db = TestSupport.freshDatabase();
        db.execSQL("INSERT INTO notes (chapter_id, chapter_name, standard, notes) VALUES ('4', 'Optics', '12', 'Lenses')");
        db.close();
        NotesChapterName chapters = start(NotesChapterName.class, new Intent());
        ListView list = chapters.findViewById(R.id.notenamelistview);
        // Only one chapter is stored, so row 0 shows it, and the tap passes its chapter_id as the
        // string extra chapterid.
        assertEquals("Optics", ((TextView) TestSupport.tapRow(list, 0).findViewById(R.id.textViewnotesname)).getText().toString());
        assertEquals("4", nextStarted(chapters).getStringExtra("chapterid"));
        NotesChapterName again = start(NotesChapterName.class, new Intent());
        // Back from the chapter list leads to the notes screen.
        again.onBackPressed();
        assertEquals(NotesActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        // The file screen gets its standard inside a bundle stored under bookBundle; here it only
        // has to start with one.
        Bundle bundle = new Bundle();
        bundle.putString("standard", "12");
        start(NotesFileActivity.class, new Intent().putExtra("bookBundle", bundle));
    }
}
