/*
 * Binds the three views a CommunityChildFragment needs from its inflated layout and clears them
 * again. The constructor looks up each id in source and assigns it to the target's field, failing
 * when a view is missing or has the wrong type; unbind nulls those fields and may run only once.
 */
package com.qw.coldplay.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qw.coldplay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityChildFragment_ViewBinding implements Unbinder {
    private CommunityChildFragment target;

    public CommunityChildFragment_ViewBinding(CommunityChildFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_Layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl, "field 'relativeLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CommunityChildFragment target = this.target;
        // A cleared target marks an earlier unbind, so a second call throws instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.relativeLayout = null;
    }
}
