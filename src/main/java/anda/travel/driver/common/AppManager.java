/*
 * Keeps a process-wide stack of live activities so any code can find the top one or finish some or
 * all of them. BaseActivityWithoutIconics pushes each tracked activity in onCreate and removes it
 * in onDestroy. BasePresenter calls finishAllActivities on a forced logout. The stack is a public
 * static that pushActivity creates on first use, while isAppInBackground reads the system's
 * running task list instead.
 */
package anda.travel.driver.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 管理Activity
 */

public class AppManager {

    public static Stack<Activity> activityStack;
    private static AppManager instance;

    // ==== Constructor ====

    private AppManager() {

    }

    public static AppManager getInstance() {
        // The lock is taken only while instance is still null, and the second check stops two
        // threads that both saw null from creating two managers.
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    // ==== Public Methods ====

    /**
     * 进行Activity入栈操作
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * Activity出栈操作
     */
    public void removeActivity(Activity activity) {
        if (activityStack != null) {
            // Stack.remove drops only the first matching entry, so an activity pushed twice needs
            // two removals.
            activityStack.remove(activity);
        }
    }

    /**
     * 通过class对象移除指定的Activity
     */
    public void removeActivityByClass(Class<?> cls) {
        // Loops over a copy because removeActivity changes the stack, which would otherwise break
        // the iterator. Matching is by exact class, so subclasses are left alone.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                removeActivity(activity);
            }
        }
    }

    /**
     * 获取当前Activity（栈顶Activity）
     */
    public Activity getTopActivity() {
        Activity activity = null;
        if ((activityStack != null) && (!activityStack.isEmpty())) {
            activity = activityStack.lastElement();
        }
        return activity;
    }

    /**
     * 完成当前Activity
     */
    public void finishTopActivity() {
        finishActivity(getTopActivity());
    }

    /**
     * 完成指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            removeActivity(activity);
            activity.finish();
        }
    }

    /**
     * 通过class对象完成指定Activity
     */
    public void finishActivityByClass(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        // Finishes every entry, then clears the stack at once. The later onDestroy of each
        // activity calls removeActivity on the emptied stack, which then has nothing to remove.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }

        activityStack.clear();
    }

    /**
     * 判断ActivityStack是否为空
     */
    public boolean isStackEmpty() {
        return !(activityStack != null && !activityStack.isEmpty());
    }

    /**
     * 项目是否在后台
     *
     * @param context this
     * @return true 为后台
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context
                .ACTIVITY_SERVICE);
        //获取当前正在处于前台的TASK信息，而此TASK(Activity)在ActivityManager中已经核心是包含至少一个Activity实例的记录
        //如果没权限getRunningTasks，这任务栈拿不到activity
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // getRunningTasks(1) gives at most the newest task. The app counts as in the background
        // only when that task's top activity belongs to another package; an empty list counts as
        // foreground.
        return !tasks.isEmpty() && !tasks.get(0).topActivity.getPackageName().equals(context.getApplicationContext()
                .getPackageName());
    }

}
