/*
 * Binds PersonalDataActivity's seven view fields from its layout and sends clicks on the back,
 * save, avatar, birthday, intro, tag and game views to its onClick. The birthday text view is both
 * a field and a click target, so it is found once and cast. unbind clears every field and swaps
 * every listener, and throws IllegalStateException if run twice.
 */
package com.qw.coldplay.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qw.coldplay.R;
import com.tendcloud.dot.DotOnclickListener;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  private PersonalDataActivity target;
  /**
   * Each of these seven fields keeps one clicked view so unbind can reach it after the target is
   * cleared; view7f090413 is the same view as birthdayTv.
   */
  private View view7f090410;
  private View view7f090411;
  private View view7f090412;
  private View view7f090413;
  private View view7f090414;
  private View view7f090415;
  private View view7f090416;

  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    // Lookups start at the window's decor view, so this only works once the activity's layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconIv'", ImageView.class);
    target.photoRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'photoRecycler'", RecyclerView.class);
    target.nickEt = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'nickEt'", EditText.class);
    // One lookup serves both the field and the click, since the birthday view is bound both ways;
    // castView then checks it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'birthdayTv' and method 'onClick'");
    target.birthdayTv = Utils.castView(view, R.id.tv_birthday, "field 'birthdayTv'", TextView.class);
    view7f090413 = view;
    // Clicks go through a debouncing listener that drops quick repeat clicks, then to the one
    // onClick that switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.introTv = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'introTv'", TextView.class);
    target.tagRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_tag, "field 'tagRecycler'", RecyclerView.class);
    // The other six click targets need only the view, not a field, so they use plain
    // findRequiredView.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f090410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view7f090411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_icon, "method 'onClick'");
    view7f090412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_intro, "method 'onClick'");
    view7f090414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tag, "method 'onClick'");
    view7f090415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_game, "method 'onClick'");
    view7f090416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.titleTv = null;
    target.iconIv = null;
    target.photoRecycler = null;
    target.nickEt = null;
    // Nulling birthdayTv drops the activity's reference; view7f090413 still holds the same view
    // until its listener is swapped below.
    target.birthdayTv = null;
    target.introTv = null;
    target.tagRecycler = null;

    // Listeners are swapped before each reference is dropped, so no view keeps a listener that
    // calls the cleared target.
    view7f090410.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f090410 = null;
    view7f090411.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f090411 = null;
    view7f090412.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f090412 = null;
    view7f090413.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f090413 = null;
    view7f090414.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f090414 = null;
    view7f090415.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f090415 = null;
    view7f090416.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f090416 = null;
  }
}
