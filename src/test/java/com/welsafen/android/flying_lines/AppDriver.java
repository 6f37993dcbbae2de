package com.welsafen.android.flying_lines;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The host's part, as a device would do it: starts activities that the app starts, finishes the ones it finishes,
 * lets the app's background requests come back to the main thread, and finds views by id name or visible text in
 * every window on screen. Used by the start (AppConsole) and by the tests.
 */
public class AppDriver {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The manifest's permissions that a device asks the user for (dangerous ones); an install grants the others. */
    private static final List<String> DANGEROUS = java.util.Arrays.asList("android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    private boolean providersUp;
    /** The simulated ms of animation frames a run of the looper follows (see runLooper); the app's animations are shorter. */
    private static final long FRAMES_MS = 5000;
    /** An animation that doesn't end is running. */
    private boolean endless;
    /** The first message of a MessageQueue (Robolectric's getHead() is only there in its legacy looper mode). */
    private static final Field HEAD;

    static {
        try {
            HEAD = android.os.MessageQueue.class.getDeclaredField("mMessages");
            HEAD.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Starts the app from the manifest's launcher activity. */
    public AppDriver launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** A fresh install's first run shows the guide before the main screen; a user who wants only the main screen skips it. */
    public AppDriver skipGuide() throws Exception {
        if (where().equals("GuideActivity")) tap("tv_skip");
        return this;
    }

    /**
     * Creates the manifest's content providers, as a device does when the app's process starts, and grants the
     * permissions that the manifest asks for and an install grants (the dangerous ones are asked of the user).
     */
    @SuppressWarnings("unchecked")
    private void providers() throws Exception {
        if (providersUp) return;
        providersUp = true;
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS | PackageManager.GET_PROVIDERS);
        for (String p : info.requestedPermissions == null ? new String[0] : info.requestedPermissions) {
            if (!DANGEROUS.contains(p)) shadowOf(app).grantPermissions(p);
        }
        if (info.providers == null) return;
        for (ProviderInfo p : info.providers) {
            Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(p.name), p.authority);
        }
    }

    @SuppressWarnings("unchecked")
    public AppDriver start(Intent intent) throws Exception {
        providers();
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // while an endless animation runs (see runLooper), setup()'s own idling would chase its frames forever: they wait
        boolean hold = endless;
        if (hold) ShadowChoreographer.setPaused(true);
        try {
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } finally {
            if (hold) {
                ShadowChoreographer.setPaused(false);
                ShadowSystemClock.advanceBy(ShadowChoreographer.getFrameDelay()); // lets the held frame come
            }
        }
        settle(300);
        return this;
    }

    /** The system makes the activity on top anew (a turn of the phone), its fragments restored from their saved state. */
    public void recreate() throws Exception {
        stack.set(stack.size() - 1, stack.get(stack.size() - 1).recreate());
        settle(300);
    }

    public Activity activity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper and follows activity starts and finishes until nothing new happens for quietMs. */
    public void settle(long quietMs) throws Exception {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 15000;
        while (System.currentTimeMillis() < end) {
            boolean busy = step();
            if (busy) quietSince = System.currentTimeMillis();
            else if (System.currentTimeMillis() - quietSince >= quietMs) return;
            else Thread.sleep(20);
        }
    }

    /** One round: runs what is due on the main looper, starts requested activities and services, drops finished ones. */
    @SuppressWarnings("unchecked")
    private boolean step() throws Exception {
        boolean busy = runLooper(SystemClock.uptimeMillis());
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        List<Intent> started = new ArrayList<>();
        while ((next = shadowOf(app).getNextStartedActivity()) != null) started.add(0, next); // Robolectric gives the latest first
        for (Intent n : started) {
            next = n;
            if (next.getComponent() == null) continue; // a chooser, a store page or a browser: no app here handles it
            try {
                Class.forName(next.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                continue;
            }
            if (!deliverToRunning(next)) {
                if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
                start(next);
            }
            busy = true;
        }
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) continue;
            Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(next.getComponent().getClassName()), next)
                    .create().startCommand(0, 1);
            busy = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                boolean top = i == stack.size() - 1;
                if (!c.get().isDestroyed()) c.pause().stop().destroy();
                stack.remove(i);
                if (top && !stack.isEmpty()) stack.get(stack.size() - 1).restart().start().resume();
                busy = true;
            }
        }
        if (BackendAddress.server() != null && BackendAddress.server().inFlight.get() > 0) busy = true; // an answer is coming
        if (!busy && !endless && (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0
                && shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() <= android.os.SystemClock.uptimeMillis())) {
            busy = true;
        }
        return busy;
    }

    /**
     * Runs the main looper's tasks in time order up to the clock time until (moving the clock on to each) and what
     * becomes due meanwhile, as idle() and idleFor() do. Robolectric moves its clock on by a frame for each frame an
     * animation asks for, so an animation that never ends (a ticker that keeps a list scrolling) would keep them busy
     * forever: past FRAMES_MS of frames the run stops, and from then on (while it runs) frames are not new work and run
     * one at a time. Returns whether it ran new work.
     */
    private boolean runLooper(long until) throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long stop = until + (endless ? 0 : FRAMES_MS);
        boolean ran = false;
        boolean work = false;
        boolean cut = false;
        while (!main.isIdle() || (main.getNextScheduledTaskTime().toMillis() > 0 && main.getNextScheduledTaskTime().toMillis() <= until)) {
            if (SystemClock.uptimeMillis() > stop) {
                cut = true;
                break;
            }
            Message m = (Message) HEAD.get(Looper.getMainLooper().getQueue());
            work |= m != null && m.getTarget() != null && !m.getTarget().getClass().getName().startsWith("android.view.Choreographer");
            ran = true;
            main.runOneTask();
        }
        if (!cut && SystemClock.uptimeMillis() < until) SystemClock.setCurrentTimeMillis(until);
        boolean was = endless;
        endless = cut;
        return was ? work : ran;
    }

    /** The manifest's launch modes: singleTop reuses the activity on top, singleTask the one in the stack. */
    private boolean deliverToRunning(Intent next) throws Exception {
        int mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode;
        for (int i = stack.size() - 1; i >= 0; i--) {
            boolean top = i == stack.size() - 1;
            if (stack.get(i).get().isFinishing()) continue;
            if (!stack.get(i).get().getClass().getName().equals(next.getComponent().getClassName())) continue;
            if (mode == ActivityInfo.LAUNCH_SINGLE_TASK || (mode == ActivityInfo.LAUNCH_SINGLE_TOP && top)) {
                for (int j = stack.size() - 1; j > i; j--) stack.get(j).get().finish();
                stack.get(i).newIntent(next);
                return true;
            }
            return false;
        }
        return false;
    }

    /** Lets the clock run for ms (timers, delayed posts, splash countdowns), then settles. */
    public void waitFor(long ms) throws Exception {
        long step = 100;
        for (long t = 0; t < ms; t += step) {
            runLooper(SystemClock.uptimeMillis() + step);
            step();
            Thread.sleep(10);
        }
        settle(300);
    }

    /** Lets the clock run until a text on screen contains text (answers from the stand-in or the store may be slow), at most ms. */
    public boolean waitForText(String text, long ms) throws Exception {
        for (long t = 0; t < ms; t += 100) {
            for (String shown : texts()) if (shown.contains(text)) return true;
            waitFor(100);
        }
        return false;
    }

    /** The root views of every window on screen, the topmost last (activity, dialogs, pop-ups). */
    @SuppressWarnings("unchecked")
    public List<View> windows() {
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Object global = g.getMethod("getInstance").invoke(null);
            Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            List<View> shown = new ArrayList<>();
            for (View v : (List<View>) f.get(global)) if (v.isShown() || v.getVisibility() == View.VISIBLE) shown.add(v);
            // the windows of the stack's activities, each with its dialogs and pop-ups, go in the stack's order in the
            // places they hold: a recreated activity (a night switch) gets its window anew, after those over it
            List<View> mine = new ArrayList<>();
            for (ActivityController<? extends Activity> c : stack) {
                View decor = c.get().getWindow().getDecorView();
                Object token = c.get().getWindow().getAttributes().token;
                for (View v : shown) {
                    Object own = v.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                            ? ((android.view.WindowManager.LayoutParams) v.getLayoutParams()).token : null;
                    if (!mine.contains(v) && (v == decor || (own != null && (own == token || own == decor.getWindowToken())))) mine.add(v);
                }
            }
            List<View> out = new ArrayList<>(shown);
            for (int i = 0, k = 0; i < out.size(); i++) if (mine.contains(shown.get(i))) out.set(i, mine.get(k++));
            return out;
        } catch (Exception e) {
            List<View> out = new ArrayList<>();
            if (activity() != null) out.add(activity().getWindow().getDecorView());
            return out;
        }
    }

    /** The view with this id name, or else the shown view whose text is (or, failing that, contains) this text. */
    public View find(String what) {
        List<View> wins = windows();
        Activity a = activity();
        int id = a == null ? 0 : a.getResources().getIdentifier(what, "id", a.getPackageName());
        for (int i = wins.size() - 1; i >= 0; i--) {
            if (id != 0) {
                View v = wins.get(i).findViewById(id);
                if (v != null && v.isShown()) return v;
            }
            View v = byText(wins.get(i), what, true);
            if (v == null) v = byText(wins.get(i), what, false);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("nothing on screen is called " + what);
    }

    private static View byText(View v, String text, boolean exact) {
        if (!v.isShown()) return null;
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim();
            if (exact ? t.equalsIgnoreCase(text) : t.toLowerCase().contains(text.toLowerCase())) return v;
        }
        if (exact && v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            // an icon without a word (the main screen's tabs): its picture's resource name
            int res = shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
            if (res > 0 && v.getResources().getResourceEntryName(res).equals(text)) return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View r = byText(g.getChildAt(i), text, exact);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Taps a view: the view itself if it takes clicks, else its nearest ancestor that does; a disabled one takes none. */
    public void tap(String what) throws Exception {
        View v = find(what);
        View c = v;
        while (c != null && !c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
        if (c == null || !c.isClickable()) c = v;
        if (!c.isEnabled()) throw new IllegalStateException(what + " is disabled");
        c.performClick();
        settle(300);
    }

    /** Types text into a field (by id name or visible text or hint), replacing what it held. */
    public void type(String what, String text) throws Exception {
        View v;
        try {
            v = find(what);
        } catch (IllegalArgumentException e) {
            v = byHint(windows(), what);
        }
        ((EditText) v).setText(text);
        settle(200);
    }

    private static View byHint(List<View> wins, String hint) {
        for (int i = wins.size() - 1; i >= 0; i--) {
            View v = hint(wins.get(i), hint);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no field called " + hint);
    }

    private static View hint(View v, String hint) {
        if (v instanceof EditText && v.isShown() && ((EditText) v).getHint() != null
                && ((EditText) v).getHint().toString().toLowerCase().contains(hint.toLowerCase())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = hint(((ViewGroup) v).getChildAt(i), hint);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The back button: the topmost window takes it, so an open dialog or pop-up closes before the activity hears it. */
    public void back() throws Exception {
        List<View> wins = windows();
        View top = wins.isEmpty() ? null : wins.get(wins.size() - 1);
        if (top != null && top != activity().getWindow().getDecorView()) {
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            activity().onBackPressed();
        }
        settle(300);
    }

    /** Scrolls a list or scroll view (by id name or a text inside it) to its end. */
    public void scroll(String what) throws Exception {
        View v = find(what);
        while (v != null && !(v instanceof RecyclerView) && !(v instanceof ScrollView)
                && !(v instanceof androidx.core.widget.NestedScrollView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v instanceof RecyclerView) {
            RecyclerView r = (RecyclerView) v;
            r.scrollToPosition(r.getAdapter().getItemCount() - 1);
            r.scrollBy(0, 100000);
        } else if (v != null) {
            v.scrollBy(0, 100000);
        }
        settle(300);
    }

    /** "Activity [fragments]" of what is on screen. */
    public String where() {
        Activity a = activity();
        if (a == null) return "(no activity)";
        StringBuilder sb = new StringBuilder(a.getClass().getSimpleName());
        if (a instanceof FragmentActivity) {
            List<String> names = new ArrayList<>();
            fragments(((FragmentActivity) a).getSupportFragmentManager().getFragments(), names);
            if (!names.isEmpty()) sb.append(" ").append(names);
        }
        return sb.toString();
    }

    private static void fragments(List<Fragment> list, List<String> out) {
        for (Fragment f : list) {
            if (!f.isAdded() || !f.isVisible()) continue;
            out.add(f.getClass().getSimpleName());
            fragments(f.getChildFragmentManager().getFragments(), out);
        }
    }

    /** The texts shown, window by window. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View w : windows()) texts(w, out);
        return out;
    }

    private static void texts(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0 && v instanceof EditText && ((EditText) v).getHint() != null) t = "[" + ((EditText) v).getHint() + "]";
            if (t.toString().trim().length() > 0) out.add(t.toString().trim().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }

    /** Draws every window on screen into one PNG. */
    public File shot(File f) throws Exception {
        settle(100);
        View root = activity().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        for (View w : windows()) {
            int[] at = new int[2];
            w.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            w.draw(canvas);
            canvas.restore();
        }
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
