/*
 * Binds LoginInputActivity's view fields and click handling to a view tree, then undoes it. The
 * constructor looks up each required view by id and casts it to the field's type. For clickable
 * views it also keeps the view in a private field and routes its clicks to target.onClick. unbind
 * clears the target's fields and swaps each kept view's listener, so it must run after the
 * constructor and only once.
 */
package com.qw.coldplay.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qw.coldplay.R;
import com.tendcloud.dot.DotOnclickListener;

public class LoginInputActivity_ViewBinding implements Unbinder {
    // Marker field for the TalkingData codeless plugin
    int _talking_data_codeless_plugin_modified;

    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private LoginInputActivity target;

    /**
     * Each of these holds a clickable view found in the constructor so unbind can replace its
     * listener; view7f090300, for example, is the one bound to tv_birthday and view7f090258 the
     * one bound to rl_icon.
     */
    private View view7f090300;
    private View view7f090255;
    private View view7f09024d;
    private View view7f090081;
    private View view7f090323;
    private View view7f09016d;
    private View view7f090258;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the
     * activity's whole content.
     */
    public LoginInputActivity_ViewBinding(LoginInputActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public LoginInputActivity_ViewBinding(final LoginInputActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
        // absent or the view is not of the given class; binding stops at the first such failure
        // and later fields stay unset.
        target.etNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'etNick'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onClick'");
        target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        view7f090300 = view;
        // Every clickable view shares the one target.onClick, which must tell them apart by the
        // clicked view's id. DebouncingOnClickListener ignores a click that arrives before the
        // main thread has run the message it posts after the previous click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.girlTv = Utils.findRequiredViewAsType(source, R.id.tv_girl, "field 'girlTv'", TextView.class);
        target.boyTv = Utils.findRequiredViewAsType(source, R.id.tv_boy, "field 'boyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_girl, "field 'girlRl' and method 'onClick'");
        target.girlRl = Utils.castView(view, R.id.rl_girl, "field 'girlRl'", RelativeLayout.class);
        view7f090255 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_boy, "field 'boyRl' and method 'onClick'");
        target.boyRl = Utils.castView(view, R.id.rl_boy, "field 'boyRl'", RelativeLayout.class);
        view7f09024d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.riv_icon, "field 'userIcon'", RoundedImageView.class);
        target.selectTv = Utils.findRequiredViewAsType(source, R.id.tv_select_img, "field 'selectTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        view7f090081 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_jump, iv_back and rl_icon are only wired for clicks; the activity holds no field for
        // them.
        view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onClick'");
        view7f090323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f09016d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_icon, "method 'onClick'");
        view7f090258 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local and nulled first, so a second unbind fails fast instead
        // of clearing the fields twice.
        LoginInputActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etNick = null;
        target.tvBirthday = null;
        target.girlTv = null;
        target.boyTv = null;
        target.girlRl = null;
        target.boyRl = null;
        target.userIcon = null;
        target.selectTv = null;
        target.btnNext = null;
        // Each listener is replaced with whatever getDotOnclickListener returns for null, and only
        // then is the kept view reference dropped.
        this.view7f090300.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f090300 = null;
        this.view7f090255.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f090255 = null;
        this.view7f09024d.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f09024d = null;
        this.view7f090081.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f090081 = null;
        this.view7f090323.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f090323 = null;
        this.view7f09016d.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f09016d = null;
        this.view7f090258.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f090258 = null;
    }
}
