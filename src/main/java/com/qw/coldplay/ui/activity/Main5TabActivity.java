/*
 * Main screen with four tabs: a ViewPager linked to a tab bar. It also starts location, the
 * version check and IM login. initViews builds the fragments and tab entries from the parallel
 * title and icon arrays, starts a one-shot location fix and asks the presenter to init; the
 * initSuccess reply logs into TUIKit with the returned data as the credential. msgNum recomputes
 * the badges on the message tab (index 2) and the mine tab (index 3) from the server counts plus
 * the IM unread count stored in SPUtils. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.qw.coldplay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.qw.coldplay.R;
import com.qw.coldplay.base.BaseTabAdapter;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.event.BaseEventBean;
import com.qw.coldplay.mvp.contract.MainContract;
import com.qw.coldplay.mvp.model.TabEntity;
import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.mvp.model.message.MessageNumModel;
import com.qw.coldplay.mvp.presenter.MainPresenter;
import com.qw.coldplay.other.evevt_mark.EventKey;
import com.qw.coldplay.other.evevt_mark.EventMarkManger;
import com.qw.coldplay.other.map.GaoDeSdk;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.ui.fragment.HomeFragment;
import com.qw.coldplay.ui.fragment.MessageFragment;
import com.qw.coldplay.ui.fragment.MineFragment;
import com.qw.coldplay.ui.fragment.RecommendFragment;
import com.qw.coldplay.utils.PhoneUtils;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.ToastUtils;
import com.qw.coldplay.widget.CommonTabLayout;
import com.qw.coldplay.widget.ViewPagerSlide;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用的主界面
 */

public class Main5TabActivity extends MvpActivity<MainPresenter> implements MainContract.View, ConversationManagerKit.MessageUnreadWatcher {

    @BindView(R.id.view_pager)
    ViewPagerSlide viewPager;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    /**
     * Index order here sets the tab positions, with 0 first and 3 last; the two icon arrays must
     * keep the same order and length, because initViews indexes all three arrays with the same i.
     */
    private String[] mTitles = {"首页", "酷玩", "消息", "我的"};
    private int[] mIconUnSelectIds = {
            R.mipmap.icon_tab_home_off, R.mipmap.icon_tab_community_off,
            R.mipmap.icon_tab_message_off,
            R.mipmap.icon_tab_mine_off};
    private int[] mIconSelectIds = {
            R.mipmap.icon_tab_home_on, R.mipmap.icon_tab_community_on,
            R.mipmap.icon_tab_message_on,
            R.mipmap.icon_tab_mine_on};
    /**
     * A single shared event object is changed and posted on every reselect.
     */
    private BaseEventBean baseEventBean = new BaseEventBean<>();
    /**
     * Read from SPUtils in initViews; it stays null when no user is stored, and initSuccess reads
     * from it later.
     */
    private BaseUserModel userModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_main_tab5;
    }

    @Override
    protected void initViews() {
        String udid = PhoneUtils.getDeviceId(mActivity);
        SPUtils.put("udid", udid);
        Log.d("++++>>>>>", "UDID-" + udid);
        prepareThirdPushToken();
        // The stored IM unread count is reset to 0 before updateUnread supplies the live value, so
        // a stale count is not added into the badge.
        SPUtils.put("im_not_read_message_count", 0);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(HomeFragment.newInstance("title"));
        fragmentList.add(RecommendFragment.newInstance("title"));
        fragmentList.add(MessageFragment.newInstance("title"));
        fragmentList.add(MineFragment.newInstance("title"));
        BaseTabAdapter tabAdapter = new BaseTabAdapter(getSupportFragmentManager(), Arrays.asList(mTitles), fragmentList);
        viewPager.setAdapter(tabAdapter);
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            tabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        tabLayout.setTabData(tabEntities);

        // Location, the version check and IM init are started one after another without waiting;
        // only init depends on a stored user.
        location();
        mvpPresenter.versionCheck(mActivity);
        userModel = SPUtils.getUserModel();
        if (userModel != null) {
            mvpPresenter.init(userModel.getColdId());
        }

    }

    @Override
    protected void setListener() {

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                EventMarkManger.getInstance().markBtnName(EventKey.APP_TAB_CLICK.getEventName(), mTitles[position]);
                // Every tab tap refreshes the badge counts.
                mvpPresenter.msgNum();
                // pos records the tapped tab before the login check, so that onActivityResult
                // knows which tab was wanted.
                pos = position;
                // The messages tab is gated by login(). When login() returns true, the handler
                // returns early, the page does not change and lastPos keeps the previous tab.
                if (position == 2) {
                    if (login()) {
                        return;
                    } else {
                        viewPager.setCurrentItem(position);
                    }
                } else {
                    viewPager.setCurrentItem(position);
                }
                lastPos = position;
                viewPager.setCurrentItem(lastPos);

            }

            @Override
            public void onTabReselect(int position) {
                // The same event object is reused, so each reselect sets its code: 10000 for home.
                baseEventBean.setCode(position == 0 ? 10000 : 0);
                EventBus.getDefault().post(baseEventBean);
            }
        });
    }


    /**
     * Called by ConversationManagerKit as an unread watcher; storing the count first lets the
     * msgNum reply combine it with the server counts.
     */
    @Override
    public void updateUnread(int count) {
        SPUtils.put("im_not_read_message_count", count);
        mvpPresenter.msgNum();
    }

    @Override
    public void getCurrentUserSuccess(BaseUserModel baseUserModel) {
        SPUtils.setUserModel(baseUserModel);
    }

    @Override
    public void msgNum(MessageNumModel messageNumModel) {
        // Example: redNum 3 plus a stored IM count of 2 gives 5, which is shown as a number on tab
        // 2; a total of 0 hides the badge.
        int num = (int) SPUtils.get("im_not_read_message_count", 0);
        int msgTotal = messageNumModel.getRedNum() + num;
        if (msgTotal < 1) {
            tabLayout.hideMsg(2);
        } else {
            tabLayout.showMsg(2, msgTotal);
            tabLayout.setMsgMargin(0, 0, 5);
        }
        // Tab 3 gets a plain dot whenever any unviewed fans or visits exist.
        if (messageNumModel.getFansNotView() + messageNumModel.getVisitNotView() > 0) {
            tabLayout.showDot(3);
        } else {
            tabLayout.hideMsg(3);
        }
    }

    @Override
    public void initSuccess(HttpResult t) {
        // init is only issued after the null check in initViews, so userModel is set when this
        // reply arrives; the error toast goes through runOnUiThread so that it is shown on the
        // main thread whichever thread the callback runs on.
        TUIKit.login(userModel.getColdId(), t.getData().toString(), new IUIKitCallBack() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                mActivity.runOnUiThread(
                        () -> ToastUtil.toastLongMessage("登录失败, errCode = " + errCode
                                + ", errInfo = " + errMsg));
                Log.d("IM---init", "main--登录失败, errCode = " + errCode + ", errInfo = " + errMsg);
            }

            @Override
            public void onSuccess(Object data) {
                Log.d("IM---init", "main--onSuccess");
            }
        });
    }

    @Override
    public void showFail(int errType, String msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume refreshes the user, adds this activity again as an unread watcher and
        // requests the badge counts.
        mvpPresenter.getCurrentUser();
        ConversationManagerKit.getInstance().addUnreadWatcher(this);
        GroupChatManagerKit.getInstance();
        mvpPresenter.msgNum();

        // When needLogin() is true, both badges are hidden right away.
        if (needLogin()) {
            tabLayout.hideMsg(2);
            tabLayout.hideMsg(3);
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Conversation data is torn down before super.onDestroy, and EventBus unregistration comes
        // after it.
        ConversationManagerKit.getInstance().destroyConversation();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void location() {
        // This listener runs only if permissions were granted. Error code 0 marks a good fix,
        // which is sent to the server and cached in SPUtils as strings.
        GaoDeSdk.getInstance().init(mActivity, aMapLocation -> {
            if (aMapLocation.getErrorCode() == 0) {
                double latitude = aMapLocation.getLatitude();//获取纬度
                double longitude = aMapLocation.getLongitude();//获取经度
                mvpPresenter.uploadLocation(longitude, latitude, aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict());
                SPUtils.put("location_latitude", String.valueOf(latitude));
                SPUtils.put("location_longitude", String.valueOf(longitude));
                SPUtils.put("location_province", aMapLocation.getProvince());//省信息
                SPUtils.put("location_city", aMapLocation.getCity());//城市信息
                SPUtils.put("location_district", aMapLocation.getDistrict());//城区信息
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                Log.e("location Error", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + "\n errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        });
    }


    /**
     * 用于控制登录跳转
     */

    private int lastPos = 0;
    /**
     * lastPos is the last tab actually shown, and pos is the last tab tapped.
     */
    private int pos = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1000, result code 1 while tab 2 was tapped opens tab 2. Any other result
        // sets both the tab bar and the pager back to lastPos, so the two stay in step.
        if (requestCode == 1000) {
            if (resultCode == 1 && pos == 2) {
                tabLayout.setCurrentTab(2);
                viewPager.setCurrentItem(2);
            } else {
                tabLayout.setCurrentTab(lastPos);
                viewPager.setCurrentItem(lastPos);
            }
        }
    }

    /**
     * Time of the last back press that showed the exit hint; it is 0 at start, so the first press
     * always shows the hint.
     */
    private long lastTime;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Exiting takes two presses within 2000 ms. For example, presses at 10.0 s and 11.5 s exit
        // the app, while a second press at 12.5 s only shows the hint again and restarts the
        // window.
        if (currentTime - lastTime > 2000) {
            ToastUtils.showShort("再按一次退出应用");
            lastTime = currentTime;
        } else {
            //直接退出应用
            finishAll();
        }

    }


    public CommonTabLayout getTabLayout() {
        return tabLayout;
    }


    /**
     * Delivered on the main thread; code 90000 with this exact message switches both the tab bar
     * and the pager to tab 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBean baseEventBean) {
        if (baseEventBean.getCode() == 90000) {
            if (baseEventBean.getMessage().equals("切换到推荐页")) {
                //切换页面
                tabLayout.setCurrentTab(1);
                viewPager.setCurrentItem(1);
            }
        }
    }
}
