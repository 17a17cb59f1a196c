/*
 * Binds MessageFragment's five view fields from a source view and routes clicks on the rl_message
 * and btn views to the fragment's onClick; unbind clears the fields and replaces both listeners.
 * Every lookup is required, so a layout that lacks an id, or holds a view of another type, makes
 * the constructor fail. unbind may run once; a second call throws because the target reference is
 * already null.
 */
package com.qw.coldplay.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qw.coldplay.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tendcloud.dot.DotOnclickListener;

public class MessageFragment_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  private MessageFragment target;

  /**
   * Kept only so that unbind can replace these two views' listeners, because the fragment has no
   * fields for them.
   */
  private View rlMessageClick;

  private View btnClick;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    View view;
    target.mConversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'mConversationLayout'", ConversationLayout.class);
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'msgTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'contentTv'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.locationRl = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'locationRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onClick'");
    rlMessageClick = view;
    // Both listeners call the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
    btnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConversationLayout = null;
    target.msgTv = null;
    target.contentTv = null;
    target.rl = null;
    target.locationRl = null;

    // Replaces each forwarding listener with the one DotOnclickListener.getDotOnclickListener
    // returns for null, so clicks stop calling the released fragment, and then drops the view.
    rlMessageClick.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    rlMessageClick = null;
    btnClick.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btnClick = null;
  }
}
