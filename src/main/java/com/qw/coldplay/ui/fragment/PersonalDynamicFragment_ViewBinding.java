/*
 * Binds PersonalDynamicFragment's recycler view and refresh layout by id. Each lookup throws at
 * once if the view is missing or of another type. unbind clears the stored target and both fields,
 * so it can succeed only once; a second call throws IllegalStateException.
 */
package com.qw.coldplay.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qw.coldplay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalDynamicFragment_ViewBinding implements Unbinder {
  private PersonalDynamicFragment target;

  @UiThread
  public PersonalDynamicFragment_ViewBinding(PersonalDynamicFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_home, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the fragment's references to the destroyed views.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
