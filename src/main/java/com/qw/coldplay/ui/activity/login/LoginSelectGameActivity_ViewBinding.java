/*
 * Binds LoginSelectGameActivity's seven view fields from a view tree and routes clicks on the next
 * button and the back icon to its onClick. unbind reverses this and may run only once.
 */
package com.qw.coldplay.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qw.coldplay.R;
import com.tendcloud.dot.DotOnclickListener;

public class LoginSelectGameActivity_ViewBinding implements Unbinder {
    // Marker field for the TalkingData codeless plugin
    int _talking_data_codeless_plugin_modified;

    /**
     * Set by the constructor and nulled by unbind, which throws IllegalStateException when it is
     * already null.
     */
    private LoginSelectGameActivity target;

    private View view7f090081;
    private View view7f09016d;

    /**
     * Searches the activity's whole window, starting from its decor view.
     */
    public LoginSelectGameActivity_ViewBinding(LoginSelectGameActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public LoginSelectGameActivity_ViewBinding(final LoginSelectGameActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view class throws IllegalStateException naming the quoted field,
        // and binding stops at that point.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        view7f090081 = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has run
        // the message it posts after the previous click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as a plain View, so no cast check is made.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        // iv_back is only wired for clicks; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f09016d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the seven fields, then gives both kept views the listener that getDotOnclickListener
     * returns for null before dropping them.
     */
    @Override
    public void unbind() {
        LoginSelectGameActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolBar = null;
        target.tvTitle = null;
        target.llTab = null;
        target.tabLayout = null;
        target.recyclerView = null;
        target.btnNext = null;
        target.line = null;

        this.view7f090081.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f090081 = null;
        this.view7f09016d.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f09016d = null;
    }
}
