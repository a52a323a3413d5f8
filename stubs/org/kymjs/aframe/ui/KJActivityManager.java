// Stand-in for KJFrame 1.x (not served by any registry): only the members this app calls.
package org.kymjs.aframe.ui;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of live KJFrameActivity screens.
 */
public class KJActivityManager {

    private static final KJActivityManager instance = new KJActivityManager();

    private final List<Activity> activities = new ArrayList<Activity>();

    public static KJActivityManager create() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The activity added last and not yet finished, or null. */
    public Activity topActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes every registered activity, which ends the app. */
    public void AppExit(Context context) {
        // Only finishes the registered activities, unlike KJFrame, whose AppExit then also ends
        // the process with System.exit(0).
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
