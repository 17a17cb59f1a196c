/*
 * Shows a user's profile: an id line, a four-column grid of tags and a list of game career entries
 * that open a web page when tapped. The profile arrives through setData, which may run before or
 * after the views are bound. setView draws from the stored model and is called from both setData
 * and initView, so whichever runs last draws the content. Tap handling in setListener needs
 * gameAdapter, which initView creates. There is no presenter.
 */
package com.qw.coldplay.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.adapter.GameCareerAdapter;
import com.qw.coldplay.adapter.StringTagAdapter;
import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.base.MvpFragment;
import com.qw.coldplay.mvp.model.mine.GameCareerModel;
import com.qw.coldplay.mvp.model.mine.UserHostModel;
import com.qw.coldplay.other.evevt_mark.EventKey;
import com.qw.coldplay.other.evevt_mark.EventMarkManger;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.StringUtil;

import java.util.Arrays;

public class PersonalDataFragment extends MvpFragment {
    /**
     * Last model passed to setData; while it is null, setView draws nothing.
     */
    private UserHostModel userHostModel;
    @BindView(R.id.tv_id)
    TextView idTv;
    @BindView(R.id.recycler_tag)
    RecyclerView recyclerTag;
    @BindView(R.id.tv_game)
    TextView gameTv;
    @BindView(R.id.recycler_game)
    RecyclerView recyclerGame;

    private StringTagAdapter tagAdapter;
    private GameCareerAdapter gameAdapter;

    public static PersonalDataFragment newInstance(String data) {
        PersonalDataFragment fragment = new PersonalDataFragment();
        Bundle args = new Bundle();
        args.putString("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_personal_data;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the profile is pushed in from outside through setData rather than
        // requested here.
        return null;
    }

    /**
     * Renders at once when the view exists; a model that arrives earlier is rendered by initView.
     */
    public void setData(UserHostModel model) {
        userHostModel = model;
        if (idTv != null) setView();
    }

    @Override
    protected void initView() {
        // Four tags per row. Nested scrolling is turned off on both lists so they don't run their
        // own nested scroll inside the page.
        recyclerTag.setLayoutManager(new GridLayoutManager(mActivity, 4));
        recyclerTag.setNestedScrollingEnabled(false);
        // Both adapters start empty; setView fills them from userHostModel.
        tagAdapter = new StringTagAdapter(null);
        recyclerTag.setAdapter(tagAdapter);

        recyclerGame.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerGame.setNestedScrollingEnabled(false);
        gameAdapter = new GameCareerAdapter(null);
        recyclerGame.setAdapter(gameAdapter);
        // Draws a model that setData stored before the views existed.
        setView();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setListener() {
        // Each career tap records a click event with the entry's description and alias, then
        // passes the entry's URL to IntentManager.toWeb.
        gameAdapter.setOnItemClickListener((adapter, view, position) -> {
            GameCareerModel model = (GameCareerModel) adapter.getData().get(position);
            //UA标记 游戏点击
            EventMarkManger.getInstance().markBtnNameAndType(EventKey.APP_USERPAGE_FILE_GAME_CLICK.getEventName(), model.getDesc(), String.valueOf(model.getAlias()));
            IntentManager.toWeb(mActivity, model.getUrl());
        });
    }

    private void setView() {
        if (userHostModel != null) {
            // A missing id is shown as an empty string instead of null; getAppUser() is expected
            // to be non-null here.
            idTv.setText(StringUtil.isEmpty(userHostModel.getAppUser().getColdId()) ? "" : userHostModel.getAppUser().getColdId());
            // Tags come as one comma-separated string, so "a,b,c" becomes three grid cells. With
            // no tags, the grid keeps whatever it showed before.
            if (!StringUtil.isEmpty(userHostModel.getTags())) {
                tagAdapter.setNewData(Arrays.asList(userHostModel.getTags().split(",")));
            }
            // With no career entries the header is hidden and the list emptied. Entries are shown
            // only when the config enables H5. Otherwise the header visibility and the list are
            // left unchanged.
            if (userHostModel.getGameCareer() == null || userHostModel.getGameCareer().size() == 0) {
                gameTv.setVisibility(View.GONE);
                gameAdapter.setNewData(null);
            } else if (SPUtils.getConfig() != null && SPUtils.getConfig().getH5Show()) {
                gameTv.setVisibility(View.VISIBLE);
                gameAdapter.setNewData(userHostModel.getGameCareer());
            }
        }
    }
}
