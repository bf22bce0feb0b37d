/*
 * Starts ConnectionService, through the application context, on every broadcast this receiver
 * gets, whatever the intent's action.
 */
package belvotec.onlineexam.networkconnection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//Broadcast receiver to call connectivity service
public class MyBroadcast extends BroadcastReceiver 
{	

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		// The receiver's own context exists only for this call, so the longer-lived application
		// context starts the service.
		context = context.getApplicationContext();
		Intent startServiceIntent = new Intent(context,ConnectionService.class);
		
		context.startService(startServiceIntent);
	}

}
