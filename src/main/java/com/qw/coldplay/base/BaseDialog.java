package com.qw.coldplay.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 类描述：Dialog基类。The layout is set and bound in the constructor, so subclasses can look up
 * views right after super().
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int layoutResId, int themeResId) {
        super(context, themeResId);
        setContentView(layoutResId);
        ButterKnife.bind(this);
    }

    public View getViewById(int id) {
        return findViewById(id);
    }
}
