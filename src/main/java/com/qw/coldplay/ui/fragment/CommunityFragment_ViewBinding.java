/*
 * Attaches CommunityFragment's annotated view fields to views found in the inflated layout and
 * wires the post button to its onClick. The constructor must run before the fragment touches those
 * fields. unbind nulls the fields and detaches the button, and a second unbind throws
 * IllegalStateException.
 */
package com.qw.coldplay.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qw.coldplay.R;
import com.tendcloud.dot.DotOnclickListener;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  /**
   * The post button is kept so that unbind can replace its listener.
   */
  private View stvPost;

  @UiThread
  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and names
    // the field in the error message.
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter1, "field 'tvFilter'", TextView.class);
    target.tvFilter2 = Utils.findRequiredViewAsType(source, R.id.tv_filter2, "field 'tvFilter2'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.information_tab, "field 'tabLayout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.stv_post, "method 'onClick'");
    stvPost = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly and forwards
    // the others to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilter = null;
    target.tvFilter2 = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.relativeLayout = null;

    // The button's listener is replaced with one built from null, and then the reference to the
    // button is dropped.
    stvPost.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    stvPost = null;
  }
}
