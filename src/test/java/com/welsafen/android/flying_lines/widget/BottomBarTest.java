/*
 * Builds a BottomBar with three BottomBarTab items and records the listener's calls to check
 * selection. The first tab starts selected. A tap on another tab reports onTabSelected with the
 * new and previous positions, then onTabUnselected for the previous one. A tap on the selected tab
 * reports only onTabReselected.
 */
package com.welsafen.android.flying_lines.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** MainActivity's tab bar (Home / Library / Me): a tap selects the tab and reports it with the previous one. */
@RunWith(RobolectricTestRunner.class)
public class BottomBarTest {

    @Test
    public void tappingTabSelectsItAndReportsPositions() {
        Context context = RuntimeEnvironment.getApplication();
        BottomBar bar = new BottomBar(context);
        for (String title : new String[]{"Home", "Library", "Me"}) {
            bar.addItem(new BottomBarTab(context, null, 0, title));
        }
        List<String> calls = new ArrayList<>();
        bar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                calls.add("selected " + position + " from " + prePosition);
            }

            @Override
            public void onTabUnselected(int position) {
                calls.add("unselected " + position);
            }

            @Override
            public void onTabReselected(int position) {
                calls.add("reselected " + position);
            }
        });

        // The first added tab is selected without any listener call, since only three calls are
        // counted after the clicks.
        assertTrue(bar.getItem(0).isSelected());
        bar.getItem(2).performClick();
        assertTrue(bar.getItem(2).isSelected());
        assertFalse(bar.getItem(0).isSelected());
        // Clicking the already-selected tab again must not report a new selection.
        bar.getItem(2).performClick();

        assertEquals(3, calls.size());
        // onTabSelected comes before onTabUnselected, and it carries the previous position 0.
        assertEquals("selected 2 from 0", calls.get(0));
        assertEquals("unselected 0", calls.get(1));
        assertEquals("reselected 2", calls.get(2));
    }
}
