package belvotec.onlineexam;

import static belvotec.onlineexam.TestSupport.nextStarted;
import static belvotec.onlineexam.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import belvotec.onlineexam.helper.AppConstant;
import belvotec.onlineexam.ibpsfreeexam.MainMenuActivity;
import belvotec.onlineexam.ibpsfreeexam.PermissionActivity;
import belvotec.onlineexam.ibpsfreeexam.PracticeExamTypeActivity;
import belvotec.onlineexam.ibpsfreeexam.R;
import belvotec.onlineexam.ibpsfreeexam.StudyActivity;
import belvotec.onlineexam.ibpsfreeexam.WelcomeActivity;
import belvotec.onlineexam.livenotification.NewsListView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartAndMenuTest {
    static final String[] PERMISSIONS = {Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SEND_SMS,
            Manifest.permission.VIBRATE, Manifest.permission.CHANGE_NETWORK_STATE};

    @Test
    public void launcherAsksForPermissionsThenReachesTheMainMenu() {
        AppConstant.IS_PERMISSION_GRANTED = false;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        PermissionActivity permission = start(PermissionActivity.class, launch);
        Button button = permission.findViewById(R.id.permissionbutton);

        button.performClick();
        assertEquals(PermissionActivity.MY_PERMISSIONS_CODE,
                shadowOf(permission).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(permission).getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        button.performClick();
        Intent welcome = nextStarted(permission);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());

        WelcomeActivity welcomeActivity = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        assertTrue(new File(AppConstant.homeWorkPath).isDirectory());
        Intent menu = nextStarted(welcomeActivity);
        assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
        assertTrue(welcomeActivity.isFinishing());
    }

    @Test
    public void eachMainMenuRowOpensItsScreen() {
        MainMenuActivity menu = start(MainMenuActivity.class, new Intent());
        ListView list = menu.findViewById(R.id.mainmenulist);
        Class<?>[] screens = {StudyActivity.class, PracticeExamTypeActivity.class, NewsListView.class};
        assertEquals(screens.length, list.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            TestSupport.tapRow(list, i);
            Intent next = nextStarted(menu);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            start((Class) screens[i], next);
        }
    }
}
