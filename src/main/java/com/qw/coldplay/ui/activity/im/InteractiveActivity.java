/*
 * Lists the user's interaction messages in a pull-to-refresh list. initData and onRefresh request
 * the first page with a null cursor, onLoadMore sends the last loaded item's id, and every reply
 * is appended to the one list the adapter shows. Tapping a row with red 1 asks the server to clear
 * it, marks it read at once and then opens its post if it has one.
 */
package com.qw.coldplay.ui.activity.im;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.adapter.InteractiveAdapter;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.mvp.contract.InteractiveContract;
import com.qw.coldplay.mvp.model.message.InteractiveMessageModel;
import com.qw.coldplay.mvp.presenter.InteractivePresenter;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动消息：likes and comments on the user's posts, newest first, paged by the last item's id.
 * A tap clears the row's red dot and opens the post it is about.
 */
public class InteractiveActivity extends MvpActivity<InteractivePresenter> implements InteractiveContract.View, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView rightTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_Layout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter wraps this same list, and setNewData hands it back, so clearing or appending
     * here changes what the adapter holds.
     */
    private List<InteractiveMessageModel> list = new ArrayList<>();
    private InteractiveAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    protected InteractivePresenter createPresenter() {
        return new InteractivePresenter(this);
    }

    @Override
    protected void initViews() {
        title.setText("互动消息");
        rightTv.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new InteractiveAdapter(mActivity, list);
        recyclerView.setAdapter(adapter);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_t80, null);
        ((TextView) emptyView.findViewById(R.id.tv)).setText("暂无互动消息");
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {
        mvpPresenter.getInteractiveList(null);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            InteractiveMessageModel item = list.get(position);
            if (item.getRed() == 1) {
                // The dot is marked read locally without waiting: clearDotSuccess ignores the
                // reply, and a failure only reaches showFail as a toast.
                mvpPresenter.clearDot(item.getId());
                item.setRed(0);
                // position is the item's index in list, while notifyItemChanged counts header rows
                // as well, so the header count is added; with one header, item 0 is row 1.
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            }
            // A message with no postId only has its dot cleared.
            if (item.getPostId() != null) {
                IntentManager.toPostDetails(mActivity, item.getPostId(), item.getPostUserId(), false);
            }
        });
    }

    @Override
    public void getInteractiveListSuccess(List<InteractiveMessageModel> list) {
        // Appending serves both paging and refresh: onRefresh empties the list before asking
        // again, so its reply becomes the whole list.
        this.list.addAll(list);
        adapter.setNewData(this.list);
    }

    @Override
    public void clearDotSuccess(HttpResult result) {
    }

    @Override
    public void showFail(int code, String message) {
        ToastUtils.showShort(message);
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        list.clear();
        mvpPresenter.getInteractiveList(null);
        // The refresh spinner stops as soon as the request is sent, not when the reply arrives,
        // and the list stays empty until then.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With 20 items loaded the id of list.get(19) is sent; with none loaded, null asks for the
        // first page, the same as initData.
        mvpPresenter.getInteractiveList(list.isEmpty() ? null : list.get(list.size() - 1).getId());
        refreshLayout.finishLoadMore();
    }
}
