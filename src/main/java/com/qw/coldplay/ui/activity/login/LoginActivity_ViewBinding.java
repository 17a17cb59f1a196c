/*
 * Binds LoginActivity's views and click handlers, and releases them again. The constructors look
 * up each required view by id and assign it to the activity's field. For the delete, send and
 * login views they also install a debouncing listener that forwards to LoginActivity.onClick.
 * unbind nulls those fields and replaces the listeners.
 */
package com.qw.coldplay.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qw.coldplay.R;
import com.tendcloud.dot.DotOnclickListener;

public class LoginActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  /**
   * The activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * The three clickable views are kept so unbind can replace their listeners after the activity's
   * fields are nulled.
   */
  private View phoneDelView;

  private View getCodeView;

  private View loginView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that failure.
    view = Utils.findRequiredView(source, R.id.tm_phone_del, "field 'ivPhoneNumberDel' and method 'onClick'");
    target.ivPhoneNumberDel = Utils.castView(view, R.id.tm_phone_del, "field 'ivPhoneNumberDel'", ImageView.class);
    phoneDelView = view;
    // Debouncing drops rapid repeat taps before forwarding to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.btn_get_code, "field 'tvSend'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.agreementTv = Utils.findRequiredViewAsType(source, R.id.btn_user_agreement, "field 'agreementTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoneNumberDel = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvSend = null;
    target.btnLogin = null;
    target.agreementTv = null;

    // Each clickable view's forwarding listener, which held the activity, is replaced by one
    // obtained with a null argument.
    phoneDelView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    phoneDelView = null;
    getCodeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    getCodeView = null;
    loginView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    loginView = null;
  }
}
