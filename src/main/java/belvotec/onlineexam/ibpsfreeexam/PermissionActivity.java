/*
 * Gates entry to WelcomeActivity behind seven runtime permissions. onCreate stores the SDK level
 * in AppConstant.SDK_VERSION. On API 22 or lower, or when the shared
 * AppConstant.IS_PERMISSION_GRANTED flag is already true, it forwards straight to WelcomeActivity
 * and finishes. Otherwise it shows a button whose taps call requestMarshmallowPermissions. That
 * method either sets the shared flag, once every permission is held, or asks the system for the
 * set under MY_PERMISSIONS_CODE. onRequestPermissionsResult changes no state, so only a later tap
 * that re-runs the check sets the flag.
 */
package belvotec.onlineexam.ibpsfreeexam;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import belvotec.onlineexam.helper.AppConstant;

public class PermissionActivity extends Activity {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The level is kept in a shared static field, and the branch below reads it from there
        // rather than from Build.
        AppConstant.SDK_VERSION = Build.VERSION.SDK_INT;
        // Runtime permissions are only requested on API 23 and above
        if(AppConstant.SDK_VERSION<=22){
            Intent intent = new Intent(PermissionActivity.this, WelcomeActivity.class);
            startActivity(intent);
            // Finishing takes this screen off the back stack, so Back from WelcomeActivity does
            // not return here.
            PermissionActivity.this.finish();

        }else {
            if (!AppConstant.IS_PERMISSION_GRANTED) {
                setContentView(R.layout.activity_permission);
                Button btnpermission = (Button) findViewById(R.id.permissionbutton);

                btnpermission.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag turns true inside requestMarshmallowPermissions once all
                        // seven are held, and the same tap then moves on.
                        if (!AppConstant.IS_PERMISSION_GRANTED) {
                            requestMarshmallowPermissions();
                        }
                        if (AppConstant.IS_PERMISSION_GRANTED) {
                            Intent intent = new Intent(PermissionActivity.this, WelcomeActivity.class);
                            // Unlike the other two paths, this one does not call finish, so this
                            // screen stays beneath WelcomeActivity.
                            PermissionActivity.this.startActivity(intent);
                        }
                    }
                });

            } else {
                // Permissions are already held, so the screen forwards as on API 22 and below.
                startActivity(new Intent(PermissionActivity.this, WelcomeActivity.class));
                PermissionActivity.this.finish();
            }
        }
    }

    /**
     * All seven checks must pass for the flag to be set. If any one is missing, the full array of
     * seven is requested again, including ones already granted. The request returns before the
     * user answers, so the tap that triggers it leaves the flag false.
     */
    public void requestMarshmallowPermissions() {


        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CHANGE_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {

            AppConstant.IS_PERMISSION_GRANTED=true;
        } else {

            ActivityCompat.requestPermissions(PermissionActivity.this, new String[]{Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SEND_SMS,Manifest.permission.VIBRATE,Manifest.permission.CHANGE_NETWORK_STATE}, MY_PERMISSIONS_CODE);
        }
    }

    /**
     * Only code 1 is matched, and even then the outcome is not stored; the button must be tapped
     * again so that requestMarshmallowPermissions re-checks and sets the flag.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {

            case MY_PERMISSIONS_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }

                break;
        }
    }






}
