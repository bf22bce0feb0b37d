/*
 * Callback that hands a finished request's result map back to its caller.
 */
package belvotec.onlineexam.ibpsfreeexam;

import java.util.HashMap;

public interface TaskListener {
public void onTaskCompleted(HashMap hm);
}
