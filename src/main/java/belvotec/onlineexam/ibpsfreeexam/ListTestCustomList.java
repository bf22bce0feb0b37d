/*
 * An ArrayAdapter that shows each test name in a list_single row; it adds nothing beyond fixing
 * that layout.
 */
package belvotec.onlineexam.ibpsfreeexam;

import android.app.Activity;
import android.widget.ArrayAdapter;

/**
 * The rows of the test list, one test name each.
 */
public class ListTestCustomList extends ArrayAdapter<String> {

    public ListTestCustomList(Activity context, String[] tests) {
        super(context, R.layout.list_single, tests);
    }
}
