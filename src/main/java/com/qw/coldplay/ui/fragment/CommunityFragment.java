/*
 * Shows a two-page ViewPager of CommunityChildFragment pages under a MagicIndicator tab strip, and
 * shows one filter TextView only while the first page is selected. initView builds the page list
 * and adapter, then initTab connects the tab navigator to the pager. A tab click and a page swipe
 * both end in filterTvVisible, so the filter's visibility follows whichever way the page changed.
 * The fragment stays registered on the default EventBus from onCreate to onDestroy and replies to
 * one event code by posting another. The post button opens the posting screen only when
 * checkSelfData returns false.
 */
package com.qw.coldplay.ui.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.base.BaseTabAdapter;
import com.qw.coldplay.base.MvpFragment;
import com.qw.coldplay.event.BaseEventBean;
import com.qw.coldplay.widget.ScaleTransitionPagerTitleView;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName: CommunityFragment
 * @Description: 社区栏
 */
public class CommunityFragment extends MvpFragment {

    /**
     * These view fields are filled by CommunityFragment_ViewBinding when the view is bound and set
     * back to null by its unbind, so code that may run after unbind must check them for null
     * first.
     */
    @BindView(R.id.tv_filter1)
    TextView tvFilter;
    @BindView(R.id.tv_filter2)
    TextView tvFilter2;
    @BindView(R.id.information_tab)
    MagicIndicator tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    private String[] mTitles = {"世界", "关注"};
    /**
     * Arrays.asList gives a fixed-size list backed by mTitles. Its size of 2 sets the tab count in
     * getCount, and its order must match the order in which initView adds the child fragments.
     */
    private List<String> mDataList = Arrays.asList(mTitles);
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * One instance is reused for every reply, so each post sends the same object with its code set
     * again just before posting.
     */
    private BaseEventBean baseEventBean = new BaseEventBean<>();


    /**
     * The content string is stored in the arguments under the key "data".
     */
    public static Fragment newInstance(String content) {
        CommunityFragment f = new CommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", content);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts from onCreate to onDestroy, so events are still delivered while
        // the fragment's view is destroyed and its bound fields are null.
        EventBus.getDefault().register(this);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread. The reply is itself a BaseEventBean, so it
     * comes back to this method, where the code check makes it a no-op instead of a loop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBean event) {
        // answers event 20000 by posting event 20001
        if (event.getCode()==20000){
            baseEventBean.setCode(20001);
            EventBus.getDefault().post(baseEventBean);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        // Each child gets its own filter TextView: page 0 gets tvFilter and page 1 gets tvFilter2,
        // in the same order as mTitles.
        mFragmentList.add(new CommunityChildFragment(1, -1,tvFilter));
        mFragmentList.add(new CommunityChildFragment(2, -1,tvFilter2));
        // getChildFragmentManager makes the pages children of this fragment rather than of the
        // activity.
        BaseTabAdapter adapter = new BaseTabAdapter(getChildFragmentManager(), mDataList, mFragmentList);
        viewPager.setAdapter(adapter);
        initTab();
    }

    private void initTab() {
        // The title container is read only after setNavigator has attached this navigator to
        // tabLayout.
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // A minimum scale of 1.0 keeps unselected titles at full size, so only the text
                // color marks the selected tab.
                simplePagerTitleView.setMinScale(1.0f);
                simplePagerTitleView.setPadding(UIUtil.dip2px(context, 10), 0, UIUtil.dip2px(context, 10), 0);
                simplePagerTitleView.setNormalColor(mActivity.getResources().getColor(R.color.textColor_aaaaaa));
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setSelectedColor(mActivity.getResources().getColor(R.color.textColor_2F2F2F));
                simplePagerTitleView.setText(mDataList.get(i));
                // viewPager is checked because unbind sets it to null. setCurrentItem also
                // triggers onPageSelected, which calls filterTvVisible again with the same
                // position and changes nothing.
                simplePagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                    if (viewPager != null) {
                        filterTvVisible(i);
                        viewPager.setCurrentItem(i);
                    }
                }));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY together with the 18dp line width makes the underline the same
                // width under every title, whatever the title's length.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 18.0f));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0f));
                indicator.setColors(mActivity.getResources().getColor(R.color.textColor_6765FF));
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                return indicator;
            }
        });
        tabLayout.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(mActivity, 5));
        // The helper animates tabLayout's indicator when handlePageSelected is called from the
        // pager listener below, using a 300 ms overshoot.
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(tabLayout);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
                filterTvVisible(position);
            }
        });
    }

    /**
     * Only tvFilter is toggled. Position 0 makes it VISIBLE and position 1 makes it GONE;
     * tvFilter2 is never changed here.
     */
    private void filterTvVisible(int position){
        tvFilter.setVisibility(position==0?View.VISIBLE:View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clicks arrive through the debounced listener set up in CommunityFragment_ViewBinding.
     */
    @OnClick({R.id.stv_post})
    public void onClick(View v) {
        if (v.getId() == R.id.stv_post) {
            //发布
            if (!checkSelfData())
                IntentManager.toPost(mActivity);
        }
    }
}
