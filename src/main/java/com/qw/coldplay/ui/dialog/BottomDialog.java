/*
 * Shows a bottom sheet with one coloured action text and a second text that closes it. Tapping the
 * action passes this dialog to the listener's onConfirm.
 */
package com.qw.coldplay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qw.coldplay.R;

public class BottomDialog extends BottomSheetDialog {

    public BottomDialog(Context context, String content, int color, CancelOrConfirmListener listener) {
        super(context);
        setContentView(R.layout.dialog_bottom);
        TextView tv = findViewById(R.id.tv);
        tv.setText(content);
        tv.setTextColor(color);
        // The sheet does not close itself on confirm; the listener gets the dialog so it can
        // dismiss it.
        tv.setOnClickListener(v->
                listener.onConfirm(this));
        findViewById(R.id.tv1).setOnClickListener(v->
                this.dismiss());
        // design_bottom_sheet is the Material container around the content; making it transparent
        // lets the layout's own background show.
        View bottomSheet = getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(android.R.color.transparent);
    }

    public interface CancelOrConfirmListener {

        void onCancel(Dialog dialog);

        void onConfirm(Dialog dialog);
    }
}
