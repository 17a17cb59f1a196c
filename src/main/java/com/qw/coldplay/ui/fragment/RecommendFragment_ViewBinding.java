/*
 * Binds RecommendFragment's title, button, progress bar and WebView by id. It attaches the
 * button's click handler, which forwards to RecommendFragment.onClick through a
 * DebouncingOnClickListener. The button view is kept in rightTvView so unbind can still replace
 * its listener after the fragment's fields are cleared. unbind releases the target first, so a
 * second call throws.
 */
package com.qw.coldplay.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qw.coldplay.R;
import com.tencent.smtt.sdk.WebView;
import com.tendcloud.dot.DotOnclickListener;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  /**
   * Kept only so unbind can reach the button after the fragment's field is set to null.
   */
  private View rightTvView;

  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'rightTv' and method 'onClick'");
    target.rightTv = Utils.castView(view, R.id.tv_right, "field 'rightTv'", TextView.class);
    rightTvView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, then calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rightTv = null;
    target.mPb = null;
    target.webView = null;

    // The listener is replaced by whatever DotOnclickListener.getDotOnclickListener(null) returns,
    // instead of being set to null directly.
    rightTvView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    rightTvView = null;
  }
}
