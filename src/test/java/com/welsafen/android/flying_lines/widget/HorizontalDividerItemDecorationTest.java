/*
 * A Robolectric test that builds a RecyclerView with three fixed-size items and lays it out for
 * real. It then asks a HorizontalDividerItemDecoration, built with the builder's defaults, for
 * each laid-out child's offsets. The offsets are recorded by adapter position and checked.
 */
package com.welsafen.android.flying_lines.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.android.flying_lines.widget.flexibledivider.HorizontalDividerItemDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Divider spacing: every item but the last reserves the divider size below itself, none above. */
@RunWith(RobolectricTestRunner.class)
public class HorizontalDividerItemDecorationTest {

    @Test
    public void itemsButTheLastReserveDividerBelow() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = new View(context);
                // Each item is 20 px tall, so all three rows (60 px) fit in the 500 px height and
                // all become children; the count check below relies on this.
                v.setLayoutParams(new RecyclerView.LayoutParams(100, 20));
                return new RecyclerView.ViewHolder(v) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // Measuring and laying out must happen before the loop; without them the RecyclerView has
        // no children, the loop checks nothing and only the count assertion would catch it.
        rv.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 100, 500);
        // No builder options are set, so the expected bottom of 2 below depends entirely on the
        // builder's defaults.
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(context).build();

        int[] bottoms = new int[3];
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            Rect out = new Rect();
            decoration.getItemOffsets(out, child, rv, new RecyclerView.State());
            assertEquals(0, out.top);
            // The result is stored by adapter position rather than child index, so the checks for
            // positions 0 to 2 hold whatever order the children are in.
            bottoms[rv.getChildAdapterPosition(child)] = out.bottom;
        }
        assertEquals(3, rv.getChildCount());
        assertEquals(2, bottoms[0]);
        assertEquals(2, bottoms[1]);
        assertEquals(0, bottoms[2]);
    }
}
