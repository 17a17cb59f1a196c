/*
 * Shows a user's profile page: a header with a photo banner, name, online status, signature and
 * follow and chat actions, above a two-tab pager holding a data fragment and a posts fragment.
 * initViews reads the "mine" and "hostUserId" extras, builds the fragments and tabs, then asks the
 * presenter for the profile. getPersonalDataSuccess stores the returned UserHostModel, fills the
 * header and hands the model to the data fragment. That stored model is the shared state that
 * gates the more, chat and follow clicks. An EventBus event with code 100 clears it and reloads;
 * registration in onCreate is paired with unregistration in onDestroy.
 */
package com.qw.coldplay.ui.activity.mine;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.base.BaseTabAdapter;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.event.BaseEventBean;
import com.qw.coldplay.mvp.contract.PersonalPageContract;
import com.qw.coldplay.mvp.model.community.CommunityPostModel;
import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.mvp.model.mine.UserHostModel;
import com.qw.coldplay.mvp.presenter.PersonalPagePresenter;
import com.qw.coldplay.other.GlideImageLoader;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.ui.fragment.PersonalDataFragment;
import com.qw.coldplay.ui.fragment.PersonalDynamicFragment;
import com.qw.coldplay.utils.StringUtil;
import com.qw.coldplay.utils.ToastUtils;
import com.qw.coldplay.widget.ScaleTransitionPagerTitleView;
import com.tencent.imsdk.TIMConversationType;
import com.tendcloud.dot.DotOnclickListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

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
 * @Description: $个人主页
 */

public class PersonalPageActivity extends MvpActivity<PersonalPagePresenter> implements PersonalPageContract.View {

    @BindView(R.id.rl_tool_bar)
    RelativeLayout rlToolBar;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Bound to the tv_follow view but used as the edit button. initViews shows it only when isMine
     * and sets its label, and its click goes to IntentManager.toPersonalData.
     */
    @BindView(R.id.tv_follow)
    TextView tvEdit;

    @BindView(R.id.information_tab)
    MagicIndicator tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;


    @BindView(R.id.banner_view)
    Banner banner;
    @BindView(R.id.tv_sign)
    TextView signTv;

    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_nike)
    TextView nikeTv;
    @BindView(R.id.tv_distance)
    TextView distanceTv;
    @BindView(R.id.tv_location)
    TextView locationTv;
    @BindView(R.id.tv_online_status)
    TextView onlineTv;
    @BindView(R.id.stv_follow)
    SuperTextView followStv;
    @BindView(R.id.stv_chat)
    SuperTextView chatStv;
    /**
     * Hidden together with line on the user's own page and shown otherwise; setHeaderView sets
     * this once data arrives.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.line)
    View line;

    /**
     * Tab titles. The order must match mFragmentList (data first, posts second), because the
     * adapter and the navigator both index by position.
     */
    private String[] mTitles = {"资料", "动态"};
    /**
     * Arrays.asList gives a fixed-size view over mTitles, so tabs cannot be added through this
     * list.
     */
    private List<String> mDataList = Arrays.asList(mTitles);
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Kept so getPersonalDataSuccess can push the loaded model into the first tab.
     */
    private PersonalDataFragment personalDataFragment;
    /**
     * Null until the first load and again after a refresh event. The more, chat and follow clicks
     * do nothing while it is null.
     */
    private UserHostModel userHostModel;
    /**
     * Read from the "mine" extra with a default of true, so an intent without it renders the
     * own-page layout.
     */
    public boolean isMine;     //判断是否在自己页面调用
    /**
     * -1 when the "hostUserId" extra is absent. It is passed unchanged to both the presenter and
     * the posts fragment.
     */
    private int userId;

    @Override
    protected PersonalPagePresenter createPresenter() {
        return new PersonalPagePresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_personal_page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From here until onDestroy unregisters, onEvent can be delivered on the main thread.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        // Starts with light status-bar text over the banner. setListener switches it to dark only
        // when the app bar is fully collapsed.
        ImmersionBar.with(mActivity).statusBarDarkFont(false).init();
        isMine = getIntent().getBooleanExtra("mine", true);
        userId = getIntent().getIntExtra("hostUserId", -1);

        ivBack.setImageResource(R.mipmap.icon_back_white);
        // The "more" icon is shown only for other users. The tv_right click still works on the own
        // page once the model is loaded.
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, isMine ? 0 : R.mipmap.icon_more_white, 0);
        tvEdit.setVisibility(isMine ? View.VISIBLE : View.GONE);
        tvEdit.setText("编辑");
        tvEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // The data fragment is added first so it sits under the first title.
        personalDataFragment = PersonalDataFragment.newInstance("title");
        mFragmentList.add(personalDataFragment);
        mFragmentList.add(PersonalDynamicFragment.newInstance(userId));

        BaseTabAdapter adapter = new BaseTabAdapter(getSupportFragmentManager(), mDataList, mFragmentList);
        viewPager.setAdapter(adapter);

        // The profile request is issued last, after personalDataFragment exists, because the
        // success callback calls setData on it.
        initTab();
        mvpPresenter.getPersonalData(userId);

    }

    /**
     * Fills the header from the user part of the response. It also reads the userHostModel field
     * for distance, count and follow state, so getPersonalDataSuccess assigns that field before
     * calling this.
     */
    private void setHeaderView(BaseUserModel baseUserModel) {
        //设置Banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置指示器位置
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置自动轮播
        banner.isAutoPlay(false);

        banner.setViewPagerIsScroll(true);

        if (userHostModel != null) {
            // On the own page only the constellation is shown. For others the text is "<distance>
            // · <constellation>".
            locationTv.setText(isMine?userHostModel.getConstellation():userHostModel.getDistance()+" · "+userHostModel.getConstellation());
        }

        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        if (baseUserModel.getImageDisplay() != null) {
            // The images come as one comma-separated string, e.g. "a.jpg,b.jpg" becomes two banner
            // pages. When the string is null the banner is neither updated nor started.
            String[] datalist = baseUserModel.getImageDisplay().split(",");
            //设置图片集合
            banner.update(Arrays.asList(datalist));
            //banner设置方法全部调用完毕时最后调用
            banner.start();
        }
        // The remark is preferred as the main name, with the login name in brackets after it.
        // Remark "Tom" and login "t01" give name "Tom" and nick "(t01)"; with no remark the name
        // is "t01" and the nick is empty.
        nameTv.setText(StringUtil.isEmpty(baseUserModel.getRemark()) ?baseUserModel.getLoginName():baseUserModel.getRemark());

        nikeTv.setText(StringUtil.isEmpty(baseUserModel.getRemark()) ? "" : "(" + baseUserModel.getLoginName() + ")");
        // Any gender value other than "女" gets the boy icon.
        nikeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, baseUserModel.getGender().equals("女") ? R.mipmap.icon_girl : R.mipmap.icon_boy, 0);
        distanceTv.setText(userHostModel.getNum());
        // Only loginStatus 2 counts as online; every other value shows the offline icon and text.
        onlineTv.setCompoundDrawablesWithIntrinsicBounds(baseUserModel.getLoginStatus()== 2 ? R.drawable.new_status_online_on : R.drawable.new_status_online_off, 0, 0, 0);
        onlineTv.setText(baseUserModel.getLoginStatus()== 2 ? "在线" : "离线");

        signTv.setVisibility(StringUtil.isEmpty(baseUserModel.getPersonSignature()) ? View.GONE : View.VISIBLE);
        signTv.setText(baseUserModel.getPersonSignature());

        ll.setVisibility(isMine ? View.GONE : View.VISIBLE);
        line.setVisibility(isMine ? View.GONE : View.VISIBLE);

        // The follow button shows only when hasFocus is 0; followSuccess hides it after a follow.
        followStv.setVisibility(userHostModel.getHasFocus()==0 ? View.VISIBLE : View.GONE);

    }


    @Override
    protected void setListener() {

        // alpha is the fraction of the app bar that is collapsed. An offset of -300 with a total
        // range of 300 gives 1, which turns the status-bar font dark; any partial collapse keeps
        // it light.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> {
            float alpha = (float) Math.abs(verticalOffset) / appBarLayout1.getTotalScrollRange();
            ImmersionBar.with(mActivity).statusBarDarkFont(alpha == 1).init();
        });

    }


    @Override
    public void getPersonalDataSuccess(UserHostModel model) {
        userHostModel = model;
        setHeaderView(model.getAppUser());
        personalDataFragment.setData(model);
    }

    @Override
    public void getDynamicSuccess(List<CommunityPostModel> list) {

    }

    @Override
    public void likeSuccess(HttpResult result) {

    }

    @Override
    public void followSuccess(HttpResult<Integer> result) {
        // Stores the server's new focus value, so the next follow click sends its flag from it.
        // The button is hidden whatever the value is.
        userHostModel.setHasFocus(result.getData());
        followStv.setVisibility(View.GONE);
    }

    @Override
    public void showFail(int errorType, String msg) {
        // Only the message is shown; errorType is not used.
        ToastUtils.showShort(msg);
    }


    @OnClick({R.id.iv_back, R.id.tv_right, R.id.stv_chat, R.id.tv_follow, R.id.stv_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                if (userHostModel != null) {
                    IntentManager.toPersonalMore(mActivity,userHostModel);
                }
                break;

            case R.id.stv_chat:
                // Chat opens only once the profile has loaded and checkSelfData() returns false.
                // The peer is addressed by coldId in a C2C conversation.
                if (userHostModel != null && !checkSelfData()) {
                    IntentManager.toChat(mActivity, TIMConversationType.C2C,userHostModel.getAppUser().getColdId(),userHostModel.getAppUser().getLoginName());
                }
                break;
            case R.id.tv_follow:
                // tv_follow is the edit button shown on the own page.
                IntentManager.toPersonalData(mActivity);
                break;
            case R.id.stv_follow:
                // Ignored until the profile has loaded. The last argument is true when the user is
                // not yet followed.
                if (userHostModel != null) {
                    mvpPresenter.follow(mActivity, Integer.valueOf(userHostModel.getAppUser().getId()), userHostModel.getHasFocus()==0);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBean event) {
        switch (event.getCode()) {
            // Code 100 reloads the profile. Clearing the model first blocks the "more", chat and
            // follow actions until the new data arrives.
            case 100:         //刷新页面
                userHostModel = null;
                mvpPresenter.getPersonalData(userId);
                break;
        }
    }


    /**
     * The tab strip is not bound to the pager directly. Title clicks set the pager item, and
     * onPageSelected drives the indicator through FragmentContainerHelper with a 300 ms overshoot
     * animation.
     */
    private void initTab() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView clipPagerTitleView = new ScaleTransitionPagerTitleView(context);
                // A minimum scale of 1 means selected and unselected titles stay the same size;
                // only their colour changes.
                clipPagerTitleView.setMinScale(1);
                clipPagerTitleView.setPadding(UIUtil.dip2px(context, 10), 0, UIUtil.dip2px(context, 10), 0);
                clipPagerTitleView.setNormalColor(mActivity.getResources().getColor(R.color.textColor_aaaaaa));
                clipPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                clipPagerTitleView.setTextSize(18);
                clipPagerTitleView.setSelectedColor(mActivity.getResources().getColor(R.color.textColor_2F2F2F));
                clipPagerTitleView.setText(mDataList.get(index));
                clipPagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
                    // viewPager is checked because unbind sets the field to null, while a title
                    // view may still receive a click.
                    if (viewPager != null) {
                        viewPager.setCurrentItem(index);
                    }
                }));
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY with a 20 dp line width keeps the underline a fixed width, whatever
                // the title width.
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
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(mActivity, 5));

        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(tabLayout);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

}
