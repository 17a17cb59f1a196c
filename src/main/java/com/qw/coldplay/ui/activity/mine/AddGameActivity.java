/*
 * Shows a three-column grid of games grouped under section headers, fetched through
 * AddGamePresenter, and opens either a game's community page or its configuration page when a game
 * is tapped. The "all" intent extra, read in initViews, sets both the title and where a tap leads,
 * and initData passes the same flag to the presenter when it asks for the list. getGameListSuccess
 * flattens the presenter's titled groups into header and game entries for the adapter. An inflated
 * empty view covers the case where nothing comes back.
 */
package com.qw.coldplay.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.adapter.LoginSelectGameAdapter;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.mvp.contract.AddGameContract;
import com.qw.coldplay.mvp.model.login.GameSection;
import com.qw.coldplay.mvp.model.mine.AddGameTitleModel;
import com.qw.coldplay.mvp.presenter.AddGamePresenter;
import com.qw.coldplay.other.evevt_mark.EventKey;
import com.qw.coldplay.other.evevt_mark.EventMarkManger;
import com.qw.coldplay.utils.ScreenUtil;
import com.qw.coldplay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddGameActivity extends MvpActivity<AddGamePresenter> implements AddGameContract.View {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LoginSelectGameAdapter adapter;
    /**
     * Flat list given to the adapter, with headers and games interleaved in the order the
     * presenter returned them.
     */
    private List<GameSection> arrayList = new ArrayList<>();
    private boolean all;//true:进入游戏社区，false:选择游戏进行配置

    @Override
    protected AddGamePresenter createPresenter() {
        return new AddGamePresenter(this);
    }

    @Override
    protected void initViews() {
        // Defaults to true when the extra is missing, so a caller that passes nothing gets the
        // community flow.
        all = getIntent().getBooleanExtra("all", true);
        EventMarkManger.getInstance().markKey(EventKey.APP_GAMELAB_VIEW.getEventName());//游戏社区添加游戏列表
        title.setText(all ? "游戏社区" : "选择游戏");
        ll.setBackgroundColor(getResources().getColor(R.color.white));
        recyclerView.setPadding(ScreenUtil.dip2px(mActivity, 10), 0, ScreenUtil.dip2px(mActivity, 10), 0);
        // Created with null data, so rows only appear once getGameListSuccess supplies them.
        adapter = new LoginSelectGameAdapter(mActivity, null, false);
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // The empty view is inflated without a parent and registered on the adapter, which shows
        // it while the data list is empty.
        View view = getLayoutInflater().inflate(R.layout.empty_view_t80, null);
        TextView textView = view.findViewById(R.id.tv);
        textView.setText("暂无游戏可添加");
        ImageView imageView = view.findViewById(R.id.iv);
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.img_nothing_01));
        adapter.setEmptyView(view);
    }

    @Override
    protected void initData() {
        mvpPresenter.getGameList(all);
    }

    @Override
    protected void setListener() {
        adapter.setOnItemClickListener((adapter, view, i) -> {
            GameSection section = (GameSection) adapter.getData().get(i);
            // Header entries carry only a title and no game model, so taps on them are ignored and
            // only game taps are logged and navigate.
            if (!section.isHeader) {
                EventMarkManger.getInstance().markBtnName(EventKey.APP_GAMELAB_CLICK.getEventName(),section.getGameModel().getName());
                if (all) {
                    IntentManager.toGameCommunity(mActivity, section.getGameModel().getId());
                } else {
                    // The configuration page is opened with type 1, which GameConfigActivity
                    // treats as adding a game.
                    IntentManager.toConfigGame(mActivity, section.getGameModel().getId(), 1);
                }
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_recycler_no_refresh;
    }

    @Override
    public void showFail(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getGameListSuccess(List<AddGameTitleModel> list) {
        // Example: group "A" with two games and group "B" with one give five entries: header A,
        // game, game, header B, game.
        for (int i = 0; i < list.size(); i++) {
            arrayList.add(new GameSection(true, list.get(i).getTitle()));
            for (int j = 0; j < list.get(i).getGames().size(); j++) {
                arrayList.add(new GameSection(list.get(i).getGames().get(j)));
            }
        }
        adapter.setNewData(arrayList);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
