/*
 * Connects ChatManageActivity's annotated fields and its onClick handler to views found by id
 * under a root view. Six fields are assigned, and five views get a DebouncingOnClickListener that
 * forwards to target.onClick. Each clickable view is kept in its own field so unbind can detach
 * its listener later. unbind clears every field and listener reference and may run only once.
 */
package com.qw.coldplay.ui.activity.im;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qw.coldplay.R;
import com.tendcloud.dot.DotOnclickListener;

public class ChatManageActivity_ViewBinding implements Unbinder {
  private ChatManageActivity target;

  private View stvView;

  private View ivBackView;

  private View rlUserView;

  private View rlReportView;

  private View rlClearChatView;

  public ChatManageActivity_ViewBinding(ChatManageActivity target) {
    // With one argument, the activity window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired lookup throws IllegalStateException, naming the given field or method, when
   * the id is missing, so the layout must contain all of these ids.
   */
  public ChatManageActivity_ViewBinding(final ChatManageActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.rl_tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'userIcon'", RoundedImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // The stv view is looked up once and then serves both as the followStv field, cast to
    // SuperTextView, and as a click target.
    view = Utils.findRequiredView(source, R.id.stv, "field 'followStv' and method 'onClick'");
    target.followStv = Utils.castView(view, R.id.stv, "field 'followStv'", SuperTextView.class);
    stvView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap on follow does not
    // send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike stv, this view and the three after it are only click targets, with no activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'onClick'");
    rlUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_report, "method 'onClick'");
    rlReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_chat, "method 'onClick'");
    rlClearChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatManageActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared before the listeners are detached.
    target.toolBar = null;
    target.userIcon = null;
    target.userName = null;
    target.titleTv = null;
    target.checkbox = null;
    target.followStv = null;

    // Each click view gets the listener that DotOnclickListener.getDotOnclickListener returns for
    // null. This drops the debouncing listener that captured target, and then the stored view
    // reference is cleared.
    stvView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    stvView = null;
    ivBackView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivBackView = null;
    rlUserView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    rlUserView = null;
    rlReportView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    rlReportView = null;
    rlClearChatView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    rlClearChatView = null;
  }
}
