/*
 * Sets up a vertical RecyclerView backed by CommunityAdapter inside a SmartRefreshLayout and
 * registers this fragment for both the refresh and the load-more gesture. The GameCommunityPresent
 * is built by createPresenter with this fragment as its view. The list callbacks from the contract
 * and the refresh handlers have empty bodies.
 */
package com.qw.coldplay.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qw.coldplay.R;
import com.qw.coldplay.adapter.CommunityAdapter;
import com.qw.coldplay.base.MvpFragment;
import com.qw.coldplay.mvp.contract.GameCommunityContract;
import com.qw.coldplay.mvp.model.community.CommunityPostModel;
import com.qw.coldplay.mvp.model.community.FilterDataModel;
import com.qw.coldplay.mvp.presenter.GameCommunityPresent;
import com.qw.coldplay.rx.HttpResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Description：游戏详情社区界面
 */
public class GameCommunityFragment extends MvpFragment<GameCommunityPresent> implements GameCommunityContract.View, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_Layout)
    SmartRefreshLayout refreshLayout;
    private CommunityAdapter adapter;

    /**
     * The content string is stored in the arguments under the key "data".
     */
    public static Fragment newInstance(String content) {
        GameCommunityFragment f = new GameCommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", content);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected GameCommunityPresent createPresenter() {
        // The presenter receives this fragment as its view, through which it reports results.
        return new GameCommunityPresent(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_recycler_padding_top_5_refresh;
    }

    @Override
    public void getCommunityListSuccess(List<CommunityPostModel> list) {

    }

    @Override
    public void getFilterDataSuccess(List<FilterDataModel> data) {

    }

    @Override
    public void followSuccess(HttpResult<Integer> model, Boolean hasFocus, int adapterPosition) {

    }

    @Override
    public void likeSuccess(HttpResult result) {

    }

    @Override
    public void recommendFollowList(List<CommunityPostModel> data) {

    }

    @Override
    public void reportSuccess(HttpResult result) {

    }

    @Override
    public void showFail(int requestCode, String message) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is built from getActivity() with no initial list and the flag set to true.
        adapter = new CommunityAdapter(getActivity(), null, true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        // This fragment handles both gestures, so refreshLayout must already be bound when this
        // runs.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }
}
