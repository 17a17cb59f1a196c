/*
 * Binds AddGameActivity's annotated fields and its back-button handler to views in the layout, and
 * releases them again in unbind. The constructor must run after the layout is set, because each
 * required lookup fails when its view id is absent. unbind may be called only once.
 */
package com.qw.coldplay.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qw.coldplay.R;
import com.tendcloud.dot.DotOnclickListener;

public class AddGameActivity_ViewBinding implements Unbinder {
  private AddGameActivity target;

  private View ivBackView;

  @UiThread
  public AddGameActivity_ViewBinding(AddGameActivity target) {
    // Uses the window's decor view as the root, so views are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGameActivity_ViewBinding(AddGameActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // The debouncing listener drops a second click that arrives in quick succession, so one tap
    // leads to one onClick call.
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
    AddGameActivity target = this.target;
    // target is nulled just below, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ll = null;
    target.recyclerView = null;

    // Before the reference is dropped, the back button gets whatever listener DotOnclickListener
    // returns for null.
    ivBackView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivBackView = null;
  }
}
