/*
 * Lets a newly registering user pick games, then submits the profile and the picks. The game
 * catalogue arrives through getGameListSuccess, which flattens titled groups into one list of
 * header and game sections shown in a three-column grid and mirrors each title as a tab. Item
 * clicks maintain selectList of game ids and enable the next button. The next button posts the
 * profile, and its success sends the joined ids and copies the profile to IM. A scroll listener
 * and a tab listener keep the highlighted tab and the scroll position in step, with isScroll
 * stopping tab changes caused by scrolling from scrolling the list again.
 */
package com.qw.coldplay.ui.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.qw.coldplay.R;
import com.qw.coldplay.adapter.LoginSelectGameAdapter;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.event.BaseEventBean;
import com.qw.coldplay.mvp.contract.LoginSelectGameContract;
import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.mvp.model.login.GameSection;
import com.qw.coldplay.mvp.model.mine.AddGameTitleModel;
import com.qw.coldplay.mvp.presenter.LoginSelectGamePresenter;
import com.qw.coldplay.other.im.IMHelper;
import com.qw.coldplay.other.im.IMUserInfoModel;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.ui.header.RecyclerHeadView;
import com.qw.coldplay.utils.ActivityManager;
import com.qw.coldplay.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class LoginSelectGameActivity extends MvpActivity<LoginSelectGamePresenter> implements LoginSelectGameContract.View {
    // Marker field for the TalkingData codeless plugin
    int _talking_data_codeless_plugin_modified;

    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.line)
    View line;

    private LoginSelectGameAdapter adapter;
    private View gameHeader;
    /**
     * True while the user drags or the list settles; onTabSelected scrolls the list only when this
     * is false.
     */
    private boolean isScroll = false;
    /**
     * Flat list in which each group's header section is followed by one section per game; every
     * load appends to it and nothing clears it.
     */
    private List<GameSection> arrayList = new ArrayList<>();
    /**
     * Ids of the ticked games, kept as strings so StringUtil.listToString can join them with
     * commas for addGames.
     */
    private ArrayList<String> selectList = new ArrayList<>();
    private BaseEventBean baseEventBean = new BaseEventBean();
    /**
     * Null until the first list load; the listeners added in initListener read it.
     */
    private List<AddGameTitleModel> addGameTitleModels;

    /**
     * Read from the "current_user" intent extra; it supplies the data posted by the next button
     * and the fields sent to IM.
     */
    private BaseUserModel baseUserModel;

    @Override
    protected LoginSelectGamePresenter createPresenter() {
        return new LoginSelectGamePresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login_select_game;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // Throws NullPointerException if the intent carries no extras, and ClassCastException if
        // the extra is not a BaseUserModel.
        baseUserModel = (BaseUserModel) intent.getExtras().get("current_user");
        toolBar.setBackgroundColor(getResources().getColor(R.color.bg_FEFFFF));
        mvpPresenter.getGameList(true);
    }

    @Override
    protected void initData() {
        adapter = new LoginSelectGameAdapter(mActivity, arrayList, true);
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header views and section headers span all three columns, and games take one.
                // Adapter positions count the header view, so position minus getHeaderLayoutCount
                // gives the data index: with one header view, position 1 maps to the first
                // section.
                return (adapter.getItemViewType(position) == BaseQuickAdapter.HEADER_VIEW || Objects.requireNonNull(adapter.getItem(position - adapter.getHeaderLayoutCount())).isHeader) ? 3 : 1;
            }
        });

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        gameHeader = RecyclerHeadView.addSelectGameHeader(mActivity);
        adapter.addHeaderView(gameHeader);
    }

    @Override
    protected void setListener() {
        // The position here indexes the adapter's data list, and only game sections toggle. The
        // checkbox, the game model's flag and selectList change together. The button is enabled
        // exactly when at least one id is selected, and this is recomputed even on header clicks.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            GameSection section = (GameSection) adapter.getData().get(position);
            if (!section.isHeader) {
                CheckBox checkBox = view.findViewById(R.id.check_box);
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    section.getGameModel().setChecked(false);
                    selectList.remove(String.valueOf(section.getGameModel().getId()));
                } else {
                    checkBox.setChecked(true);
                    section.getGameModel().setChecked(true);
                    selectList.add(String.valueOf(section.getGameModel().getId()));
                }
            }
            btnNext.setEnabled(selectList.size() == 0 ? false:true);
        });
    }

    @Override
    public void showFail(int code, String error) {

    }

    @Override
    public void getGameListSuccess(List<AddGameTitleModel> addGameTitleModels) {
        this.addGameTitleModels = addGameTitleModels;
        // Example: group A with two games and group B with one give tabs A and B and arrayList [A
        // header, game, game, B header, game].
        for (int i = 0; i < addGameTitleModels.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(addGameTitleModels.get(i).getTitle()));
            arrayList.add(new GameSection(true, addGameTitleModels.get(i).getTitle()));
            for (int j = 0; j < addGameTitleModels.get(i).getGames().size(); j++) {
                arrayList.add(new GameSection(addGameTitleModels.get(i).getGames().get(j)));
            }
        }

        adapter.setNewData(arrayList);

        // Runs after the tabs and data exist, because initListener ends by selecting tabs, which
        // scrolls through the adapter's data.
        initListener();
    }

    @Override
    public void addGamesSuccess(HttpResult result) {
        // Posts code 100 on the default EventBus for subscribers elsewhere, then removes the two
        // earlier registration screens from ActivityManager and closes this one.
        baseEventBean.setCode(100);
        EventBus.getDefault().post(baseEventBean);

        ActivityManager.removeActivity(LoginInputActivity.class);
        ActivityManager.removeActivity(LoginUploadPhotoActivity.class);
        finish();
    }

    @Override
    public void postPersonalDataSuccess(HttpResult result) {
        // Starts the game upload with the selected ids joined by ",", then separately copies the
        // profile to IM.
        mvpPresenter.addGames(StringUtil.listToString(selectList, ","));

        // 同步个人信息到IM
        IMUserInfoModel imUserInfoModel = new IMUserInfoModel();
        imUserInfoModel.setNike(baseUserModel.getLoginName());

        // With no display image, a default icon is picked by gender: "女" gets the girls' image and
        // any other value the boys'.
        if (StringUtil.isEmpty(baseUserModel.getImageDisplay())) {
            imUserInfoModel.setIcon(baseUserModel.getGender().equals("女") ?
                    "https://cdn.example/default_img_girls.png" : "https://cdn.example/default_img_boys.png");
        } else {
            imUserInfoModel.setIcon(baseUserModel.getImageDisplay());
        }
        // Removing the dashes turns a yyyy-MM-dd birthday into the digits yyyyMMdd read as one
        // integer; any other non-digit character makes Integer.valueOf throw
        // NumberFormatException.
        imUserInfoModel.setBirthday(Integer.valueOf(baseUserModel.getBirthday().replace("-", "")));
        // Gender is sent as 2 for "女" and 1 for any other value; getGender must not be null here
        // or in the icon choice above.
        imUserInfoModel.setGander(baseUserModel.getGender().equals("女") ? 2 : 1);

        // Both callbacks are empty, so the IM upload's outcome affects neither this screen nor the
        // game upload.
        IMHelper.getInstance().uploadSelfData(imUserInfoModel, new IMHelper.UploadSelfDataListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String errorMessage) {

            }
        });
    }

    /**
     * Called once per successful list load; listeners are added, not replaced. It ends by
     * selecting tab 2 (or the last tab, when there are fewer) and then tab 0, which needs at least
     * one tab or requireNonNull throws.
     */
    private void initListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle counts as not scrolling, so only motion from dragging or settling
                // suppresses the scroll in onTabSelected.
                isScroll = newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || newState == RecyclerView.SCROLL_STATE_SETTLING;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager layoutManager = ((GridLayoutManager) recyclerView.getLayoutManager());
                // Position 0 is the header view. While fewer than 150 px of it remain visible, the
                // title and tab row are shown: a 400 px header with top at -300 leaves 100.
                // Otherwise the tab row is hidden and the title cleared.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    if (Math.abs(layoutManager.findViewByPosition(0).getHeight())
                            - Math.abs(layoutManager.findViewByPosition(0).getTop()) < 150) {
                        llTab.setVisibility(View.VISIBLE);
                        tvTitle.setText(getResources().getText(R.string.login_select_game_title));
                    } else {
                        llTab.setVisibility(View.GONE);
                        tvTitle.setText("");
                    }
                    line.setVisibility(View.INVISIBLE);
                } else {
                    llTab.setVisibility(View.VISIBLE);
                    tvTitle.setText(getResources().getText(R.string.login_select_game_title));
                    line.setVisibility(View.VISIBLE);
                }

                int firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstVisible > 0) {
                    // With one header view, adapter position p is data index p - 1, so this reads
                    // the first fully visible section. The tab switches only when that section is
                    // a header whose title matches a tab's text.
                    GameSection model = adapter.getItem(firstVisible - 1);
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        if (!StringUtil.isEmpty(model.getHeader()) && tabLayout.getTabAt(i).getText().equals(model.getHeader())) {
                            Objects.requireNonNull(tabLayout.getTabAt(i)).select();
                            break;
                        }
                    }
                }
                int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
                // Reaching the end selects the last tab even if its header never reached the top.
                // With one header view the last adapter position equals arrayList.size(): for
                // example, 5 sections occupy positions 1 to 5.
                if ((lastVisible == arrayList.size()) && addGameTitleModels.size() > 0) {
                    Objects.requireNonNull(tabLayout.getTabAt(addGameTitleModels.size() - 1)).select();
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab is enlarged by a fifth, and onTabUnselected restores it.
                tab.view.setScaleX(1.2f);
                tab.view.setScaleY(1.2f);
                if (!isScroll) {
                    // The last tab scrolls to the final item rather than to its header. Any other
                    // tab scrolls to the first header section whose title equals the tab text,
                    // offset by the header view count.
                    if (addGameTitleModels.size() != 0 &&
                            tab.getText().equals(addGameTitleModels.get(addGameTitleModels.size() - 1).getTitle())) {
                        recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                    } else {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            GameSection model = adapter.getData().get(i);
                            if (model.isHeader && model.getHeader().equals(tab.getText())) {
                                recyclerView.smoothScrollToPosition(i + adapter.getHeaderLayoutCount());
                                break;
                            }
                        }
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.view.setScaleX(1.0f);
                tab.view.setScaleY(1.0f);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Switch away and back so onTabSelected runs for the first tab (a single tab has nothing
        // to switch to)
        Objects.requireNonNull(tabLayout.getTabAt(Math.min(2, tabLayout.getTabCount() - 1))).select();
        Objects.requireNonNull(tabLayout.getTabAt(0)).select();
    }

    @OnClick({R.id.iv_back, R.id.btn_next})
    public void onClick(View view) {
        // The back icon only closes the screen. The next button posts the profile, and the success
        // handler for that post then starts the game upload.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:
                mvpPresenter.postPersonalData(baseUserModel);
                break;
        }
    }
}
