/*
 * Binds LoginSelectTagActivity's recyclerView and btn from a root view, and sends clicks on btn
 * and iv_back to its onClick through DebouncingOnClickListener. The bound views are kept in fields
 * so that unbind can clear the activity fields and replace both listeners, which it allows only
 * once.
 */
package com.qw.coldplay.ui.activity.login;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qw.coldplay.R;
import com.tendcloud.dot.DotOnclickListener;

public class LoginSelectTagActivity_ViewBinding implements Unbinder {
  private LoginSelectTagActivity target;

  private View view7f090073;

  private View view7f09016d;

  int _talking_data_codeless_plugin_modified;

  public LoginSelectTagActivity_ViewBinding(LoginSelectTagActivity activity) {
    // Uses the window's decor view as the root for every lookup.
    this(activity, activity.getWindow().getDecorView());
  }

  public LoginSelectTagActivity_ViewBinding(final LoginSelectTagActivity target, View source) {
    this.target = target;
    // findRequiredView throws if the id is absent, with a message naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    this.view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    this.view7f09016d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginSelectTagActivity target = this.target;
    if (target != null) {
      this.target = null;
      target.recyclerView = null;
      target.btn = null;
      // The listener is swapped for the one DotOnclickListener.getDotOnclickListener(null)
      // returns, not set to null.
      this.view7f090073.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
      this.view7f090073 = null;
      this.view7f09016d.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
      this.view7f09016d = null;
    } else {
      // A second unbind call fails here, because target was cleared by the first.
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
