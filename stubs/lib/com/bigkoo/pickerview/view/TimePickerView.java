/*
 * Stand-in for the Android-PickerView library's TimePickerView, which no registry serves; written
 * from this app's callers. One wheel per field switched on by setType, each kept inside the range
 * given the fields before it; confirm reports the date. Fields without a wheel keep the opening
 * date's value.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MAX = {0, 11, 0, 23, 59, 59}; // year and day come from the range and the month
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    private final int[] mValues = new int[FIELDS.length];
    private final Calendar mStart;
    private final Calendar mEnd;

    public TimePickerView(PickerOptions options) {
        super(options);
        mStart = options.startDate != null ? options.startDate : new GregorianCalendar(1900, 0, 1);
        mEnd = options.endDate != null ? options.endDate : new GregorianCalendar(2100, 11, 31, 23, 59, 59);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            mValues[i] = date.get(FIELDS[i]);
            if (options.type[i]) {
                final int field = i;
                mWheels[i] = addWheel();
                mWheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                    mValues[field] = newVal - shown(field);
                    update();
                    if (mOptions.timeSelectChangeListener != null) {
                        mOptions.timeSelectChangeListener.onTimeSelectChanged(getDate());
                    }
                });
            }
        }
        update();
    }

    // Months are shown 1 to 12.
    private static int shown(int field) {
        return field == 1 ? 1 : 0;
    }

    /** Clamps each field into what the range allows after the fields before it, and sets the wheels. */
    private void update() {
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int min = atStart ? mStart.get(FIELDS[i]) : i == 2 ? 1 : 0;
            int max = atEnd ? mEnd.get(FIELDS[i]) : i == 2
                    ? new GregorianCalendar(mValues[0], mValues[1], 1).getActualMaximum(Calendar.DAY_OF_MONTH) : MAX[i];
            mValues[i] = Math.max(min, Math.min(max, mValues[i]));
            atStart = atStart && mValues[i] == min;
            atEnd = atEnd && mValues[i] == max;
            if (mWheels[i] != null) {
                mWheels[i].setMinValue(min + shown(i));
                mWheels[i].setMaxValue(max + shown(i));
                mWheels[i].setValue(mValues[i] + shown(i));
            }
        }
    }

    private Date getDate() {
        return new GregorianCalendar(mValues[0], mValues[1], mValues[2], mValues[3], mValues[4], mValues[5]).getTime();
    }

    @Override
    protected void onSubmit(View clickView) {
        if (mOptions.timeSelectListener != null) mOptions.timeSelectListener.onTimeSelect(getDate(), clickView);
    }
}
