/*
 * Connects SearchActivity's view fields to the views under a root and sends clicks on the
 * clear-history text, the cancel text and the bg view to the activity's onClick. Each view that
 * receives a listener is also kept in a field, so unbind can replace its listener after clearing
 * the activity's fields.
 */
package com.qw.coldplay.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qw.coldplay.R;
import com.tendcloud.dot.DotOnclickListener;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    int _talking_data_codeless_plugin_modified;

    private SearchActivity target;

    private View view7f090304;

    private View view7f090302;

    private View view7f09006b;

    /**
     * With no explicit root, the window's decor view is searched, so the content view must already
     * be set or the required lookups throw.
     */
    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        target.editText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'editText'", EditText.class);
        // tv_clear_history is both a field and a click source, so one lookup serves both the cast
        // field and the stored view.
        View view = Utils.findRequiredView(source, R.id.tv_clear_history, "field 'tvClear' and method 'onClick'");
        target.tvClear = Utils.castView(view, R.id.tv_clear_history, "field 'tvClear'", TextView.class);
        view7f090304 = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, then forwards the view to target.onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'mFlowLayout'", TagFlowLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view7f090302 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // bg has only a click handler and no field; onClick uses it to hide the result list.
        view = Utils.findRequiredView(source, R.id.bg, "method 'onClick'");
        view7f09006b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.tvClear = null;
        target.mFlowLayout = null;
        target.recyclerView = null;
        target.tv = null;

        // Replacing the listeners drops the anonymous ones that capture target, so these views
        // stop holding the activity.
        view7f090304.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f090304 = null;
        view7f090302.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f090302 = null;
        view7f09006b.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f09006b = null;
    }
}
