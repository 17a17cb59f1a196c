/*
 * Looks up the home screen's views inside a source view, assigns them to the HomeFragment's
 * fields, and wires nine clickable views to the fragment's single OnClick method; unbind undoes
 * both. The constructor does every lookup at once, so the layout must contain each listed id with
 * the matching view type, or binding fails. The nine private View fields keep the clicked views so
 * that unbind can replace their listeners after it clears the fragment's own fields. unbind may
 * run only once; a second call throws.
 */
package com.qw.coldplay.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qw.coldplay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.dot.DotOnclickListener;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HomeFragment target;

  /**
   * Each of these nine fields keeps one view that gets a click listener in the constructor, so
   * unbind can reach it again; the search, location and post views are held only here, not in the
   * fragment.
   */
  private View leftAdBtnClick;

  private View rightAdBtnClick;

  private View userIconClick;

  private View userNameClick;

  private View signTvClick;

  private View changeNearbyClick;

  private View searchClick;

  private View locationClick;

  private View postClick;

  /**
   * source is the layout root that every lookup searches. findRequiredView and
   * findRequiredViewAsType throw IllegalStateException naming the field when an id is absent, and
   * castView throws when the found view is not of the requested type.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_Layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.information_tab, "field 'tabLayout'", MagicIndicator.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // A view that is both a field and a click target is found once, then cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_game_1, "field 'adBtnLeft' and method 'OnClick'");
    target.adBtnLeft = Utils.castView(view, R.id.btn_game_1, "field 'adBtnLeft'", RoundedImageView.class);
    leftAdBtnClick = view;
    // Every listener in this constructor forwards to the same target.OnClick, so the fragment
    // tells the buttons apart by view id; DebouncingOnClickListener drops a repeat click that
    // arrives before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_game_2, "field 'adBtnRight' and method 'OnClick'");
    target.adBtnRight = Utils.castView(view, R.id.btn_game_2, "field 'adBtnRight'", RoundedImageView.class);
    rightAdBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_icon, "field 'userIcon' and method 'OnClick'");
    target.userIcon = Utils.castView(view, R.id.user_icon, "field 'userIcon'", RoundedImageView.class);
    userIconClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name, "field 'nameTv' and method 'OnClick'");
    target.nameTv = Utils.castView(view, R.id.user_name, "field 'nameTv'", TextView.class);
    userNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.user_money, "field 'moneyTv'", TextView.class);
    target.signRl = Utils.findRequiredViewAsType(source, R.id.rl_sign, "field 'signRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'signTv' and method 'OnClick'");
    target.signTv = Utils.castView(view, R.id.tv_sign, "field 'signTv'", TextView.class);
    signTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change, "field 'changeNearbyTv' and method 'OnClick'");
    target.changeNearbyTv = Utils.castView(view, R.id.rl_change, "field 'changeNearbyTv'", RelativeLayout.class);
    changeNearbyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.nearbyRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_nearby, "field 'nearbyRecycler'", RecyclerView.class);
    target.goLocationRl = Utils.findRequiredViewAsType(source, R.id.rl_no_location, "field 'goLocationRl'", RelativeLayout.class);
    target.nearbyLl = Utils.findRequiredViewAsType(source, R.id.ll_nearby, "field 'nearbyLl'", LinearLayout.class);
    // The search, location and post views have no field on the fragment; only their click listener
    // is bound.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'OnClick'");
    searchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'OnClick'");
    locationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_post, "method 'OnClick'");
    postClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the nulling below still
    // reaches the fragment, while any later unbind sees null and throws.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the fragment holds no references to views from this layout.
    target.refreshLayout = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.ll = null;
    target.adBtnLeft = null;
    target.adBtnRight = null;
    target.userIcon = null;
    target.nameTv = null;
    target.moneyTv = null;
    target.signRl = null;
    target.signTv = null;
    target.changeNearbyTv = null;
    target.nearbyRecycler = null;
    target.goLocationRl = null;
    target.nearbyLl = null;

    // Each clicked view gets the listener that DotOnclickListener.getDotOnclickListener returns
    // for null in place of the forwarding listener, so clicks no longer call the cleared fragment;
    // then the reference is dropped.
    leftAdBtnClick.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    leftAdBtnClick = null;
    rightAdBtnClick.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    rightAdBtnClick = null;
    userIconClick.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    userIconClick = null;
    userNameClick.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    userNameClick = null;
    signTvClick.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    signTvClick = null;
    changeNearbyClick.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    changeNearbyClick = null;
    searchClick.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    searchClick = null;
    locationClick.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    locationClick = null;
    postClick.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    postClick = null;
  }
}
