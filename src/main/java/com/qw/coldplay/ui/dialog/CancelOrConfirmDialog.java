/*
 * Builds a two-button confirm dialog from caller-supplied texts and sends each button's click to a
 * listener along with the dialog. Only certain exact confirm texts change the confirm colour.
 * Neither button closes the dialog, so the listener must dismiss it.
 */
package com.qw.coldplay.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.coldplay.R;
import com.qw.coldplay.utils.ScreenUtil;
import com.tendcloud.dot.DotOnclickListener;

public class CancelOrConfirmDialog {

	public static Dialog CreateDialog(Activity context, String content, String cancel_text,
                                      String confirm_text, CancelOrConfirmListener listener) {
		View layout = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_confir, null);
		Dialog cancelOrConfirmDia = new Dialog(context, R.style.alert_dialog);
		cancelOrConfirmDia.setContentView(layout);
		TextView mContent = layout.findViewById(R.id.tv_content);
		mContent.setText(content);
		TextView cancel = layout.findViewById(R.id.tv_cancel);
		cancel.setText(cancel_text);
		TextView confirm = layout.findViewById(R.id.tv_confirm);
		confirm.setText(confirm_text);
		// The match is exact and case-sensitive; any other text keeps the layout's colour.
		// confirm_text must be non-null or equals throws.
		if (confirm_text.equals("继续编辑") || confirm_text.equals("确认移除")) {
			((TextView) layout.findViewById(R.id.tv_confirm)).setTextColor(context.getResources().getColor(R.color.textColor_6765FF));
		} else if (confirm_text.equals("删除")) {
			((TextView) layout.findViewById(R.id.tv_confirm)).setTextColor(context.getResources().getColor(R.color.color_FF504B));
		} else if (confirm_text.equals("解除屏蔽")) {
			((TextView) layout.findViewById(R.id.tv_confirm)).setTextColor(context.getResources().getColor(R.color.color_665FFF));
		}
		// Inflating with a null root gives the view no LayoutParams. Calling setContentView first
		// attaches it, so getLayoutParams returns a value whose width can be set here to 250dp.
		ViewGroup.LayoutParams lp = layout.getLayoutParams();
		lp.width = ScreenUtil.dip2px(context, 250);
		layout.setLayoutParams(lp);
		// Only outside touches are blocked; setCancelable is not called, so the back key can still
		// cancel the dialog.
		cancelOrConfirmDia.setCanceledOnTouchOutside(false);
		layout.findViewById(R.id.tv_cancel).setOnClickListener(
				DotOnclickListener.getDotOnclickListener(v -> listener.onCancel(cancelOrConfirmDia)));
		layout.findViewById(R.id.tv_confirm).setOnClickListener(
				DotOnclickListener.getDotOnclickListener(v -> listener.onConfirm(cancelOrConfirmDia)));
		return cancelOrConfirmDia;
	}

	public interface CancelOrConfirmListener{
		void onCancel(Dialog dialog);
		void onConfirm(Dialog dialog);
	}
}
