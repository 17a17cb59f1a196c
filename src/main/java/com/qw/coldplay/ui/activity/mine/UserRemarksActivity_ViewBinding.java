/*
 * Connects UserRemarksActivity's title, done button and edit field to its layout and routes taps
 * on the done and back views to target.onClick. The tv_follow view serves as both the okTv field
 * and a click target, so it is looked up once and cast. unbind clears the three fields and the two
 * stored views, replacing their listeners first, and throws if the binding was already cleared.
 */
package com.qw.coldplay.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qw.coldplay.R;
import com.tendcloud.dot.DotOnclickListener;

public class UserRemarksActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  private UserRemarksActivity target;

  private View view9f99;

  private View view3ee7;

  public UserRemarksActivity_ViewBinding(UserRemarksActivity target) {
    // Uses the decor view as the root, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public UserRemarksActivity_ViewBinding(final UserRemarksActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'okTv' and method 'onClick'");
    target.okTv = Utils.castView(view, R.id.tv_follow, "field 'okTv'", TextView.class);
    view9f99 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view3ee7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserRemarksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.okTv = null;
    target.editText = null;

    // Both stored views get the listener from getDotOnclickListener(null) before their references
    // are dropped.
    view9f99.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view9f99 = null;
    view3ee7.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view3ee7 = null;
  }
}
