/*
 * Binds GameConfigActivity's title, right-hand text, list, LinearLayout and toolbar fields to
 * views found by id, and routes clicks on the right-hand text and the back icon to the activity's
 * onClick. Construction must happen on the UI thread after the activity's layout is set, because
 * every lookup is required and fails if the id is missing. unbind then clears the fields and the
 * two held click views, and it may be called only once.
 */
package com.qw.coldplay.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qw.coldplay.R;
import com.tendcloud.dot.DotOnclickListener;

public class GameConfigActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  private GameConfigActivity target;

  /**
   * Kept so unbind can replace the listener on the R.id.tv_right view; view7f09016d does the same
   * for R.id.iv_back.
   */
  private View view7f09033d;

  private View view7f09016d;

  @UiThread
  public GameConfigActivity_ViewBinding(GameConfigActivity target) {
    // Searches the window's decor view, so the activity's content must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameConfigActivity_ViewBinding(final GameConfigActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'rightTv' and method 'onClick'");
    target.rightTv = Utils.castView(view, R.id.tv_right, "field 'rightTv'", TextView.class);
    view7f09033d = view;
    // The debouncing wrapper drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.rl_tool_bar, "field 'toolBar'", RelativeLayout.class);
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
    GameConfigActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rightTv = null;
    target.recyclerView = null;
    target.ll = null;
    target.toolBar = null;

    view7f09033d.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f09033d = null;
    view7f09016d.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f09016d = null;
  }
}
