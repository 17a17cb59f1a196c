/*
 * Builds a single-column picker over a list of strings that starts on the first entry and reports
 * the chosen string, not its index, to a listener. The picker is returned without being shown, so
 * the caller decides when to show it.
 */
package com.qw.coldplay.ui.dialog;

import android.app.Activity;
import android.graphics.Color;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.qw.coldplay.R;

import java.util.ArrayList;

public class OptionsDialog {
    public static OptionsPickerView initOption(Activity context, String title, ArrayList<String> list, OptionsDialogListener listener) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            // Only the first column index is used, and it maps back into the same list that is
            // passed to setPicker below.
            listener.onSelected(list.get(options1));
        }).setTitleText(title)
                .setSelectOptions(0)
                .setDividerColor(context.getResources().getColor(R.color.bg_f6f7f8))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setCancelColor(context.getResources().getColor(R.color.textColor_B3B3B3))
                .setSubmitColor(context.getResources().getColor(R.color.textColor_6765FF))
                .build();
        pvOptions.setPicker(list);
        return pvOptions;
    }

    public interface OptionsDialogListener {
        void onSelected(String option);
    }
}
