/*
 * Builds a fixed-width report dialog whose six reason buttons behave as one single choice, and
 * hands the chosen reason text to a listener. The dialog never closes itself: both cancel and
 * confirm pass it to the listener, which must dismiss it.
 */
package com.qw.coldplay.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.qw.coldplay.R;
import com.qw.coldplay.utils.ScreenUtil;
import com.tendcloud.dot.DotOnCheckedChangeListener;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;

public class ReportDialog {

    public interface ReportListener {
        void onCancel(Dialog dialog);

        void onConfirm(Dialog dialog, String content);
    }

    public static Dialog CreateDialog(Activity context, ReportListener listener) {
        ArrayList<RadioButton> radioButtons = new ArrayList<>();
        // A one-element array lets the lambdas below change the selected text, because captured
        // locals must stay effectively final. It stays empty until a reason is checked, so confirm
        // can pass an empty string.
        String content[] = new String[]{""};
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_report, null);// 得到加载view
        Dialog reportDialog = new Dialog(context, R.style.alert_dialog);// 创建自定义样式dialog
        reportDialog.setContentView(v);// 设置布局
        RadioButton r1 = v.findViewById(R.id.rb_1);
        RadioButton r2 = v.findViewById(R.id.rb_2);
        RadioButton r3 = v.findViewById(R.id.rb_3);
        RadioButton r4 = v.findViewById(R.id.rb_4);
        RadioButton r5 = v.findViewById(R.id.rb_5);
        RadioButton r6 = v.findViewById(R.id.rb_6);
        radioButtons.add(r1);
        radioButtons.add(r2);
        radioButtons.add(r3);
        radioButtons.add(r4);
        radioButtons.add(r5);
        radioButtons.add(r6);
        for (int i = 0; i < radioButtons.size(); i++) {
            int finalI = i;
            radioButtons.get(i).setOnCheckedChangeListener(DotOnCheckedChangeListener.getOnCheckChangeListener((compoundButton, b) -> {
                if (b) {
                    // Unchecking every button first runs the false branch for any other checked
                    // button, which blanks content. Content is therefore written only after the
                    // recheck. Example: rb_1 is checked and rb_3 is tapped. rb_1 goes off and
                    // writes "", then rb_3 is rechecked and content becomes rb_3's text.
                    for (int j = 0; j < radioButtons.size(); j++) {
                        radioButtons.get(j).setChecked(false);
                    }
                    radioButtons.get(finalI).setChecked(true);
                    content[0] = radioButtons.get(finalI).getText().toString();
                } else {
                    radioButtons.get(finalI).setChecked(false);
                    content[0] = "";
                }
            }));
        }
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // Fixes the width at 250 dp, converted to pixels for the layout params.
        layoutParams.width = ScreenUtil.dip2px(context, 250f);
        v.setLayoutParams(layoutParams);
        reportDialog.setCanceledOnTouchOutside(false);
        v.findViewById(R.id.tv_cancel).setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            listener.onCancel(reportDialog);
        }));
        v.findViewById(R.id.tv_confirm).setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            listener.onConfirm(reportDialog, content[0]);
        }));
        return reportDialog;
    }
}
