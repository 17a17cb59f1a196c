/*
 * Connects GameCommunityActivity's annotated fields and click handler to views in its layout. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up each
 * required view by id, casts it into the matching field, and gives the back, follow, post and
 * chat-room views a DebouncingOnClickListener that forwards to target.onClick. It keeps those four
 * views so that unbind can detach their listeners. unbind clears every bound field and can run
 * only once.
 */
package com.qw.coldplay.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qw.coldplay.R;
import com.qw.coldplay.widget.PileLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.dot.DotOnclickListener;

public class GameCommunityActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  /**
   * Set to null by unbind, and used there as the guard against a second call.
   */
  private GameCommunityActivity target;

  /**
   * Kept so unbind can reach the listeners even after the activity's fields are cleared; tv_post
   * and tv_next have no field on the activity.
   */
  private View ivBackView;
  private View tvFollowView;
  private View tvPostView;
  private View tvNextView;

  public GameCommunityActivity_ViewBinding(GameCommunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameCommunityActivity_ViewBinding(final GameCommunityActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.iv_back, "field 'backIv'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until the next main-thread frame, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'followTv' and method 'onClick'");
    target.followTv = Utils.castView(view, R.id.tv_follow, "field 'followTv'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.bg = Utils.findRequiredViewAsType(source, R.id.iv, "field 'bg'", ImageView.class);
    target.iconRiv = Utils.findRequiredViewAsType(source, R.id.riv_icon, "field 'iconRiv'", RoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'nameTv'", TextView.class);
    target.textTv = Utils.findRequiredViewAsType(source, R.id.tv_game_text, "field 'textTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.tv_post_count, "field 'countTv'", TextView.class);
    target.pileLayout = Utils.findRequiredViewAsType(source, R.id.pile_layout, "field 'pileLayout'", PileLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_Layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_post, "method 'onClick'");
    tvPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GameCommunityActivity target = this.target;
    // A second call throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.followTv = null;
    target.bg = null;
    target.iconRiv = null;
    target.nameTv = null;
    target.textTv = null;
    target.countTv = null;
    target.pileLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Each listener is replaced with whatever DotOnclickListener.getDotOnclickListener returns for
    // null, and the view reference is then dropped.
    ivBackView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivBackView = null;
    tvFollowView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvFollowView = null;
    tvPostView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvPostView = null;
    tvNextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvNextView = null;
  }
}
