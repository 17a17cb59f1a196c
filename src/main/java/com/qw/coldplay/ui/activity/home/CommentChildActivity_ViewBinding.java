/*
 * Connects CommentChildActivity to its layout. The constructor looks up the title, refresh layout,
 * list and input box in the source view and stores them in the activity's fields. It also routes
 * clicks on the input box, back button and send button to the activity's shared onClick. unbind
 * clears those fields and replaces the three click listeners, and the back and send views are kept
 * here only for that step.
 */
package com.qw.coldplay.ui.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qw.coldplay.R;
import com.qw.coldplay.widget.TextEditTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.dot.DotOnclickListener;

public class CommentChildActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  private CommentChildActivity target;

  private View etView;

  private View backView;

  private View commentView;

  public CommentChildActivity_ViewBinding(CommentChildActivity target) {
    // Without a source view, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CommentChildActivity_ViewBinding(final CommentChildActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so layout changes fail
    // here at bind time.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_Layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et, "field 'et' and method 'onClick'");
    target.et = Utils.castView(view, R.id.et, "field 'et'", TextEditTextView.class);
    etView = view;
    // Clicks arriving before the listener re-enables itself are dropped, which keeps a fast double
    // tap on send from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentChildActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.et = null;

    // Each listener is replaced with what DotOnclickListener.getDotOnclickListener returns for
    // null before the view reference is dropped.
    etView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    etView = null;
    backView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    backView = null;
    commentView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    commentView = null;
  }
}
