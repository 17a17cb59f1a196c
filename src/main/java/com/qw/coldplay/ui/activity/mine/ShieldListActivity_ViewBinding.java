/*
 * Binds ShieldListActivity's title and list fields and its back button, and releases them on
 * unbind. The constructor finds both required views under the source and attaches to iv_back a
 * debounced listener that calls target.onClick. unbind clears the fields, swaps that listener out
 * and throws if it is called a second time.
 */
package com.qw.coldplay.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qw.coldplay.R;
import com.tendcloud.dot.DotOnclickListener;

public class ShieldListActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  private ShieldListActivity target;

  private View view3ee7;

  public ShieldListActivity_ViewBinding(ShieldListActivity target) {
    // Searches from the decor view, so the layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShieldListActivity_ViewBinding(final ShieldListActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view3ee7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShieldListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;

    view3ee7.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view3ee7 = null;
  }
}
