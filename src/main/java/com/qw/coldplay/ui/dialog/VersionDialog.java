/*
 * Shows version update details and a button that opens the update URL in whichever app handles it.
 * The title, version number and content replace the layout's text only when they are non-empty.
 * When getUpdate() returns 2, the close icon is hidden and neither back nor an outside touch
 * closes the dialog, so the button is the only action left.
 */
package com.qw.coldplay.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qw.coldplay.R;
import com.qw.coldplay.base.BaseDialog;
import com.qw.coldplay.mvp.model.VersionBean;
import com.qw.coldplay.utils.StringUtil;
import com.qw.coldplay.utils.ToastUtils;

public class VersionDialog extends BaseDialog {
    public VersionDialog(Context context, VersionBean versionBean) {
        super(context, R.layout.dialog_veriosn, R.style.Theme_Light_NoTitle_Dialog);
        if (!StringUtil.isEmpty(versionBean.getTitle())) {
            TextView title = (TextView) getViewById(R.id.tv_title);
            title.setText(versionBean.getTitle());
        }
        if (!StringUtil.isEmpty(versionBean.getVersionNum())) {
            TextView subtitle = (TextView) getViewById(R.id.tv_sub_title);
            subtitle.setText(versionBean.getVersionNum());
        }
        if (!StringUtil.isEmpty(versionBean.getContent())) {
            TextView content = (TextView) getViewById(R.id.tv_content);
            content.setText(versionBean.getContent());
        }

        Button btn = (Button) getViewById(R.id.btn);
        btn.setOnClickListener(view -> {
            // Any failure to start the view intent, such as no app being able to handle the URI,
            // is caught and shown as a toast. The dialog stays open in either case.
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse(versionBean.getUrl()));
                intent.setAction(Intent.ACTION_VIEW);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort("下载地址错误");
            }
        });

        ImageView iv = (ImageView) getViewById(R.id.iv_close);
        iv.setVisibility((versionBean.getUpdate() == 2 ? View.GONE : View.VISIBLE));
        iv.setOnClickListener(view -> dismiss());
        // Both flags negate the same test that hides the icon, so they always agree with it.
        setCanceledOnTouchOutside(!(versionBean.getUpdate() == 2));
        setCancelable(!(versionBean.getUpdate() == 2));
    }
}
