/*
 * Wires PersonalMoreActivity's annotated fields and click handler to its layout. The constructor
 * looks each view up by id in the source view and assigns it to the activity. It also gives the
 * four clickable views a debouncing listener that forwards to target.onClick. Those four views are
 * kept so unbind can detach their listeners after clearing the activity's fields.
 */
package com.qw.coldplay.ui.activity.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qw.coldplay.R;

public class PersonalMoreActivity_ViewBinding implements Unbinder {
  private PersonalMoreActivity target;

  private View nikeTvView;
  private View followStvView;
  private View backIvView;
  private View reportView;

  /**
   * Binds against the window's decor view, so the layout must already be set or the required
   * lookups fail.
   */
  public PersonalMoreActivity_ViewBinding(PersonalMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalMoreActivity_ViewBinding(final PersonalMoreActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent.
    // The AsType variants also check the view's class.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.iconRiv = Utils.findRequiredViewAsType(source, R.id.riv_icon, "field 'iconRiv'", RoundedImageView.class);
    target.genderIv = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'genderIv'", ImageView.class);
    target.nikeRl = Utils.findRequiredViewAsType(source, R.id.rl_nike, "field 'nikeRl'", RelativeLayout.class);
    target.nikeLine = Utils.findRequiredView(source, R.id.line_nike, "field 'nikeLine'");
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    // nikeTv is both a field and a click target, so the view is found once, cast into the field
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_nike, "field 'nikeTv' and method 'onClick'");
    target.nikeTv = Utils.castView(view, R.id.tv_nike, "field 'nikeTv'", TextView.class);
    nikeTvView = view;
    // The debouncing listener drops further clicks until the current one is handled. It then calls
    // onClick with the clicked view, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.stv_follow, "field 'followStv' and method 'onClick'");
    target.followStv = Utils.castView(view, R.id.stv_follow, "field 'followStv'", SuperTextView.class);
    followStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back and report have no field, so only their listeners are set.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onClick'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalMoreActivity target = this.target;
    // unbind may run once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.iconRiv = null;
    target.genderIv = null;
    target.nikeRl = null;
    target.nikeLine = null;
    target.nameTv = null;
    target.nikeTv = null;
    target.checkbox = null;
    target.followStv = null;

    // Replaces each click listener with one the dot listener factory builds from null, dropping
    // the reference to the activity's onClick.
    nikeTvView.setOnClickListener(com.tendcloud.dot.DotOnclickListener.getDotOnclickListener(null));
    nikeTvView = null;
    followStvView.setOnClickListener(com.tendcloud.dot.DotOnclickListener.getDotOnclickListener(null));
    followStvView = null;
    backIvView.setOnClickListener(com.tendcloud.dot.DotOnclickListener.getDotOnclickListener(null));
    backIvView = null;
    reportView.setOnClickListener(com.tendcloud.dot.DotOnclickListener.getDotOnclickListener(null));
    reportView = null;
  }
}
