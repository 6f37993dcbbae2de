/*
 * Builds and shows a date dialog each time show is called. Three NumberPickers for year, month and
 * day are created from the allowed range and the opening date, then placed in a row inside an
 * AlertDialog. The OK button turns their values back into a date, clamps it into the range and
 * passes it on. The range is fixed at construction. The scroll flags are read only when show
 * builds the pickers, so setScrollUnit must be called before show.
 */
package com.welsafen.android.flying_lines.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date picker dialog limited to [startDate, endDate] (both "yyyy-MM-dd"). Only the units passed to
 * setScrollUnit can be scrolled. Confirming hands the picked date to the ResultHandler as
 * "yyyy-MM-dd".
 */
public class TimeSelector {
    public enum SCROLLTYPE {YEAR, MONTH, DAY}

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd";
    private final Context context;
    private final ResultHandler handler;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private boolean yearScroll = true;
    private boolean monthScroll = true;
    private boolean dayScroll = true;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        // An empty or unparsable start falls back to the epoch, and an empty or unparsable end
        // falls back to the current moment.
        start.setTime(parse(startDate, new Date(0)));
        end.setTime(parse(endDate, new Date()));
    }

    private static Date parse(String date, Date fallback) {
        if (TextUtils.isEmpty(date)) {
            return fallback;
        }
        try {
            return new SimpleDateFormat(FORMAT, Locale.US).parse(date);
        } catch (ParseException e) {
            return fallback;
        }
    }

    public void setScrollUnit(SCROLLTYPE... types) {
        // Each call first resets all three flags, so only the units named in this call stay
        // scrollable; calling it with no arguments locks all three.
        yearScroll = monthScroll = dayScroll = false;
        for (SCROLLTYPE type : types) {
            if (type == SCROLLTYPE.YEAR) yearScroll = true;
            if (type == SCROLLTYPE.MONTH) monthScroll = true;
            if (type == SCROLLTYPE.DAY) dayScroll = true;
        }
    }

    /** Opens the picker at time ("yyyy-MM-dd"; empty or invalid opens at today), kept within the range. */
    public void show(String time) {
        Calendar cur = Calendar.getInstance();
        // The opening date is clamped into the range: with a range of 2020-03-01 to 2020-06-30 and
        // a time of 2021-01-05, the dialog opens at 2020-06-30.
        cur.setTime(parse(time, new Date()));
        if (cur.before(start)) cur.setTime(start.getTime());
        if (cur.after(end)) cur.setTime(end.getTime());

        NumberPicker year = picker(start.get(Calendar.YEAR), end.get(Calendar.YEAR), cur.get(Calendar.YEAR), yearScroll);
        // Month always offers 1 to 12, even at the ends of the range; picks outside the range are
        // corrected on confirm instead.
        NumberPicker month = picker(1, 12, cur.get(Calendar.MONTH) + 1, monthScroll);
        // The day maximum first matches the opening month; fixDays keeps it in step afterwards.
        NumberPicker day = picker(1, cur.getActualMaximum(Calendar.DAY_OF_MONTH), cur.get(Calendar.DAY_OF_MONTH), dayScroll);
        // Recomputes the last day of the month whenever year or month changes; for example,
        // choosing February 2024 sets the day maximum to 29.
        NumberPicker.OnValueChangeListener fixDays = (p, o, n) -> {
            Calendar c = Calendar.getInstance();
            c.set(year.getValue(), month.getValue() - 1, 1);
            day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        year.setOnValueChangedListener(fixDays);
        month.setOnValueChangedListener(fixDays);

        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(year);
        layout.addView(month);
        layout.addView(day);
        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    Calendar c = Calendar.getInstance();
                    // clear drops the time of day, so the picked date is at midnight, like the
                    // parsed range limits, and the comparisons below work by day.
                    c.clear();
                    c.set(year.getValue(), month.getValue() - 1, day.getValue());
                    // Example: with a range starting 2020-03-15, picking 2020-01-10 returns
                    // 2020-03-15.
                    if (c.before(start)) c.setTime(start.getTime());
                    if (c.after(end)) c.setTime(end.getTime());
                    handler.handle(new SimpleDateFormat(FORMAT, Locale.US).format(c.getTime()));
                })
                .show();
    }

    private NumberPicker picker(int min, int max, int value, boolean enabled) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // A disabled picker still shows its value but cannot be scrolled.
        picker.setEnabled(enabled);
        return picker;
    }
}
