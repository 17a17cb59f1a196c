/*
 * Connects PersonalPageActivity's view fields and its onClick handler to the laid-out views. The
 * constructor finds each view by id in the source (the window's decor view by default) and casts
 * it to the field's type. For the five clickable ids it installs a DebouncingOnClickListener that
 * forwards to target.onClick, and it keeps those views so unbind can detach them. unbind works
 * once: it nulls target, clears every view field on the activity and replaces the five listeners;
 * a second call throws IllegalStateException.
 */
package com.qw.coldplay.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.qw.coldplay.R;
import com.tendcloud.dot.DotOnclickListener;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PersonalPageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the flag that unbind has already run.
   */
  private PersonalPageActivity target;

  /**
   * Held only so unbind can still reach the clickable views after the activity's fields are
   * cleared. tvFollowView is the view behind tvEdit.
   */
  private View ivBackView;
  private View tvRightView;
  private View tvFollowView;
  private View stvFollowView;
  private View stvChatView;

  public PersonalPageActivity_ViewBinding(PersonalPageActivity target) {
    // With no source given, views are looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalPageActivity_ViewBinding(final PersonalPageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // string names the field in that error.
    target.rlToolBar = Utils.findRequiredViewAsType(source, R.id.rl_tool_bar, "field 'rlToolBar'", RelativeLayout.class);
    // Found and cast in two steps, because the plain view is needed for both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every clickable id forwards to the same target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tv_follow id fills the tvEdit field.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_follow, "field 'tvEdit'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.information_tab, "field 'tabLayout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner'", Banner.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'signTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.nikeTv = Utils.findRequiredViewAsType(source, R.id.tv_nike, "field 'nikeTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'distanceTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'locationTv'", TextView.class);
    target.onlineTv = Utils.findRequiredViewAsType(source, R.id.tv_online_status, "field 'onlineTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stv_follow, "field 'followStv' and method 'onClick'");
    target.followStv = Utils.castView(view, R.id.stv_follow, "field 'followStv'", SuperTextView.class);
    stvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_chat, "field 'chatStv' and method 'onClick'");
    target.chatStv = Utils.castView(view, R.id.stv_chat, "field 'chatStv'", SuperTextView.class);
    stvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // line is kept as a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    PersonalPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that touches these fields sees null, which is why the tab click
    // checks viewPager.
    target.rlToolBar = null;
    target.ivBack = null;
    target.tvRight = null;
    target.tvEdit = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.banner = null;
    target.signTv = null;
    target.nameTv = null;
    target.nikeTv = null;
    target.distanceTv = null;
    target.locationTv = null;
    target.onlineTv = null;
    target.followStv = null;
    target.chatStv = null;
    target.ll = null;
    target.line = null;

    // Replaces the debouncing listener with the result of getDotOnclickListener(null), so clicks
    // no longer reach target.onClick.
    ivBackView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivBackView = null;
    tvRightView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvRightView = null;
    tvFollowView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvFollowView = null;
    stvFollowView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    stvFollowView = null;
    stvChatView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    stvChatView = null;
  }
}
