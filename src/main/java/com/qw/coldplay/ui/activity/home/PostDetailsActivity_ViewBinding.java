/*
 * Connects PostDetailsActivity to its layout by finding each view by resource id, storing it in
 * the activity's fields, and sending the clicks of every clickable view to the activity's single
 * onClick method. Binding happens once, in the constructor, and unbind must be called exactly once
 * after that. unbind clears the activity's view fields and replaces the click listeners on the
 * views this object kept. Those kept view references exist only so that unbind can reach the same
 * views again.
 */
package com.qw.coldplay.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qw.coldplay.R;
import com.qw.coldplay.widget.TextEditTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.dot.DotOnclickListener;

public class PostDetailsActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private PostDetailsActivity target;
  /**
   * References to each clicked view, held only so unbind can replace their listeners. The views
   * for iv_back, rl and stv_comment are kept only here, because the activity has no field for
   * them.
   */
  private View rightTvView;
  private View locationTvView;
  private View followTvView;
  private View likeTvView;
  private View etView;
  private View chatTvView;
  private View ivBackView;
  private View rlView;
  private View stvCommentView;

  /**
   * Binds against the window's decor view, so every id is searched across the whole activity
   * layout. The window must already have its content set when this runs.
   */
  public PostDetailsActivity_ViewBinding(PostDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails, citing the quoted field or method description, if its id is absent from
   * source, so a layout missing any of these ids cannot be bound at all.
   */
  public PostDetailsActivity_ViewBinding(PostDetailsActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    View view;
    // Clickable views follow one fixed pattern: find the view, cast it into the activity field,
    // remember it in this object, then attach a debounced listener that hands the clicked view to
    // target.onClick.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'rightTv' and method 'onClick'");
    target.rightTv = Utils.castView(view, R.id.tv_right, "field 'rightTv'", TextView.class);
    rightTvView = view;
    // The debouncing listener drops a click that follows too quickly after one already delivered,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_Layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.userIv = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'userIv'", RoundedImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userNameTv'", TextView.class);
    target.genderIv = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'genderIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'locationTv' and method 'onClick'");
    target.locationTv = Utils.castView(view, R.id.tv_location, "field 'locationTv'", TextView.class);
    locationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_layout, "field 'followTv' and method 'onClick'");
    target.followTv = Utils.castView(view, R.id.more_layout, "field 'followTv'", TextView.class);
    followTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_post_text, "field 'contentTv'", TextView.class);
    target.singleImage = Utils.findRequiredViewAsType(source, R.id.image_single, "field 'singleImage'", RoundedImageView.class);
    target.imageRecycler = Utils.findRequiredViewAsType(source, R.id.image_recycler, "field 'imageRecycler'", RecyclerView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'countLikeTv' and method 'onClick'");
    target.countLikeTv = Utils.castView(view, R.id.tv_like, "field 'countLikeTv'", TextView.class);
    likeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.countTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'countTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et, "field 'et' and method 'onClick'");
    target.et = Utils.castView(view, R.id.et, "field 'et'", TextEditTextView.class);
    etView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'countChatTv' and method 'onClick'");
    target.countChatTv = Utils.castView(view, R.id.tv_comment, "field 'countChatTv'", TextView.class);
    chatTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.imgRl = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'imgRl'", RelativeLayout.class);
    target.gameTagRl = Utils.findRequiredViewAsType(source, R.id.rl_game_tag, "field 'gameTagRl'", RelativeLayout.class);
    target.gameRl = Utils.findRequiredViewAsType(source, R.id.game, "field 'gameRl'", RelativeLayout.class);
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tagTv'", TextView.class);
    // These three views are bound only for their clicks, and no activity field receives them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl, "method 'onClick'");
    rlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_comment, "method 'onClick'");
    stvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PostDetailsActivity target = this.target;
    // A second call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the null check above fails on every later call.
    this.target = null;

    // Nulls every activity field assigned in the constructor, so the activity stops referencing
    // views of a torn-down layout.
    target.titleTv = null;
    target.rightTv = null;
    target.refreshLayout = null;
    target.userIv = null;
    target.userNameTv = null;
    target.genderIv = null;
    target.locationTv = null;
    target.followTv = null;
    target.contentTv = null;
    target.singleImage = null;
    target.imageRecycler = null;
    target.timeTv = null;
    target.countLikeTv = null;
    target.countTv = null;
    target.recyclerView = null;
    target.et = null;
    target.countChatTv = null;
    target.scrollView = null;
    target.imgRl = null;
    target.gameTagRl = null;
    target.gameRl = null;
    target.tagTv = null;

    // Each kept view gets the listener that getDotOnclickListener returns for null in place of the
    // debounced one, and then the reference here is dropped. All nine kept views are non-null at
    // this point, because the constructor either assigned them or threw.
    rightTvView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    rightTvView = null;
    locationTvView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    locationTvView = null;
    followTvView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    followTvView = null;
    likeTvView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    likeTvView = null;
    etView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    etView = null;
    chatTvView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    chatTvView = null;
    ivBackView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivBackView = null;
    rlView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    rlView = null;
    stvCommentView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    stvCommentView = null;
  }
}
