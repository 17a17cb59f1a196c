/*
 * Builds a modal consent dialog whose subtitle has one coloured, tappable range that opens a web
 * page through IntentManager. The agree button hands the dialog to the listener, and the disagree
 * button finishes the host activity. Back presses and outside touches cannot dismiss it.
 */
package com.qw.coldplay.ui.dialog;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.base.BaseDialog;

public class AgreementDialog extends BaseDialog {
    private Activity activity;

    public AgreementDialog(Activity activity, AgreementDialogListener listener) {
        super(activity, R.layout.dialog_agreement, R.style.Theme_Light_NoTitle_Dialog);
        this.activity = activity;
        TextView tvTitle = (TextView) getViewById(R.id.tv_title);
        TextView tvSubTitle = (TextView) getViewById(R.id.tv_sub_title);

        SpannableString subTitle = new SpannableString("在进入77酷玩之前，请您务必仔细阅读、充分了解我们的《隐私保护政策》并且确认同意此协议，否则我们将无法为您提供服务。");
        // Indices 26 to 34 cover the bracketed title in the text. The colour span and the click
        // span must cover the same range, so setSpanClick gets start 26 and count 8, and 26 + 8
        // gives the same end of 34.
        subTitle.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.bg_665fff)), 26, 34, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        setSpanClick(subTitle, 26, 8, "http://docs.example/agreement%2F%E9%9A%90%E7%A7%81%E4%BF%9D%E6%8A%A4%E6%94%BF%E7%AD%96.html");
        // A transparent highlight keeps the tapped span from being painted with a selection
        // colour.
        tvSubTitle.setHighlightColor(activity.getResources().getColor(R.color.transparent));
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        tvSubTitle.setMovementMethod(LinkMovementMethod.getInstance());
        tvSubTitle.setText(subTitle);

        // Agreeing does not close the dialog here; the listener receives it and decides.
        getViewById(R.id.btn).setOnClickListener(v -> listener.onAgree(this));
        getViewById(R.id.btn_no_agree).setOnClickListener(v -> this.activity.finish());

        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * The end index is exclusive and is computed as start + count.
     */
    private void setSpanClick(SpannableString spanStr, int start, int count, String weburl) {
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentManager.toWeb(AgreementDialog.this.activity, weburl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Removing the underline leaves the colour span as the only mark of the link.
                ds.setUnderlineText(false);
            }
        }, start, start + count, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    public interface AgreementDialogListener {

        void onAgree(AgreementDialog dialog);
    }
}
