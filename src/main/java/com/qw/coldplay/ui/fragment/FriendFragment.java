/*
 * Lists FriendModel users for one of two lists chosen by the index argument (1 or 2), and writes
 * the list size into the matching tab title of the hosting FriendActivity. The list is reloaded
 * from page 1 on every onResume and on every pull-to-refresh, while load-more asks for the next
 * page and appends to it. A click on an item's child view calls the presenter's follow, and
 * followSuccess then updates the row at the remembered position.
 */
package com.qw.coldplay.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.adapter.FriendAdapter;
import com.qw.coldplay.base.MvpFragment;
import com.qw.coldplay.mvp.contract.FriendContract;
import com.qw.coldplay.mvp.model.TabEntity;
import com.qw.coldplay.mvp.model.mine.FriendModel;
import com.qw.coldplay.mvp.presenter.FriendPresenter;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.ui.activity.mine.FriendActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FriendFragment extends MvpFragment<FriendPresenter> implements FriendContract.View, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_Layout)
    SmartRefreshLayout refreshLayout;
    private FriendAdapter adapter;
    /**
     * The same list object is handed to the adapter and passed again to setNewData. It is cleared
     * before each page-1 request so that getListSuccess appends to an empty list.
     */
    private ArrayList<FriendModel> list = new ArrayList<>();
    /**
     * Holds the position of the last follow click, which followSuccess reads. A second click
     * before the first reply arrives moves it to the new row.
     */
    private int clickPos;
    private int index;
    private int page = 1;
    private int size = 1000;
    private FriendActivity friendActivity;

    /**
     * The index is stored under "data" and read back in initView. A value other than 1 or 2 leaves
     * the tab titles unchanged and gets the second empty-view text.
     */
    public static Fragment newInstance(int index) {
        FriendFragment f = new FriendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("data", index);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Results are appended and the title counts the whole list. For example, 12 items on page 1
     * plus 3 on page 2 with index 1 set tab 0 to "关注(15)".
     */
    @Override
    public void getListSuccess(List<FriendModel> data) {
        list.addAll(data);
        adapter.setNewData(list);
        if (index == 1){
            // This writes straight into the activity's arrayList and tabLayout, then redraws the
            // tabs with setTabData.
            friendActivity.arrayList.set(0,new TabEntity("关注("+list.size()+")",0,0));
            friendActivity.tabLayout.setTabData(friendActivity.arrayList);
        }else if (index == 2){
            friendActivity.arrayList.set(1,new TabEntity("粉丝("+list.size()+")",0,0));
            friendActivity.tabLayout.setTabData(friendActivity.arrayList);
        }
    }

    @Override
    public void showFail(int requestCode, String message) {

    }

    @Override
    protected FriendPresenter createPresenter() {
        return new FriendPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_recycler_padding_top_5_refresh;
    }

    @Override
    protected void initView() {
        index = getArguments().getInt("data");
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // FriendActivity.
        friendActivity = (FriendActivity) mActivity;
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new FriendAdapter(mActivity, list, index);
        recyclerView.setAdapter(adapter);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_t80, null);
        TextView tvNothing = emptyView.findViewById(R.id.tv);
        // The empty-view text is chosen by the index: 1 gets the first message, and any other
        // value gets the second.
        tvNothing.setText(index == 1 ? "暂未关注任何人" : "还没有人关注你");
        ImageView iv = emptyView.findViewById(R.id.iv);
        iv.setImageDrawable(getResources().getDrawable(R.mipmap.img_nothing_03));
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The boolean passed to follow depends on the list. For index 1 it is true only when
        // hasFocus is 0; for index 2 it is true unless hasFocus is 3. For example, hasFocus 3 on
        // list 2 gives false.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!checkSelfData()) {
                FriendModel item = (FriendModel) adapter.getData().get(position);
                clickPos = position;
                if (index == 1) {
                    mvpPresenter.follow(mActivity, item.getUserId(), item.getHasFocus() == 0);
                } else if (index == 2) {
                    mvpPresenter.follow(mActivity, item.getUserId(), item.getHasFocus() != 3);
                }
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            FriendModel item = (FriendModel) adapter.getData().get(position);
            if (!checkSelfData()) {
                // The personal page is told whether hasFocus equals -1.
                IntentManager.toPersonalPage(mActivity, item.getHasFocus() == -1, item.getUserId());
            }
        });

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every time the fragment resumes, the list is emptied and page 1 is requested again.
        list.clear();
        page = 1;
        mvpPresenter.getList(index, page, size);
    }

    @Override
    public void followSuccess(HttpResult<Integer> model) {
        // The server's value replaces hasFocus, and the payload notify redraws only that one row.
        FriendModel friend = list.get(clickPos);
        friend.setHasFocus(model.getData());
        adapter.notifyItemChanged(clickPos, friend);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        list.clear();
        mvpPresenter.getList(index, page, size);
        // The refresh spinner is closed as soon as the request is sent, not when the data arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is incremented before the request, and getListSuccess appends that page's
        // results to the list.
        page++;
        mvpPresenter.getList(index, page, size);
        refreshLayout.finishLoadMore();
    }
}
