/*
 * Binds Main5TabActivity's pager and tab bar fields to views looked up by id.
 * findRequiredViewAsType fails if a view is missing or has another type. unbind sets the fields
 * and the stored target to null, so a second call throws IllegalStateException.
 */
package com.qw.coldplay.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qw.coldplay.R;
import com.qw.coldplay.widget.CommonTabLayout;
import com.qw.coldplay.widget.ViewPagerSlide;

public class Main5TabActivity_ViewBinding implements Unbinder {
    private Main5TabActivity target;

    @UiThread
    public Main5TabActivity_ViewBinding(Main5TabActivity target) {
        // Looks views up in the window's decor view, so the activity's layout must already be set
        // when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Main5TabActivity_ViewBinding(Main5TabActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerSlide.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Main5TabActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
