/*
 * Binds InteractiveActivity's title, right text, list and refresh layout fields from its layout
 * and sends back-icon clicks to onClick; unbind clears them once and throws IllegalStateException
 * if called again.
 */
package com.qw.coldplay.ui.activity.im;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qw.coldplay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.dot.DotOnclickListener;

public class InteractiveActivity_ViewBinding implements Unbinder {
  private InteractiveActivity target;

  private View view7f09016d;

  @UiThread
  public InteractiveActivity_ViewBinding(InteractiveActivity target) {
    // Lookups start at the window's decor view, so this needs the activity's layout already in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractiveActivity_ViewBinding(final InteractiveActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'rightTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // refreshLayout must be a SmartRefreshLayout in the layout, or this required lookup throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_Layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f09016d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rightTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // The back icon's listener is swapped before the reference is dropped, so the view no longer
    // holds a listener that calls the cleared target.
    view7f09016d.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f09016d = null;
  }
}
