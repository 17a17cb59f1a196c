/*
 * Binds MineGameActivity's title, right-hand text and SwipeRecyclerView fields to views found by
 * id, and routes clicks on the right-hand text and back icon to its onClick. The binding must be
 * built on the UI thread after the layout is set, because a missing required id makes the lookup
 * fail. unbind clears the fields, swaps out the two click listeners and may be called only once.
 */
package com.qw.coldplay.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qw.coldplay.R;
import com.tendcloud.dot.DotOnclickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MineGameActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  private MineGameActivity target;

  /**
   * Held only so unbind can reach the R.id.tv_right view; view7f09016d plays the same role for
   * R.id.iv_back.
   */
  private View view7f09033d;

  private View view7f09016d;

  @UiThread
  public MineGameActivity_ViewBinding(MineGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineGameActivity_ViewBinding(final MineGameActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'rightTv' and method 'onClick'");
    target.rightTv = Utils.castView(view, R.id.tv_right, "field 'rightTv'", TextView.class);
    view7f09033d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as SwipeRecyclerView, so the layout's recycler_view must be that type or the cast
    // check fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f09016d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rightTv = null;
    target.recyclerView = null;

    view7f09033d.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f09033d = null;
    view7f09016d.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f09016d = null;
  }
}
