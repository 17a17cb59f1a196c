/*
 * Links a PersonalSkillFragment to its layout: the constructor takes the view with id
 * recycler_view from source into the fragment's recyclerView field, and unbind releases it by
 * setting that field to null.
 */
package com.qw.coldplay.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qw.coldplay.R;

/**
 * Binds the list. A missing view or a view of the wrong type throws at bind time.
 */
public class PersonalSkillFragment_ViewBinding implements Unbinder {
  private PersonalSkillFragment target;

  @UiThread
  public PersonalSkillFragment_ViewBinding(PersonalSkillFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalSkillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent, so any later unbind call fails with
    // IllegalStateException.
    this.target = null;

    target.recyclerView = null;
  }
}
