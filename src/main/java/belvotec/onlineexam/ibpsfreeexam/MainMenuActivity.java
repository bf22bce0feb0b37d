/*
 * Shows the main menu as an image list and opens the screen matching the tapped row. Three
 * parallel arrays drive it: row labels, row images and target activities, all indexed by list
 * position. The screen's pixel size is passed to the row adapter.
 */
package belvotec.onlineexam.ibpsfreeexam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import belvotec.onlineexam.livenotification.NewsListView;

public class MainMenuActivity extends Activity {

    /**
     * These three arrays must stay the same length and order: row 1 is "Practice Exam", shows
     * menu_practice and opens PracticeExamTypeActivity.
     */
    static final String[] MENU = {"Study", "Practice Exam", "News"};
    static final Integer[] IMAGES = {R.drawable.menu_study, R.drawable.menu_practice, R.drawable.menu_news};
    static final Class[] SCREENS = {StudyActivity.class, PracticeExamTypeActivity.class, NewsListView.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ListView menuList = (ListView) findViewById(R.id.mainmenulist);
        menuList.setAdapter(new SelectMainMenuCustomList(this, MENU, IMAGES, metrics.widthPixels, metrics.heightPixels));
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes SCREENS directly, which is why the order of the
                // arrays matters.
                startActivity(new Intent(MainMenuActivity.this, SCREENS[position]));
            }
        });
    }
}
