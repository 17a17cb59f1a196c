/*
 * Fills GameCommunityFragment's refreshLayout and recyclerView from the inflated layout, and sets
 * both back to null on unbind. A second unbind throws IllegalStateException.
 */
package com.qw.coldplay.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qw.coldplay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GameCommunityFragment_ViewBinding implements Unbinder {
  private GameCommunityFragment target;

  @UiThread
  public GameCommunityFragment_ViewBinding(GameCommunityFragment target, View source) {
    this.target = target;

    // This throws, naming the field, if either view is missing from the layout or has the wrong
    // type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_Layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCommunityFragment target = this.target;
    // A null target shows the bindings were already cleared, so repeated calls are rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
