package com.qw.coldplay.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：Activity 栈管理
 */
public class ActivityManager {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Only forgets the activity (called from its onDestroy).
     */
    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every tracked activity of this class.
     */
    public static void removeActivity(Class<?> cls) {
        // A copy: finish leads to onDestroy, which removes from the list
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有页面
     */
    public static void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
