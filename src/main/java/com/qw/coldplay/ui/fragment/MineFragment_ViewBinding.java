/*
 * Binds the views of a MineFragment layout into the fragment's fields and sends clicks on twelve
 * of those views to the fragment's single onClick(View) method. The constructor looks up each view
 * by id under the given source view and casts it to the field's type. For each clickable view it
 * also keeps the view in a private field so that unbind can reach it later. unbind is the only
 * teardown path: it must run once, after the constructor, and it nulls every view field on the
 * fragment and detaches each stored click listener.
 */
package com.qw.coldplay.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lihang.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qw.coldplay.R;
import com.qw.coldplay.widget.SlidingNumberView;
import com.tendcloud.dot.DotOnclickListener;
import com.youth.banner.Banner;

public class MineFragment_ViewBinding implements Unbinder {
    int _talking_data_codeless_plugin_modified;

    /**
     * The bound fragment; unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private MineFragment target;

    /**
     * This field and the view fields after it hold each view that got a click listener, because
     * unbind has to replace those listeners and the fragment has no field for several of them.
     */
    private View view7f0901b0;

    private View view7f090343;

    private View view7f090057;

    private View view7f09007a;

    private View view7f090317;

    private View view7f090249;

    private View view7f09026a;

    private View view7f0901a9;

    private View view7f0901a7;

    private View view7f0901b4;

    private View view7f0901aa;

    private View view7f090264;

    /**
     * The source must contain every id below. Each required lookup throws if its id is missing or
     * the view has another type, and the description string, for example "field 'banner'", names
     * the member in that error. The lookups run in order, so a layout that lacks one view stops
     * binding there, with the earlier fields already assigned.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener: the view is found once,
        // cast for the field, kept for unbind, then given its listener.
        View view;
        target.recyclerGame = Utils.findRequiredViewAsType(source, R.id.recycler_game, "field 'recyclerGame'", RecyclerView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", RoundedImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'nameTv'", TextView.class);
        target.idTv = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'idTv'", TextView.class);
        target.nextIv = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'nextIv'", ImageView.class);
        // The description names both the field and onClick because this one lookup serves both the
        // field and the click wiring. The same steps repeat for signTv, lottieAnimationView,
        // cashOutTv and gameCountTv.
        view = Utils.findRequiredView(source, R.id.ll_sign, "field 'signLl' and method 'onClick'");
        target.signLl = Utils.castView(view, R.id.ll_sign, "field 'signLl'", LinearLayout.class);
        view7f0901b0 = view;
        // ButterKnife's debouncing listener ignores a click that arrives before it has re-enabled
        // itself after the previous one, then calls doClick. Every listener here forwards the
        // clicked view to the same method, so onClick has to tell its sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.shadowLayout = Utils.findRequiredViewAsType(source, R.id.shadow_layout, "field 'shadowLayout'", ShadowLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_sign, "field 'signTv' and method 'onClick'");
        target.signTv = Utils.castView(view, R.id.tv_sign, "field 'signTv'", TextView.class);
        view7f090343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.animation_view, "field 'lottieAnimationView' and method 'onClick'");
        target.lottieAnimationView = Utils.castView(view, R.id.animation_view, "field 'lottieAnimationView'", LottieAnimationView.class);
        view7f090057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.addCoinTv = Utils.findRequiredViewAsType(source, R.id.tv_add_coin, "field 'addCoinTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cash_out, "field 'cashOutTv' and method 'onClick'");
        target.cashOutTv = Utils.castView(view, R.id.btn_cash_out, "field 'cashOutTv'", TextView.class);
        view7f09007a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.balanceRl = Utils.findRequiredViewAsType(source, R.id.rl_balance, "field 'balanceRl'", RelativeLayout.class);
        target.numberView = Utils.findRequiredViewAsType(source, R.id.number_view, "field 'numberView'", SlidingNumberView.class);
        // receiveTv is looked up by the id tv2, so renaming that id in the layout has to be
        // matched here.
        target.receiveTv = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'receiveTv'", TextView.class);
        target.followTv = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'followTv'", TextView.class);
        target.fansTv = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'fansTv'", TextView.class);
        target.fansTvNoView = Utils.findRequiredViewAsType(source, R.id.tv_fans_not_view, "field 'fansTvNoView'", TextView.class);
        target.visitorTv = Utils.findRequiredViewAsType(source, R.id.tv_visitor, "field 'visitorTv'", TextView.class);
        target.visitorTvNoView = Utils.findRequiredViewAsType(source, R.id.tv_visitor_not_view, "field 'visitorTvNoView'", TextView.class);
        target.footprintTv = Utils.findRequiredViewAsType(source, R.id.tv_footprint, "field 'footprintTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_game_count, "field 'gameCountTv' and method 'onClick'");
        target.gameCountTv = Utils.castView(view, R.id.tv_game_count, "field 'gameCountTv'", TextView.class);
        view7f090317 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.gameRl = Utils.findRequiredViewAsType(source, R.id.rl_game, "field 'gameRl'", RelativeLayout.class);
        // Bound without a cast, so any View type under game_line is accepted.
        target.gameLine = Utils.findRequiredView(source, R.id.game_line, "field 'gameLine'");
        // From here on, views get only a click listener and no fragment field, so the stored view
        // fields are the only references unbind can use to detach them.
        view = Utils.findRequiredView(source, R.id.rl_advice, "method 'onClick'");
        view7f090249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user, "method 'onClick'");
        view7f09026a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onClick'");
        view7f0901a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onClick'");
        view7f0901a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_visitor, "method 'onClick'");
        view7f0901b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_footprint, "method 'onClick'");
        view7f0901aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onClick'");
        view7f090264 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Copies target to a local and clears the field before anything else, so a second call throws
     * IllegalStateException instead of touching the fields again.
     */
    @Override
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the fragment's references to the old view tree; fragment
        // code that reads these fields after unbind sees null.
        target.recyclerGame = null;
        target.banner = null;
        target.userIcon = null;
        target.nameTv = null;
        target.idTv = null;
        target.nextIv = null;
        target.signLl = null;
        target.shadowLayout = null;
        target.signTv = null;
        target.lottieAnimationView = null;
        target.addCoinTv = null;
        target.cashOutTv = null;
        target.balanceRl = null;
        target.numberView = null;
        target.receiveTv = null;
        target.followTv = null;
        target.fansTv = null;
        target.fansTvNoView = null;
        target.visitorTv = null;
        target.visitorTvNoView = null;
        target.footprintTv = null;
        target.gameCountTv = null;
        target.gameRl = null;
        target.gameLine = null;

        // Each stored view gets the listener returned by getDotOnclickListener(null) in place of
        // the debouncing one, which held target, and then the field is cleared. A clickable view
        // added in the constructor needs a matching pair of lines here, or it keeps its listener
        // and its reference to the fragment.
        view7f0901b0.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f0901b0 = null;
        view7f090343.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f090343 = null;
        view7f090057.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f090057 = null;
        view7f09007a.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f09007a = null;
        view7f090317.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f090317 = null;
        view7f090249.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f090249 = null;
        view7f09026a.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f09026a = null;
        view7f0901a9.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f0901a9 = null;
        view7f0901a7.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f0901a7 = null;
        view7f0901b4.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f0901b4 = null;
        view7f0901aa.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f0901aa = null;
        view7f090264.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f090264 = null;
    }
}
