/*
 * Binds PersonalChangeTagActivity's RecyclerView and Button fields to views found by id, and sends
 * clicks on the button and the back icon to its onClick. Construct it on the UI thread after the
 * layout is inflated, since both lookups are required. unbind nulls the fields, replaces the two
 * click listeners and fails if called twice.
 */
package com.qw.coldplay.ui.activity.mine;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qw.coldplay.R;
import com.tendcloud.dot.DotOnclickListener;

public class PersonalChangeTagActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  private PersonalChangeTagActivity target;

  /**
   * Kept so unbind can reach the R.id.btn view; view7f09016d does the same for R.id.iv_back.
   */
  private View view7f090073;

  private View view7f09016d;

  @UiThread
  public PersonalChangeTagActivity_ViewBinding(PersonalChangeTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalChangeTagActivity_ViewBinding(final PersonalChangeTagActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    view7f090073 = view;
    // The debouncing wrapper ignores a tap that arrives while the previous one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    PersonalChangeTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btn = null;

    view7f090073.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f090073 = null;
    view7f09016d.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f09016d = null;
  }
}
