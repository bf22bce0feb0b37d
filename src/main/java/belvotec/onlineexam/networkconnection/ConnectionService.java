/*
 * A short-lived service: each start copies the current connection state into
 * AppConstant.internetFlag and then stops. It offers no binding.
 */
package belvotec.onlineexam.networkconnection;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import belvotec.onlineexam.helper.AppConstant;

/**
 * Started by MyBroadcast on each connectivity change: records the connection state and stops.
 */
public class ConnectionService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppConstant.internetFlag = ConnectionDetector.isConnection(this);
        // stopSelf with this startId stops the service only if no newer start has arrived since.
        stopSelf(startId);
        // Not recreated if the system kills it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
