/*
 * Connects SelfIntroductionActivity's title and edit-box fields to the layout and routes iv_back
 * and btn_login clicks through debouncing listeners to onClick. The two clickable views have no
 * fields on the activity, so only this object holds them. unbind works once: it clears both fields
 * and replaces both listeners; a second call throws IllegalStateException.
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

public class SelfIntroductionActivity_ViewBinding implements Unbinder {
  private SelfIntroductionActivity target;

  private View ivBackView;
  private View btnLoginView;

  public SelfIntroductionActivity_ViewBinding(SelfIntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelfIntroductionActivity_ViewBinding(final SelfIntroductionActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    // Looked up only to attach the click handler, so the view is not cast or stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelfIntroductionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.editText = null;

    // Replaces each listener with the result of getDotOnclickListener(null), so clicks stop
    // reaching the activity's onClick.
    ivBackView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivBackView = null;
    btnLoginView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btnLoginView = null;
  }
}
