/*
 * Keeps a notification count that survives restarts, held in SharedPreferences file "noti" under
 * key "notiCount". onCreate loads it, defaulting to zero, and incrementCount adds one and writes
 * it back.
 */
package belvotec.onlineexam.helper;

import android.app.Application;
import android.content.SharedPreferences;

public class JCoach extends Application {

    public int notificationCount;
    SharedPreferences sharedpreferences;
    @Override
    public void onCreate() {
        super.onCreate();
        sharedpreferences = getSharedPreferences("noti", MODE_PRIVATE);
        notificationCount = sharedpreferences.getInt("notiCount", 0);
    }
    public void incrementCount(){
        notificationCount = notificationCount+1;
        sharedpreferences = getSharedPreferences("noti", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedpreferences.edit();
        edit.putInt("notiCount", notificationCount);
        // commit writes synchronously, so the new count is stored before the method returns.
        edit.commit();
    }
    public int getNotificationCount(){
        return notificationCount;
    }


}
