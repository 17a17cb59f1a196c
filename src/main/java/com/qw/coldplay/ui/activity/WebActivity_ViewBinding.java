/*
 * Connects WebActivity to its layout. The constructor looks up each annotated view in the source
 * view, stores it in the activity's fields and wires close, share and back to the activity's
 * shared onClick, which dispatches by view id; unbind undoes this. The three clickable views are
 * kept here because unbind needs them to replace their listeners. Back is held only for that
 * purpose, since the activity has no field for it.
 */
package com.qw.coldplay.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qw.coldplay.R;
import com.tencent.smtt.sdk.WebView;
import com.tendcloud.dot.DotOnclickListener;

public class WebActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  private WebActivity target;

  private View closeView;

  private View rightView;

  private View backView;

  public WebActivity_ViewBinding(WebActivity target) {
    // With no source given, views are searched from the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    // The findRequired lookups throw when the id is missing from the layout or the view has the
    // wrong type, so a layout change surfaces here as a crash at bind time.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.rl_tool_bar, "field 'toolBar'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'closeIv' and method 'onClick'");
    target.closeIv = Utils.castView(view, R.id.iv_close, "field 'closeIv'", ImageView.class);
    closeView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself, which keeps a
    // fast double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'rightIv' and method 'onClick'");
    target.rightIv = Utils.castView(view, R.id.iv_right, "field 'rightIv'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.view, "field 'line'");
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.closeIv = null;
    target.rightIv = null;
    target.titleTv = null;
    target.line = null;
    target.mPb = null;
    target.webView = null;

    // Each listener is replaced with what DotOnclickListener.getDotOnclickListener returns for
    // null before the view reference is dropped.
    closeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    closeView = null;
    rightView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    rightView = null;
    backView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    backView = null;
  }
}
