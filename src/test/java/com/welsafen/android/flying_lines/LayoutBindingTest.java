/*
 * Checks every ButterKnife binding class against a real inflated layout. bindingClasses() walks
 * the compiled class directory for *_ViewBinding files; for each, the test makes its target
 * without running a constructor, inflates the layout that layoutOf() picks into a FrameLayout, and
 * runs the binding's constructor on it. An AppCompatActivity styled with AppTheme supplies the
 * context. Failures are gathered with their innermost cause, so one run lists them all.
 */
package com.welsafen.android.flying_lines;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every ButterKnife *_ViewBinding on the class path finds its views, with the bound types, in the layout
 * its screen or view inflates. A missing id or a wrong view type there is a screen that crashes on open.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /** Targets with no getLayout()/getLayoutId(): views that inflate in their constructor, and a pager item holder. */
    private static final Map<String, Integer> LAYOUT_OF = new HashMap<>();

    static {
        // Keys are simple class names, with $ for inner classes, and are looked up before any
        // getLayoutId or getLayout.
        LAYOUT_OF.put("CommentDetailsHeaderView", R.layout.custom_comment_reply_header);
        LAYOUT_OF.put("NovelCoverView", R.layout.custom_novel_cover);
        LAYOUT_OF.put("TermsView", R.layout.custom_terms_view_layout);
        LAYOUT_OF.put("ComicMenuView", R.layout.comic_reader_menu_layout);
        LAYOUT_OF.put("ComicSettingView", R.layout.comic_reader_setting_layout);
        LAYOUT_OF.put("MenuView", R.layout.reader_menu_layout);
        LAYOUT_OF.put("NewSettingView", R.layout.reader_setting_layout);
        LAYOUT_OF.put("NovelSettingView", R.layout.reader_setting_layout);
        LAYOUT_OF.put("NovelSettingRootView", R.layout.reader_setting_root_layout);
        LAYOUT_OF.put("NewRecommendNovelFragment$ItemViewHolder", R.layout.item_recommend_image);
        // their getLayoutId() also styles the window, which an instance made without its constructor lacks
        LAYOUT_OF.put("GuideActivity", R.layout.activity_guide);
        LAYOUT_OF.put("UserLikeActivity", R.layout.activity_user_like);
    }

    @Test
    public void everyBindingFindsItsViewsInItsLayout() throws Exception {
        List<String> bindings = bindingClasses();
        assertFalse("no *_ViewBinding class found", bindings.isEmpty());
        // The theme is set before setup, so inflated views resolve AppTheme's attributes.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        Context context = host.setup().get();
        // allocateInstance makes a target with every field at its default, so a getLayoutId that
        // reads a field sees null or zero.
        Object unsafe = unsafe();
        Method allocate = unsafe.getClass().getMethod("allocateInstance", Class.class);
        List<String> failures = new ArrayList<>();
        for (String name : bindings) {
            if (name.endsWith(".NewNovelReadFragment_ViewBinding")) {
                continue; // its layout's ContentView needs the ReadActivity that hosts it: the reading test opens it
            }
            try {
                Class<?> binding = Class.forName(name);
                Class<?> target = Class.forName(name.substring(0, name.length() - "_ViewBinding".length()));
                Object instance = allocate.invoke(unsafe, target);
                FrameLayout source = new FrameLayout(context);
                // With attach true the layout goes under source, which the binding then searches
                // by id.
                LayoutInflater.from(context).inflate(layoutOf(target, instance), source, true);
                // The binding's (target, View) constructor looks up each bound id and casts it to
                // the field's type, throwing on a missing id or a wrong type.
                binding.getConstructor(target, View.class).newInstance(instance, source);
            } catch (Throwable e) {
                // Reflection wraps the binding's own error in InvocationTargetException, so the
                // walk goes to the innermost cause, stopping on a self-cause loop.
                Throwable cause = e;
                while (cause.getCause() != null && cause.getCause() != cause) {
                    cause = cause.getCause();
                }
                failures.add(name.substring(name.lastIndexOf('.') + 1) + ": " + cause + " at " + cause.getStackTrace()[0]);
            }
        }
        assertTrue(failures.size() + " of " + bindings.size() + " bindings fail:\n" + String.join("\n", failures),
                failures.isEmpty());
    }

    /** The layout a screen sets (getLayoutId/getLayout on an instance made without its constructor), else the table. */
    private static int layoutOf(Class<?> target, Object instance) throws Exception {
        // The table wins, for the classes whose layout methods cannot run on an instance made this
        // way.
        Integer known = LAYOUT_OF.get(target.getName().substring(target.getName().lastIndexOf('.') + 1));
        if (known != null) {
            return known;
        }
        // Walks up the class chain and takes the first declared, non-abstract getLayoutId or
        // getLayout returning int, opening private ones; each is looked for in every class, lowest
        // class first.
        for (Class<?> c = target; c != null; c = c.getSuperclass()) {
            for (String m : new String[]{"getLayoutId", "getLayout"}) {
                try {
                    Method method = c.getDeclaredMethod(m);
                    if (method.getReturnType() == int.class && !java.lang.reflect.Modifier.isAbstract(method.getModifiers())) {
                        method.setAccessible(true);
                        return (Integer) method.invoke(instance);
                    }
                } catch (NoSuchMethodException ignored) {
                    // look further up
                }
            }
        }
        String key = target.getName().substring(target.getName().lastIndexOf('.') + 1);
        Integer layout = LAYOUT_OF.get(key);
        // Neither the table nor any class in the chain gives a layout, and the binding is reported
        // failing with this message.
        if (layout == null) {
            throw new AssertionError("no layout known for " + key);
        }
        return layout;
    }

    /** The *_ViewBinding classes in the app's compiled classes (the directory that holds R.class). */
    private static List<String> bindingClasses() throws Exception {
        // R.class is found on the test class loader, so its file lies in the app's compiled class
        // directory.
        URL r = LayoutBindingTest.class.getClassLoader().getResource("com/welsafen/android/flying_lines/R.class");
        // R.class lies five levels below the class-path root
        // (com/welsafen/android/flying_lines/R.class), so five getParentFile calls reach the root.
        File root = new File(r.toURI()).getParentFile().getParentFile().getParentFile().getParentFile().getParentFile();
        List<String> out = new ArrayList<>();
        // Only the tree under com/welsafen is walked, from the root, so names come out fully
        // qualified.
        collect(root, new File(root, "com/welsafen"), out);
        return out;
    }

    private static void collect(File root, File dir, List<String> out) {
        File[] files = dir.listFiles();
        // listFiles gives null for a missing or unreadable directory, which is then skipped.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(root, f, out);
            } else if (f.getName().endsWith("_ViewBinding.class")) {
                // The path relative to the root, less ".class" and with slashes made dots, is the
                // class name: a/b/C_ViewBinding.class gives a.b.C_ViewBinding.
                String rel = root.toURI().relativize(f.toURI()).getPath();
                out.add(rel.substring(0, rel.length() - ".class".length()).replace('/', '.'));
            }
        }
    }

    private static Object unsafe() throws Exception {
        // The JDK keeps its single Unsafe in a private static field, read here by reflection.
        Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        f.setAccessible(true);
        return f.get(null);
    }
}
