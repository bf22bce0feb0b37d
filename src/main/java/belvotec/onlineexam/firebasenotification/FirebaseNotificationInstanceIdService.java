/*
 * Logs the registration token whenever Firebase reports a refresh; any exception thrown while
 * fetching or logging it is printed and otherwise dropped.
 */
package belvotec.onlineexam.firebasenotification;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseNotificationInstanceIdService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        try {
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            Log.d("tokennnnnnnnnnnnnn",refreshedToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
