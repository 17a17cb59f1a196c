/*
 * Wires SettingActivity's annotated fields and its onclick handler to the views of its layout, and
 * undoes that wiring on unbind. The constructor looks up each required id under the source view
 * and casts it where a field needs a specific type. Five views get a debounced listener that
 * forwards to target.onclick, and each is kept in a field so unbind can reach it later. unbind may
 * be called only once.
 */
package com.qw.coldplay.ui.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.qw.coldplay.R;
import com.tendcloud.dot.DotOnclickListener;

public class SettingActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  /**
   * Non-null from construction until unbind; a second unbind finds it null and throws.
   */
  private SettingActivity target;

  private View viewd27;

  private View view3ee7;

  private View view62d3;

  private View vieweb2a;

  private View view2440;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.toolBarRl = Utils.findRequiredViewAsType(source, R.id.rl_tool_bar, "field 'toolBarRl'", RelativeLayout.class);
    // exitlogin is both a field and a click target, so it is looked up once, cast to SuperTextView
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.exitlogin, "field 'exitLogin' and method 'onclick'");
    target.exitLogin = Utils.castView(view, R.id.exitlogin, "field 'exitLogin'", SuperTextView.class);
    viewd27 = view;
    // The listener passes the tapped view itself, which is how onclick's switch on getId() tells
    // the five targets apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'codeTv'", TextView.class);
    target.flavorTv = Utils.findRequiredViewAsType(source, R.id.flavor, "field 'flavorTv'", TextView.class);
    target.sizeTv = Utils.findRequiredViewAsType(source, R.id.size_tv, "field 'sizeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    view3ee7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear, "method 'onclick'");
    view62d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon, "method 'onclick'");
    vieweb2a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shield, "method 'onclick'");
    view2440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so that after unbind the activity no longer refers to
    // these views through them.
    target.titleTv = null;
    target.toolBarRl = null;
    target.exitLogin = null;
    target.codeTv = null;
    target.flavorTv = null;
    target.sizeTv = null;

    // Each stored view gets the listener returned by getDotOnclickListener(null) in place of the
    // one that captured target, and then the field is cleared.
    viewd27.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewd27 = null;
    view3ee7.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view3ee7 = null;
    view62d3.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view62d3 = null;
    vieweb2a.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    vieweb2a = null;
    view2440.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view2440 = null;
  }
}
