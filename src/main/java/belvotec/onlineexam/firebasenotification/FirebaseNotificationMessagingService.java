/*
 * Turns incoming Firebase messages that carry a notification payload into a local system
 * notification that opens MainMenuActivity. The message's data field messageType is passed on as
 * extra "action". Messages with only a data payload are logged and otherwise ignored. Each post
 * uses notification id 0, so a new one replaces the last, while a static counter shown as the
 * notification number keeps rising.
 */
package belvotec.onlineexam.firebasenotification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import belvotec.onlineexam.ibpsfreeexam.MainMenuActivity;
import belvotec.onlineexam.ibpsfreeexam.R;

public class FirebaseNotificationMessagingService extends FirebaseMessagingService {


    /**
     * Held in memory only, so it starts again from zero whenever the process restarts.
     */
    static int notificationCount = 0;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d("Notificationnnnnnnnn", "From: " + remoteMessage.getFrom());
        // This is null when the data payload has no messageType key, and it is still passed on.
        String typeOfNotification = remoteMessage.getData().get("messageType");
        if (remoteMessage.getNotification() != null) {
            // The title is always empty; only the notification body is shown.
            notifying("", remoteMessage.getNotification().getBody(), typeOfNotification);
        }
    }
    public void notifying(String title, String bodyMessage, String typeOfNotification) {

        notificationCount += 1;
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText(bodyMessage);
        Intent intent = new Intent(this, MainMenuActivity.class);
        intent.putExtra("action", typeOfNotification);
        // CLEAR_TOP closes any activities above an existing MainMenuActivity in the task, so the
        // tap lands on that one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT means this pending intent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new android.support.v7.app.NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.smalliitjee)
                .setContentTitle(title)
                .setContentText(bodyMessage)
                .setStyle(bigText)
                .setSound(defaultSoundUri)
                .setNumber(notificationCount)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0 , notificationBuilder.build());
    }




}
