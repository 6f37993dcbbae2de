/*
 * A Robolectric test that gives TagFlowLayout a three-tag adapter and clicks its children. After
 * each click it checks that three things agree: the layout's selected set, the set last passed to
 * the select listener, and the views' own selected state.
 */
package com.welsafen.android.flying_lines.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welsafen.android.flying_lines.widget.flowlayout.FlowLayout;
import com.welsafen.android.flying_lines.widget.flowlayout.TagAdapter;
import com.welsafen.android.flying_lines.widget.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Like-tag selection (J03, SelectLikeTagFragment): taps toggle tags in and out of the selected set. */
@RunWith(RobolectricTestRunner.class)
public class TagFlowLayoutTest {

    @Test
    public void tapsToggleSelectionAndReportSelectedSet() {
        Context context = RuntimeEnvironment.getApplication();
        TagFlowLayout layout = new TagFlowLayout(context);
        layout.setAdapter(new TagAdapter<String>(Arrays.asList("Fantasy", "Romance", "Action")) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(context);
                tv.setText(s);
                return tv;
            }
        });
        // The set is cleared and refilled on each callback, so it holds only the latest reported
        // set; the equality checks below then show the listener received the whole set, not just
        // the change.
        final Set<Integer> reported = new HashSet<>();
        layout.setOnSelectListener(set -> {
            reported.clear();
            reported.addAll(set);
        });

        // Clicking children 0 and 2 selects positions 0 and 2 ("Fantasy" and "Action"), so the
        // expected set is {0, 2}.
        layout.getChildAt(0).performClick();
        layout.getChildAt(2).performClick();
        assertEquals(new HashSet<>(Arrays.asList(0, 2)), layout.getSelectedList());
        assertEquals(layout.getSelectedList(), reported);
        // This checks the view's own selected flag, which the set comparisons alone would not
        // cover.
        assertTrue(layout.getChildAt(2).isSelected());

        // A second click on child 0 deselects it, leaving {2}; the next lines check that the
        // listener and the view's flag follow the removal.
        layout.getChildAt(0).performClick();
        assertEquals(new HashSet<>(Arrays.asList(2)), layout.getSelectedList());
        assertEquals(layout.getSelectedList(), reported);
        assertFalse(layout.getChildAt(0).isSelected());
    }
}
