/*
 * Binds LoginUploadPhotoActivity's tv_right, ivPhoto, ivAdd and btnNext from a root view, and
 * sends clicks on those four and on iv_back to its single onClick. Each click view is wrapped in a
 * DebouncingOnClickListener and kept in its own field, so that unbind can later reach it without a
 * new lookup. unbind nulls the activity's four view fields, replaces all five listeners and drops
 * the stored views. A second unbind call throws.
 */
package com.qw.coldplay.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qw.coldplay.R;
import com.tendcloud.dot.DotOnclickListener;

public class LoginUploadPhotoActivity_ViewBinding implements Unbinder {
  private LoginUploadPhotoActivity target;

  private View view7f09033d;

  private View view7f09017f;

  private View view7f09016b;

  private View view7f090081;

  private View view7f09016d;

  int _talking_data_codeless_plugin_modified;

  public LoginUploadPhotoActivity_ViewBinding(LoginUploadPhotoActivity activity) {
    // With no root given, views are looked up from the window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  public LoginUploadPhotoActivity_ViewBinding(final LoginUploadPhotoActivity target, View source) {
    this.target = target;
    // Each findRequiredView throws if its id is missing, and the message names the field or method
    // that needed it.
    View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    this.view7f09033d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", RoundedImageView.class);
    this.view7f09017f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    this.view7f09016b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    this.view7f090081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // iv_back has no field on the activity, so it is only looked up, stored here and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    this.view7f09016d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginUploadPhotoActivity target = this.target;
    // A non-null target means bindings are still live; target is nulled first, so a second call
    // reaches the else branch.
    if (target != null) {
      this.target = null;
      target.tv_right = null;
      target.ivPhoto = null;
      target.ivAdd = null;
      target.btnNext = null;
      // Each stored view gets the listener DotOnclickListener.getDotOnclickListener(null) returns
      // before its reference is dropped.
      this.view7f09033d.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
      this.view7f09033d = null;
      this.view7f09017f.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
      this.view7f09017f = null;
      this.view7f09016b.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
      this.view7f09016b = null;
      this.view7f090081.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
      this.view7f090081 = null;
      this.view7f09016d.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
      this.view7f09016d = null;
    } else {
      // Thrown on a repeat unbind call.
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
