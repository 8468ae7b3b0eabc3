/*
 * Asks the activity manager for the single most recent running task to tell whether this app's
 * task is in front and holds more than one screen.
 */
package com.zenverex.tchat.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SysInfoUtil {

    /**
     * True when the front task is this app's and already holds another screen.
     */
    public static boolean stackResumed(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        // A null or empty task list gives false.
        if (tasks != null && tasks.size() > 0) {
            ActivityManager.RunningTaskInfo task = tasks.get(0);
            return task.baseActivity != null && context.getPackageName().equals(task.baseActivity.getPackageName())
                    && task.numActivities > 1;
        }
        return false;
    }
}
