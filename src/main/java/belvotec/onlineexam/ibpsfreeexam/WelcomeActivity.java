/*
 * A launch screen with no layout: it creates the app's storage folders, then opens the main menu
 * and closes itself.
 */
package belvotec.onlineexam.ibpsfreeexam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import belvotec.onlineexam.helper.AppConstant;

import java.io.File;

/**
 * Makes the app's folders under DB_PATH, then opens the main menu.
 */
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] folders = {AppConstant.homeWorkPath, AppConstant.notesPath, AppConstant.syllabusPath, AppConstant.oldquestionpaperpath};
        for (String folder : folders) {
            // mkdirs returns false when the folder already exists; that result is ignored, so
            // repeated launches are harmless.
            new File(folder).mkdirs();
        }
        startActivity(new Intent(this, MainMenuActivity.class));
        // Finishing here keeps Back on the main menu from returning to this screen.
        finish();
    }
}
