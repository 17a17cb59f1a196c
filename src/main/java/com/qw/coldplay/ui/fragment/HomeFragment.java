/*
 * Home screen fragment that shows a user header (avatar, name, gold), a sign-in entry, two
 * config-driven banner buttons, a three-column nearby-users grid and a two-tab pager with a
 * MagicIndicator strip. Data is requested through HomePresenter (getCurrentUser, isSign,
 * getNearbyUser), and the answers come back through the HomeContract.View callbacks, which update
 * the views. Pull-to-refresh and load-more are handled here only in part: the header data is
 * reloaded locally, and the paging work is passed to the tab pages as EventBus BaseEventBean codes
 * chosen by the current pager index. The fragment also subscribes to EventBus itself, reacting to
 * code 10000 by expanding the app bar and code 100 by reloading everything. The subscription is
 * opened in onCreate and closed in onDestroy, so those two calls must stay paired.
 */
package com.qw.coldplay.ui.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.adapter.HomeNearbyAdapter;
import com.qw.coldplay.base.BaseTabAdapter;
import com.qw.coldplay.base.MvpFragment;
import com.qw.coldplay.event.BaseEventBean;
import com.qw.coldplay.mvp.contract.HomeContract;
import com.qw.coldplay.mvp.model.home.HomeSignModel;
import com.qw.coldplay.mvp.model.home.NewNearbyModel;
import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.mvp.presenter.HomePresenter;
import com.qw.coldplay.other.evevt_mark.EventKey;
import com.qw.coldplay.other.evevt_mark.EventMarkManger;
import com.qw.coldplay.other.map.GaoDeSdk;
import com.qw.coldplay.utils.GlideUtil;
import com.qw.coldplay.utils.PageNumberUtil;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.StringUtil;
import com.qw.coldplay.widget.ScaleTransitionPagerTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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
 * Implements the presenter's view callbacks plus both SmartRefreshLayout listeners, so
 * refreshLayout can pass this fragment directly in setListener.
 */
public class HomeFragment extends MvpFragment<HomePresenter> implements HomeContract.View, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.information_tab)
    MagicIndicator tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.user_icon)
    RoundedImageView userIcon;
    @BindView(R.id.user_name)
    TextView nameTv;
    @BindView(R.id.user_money)
    TextView moneyTv;
    /**
     * goLocationRl and changeNearbyTv are always toggled as opposites in getNearbyUserSuccess: the
     * location prompt shows only when the nearby list is empty.
     */
    @BindView(R.id.rl_no_location)
    RelativeLayout goLocationRl;
    @BindView(R.id.rl_change)
    RelativeLayout changeNearbyTv;

    @BindView(R.id.rl_sign)
    RelativeLayout signRl;
    @BindView(R.id.tv_sign)
    TextView signTv;

    @BindView(R.id.refresh_Layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.btn_game_1)
    RoundedImageView adBtnLeft;
    @BindView(R.id.btn_game_2)
    RoundedImageView adBtnRight;


    /**
     * ll wraps the two banner buttons; its visibility decides whether the banner-view event is
     * recorded on resume or when the page becomes visible.
     */
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Tab titles are backed by this fixed-size array list, and their order must match
     * mFragmentList (index 0 ULikeFragment, index 1 NearbyFragment), because the same index picks
     * the refresh and load-more event codes.
     */
    private String[] mTitles = {"推荐", "关注"};
    private List<String> mDataList = Arrays.asList(mTitles);
    private List<Fragment>
            mFragmentList = new ArrayList<>();

    /**
     * Set by getCurrentUserSuccess or filled lazily from SPUtils in setLoginView; the nearby-grid
     * click compares its id with the tapped user's id.
     */
    private BaseUserModel userModel;
    /**
     * Holds the last non-null sign result; the tv_sign click opens its URL only when this is set.
     */
    private HomeSignModel homeSignModel;

    @BindView(R.id.ll_nearby)
    LinearLayout nearbyLl;

    @BindView(R.id.recycler_nearby)
    RecyclerView nearbyRecycler;
    private HomeNearbyAdapter homeNearbyAdapter;

    /**
     * Both beans are reused for every post, so fields stay set between posts: data written by
     * onLoadMore is still present when onRefresh posts the same object.
     */
    private BaseEventBean baseEventBean = new BaseEventBean();
    private BaseEventBean bean = new BaseEventBean();

    /**
     * Stores the title under the "data" argument key before the system can recreate the fragment.
     */
    public static Fragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("data", title);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // EventBus registration comes after super.onCreate and is undone in onDestroy; dropping
        // either side would leave a registered subscriber or let no events arrive.
        super.onCreate(savedInstanceState);
        //注册事件监听
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBean message) {
        // 处理EventBus消息 更新ui
        if (message.getCode() == 10000) {
            // Code 10000: the app bar's CoordinatorLayout behavior is read from its layout params,
            // and its offset is reset to 0 when it isn't already 0, which brings the collapsed bar
            // back to fully open.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = params.getBehavior();
            // The behavior can be null or of another type, so the cast is guarded by instanceof.
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
                if (appBarBehavior.getTopAndBottomOffset() != 0) {
                    appBarBehavior.setTopAndBottomOffset(0);
                }
            }
        } else if (message.getCode() == 100) {
            // Code 100: the sign row is shown first, and isSignSuccess hides it again once the
            // server reports the day as already signed.
            signRl.setVisibility(View.VISIBLE);
            mvpPresenter.getCurrentUser();
            mvpPresenter.isSign();
            // Nearby users are only requested when needLogin() is false, matching setLoginView,
            // which hides the nearby block when logged out.
            if (!needLogin()) {
                mvpPresenter.getNearbyUser();
            }
            setLoginView();
        }
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    /**
     * Left empty; the first requests are made in initView and again in onStart.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void showFail(int code, String message) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Sign status and gold are queried again each time the fragment starts, for example after
        // returning from the sign page opened by tv_sign.
        mvpPresenter.isSign();
    }

    @Override
    protected void initView() {
        // The header is drawn from stored login state before any network answer arrives.
        setLoginView();
        // Adding order sets the tab index, which must line up with mDataList and with the
        // 10001/10002 and 10003/10004 codes.
        mFragmentList.add(ULikeFragment.newInstance("title"));
        mFragmentList.add(NearbyFragment.newInstance("title"));
        // 创建并设置Adapter
        BaseTabAdapter adapter = new BaseTabAdapter(getChildFragmentManager(), mDataList, mFragmentList);
        viewPager.setAdapter(adapter);
        // 初始化MagicIndicator
        initTab();

        // The banner row shows only when h5Show is true and both sides exist; each image loads on
        // its own when its picUrl is non-empty. With h5Show true but right null, ll is GONE even
        // though the left image is loaded.
        if (SPUtils.getConfig() != null) {
            ll.setVisibility(SPUtils.getConfig().getH5Show() && SPUtils.getConfig().getLeft() != null && SPUtils.getConfig().getRight() != null ? View.VISIBLE : View.GONE);
            if (SPUtils.getConfig().getLeft() != null && !StringUtil.isEmpty(SPUtils.getConfig().getLeft().getPicUrl())) {
                GlideUtil.loadImg(mActivity, SPUtils.getConfig().getLeft().getPicUrl(), adBtnLeft);
            }
            if (SPUtils.getConfig().getRight() != null && !StringUtil.isEmpty(SPUtils.getConfig().getRight().getPicUrl())) {
                GlideUtil.loadImg(mActivity, SPUtils.getConfig().getRight().getPicUrl(), adBtnRight);
            }
        }



        // Nested scrolling is off so the grid moves with the outer scrolling layout; the adapter
        // starts with no data and is filled by setNewData.
        nearbyRecycler.setNestedScrollingEnabled(false);
        nearbyRecycler.setLayoutManager(new GridLayoutManager(mActivity, 3));
        homeNearbyAdapter = new HomeNearbyAdapter(null);
        nearbyRecycler.setAdapter(homeNearbyAdapter);

        // Same request order as code 100 and onRefresh: sign, nearby only when logged in, then the
        // current user.
        mvpPresenter.isSign();
        if (!needLogin()) {
            mvpPresenter.getNearbyUser();
        }
        mvpPresenter.getCurrentUser();
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Child clicks: iv_cover opens a personal page, passing true when the item's userId equals
        // the current user's id (parsed from its string id); rl opens the game URL only while
        // config h5Show is true.
        homeNearbyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            NewNearbyModel model = (NewNearbyModel) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_cover:
                    EventMarkManger.getInstance().markKey(EventKey.APP_HOME_AROUND_USER_CLICK.getEventName());
                    IntentManager.toPersonalPage(mActivity, model.getUserId() == Integer.valueOf(userModel.getId()).intValue(), model.getUserId());
                    break;
                case R.id.rl:
                    if (SPUtils.getConfig() != null && SPUtils.getConfig().getH5Show()) {
                        EventMarkManger.getInstance().markBtnNameAndType(EventKey.APP_HOME_AROUND_GAME_CLICK.getEventName(), model.getGameName(), model.getAlias());
                        IntentManager.toWeb(mActivity, model.getGameUrl());
                    }
                    break;
            }
        });
    }


    /**
     * 初始化MagicIndicator
     */
    private void initTab() {

        // Builds the tab strip from mDataList, with one bold 18sp title per entry that turns to
        // the selected colour as its page is chosen.
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // A minimum scale of 1 keeps unselected titles at full size, so only the colour
                // changes between states.
                simplePagerTitleView.setMinScale(1f);
                simplePagerTitleView.setPadding(UIUtil.dip2px(context, 10), 0, UIUtil.dip2px(context, 10), 0);
                simplePagerTitleView.setNormalColor(mActivity.getResources().getColor(R.color.textColor_aaaaaa));
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setTextSize(18);
                //选中后的颜色效果 渐变
                simplePagerTitleView.setSelectedColor(mActivity.getResources().getColor(R.color.textColor_2F2F2F));
                simplePagerTitleView.setText(mDataList.get(index));
                // The click is wrapped by DotOnclickListener, and the viewPager null check guards
                // a click that arrives after the view is gone.
                simplePagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(index);
                    }
                }));


                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 20dp line under the selected title instead of
                // matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setColors(mActivity.getResources().getColor(R.color.textColor_6765FF));
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                return indicator;
            }
        });

        tabLayout.setNavigator(commonNavigator);
        // The title container only exists after setNavigator, so the divider settings must follow
        // it.
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(mActivity, 5));

        // The helper animates the indicator with a 2.0 overshoot over 300 ms; it is told only the
        // selected page, not the scroll offsets, so the line jumps when a page settles rather than
        // following the swipe.
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(tabLayout);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    public void getCurrentUserSuccess(BaseUserModel userModel) {
        // The user is stored before setLoginView so the header uses fresh data instead of the
        // SPUtils copy.
        this.userModel = userModel;
        setLoginView();

    }

    @Override
    public void getNearbyUserSuccess(List<NewNearbyModel> nearbyUsers) {
        // Re-enables the change button that the rl_change click disabled, so a second request
        // can't start while one is pending. A null or empty list hides the grid and the change
        // button and shows the location prompt instead.
        changeNearbyTv.setClickable(true);
        if (nearbyUsers != null && nearbyUsers.size() > 0) {
            nearbyRecycler.setVisibility(View.VISIBLE);
            changeNearbyTv.setVisibility(View.VISIBLE);
            goLocationRl.setVisibility(View.GONE);
            homeNearbyAdapter.setNewData(nearbyUsers);
        } else {
            nearbyRecycler.setVisibility(View.GONE);
            changeNearbyTv.setVisibility(View.GONE);
            goLocationRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void isSignSuccess(HomeSignModel homeSignModel) {
        // A null result is ignored and the previous model kept; otherwise gold is shown and the
        // sign row hides when isSign() is true.
        if (homeSignModel != null) {
            this.homeSignModel = homeSignModel;
            moneyTv.setText(String.valueOf(homeSignModel.getGold()));
            signRl.setVisibility(homeSignModel.isSign() ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * The login() and checkSelfData() checks end the click when they return true; the post,
     * profile, search, sign and banner actions all sit behind one of them.
     */
    @OnClick({R.id.stv_post,R.id.tv_sign,R.id.user_name,R.id.user_icon,R.id.iv_location,R.id.iv_search,R.id.btn_game_1,R.id.btn_game_2,R.id.rl_change})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.stv_post:
                if (checkSelfData()){
                    return;
                }
                IntentManager.toPost(mActivity);
                break;
            case R.id.tv_sign:
                EventMarkManger.getInstance().markKey(EventKey.APP_HOME_SIGN_CLICK.getEventName());
                if (login()){
                    return;
                }
                if (homeSignModel != null) {
                    IntentManager.toWeb(mActivity, homeSignModel.getUrl());
                }
                break;
            case R.id.user_name:
            case R.id.user_icon:
                if (checkSelfData()){
                    return;
                }
                IntentManager.toPersonalPage(mActivity, true, -1);
                break;
            case R.id.iv_location:
                // Location result: error code 0 stores latitude and longitude as strings plus
                // province, city and district in SPUtils, then asks for nearby users again; any
                // other code is only logged.
                GaoDeSdk.getInstance().init(mActivity, location -> {
                    if (location.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        double latitude = location.getLatitude();//获取纬度
                        double longitude = location.getLongitude();//获取经度
                        SPUtils.put("location_latitude", String.valueOf(latitude));
                        SPUtils.put("location_longitude", String.valueOf(longitude));
                        SPUtils.put("location_province", location.getProvince());
                        SPUtils.put("location_city", location.getCity());
                        SPUtils.put("location_district", location.getDistrict());
                        mvpPresenter.getNearbyUser();
                    } else {
                        //定位失败
                        Log.e("location Error", "location Error, ErrCode:" + location.getErrorCode() + "\n errInfo:" + location.getErrorInfo());

                    }
                });
                break;
            case R.id.iv_search:
                EventMarkManger.getInstance().markKey(EventKey.APP_HOME_SEARCH_CLICK.getEventName());
                if (login()){
                    return;
                }
                IntentManager.toSearch(mActivity);
                break;
            case R.id.btn_game_1:
                if (login()) {
                    return;
                }
                // Left banner: needs config, a left entry and a non-empty URL. The click is
                // recorded with the URL; when it equals the config's H5Url, code 90000 is posted
                // with that URL instead of navigating, otherwise PageNumberUtil opens the page.
                if (SPUtils.getConfig() != null && SPUtils.getConfig().getLeft() != null && !StringUtil.isEmpty(SPUtils.getConfig().getLeft().getUrl())) {
                    EventMarkManger.getInstance().markUrl(EventKey.APP_HOME_BRICK_CLICK.getEventName(), SPUtils.getConfig().getLeft().getUrl());
                    if (SPUtils.getConfig().getLeft().getUrl().equals(SPUtils.getConfig().getH5Url())) {
                        bean.setCode(90000);
                        bean.setData(SPUtils.getConfig().getLeft().getUrl());
                        bean.setMessage("切换到推荐页");
                        EventBus.getDefault().post(bean);
                    } else {
                        PageNumberUtil.url2Page(mActivity, SPUtils.getConfig().getLeft().getUrl());
                    }
                }
                break;
            case R.id.btn_game_2:
                if (login()) {
                    return;
                }
                // Right banner follows the same rules as the left one, using the right entry's
                // URL.
                if (SPUtils.getConfig() != null && SPUtils.getConfig().getRight() != null && !StringUtil.isEmpty(SPUtils.getConfig().getRight().getUrl())) {
                    EventMarkManger.getInstance().markUrl(EventKey.APP_HOME_BRICK_CLICK.getEventName(), SPUtils.getConfig().getRight().getUrl());
                    if (SPUtils.getConfig().getRight().getUrl().equals(SPUtils.getConfig().getH5Url())) {
                        bean.setCode(90000);
                        bean.setData(SPUtils.getConfig().getRight().getUrl());
                        bean.setMessage("切换到推荐页");
                        EventBus.getDefault().post(bean);
                    } else {
                        PageNumberUtil.url2Page(mActivity, SPUtils.getConfig().getRight().getUrl());
                    }
                }
                break;
            case R.id.rl_change:
                EventMarkManger.getInstance().markKey(EventKey.APP_HOME_REFRESH_CLICK.getEventName());
                // Stays unclickable until getNearbyUserSuccess runs again.
                changeNearbyTv.setClickable(false);
                mvpPresenter.getNearbyUser();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The home view is recorded on each resume, and the banner view only while ll is visible.
        EventMarkManger.getInstance().markKey(EventKey.APP_HOME_VIEW.getEventName());
        if (ll!=null && ll.getVisibility()==View.VISIBLE){
            EventMarkManger.getInstance().markKey(EventKey.APP_HOME_BRICK_VIEW.getEventName());
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Covers visibility changes inside a pager, where onResume may not fire; ll can still be
        // null here before the view is created.
        if (isVisibleToUser) {
            EventMarkManger.getInstance().markKey(EventKey.APP_HOME_VIEW.getEventName());
            if (ll!=null && ll.getVisibility()==View.VISIBLE){
                EventMarkManger.getInstance().markKey(EventKey.APP_HOME_BRICK_VIEW.getEventName());
            }

        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // Header data is reloaded as in code 100; then tab 0 gets code 10001 and any other tab
        // 10002, posted for the tab pages to refresh themselves.
        mvpPresenter.getCurrentUser();
        mvpPresenter.isSign();
        if (!needLogin()) {
            mvpPresenter.getNearbyUser();
        }

        if (viewPager.getCurrentItem() == 0) {
            baseEventBean.setCode(10001);
        } else {
            baseEventBean.setCode(10002);
        }
        EventBus.getDefault().post(baseEventBean);
        // The spinner is closed after a fixed 2000 ms delay, whatever the requests return.
        refreshLayout.finishRefresh(2000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The current pager index is sent as data with code 10003 for tab 0 or 10004 otherwise;
        // the load-more footer closes at once, so the tab pages handle their own paging.
        baseEventBean.setData(viewPager.getCurrentItem());
        if (viewPager.getCurrentItem() == 0) {
            baseEventBean.setCode(10003);
        } else {
            baseEventBean.setCode(10004);
        }
        EventBus.getDefault().post(baseEventBean);
        refreshLayout.finishLoadMore();
    }


    /**
     * Logged out: placeholder text, gold and nearby hidden, default boy image. Logged in:
     * userModel falls back to SPUtils; the name shows loginName, or coldId when loginName is
     * empty; with no avatar, gender "女" picks the girl image and any other value the boy image.
     */
    private void setLoginView() {
        if (needLogin()) {
            nameTv.setText("登录后更精彩");
            moneyTv.setVisibility(View.GONE);
            nearbyLl.setVisibility(View.GONE);
            GlideUtil.loadImg(mActivity, mActivity.getResources().getDrawable(R.mipmap.default_img_boys), userIcon);
        } else {
            if (userModel == null) {
                userModel = SPUtils.getUserModel();
            }

            nameTv.setText(StringUtil.isEmpty(userModel.getLoginName()) ? userModel.getColdId() : userModel.getLoginName());

            moneyTv.setVisibility(View.VISIBLE);
            nearbyLl.setVisibility(View.VISIBLE);
            if (StringUtil.isEmpty(userModel.getAvatar())) {
                GlideUtil.loadImg(mActivity, userModel.getGender().equals("女") ? getResources().getDrawable(R.mipmap.default_img_girls) : getResources().getDrawable(R.mipmap.default_img_boys), userIcon);
            } else {
                GlideUtil.loadImg(mActivity, userModel.getAvatar(), userIcon);
            }
        }
    }


}
