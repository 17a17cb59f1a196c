/*
 * Renders a user profile screen: follow, fan, visitor and footprint counts with unseen-count
 * badges, a coin balance and sign-in state, a five-column grid of collected games, and a banner
 * built from the stored config. MinePresenter delivers data through getMyGameSuccess and
 * getCurrentUserSuccess, which onStart requests and setUserVisibleHint requests again when the
 * page becomes visible. setView redraws the login-dependent views and runs from initView, after
 * each user load, and on EventBus events with code 100. The fragment stays registered on EventBus
 * from onCreate until onDestroy. setListener relies on the adapter that initView creates.
 */
package com.qw.coldplay.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.lihang.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.adapter.CollectGameAdapter;
import com.qw.coldplay.base.MvpFragment;
import com.qw.coldplay.event.BaseEventBean;
import com.qw.coldplay.mvp.contract.MineContract;
import com.qw.coldplay.mvp.model.ConfigModel;
import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.mvp.model.mine.CollectGameModel;
import com.qw.coldplay.mvp.model.mine.MineDataModel;
import com.qw.coldplay.mvp.presenter.MinePresenter;
import com.qw.coldplay.other.GlideImageLoader;
import com.qw.coldplay.other.evevt_mark.EventKey;
import com.qw.coldplay.other.evevt_mark.EventMarkManger;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.utils.GlideUtil;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.StringUtil;
import com.qw.coldplay.widget.SlidingNumberView;
import com.tendcloud.dot.DotOnclickListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends MvpFragment<MinePresenter> implements MineContract.View {
    @BindView(R.id.tv_follow)
    TextView followTv;
    @BindView(R.id.tv_fans)
    TextView fansTv;
    @BindView(R.id.tv_visitor)
    TextView visitorTv;
    @BindView(R.id.tv_footprint)
    TextView footprintTv;
    @BindView(R.id.user_name)
    TextView nameTv;
    @BindView(R.id.user_id)
    TextView idTv;
    @BindView(R.id.rl_balance)
    RelativeLayout balanceRl;
    @BindView(R.id.rl_game)
    RelativeLayout gameRl;
    @BindView(R.id.game_line)
    View gameLine;
    @BindView(R.id.user_icon)
    RoundedImageView userIcon;
    @BindView(R.id.iv_next)
    ImageView nextIv;
    @BindView(R.id.ll_sign)
    LinearLayout signLl;
    @BindView(R.id.number_view)
    SlidingNumberView numberView;
    @BindView(R.id.tv2)
    TextView receiveTv;
    @BindView(R.id.recycler_game)
    RecyclerView recyclerGame;
    @BindView(R.id.tv_game_count)
    TextView gameCountTv;
    @BindView(R.id.tv_add_coin)
    TextView addCoinTv;
    @BindView(R.id.btn_cash_out)
    TextView cashOutTv;
    @BindView(R.id.shadow_layout)
    ShadowLayout shadowLayout;
    @BindView(R.id.animation_view)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.tv_sign)
    TextView signTv;
    @BindView(R.id.tv_visitor_not_view)
    TextView visitorTvNoView;
    @BindView(R.id.tv_fans_not_view)
    TextView fansTvNoView;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Null until getCurrentUserSuccess runs; while it is null, setView's logged-in branch leaves
     * the name, id and avatar untouched.
     */
    private BaseUserModel userModel;
    /**
     * Null until the first getMyGameSuccess; the sign and cash-out handlers check it before
     * reading the account url.
     */
    private MineDataModel mineDataModel;
    private CollectGameAdapter collectGameAdapter;
    /**
     * The same list instance is handed to the adapter, and it is cleared and refilled in place
     * rather than replaced.
     */
    private ArrayList<CollectGameModel> collectGameModels = new ArrayList<>();
    /**
     * One bean is reused for every post from the empty-view click; its data is only overwritten
     * when that handler's condition holds, so a later post can carry data set by an earlier one.
     */
    private BaseEventBean bean = new BaseEventBean();

    /**
     * Stores the given string under the key "data" in the fragment's arguments Bundle.
     */
    public static Fragment newInstance(String data) {
        MineFragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so onEvent can fire for the whole fragment
        // lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both requests run on every start; the token comes from SPUtils under "jxw_token",
        // defaulting to an empty string.
        mvpPresenter.getMyGame((String) SPUtils.get("jxw_token", ""));
        mvpPresenter.getCurrentUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBean event) {
        // Only code 100 redraws; any other code is ignored, including the 90000 this fragment
        // posts itself.
        if (event.getCode() == 100) {
            setView();
        }
    }

    @Override
    protected void initView() {
        recyclerGame.setLayoutManager(new GridLayoutManager(mActivity, 5));
        collectGameAdapter = new CollectGameAdapter(mActivity, collectGameModels);
        recyclerGame.setAdapter(collectGameAdapter);
        // Shown by the adapter in place of the grid while the collected-game list is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_game_life, null);
        LinearLayout linearLayout = emptyView.findViewById(R.id.ll);
        linearLayout.setBackgroundResource(R.drawable.bg_r10_f9_dot);
        linearLayout.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            // Acts only when checkSelfData() returns false; the game data is attached only when
            // the model is loaded and its favorite url is empty.
            if (!checkSelfData()) {
                bean.setCode(90000);
                if (mineDataModel != null && StringUtil.isEmpty(mineDataModel.getMyFavorite()))
                    bean.setData(mineDataModel.getMoreGames());
                bean.setMessage("切换到推荐页");
                EventBus.getDefault().post(bean);
            }
        }));
        collectGameAdapter.setEmptyView(emptyView);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        ArrayList<String> images = new ArrayList<>();
        // Read once here; the banner click listener below captures this same snapshot, so image
        // positions and click positions refer to the same list.
        ConfigModel configModel = SPUtils.getConfig();
        if (configModel == null || configModel.getMine().size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            for (int i = 0; i < configModel.getMine().size(); i++) {
                images.add(configModel.getMine().get(i).getPicUrl());
            }
            banner.setImages(images);
            banner.setDelayTime(3000);
            // Autoplay only with more than one picture: one entry gives a static banner, two or
            // more rotate every 3000 ms.
            banner.isAutoPlay(configModel.getMine().size() > 1);
            banner.start();
        }
        banner.setOnBannerListener(position -> {
            // With a null config the banner is hidden, so this guard only stops taps that have no
            // url.
            if (configModel != null && !StringUtil.isEmpty(configModel.getMine().get(position).getUrl())) {
                EventMarkManger.getInstance().markUrl(EventKey.APP_MINE_BANNER_CLICK.getEventName(), configModel.getMine().get(position).getUrl());
                IntentManager.toWeb(mActivity, configModel.getMine().get(position).getUrl());
            }
        });
        setView();
    }

    @SuppressLint("SetTextI18n")
    private void setView() {
        // The game row, grid and divider share one rule: visible only when a config exists and its
        // H5 flag is true.
        gameRl.setVisibility(SPUtils.getConfig() != null && SPUtils.getConfig().getH5Show() ? View.VISIBLE : View.GONE);
        recyclerGame.setVisibility(SPUtils.getConfig() != null && SPUtils.getConfig().getH5Show() ? View.VISIBLE : View.GONE);
        gameLine.setVisibility(SPUtils.getConfig() != null && SPUtils.getConfig().getH5Show() ? View.VISIBLE : View.GONE);
        // Logged-out branch: placeholder name and default avatar; the balance and sign rows are
        // hidden and the game list is emptied, so no earlier user's games stay on screen.
        if (needLogin()) {
            nameTv.setText("立即登录");
            idTv.setVisibility(View.GONE);
            nextIv.setVisibility(View.INVISIBLE);
            signLl.setVisibility(View.GONE);
            GlideUtil.loadImg(mActivity, mActivity.getResources().getDrawable(R.mipmap.default_img_boys), userIcon);
            balanceRl.setVisibility(View.GONE);
            collectGameModels.clear();
            collectGameAdapter.notifyDataSetChanged();
            gameCountTv.setVisibility(View.GONE);
        } else {
            if (userModel != null) {
                // Falls back to the cold id when the login name is empty.
                nameTv.setText(!StringUtil.isEmpty(userModel.getLoginName()) ? userModel.getLoginName() : (userModel.getColdId()));
                idTv.setText("酷玩号：" + userModel.getColdId());
                idTv.setVisibility(View.VISIBLE);
                nextIv.setVisibility(View.VISIBLE);
                // Without a config the sign and balance rows keep whatever visibility they already
                // had.
                if (SPUtils.getConfig() != null) {
                    signLl.setVisibility(SPUtils.getConfig().getH5Show() ? View.VISIBLE : View.GONE);
                    balanceRl.setVisibility(View.VISIBLE);
                }
                if (StringUtil.isEmpty(userModel.getAvatar())) {
                    // Any gender value other than the literal compared here gets the boys default
                    // image.
                    GlideUtil.loadImg(mActivity, userModel.getGender().equals("女") ? (getResources().getDrawable(R.mipmap.default_img_girls)) : (getResources().getDrawable(R.mipmap.default_img_boys)), userIcon);
                } else {
                    GlideUtil.loadImg(mActivity, userModel.getAvatar(), userIcon);
                }
            }
        }
    }

    @Override
    protected void setListener() {
        // Reads the item from adapter.getData(), which is the list passed to setNewData, so
        // positions match the displayed grid.
        collectGameAdapter.setOnItemClickListener((adapter, view, position) -> {
            CollectGameModel game = (CollectGameModel) adapter.getData().get(position);
            IntentManager.toWeb(mActivity, game.getUrl());
        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getMyGameSuccess(MineDataModel mineDataModel) {
        this.mineDataModel = mineDataModel;
        followTv.setText(mineDataModel.getFocusNumber() + "");
        fansTv.setText(mineDataModel.getFansNumber() + "");
        visitorTv.setText(mineDataModel.getVisitNumber() + "");
        footprintTv.setText(mineDataModel.getFootNumber() + "");
        // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift; for
        // example 3 unseen visits show "+3", and 0 hides the badge.
        visitorTvNoView.setVisibility(mineDataModel.getVisitNotView() == 0 ? View.INVISIBLE : View.VISIBLE);
        fansTvNoView.setVisibility(mineDataModel.getFansNotView() == 0 ? View.INVISIBLE : View.VISIBLE);
        visitorTvNoView.setText("+" + mineDataModel.getVisitNotView());
        fansTvNoView.setText("+" + mineDataModel.getFansNotView());
        // Sets the balance without animation; signSuccess later animates upward from this value.
        numberView.setNumber(mineDataModel.getAccount().getGold());
        receiveTv.setText("今日收入 " + mineDataModel.getAccount().getTodayReceiveGold() + " 酷币 累计收入 " + mineDataModel.getAccount().getAllReceiveGold() + " 酷币");
        // Both the sign container and cash-out button are hidden first; the sign state then makes
        // exactly one of them visible, and the Lottie view ends hidden in both branches.
        shadowLayout.setVisibility(View.GONE);
        cashOutTv.setVisibility(View.GONE);
        if (mineDataModel.getSign()) {
            signTv.setText("已签到");
            signTv.setClickable(false);
            lottieAnimationView.setVisibility(View.GONE);
            cashOutTv.setVisibility(View.VISIBLE);
        } else {
            signTv.setText("签到");
            signTv.setClickable(true);
            lottieAnimationView.setVisibility(View.GONE);
            shadowLayout.setVisibility(View.VISIBLE);
        }
        // The count link appears only when the game date is non-null and at least one collected
        // game exists.
        if (mineDataModel.getGameDate() != null && mineDataModel.getCollectGames().size() != 0) {
            gameCountTv.setVisibility(View.VISIBLE);
        } else {
            gameCountTv.setVisibility(View.GONE);
        }
        // Refills the shared list and then passes that same list to setNewData, so the adapter and
        // this field stay one object.
        collectGameModels.clear();
        collectGameModels.addAll(mineDataModel.getCollectGames());
        collectGameAdapter.setNewData(collectGameModels);
    }

    @Override
    public void getCurrentUserSuccess(BaseUserModel baseUserModel) {
        userModel = baseUserModel;
        // Stored in SPUtils before setView redraws the header from the new model.
        SPUtils.setUserModel(userModel);
        setView();
    }

    @Override
    public void signSuccess(HttpResult result) {
        // Adds 2 to the number currently displayed instead of re-fetching: a shown 10 animates to
        // 12.
        numberView.animateToNumber(numberView.getNumber() + 2);
        signTv.setClickable(false);
        lottieAnimationView.setVisibility(View.GONE);
        // The account page opens only when the model, its account and the account url all exist.
        if (mineDataModel != null && mineDataModel.getAccount() != null && !StringUtil.isEmpty(mineDataModel.getAccount().getUrl()))
            IntentManager.toWeb(mActivity, mineDataModel.getAccount().getUrl());
        shadowLayout.setVisibility(View.GONE);
        cashOutTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFail(int type, String errorInfo) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Logs the page view on every resume; setUserVisibleHint logs the same key, so one visit
        // can record it twice.
        EventMarkManger.getInstance().markKey(EventKey.APP_MINE_VIEW.getEventName());
    }

    @OnClick({R.id.ll_follow, R.id.ll_fans, R.id.ll_visitor, R.id.rl_setting, R.id.ll_footprint, R.id.rl_user, R.id.tv_game_count, R.id.btn_cash_out, R.id.animation_view, R.id.ll_sign, R.id.tv_sign, R.id.rl_advice})
    public void onClick(View view) {
        // Ids bound in @OnClick but not matched by any case reach the default branch and do
        // nothing.
        switch (view.getId()) {
            case R.id.tv_game_count:
                IntentManager.toWeb(mActivity, mineDataModel.getMyFavorite());
                break;
            case R.id.ll_sign:
            case R.id.tv_sign:
            case R.id.animation_view:
                // Taps on the sign row, the sign label or the animation disable the sign label and
                // open the account url when present; the coin counter is left unchanged here.
                signTv.setClickable(false);
                lottieAnimationView.setVisibility(View.GONE);
                if (mineDataModel != null && mineDataModel.getAccount() != null && !StringUtil.isEmpty(mineDataModel.getAccount().getUrl()))
                    IntentManager.toWeb(mActivity, mineDataModel.getAccount().getUrl());
                break;
            case R.id.btn_cash_out:
                if (mineDataModel != null && mineDataModel.getAccount() != null && !StringUtil.isEmpty(mineDataModel.getAccount().getUrl()))
                    IntentManager.toWeb(mActivity, mineDataModel.getAccount().getUrl());
                break;
            case R.id.ll_fans:
                // Each of these four entries opens only when login() returns false; the numeric
                // type passes straight through to IntentManager.
                if (!login()) IntentManager.toFriend(mActivity, 2);
                break;
            case R.id.ll_follow:
                if (!login()) IntentManager.toFriend(mActivity, 1);
                break;
            case R.id.ll_visitor:
                if (!login()) IntentManager.toVisit(mActivity, 3);
                break;
            case R.id.ll_footprint:
                if (!login()) IntentManager.toVisit(mActivity, 4);
                break;
            case R.id.rl_user:
                // Opens the own personal page with true and -1 only when checkSelfData() returns
                // false.
                if (!checkSelfData()) IntentManager.toPersonalPage(mActivity, true, -1);
                break;
            case R.id.rl_setting:
                IntentManager.toSetting(mActivity);
                break;
            case R.id.rl_advice:
                if (!checkSelfData()) IntentManager.toAdvice(mActivity);
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // mvpPresenter can still be null at this point, so the data refresh is skipped in that
        // case while the view event is still logged.
        if (isVisibleToUser) {
            EventMarkManger.getInstance().markKey(EventKey.APP_MINE_VIEW.getEventName());
            if (mvpPresenter != null)
                mvpPresenter.getMyGame((String) SPUtils.get("jxw_token", ""));
        }
        // The base class gets the new visibility only after the refresh has been requested.
        super.setUserVisibleHint(isVisibleToUser);
    }
}
