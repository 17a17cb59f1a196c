/*
 * Stand-in for the Android-PickerView library's OptionsPickerView, which no registry serves;
 * written from this app's callers. One wheel over the items' text; confirm reports the chosen index.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker mWheel;
    private List<T> mItems = Collections.emptyList();

    public OptionsPickerView(PickerOptions options) {
        super(options);
        mWheel = addWheel();
        mWheel.setVisibility(View.INVISIBLE);
    }

    public void setPicker(List<T> items) {
        mItems = items == null ? Collections.emptyList() : items;
        String[] labels = new String[mItems.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(mItems.get(i));
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(Math.max(0, labels.length - 1));
        if (labels.length > 0) mWheel.setDisplayedValues(labels);
        mWheel.setValue(Math.min(mOptions.option1, mWheel.getMaxValue()));
        // With no items there is nothing to pick.
        mWheel.setVisibility(labels.length > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onSubmit(View clickView) {
        if (!mItems.isEmpty() && mOptions.optionsSelectListener != null) {
            mOptions.optionsSelectListener.onOptionsSelect(mWheel.getValue(), 0, 0, clickView);
        }
    }
}
