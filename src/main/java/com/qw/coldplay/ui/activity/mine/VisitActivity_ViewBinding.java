/*
 * Binds the title, right-hand text, list and refresh layout of VisitActivity to its fields, and
 * sends clicks on tv_right and iv_back to the activity's onClick. unbind clears those fields and
 * drops the two click views it keeps. It can run only once per binding.
 */
package com.qw.coldplay.ui.activity.mine;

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

public class VisitActivity_ViewBinding implements Unbinder {
  private VisitActivity target;

  private View view7f09033d;

  private View view7f09016d;

  @UiThread
  public VisitActivity_ViewBinding(VisitActivity target) {
    // Uses the window's decor view as the root, so each ID is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitActivity_ViewBinding(final VisitActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // One lookup serves both the rightTv field and the click handler. The description string goes
    // into the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'rightTv' and method 'onClick'");
    target.rightTv = Utils.castView(view, R.id.tv_right, "field 'rightTv'", TextView.class);
    view7f09033d = view;
    // Butterknife's debouncing listener ignores repeated clicks that come too fast, so one tap
    // opens only one confirm dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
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
    VisitActivity target = this.target;
    // A second call throws because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rightTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Puts the listener from DotOnclickListener.getDotOnclickListener(null) on both stored views,
    // then drops the references.
    view7f09033d.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f09033d = null;
    view7f09016d.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f09016d = null;

  }
}
