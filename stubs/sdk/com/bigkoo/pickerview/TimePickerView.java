// Stand-in for the bigkoo pickerview library (not served by any registry here): year, month, day,
// hour, minute and second wheels (those that setType shows), reporting the chosen moment kept
// within the range.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private boolean[] type = {true, true, true, true, true, true};
    private String[] labels = {"", "", "", "", "", ""};
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;
    private boolean cyclic;
    private int contentSize = 18;
    private Calendar min;
    private Calendar max;
    private NumberPicker[] wheels;

    TimePickerView(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    View createWheels() {
        min = startDate != null ? startDate : moment(1900, 1, 1, 0, 0, 0);
        max = endDate != null ? endDate : moment(2100, 12, 31, 23, 59, 59);
        Calendar now = within(date != null ? date : Calendar.getInstance());
        // Only the year wheel follows the range here. Month through second always span their full
        // ranges, and submit clamps the chosen moment afterwards. The library instead narrows
        // those wheels in the range's first and last year.
        int[] low = {min.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        int[] high = {max.get(Calendar.YEAR), 12, now.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        wheels = new NumberPicker[6];
        for (int i = 0; i < 6; i++) {
            int value = now.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            final String label = labels[i];
            wheels[i] = wheel(context, low[i], high[i], value, cyclic);
            wheels[i].setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int v) {
                    return v + label;
                }
            });
            textSize(wheels[i], contentSize);
            wheels[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                wheels[2].setMaxValue(moment(wheels[0].getValue(), wheels[1].getValue(), 1, 0, 0, 0)
                        .getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        wheels[0].setOnValueChangedListener(monthLength);
        wheels[1].setOnValueChangedListener(monthLength);
        return row;
    }

    @Override
    void submit(View button) {
        Calendar chosen = moment(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        listener.onTimeSelect(within(chosen).getTime(), button);
    }

    private static Calendar moment(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, second);
        return c;
    }

    private Calendar within(Calendar c) {
        return c.before(min) ? min : c.after(max) ? max : c;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder extends BasePickerView.Builder<Builder, TimePickerView> {

        public Builder(Context context, OnTimeSelectListener listener) {
            super(new TimePickerView(context, listener));
        }

        /** Which of year, month, day, hour, minute, second are shown. */
        public Builder setType(boolean[] type) {
            view.type = type;
            return this;
        }

        public Builder setContentSize(int sizeSp) {
            view.contentSize = sizeSp;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            view.cyclic = cyclic;
            return this;
        }

        /** The stand-in always shows a dialog, so no host view is needed. */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public Builder setDate(Calendar date) {
            view.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            view.startDate = startDate;
            view.endDate = endDate;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            view.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }
    }
}
