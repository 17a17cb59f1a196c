/*
 * Stand-in for the Android-PickerView library's BasePickerView, which no registry serves; written
 * from this app's callers. A bottom sheet with cancel, title and confirm over a row of wheels
 * (plain NumberPickers), shown in a Dialog when built with isDialog(true), else over the activity.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public class BasePickerView {
    protected final PickerOptions mOptions;
    private final FrameLayout mRootView;
    private final LinearLayout mContentContainer;
    private final LinearLayout mWheels;
    private Dialog mDialog;
    private View mClickView;

    public BasePickerView(PickerOptions options) {
        mOptions = options;
        TextView cancel = button("取消", options.cancelColor);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = button("确定", options.submitColor);
        submit.setOnClickListener(v -> {
            onSubmit(mClickView);
            dismiss();
        });
        TextView title = new TextView(options.context);
        title.setText(options.title);
        title.setGravity(Gravity.CENTER);
        LinearLayout bar = new LinearLayout(options.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        View divider = new View(options.context);
        divider.setBackgroundColor(options.dividerColor);
        mWheels = new LinearLayout(options.context);
        mWheels.setGravity(Gravity.CENTER);
        mContentContainer = new LinearLayout(options.context);
        mContentContainer.setOrientation(LinearLayout.VERTICAL);
        mContentContainer.setBackgroundColor(Color.WHITE);
        mContentContainer.setClickable(true); // a tap on the sheet itself does not close it
        mContentContainer.addView(bar);
        mContentContainer.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mContentContainer.addView(mWheels);
        mRootView = new FrameLayout(options.context);
        mRootView.addView(mContentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mRootView.setOnClickListener(v -> dismiss()); // a tap outside the sheet closes it
        if (options.isDialog) {
            mDialog = new Dialog(options.context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mRootView);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            mRootView.setBackgroundColor(0x60000000);
        }
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(mOptions.context);
        int padding = dp(14);
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        button.setTextColor(color);
        return button;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mOptions.context.getResources().getDisplayMetrics());
    }

    /** Adds one wheel in the picker's text colour and size. */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(mOptions.context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setTextColor(mOptions.textColorCenter);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mOptions.textSizeContent,
                mOptions.context.getResources().getDisplayMetrics()));
        mWheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Called on confirm with the view handed to show(). */
    protected void onSubmit(View clickView) {
    }

    /** Shows the picker; v comes back to the select listener. */
    public void show(View v) {
        mClickView = v;
        if (mDialog != null) {
            mDialog.show();
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (mRootView.getParent() == null) {
            ((ViewGroup) ((Activity) mOptions.context).findViewById(android.R.id.content)).addView(mRootView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }

    /** Null unless built as a dialog. */
    public Dialog getDialog() {
        return mDialog;
    }

    /** The sheet; it sits in a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return mContentContainer;
    }
}
