/*
 * Loading dialog that cannot be closed by touching outside it, with a Lottie animation and a
 * message line, built from a layout and a transparent style.
 */
package com.qw.coldplay.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.qw.coldplay.R;
import com.qw.coldplay.base.BaseDialog;

public class LoadingDialog extends BaseDialog {
    @BindView(R.id.tv)
    TextView textView;
    @BindView(R.id.animation_view)
    LottieAnimationView lottieAnimationView;

    public LoadingDialog(Context context) {
        super(context, R.layout.dialog_loading, R.style.transparent_dialog);
        setCanceledOnTouchOutside(false);
    }

    /**
     * textView is filled by LoadingDialog_ViewBinding and cleared by its unbind, so call this only
     * while the view is bound.
     */
    public void setText(String text){
        textView.setText(text);
    }
}
