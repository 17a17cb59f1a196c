/*
 * Connects PostDynamicsActivity's view fields to the views under a given root and sends clicks on
 * three of those views to the activity's onClick. The constructor looks up each id in source and
 * assigns the typed view to the matching activity field. For each clickable view it also keeps the
 * raw view in a field, so unbind can later detach its listener. unbind may be called at most once:
 * it clears the activity's fields and swaps out the click listeners, so the views no longer hold
 * the anonymous listeners that capture the activity.
 */
package com.qw.coldplay.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qw.coldplay.R;
import com.tendcloud.dot.DotOnclickListener;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PostDynamicsActivity_ViewBinding implements Unbinder {
    int _talking_data_codeless_plugin_modified;

    private PostDynamicsActivity target;

    private View view7f0902b9;

    private View view7f09028f;

    private View view7f090302;

    /**
     * With no explicit root, the activity window's decor view is searched, so the content view
     * must already be set or the required lookups below throw.
     */
    public PostDynamicsActivity_ViewBinding(PostDynamicsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PostDynamicsActivity_ViewBinding(final PostDynamicsActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field or method from the description
        // string if the id is missing or the view has the wrong type, so a layout change fails
        // here rather than as a later null.
        target.editText = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'editText'", EditText.class);
        target.countTv = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'countTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_post, "field 'recyclerView'", RecyclerView.class);
        // The post button is both a bound field and a click source, so the raw view is fetched
        // once, cast for the field, and also kept in view7f0902b9 for unbind.
        View view = Utils.findRequiredView(source, R.id.stv_post, "field 'postStv' and method 'onClick'");
        target.postStv = Utils.castView(view, R.id.stv_post, "field 'postStv'", SuperTextView.class);
        view7f0902b9 = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still being handled, then passes the clicked view to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.select_rl, "field 'selectRl' and method 'onClick'");
        target.selectRl = Utils.castView(view, R.id.select_rl, "field 'selectRl'", RelativeLayout.class);
        view7f09028f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.selectIcon = Utils.findRequiredViewAsType(source, R.id.iv_select_icon, "field 'selectIcon'", RoundedImageView.class);
        target.selectGame = Utils.findRequiredViewAsType(source, R.id.tv_select_game_name, "field 'selectGame'", TextView.class);
        target.gameTv = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'gameTv'", TextView.class);
        // tv_cancel has a click handler but no field, so only the listener is set and the view is
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view7f090302 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PostDynamicsActivity target = this.target;
        // A second call is rejected because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.countTv = null;
        target.recyclerView = null;
        target.postStv = null;
        target.tagLayout = null;
        target.selectRl = null;
        target.selectIcon = null;
        target.selectGame = null;
        target.gameTv = null;

        // Setting a new listener drops the anonymous listener that captured target, so these views
        // no longer keep the activity reachable after unbind.
        view7f0902b9.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f0902b9 = null;
        view7f09028f.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f09028f = null;
        view7f090302.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f090302 = null;
    }
}
