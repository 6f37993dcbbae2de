/*
 * Keeps the open activities in a stack with the one in front on top, and answers questions about
 * it: which activity is current, whether the main screen or a dialog-style activity is open, and
 * which fragment manager dialogs should use. finishActivity and addActivity work together through
 * recreatedAt so that an activity recreated for a configuration change gets its old place back
 * instead of the top. finishToMainActivity and finishAllActivity finish activities through this
 * same stack.
 */
package com.welsafen.android.flying_lines.base;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the app's open activities: BaseActivity adds itself in onCreate and removes itself in
 * onDestroy, so the top of the stack is the activity in front.
 */
public class AppManager {
    /**
     * Matched by name so that this class does not load the main screen's class.
     */
    private static final String MAIN_ACTIVITY = "com.welsafen.android.flying_lines.view.MainActivity";

    private static final AppManager instance = new AppManager();

    /**
     * Stack is a Vector, so single calls are synchronized but iterating it while it changes throws
     * ConcurrentModificationException.
     */
    private final Stack<FragmentActivity> activityStack = new Stack<>();

    /**
     * The place of the activity that is being recreated, which addActivity gives its new
     * instance; -1 when none is.
     */
    private int recreatedAt = -1;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    /**
     * Returns the live stack, not a copy, so a caller's changes change what this class sees.
     */
    public Stack<FragmentActivity> getActivityStack() {
        return activityStack;
    }

    public void addActivity(FragmentActivity activity) {
        // Example: with [Main, A, B] and A recreated, finishActivity stores 1 and removes A,
        // giving [Main, B]; the new A is inserted at 1, giving [Main, A, B] again.
        activityStack.add(recreatedAt < 0 ? activityStack.size() : recreatedAt, activity);
        // Reset after one use, so only the next activity added takes the saved place.
        recreatedAt = -1;
    }

    /**
     * The activity on top of the stack, or null when none is open.
     */
    public FragmentActivity currentActivity() {
        // The newest activity added, unless a recreated one was put back below it.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Removes the activity from the stack and finishes it if it is still running.
     */
    public void finishActivity(FragmentActivity activity) {
        if (activity == null) return;
        // An activity recreated for a new configuration (a night switch recreates every open one,
        // in an order of the platform's) leaves its place to its new instance, so the activity in
        // front stays on top.
        if (activity.isChangingConfigurations()) recreatedAt = activityStack.indexOf(activity);
        // Removes only this instance, since activities are compared by identity.
        activityStack.remove(activity);
        // Skips activities already finishing, such as one that called finish itself.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishAllActivity() {
        // Iterates a copy so that removals made while the activities finish cannot disturb the
        // loop.
        for (FragmentActivity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once, so when the finished activities later remove themselves they find
        // nothing left to remove.
        activityStack.clear();
    }

    /**
     * Finishes every activity above the newest MainActivity, so that MainActivity comes to the
     * front; nothing happens when no MainActivity is open.
     */
    public void finishToMainActivity() {
        // The check ensures the loop below meets a MainActivity, since each pass removes the top
        // entry; without it currentActivity would return null once the stack is empty.
        if (!isHasMainActivity()) return;
        // Compared by full class name, so a subclass of MainActivity does not stop the loop.
        while (!MAIN_ACTIVITY.equals(currentActivity().getClass().getName())) {
            finishActivity(currentActivity());
        }
    }

    public boolean isHasMainActivity() {
        return hasActivity(MAIN_ACTIVITY);
    }

    /**
     * Whether an activity of this class is anywhere in the stack.
     */
    public boolean findActivity(Class<?> cls) {
        // Matches the exact class name only, so subclasses of cls are not found.
        return hasActivity(cls.getName());
    }

    private boolean hasActivity(String className) {
        for (FragmentActivity activity : activityStack) {
            if (activity.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the activity in front is one of the dialog-style activities (DialogTaskActivity,
     * DialogGiftActivity, DialogInviteActivity, DialogLevelActivity, CustomDialogActivity).
     */
    public boolean isDialogActivity() {
        FragmentActivity activity = currentActivity();
        // Matches by name only: any activity whose simple name contains "Dialog", such as
        // DialogTaskActivity, counts, whatever its theme or window.
        return activity != null && activity.getClass().getSimpleName().contains("Dialog");
    }

    /**
     * The fragment manager of the activity in front, so a dialog shows above whatever screen is
     * open; the given activity's own manager when the stack is empty.
     */
    public FragmentManager getDialogFragmentManager(FragmentActivity activity) {
        FragmentActivity current = currentActivity();
        // The given activity is used only as a fallback and must not be null when the stack is
        // empty.
        return current != null ? current.getSupportFragmentManager() : activity.getSupportFragmentManager();
    }
}
