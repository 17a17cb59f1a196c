/*
 * Builds a date-only picker dialog that slides up from the bottom. The selectable range runs from
 * 1960-01-01 to the time of the call, with the caller's Calendar preselected. A confirmed choice
 * reaches the listener as a yyyy-MM-dd string along with the view passed by the picker. The picker
 * is returned unshown, so the caller decides when to show it.
 */
package com.qw.coldplay.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.qw.coldplay.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChooseTimeDialog {

    public static TimePickerView initTimePicker(Activity activity, Calendar selected, ChooseTimeListener listener) {//Dialog 模式下，在底部弹出
        // endDate is read on each call, so the upper bound is the moment the picker is built.
        Calendar endDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at zero, so month 0 here is January.
        startDate.set(1960, 0, 1);
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(activity, (date, v) -> {//选中事件回调

            // Example: a picked date of 5 March 1990 reaches the listener as "1990-03-05".
            listener.onSelected(getTime(date), v);
        }).setTimeSelectChangeListener(date -> {
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setDate(selected)//设置选中的时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)//是否显示为对话框样式
                .setTitleText(activity.getResources().getString(R.string.login_input_birthday))
                .setDividerColor(activity.getResources().getColor(R.color.bg_f6f7f8))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setCancelColor(activity.getResources().getColor(R.color.textColor_B3B3B3))
                .setSubmitColor(activity.getResources().getColor(R.color.textColor_6765FF))
                .build();
        Dialog mDialog = pvTime.getDialog();
        // getDialog is checked for null before the container and window are adjusted.
        if (mDialog != null) {

            // Full width, content height, pinned to the bottom, with zero side margins, so the
            // picker spans the screen edge to edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        return pvTime;
    }

    public interface ChooseTimeListener {

        void onSelected(String date, View v);
    }

    private static String getTime(Date date) {
        // A new formatter is made on each call, using the default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
