/*
 * Shows one paged list of visitors or footprints, depending on the visit type in the launching
 * intent, and lets the user clear it. Pages are requested from the presenter, which answers
 * through getListSuccess, deleteVisitingSuccess, deleteFootprintSuccess or showFail.
 * Pull-to-refresh goes back to page 1 and load-more asks for the next page. Clearing goes through
 * a confirm dialog, and that dialog stays open until a delete succeeds.
 */
package com.qw.coldplay.ui.activity.mine;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.adapter.VisitAdapter;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.mvp.contract.VisitContract;
import com.qw.coldplay.mvp.model.mine.FriendModel;
import com.qw.coldplay.mvp.presenter.VisitPresenter;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.ui.dialog.CancelOrConfirmDialog;
import com.qw.coldplay.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class VisitActivity extends MvpActivity<VisitPresenter> implements VisitContract.View, CancelOrConfirmDialog.CancelOrConfirmListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView rightTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_Layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds every page loaded so far, and the adapter is always handed this same list, so the view
     * keeps up with it.
     */
    private List<FriendModel> list = new ArrayList<>();
    private VisitAdapter adapter;
    /**
     * One-based page counter: refresh sets it to 1 and load-more increments it, so two load-mores
     * after the first load request page 3 with size 10.
     */
    private int page = 1;
    private int visitType; //3.访客 4.足迹
    private Dialog dialog;
    private int size = 10;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    protected VisitPresenter createPresenter() {
        return new VisitPresenter(this);
    }

    @Override
    protected void initViews() {
        // The extra defaults to -1 when it is missing; then no case below matches, so no title is
        // set, nothing is loaded and onConfirm does nothing.
        visitType = getIntent().getIntExtra("VISIT_TYPE", -1);
        rightTv.setText("清空");
        switch (visitType) {
            case 3:
                title.setText("来访");
                mvpPresenter.getList(visitType, page, size);
                break;
            case 4:
                title.setText("足迹");
                mvpPresenter.getList(visitType, page, size);
                break;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts with no data and gets the visit type, so the same adapter serves both
        // lists.
        adapter = new VisitAdapter(mActivity, null, visitType);
        recyclerView.setAdapter(adapter);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_t80, null);
        TextView tv = emptyView.findViewById(R.id.tv);
        // Only type 3 gets the first empty text; any other value, -1 included, gets the second.
        tv.setText(visitType == 3 ? "还没有人来看过你" : "你还没有看过任何人");
        ImageView iv = emptyView.findViewById(R.id.iv);
        iv.setImageDrawable(getResources().getDrawable(R.mipmap.img_nothing_03));
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Opens the tapped user's page, passing whether hasFocus equals -1, but only when
        // checkSelfData() returns false.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            FriendModel friend = (FriendModel) adapter.getData().get(position);
            if (!checkSelfData()) {
                IntentManager.toPersonalPage(mActivity, friend.getHasFocus() == -1, friend.getUserId());
            }
        });
    }

    @Override
    public void getListSuccess(List<FriendModel> list) {
        // Appends rather than replaces, so pages add up. The first page, as asked for by a refresh,
        // starts over.
        if (page == 1) {
            this.list.clear();
        }
        this.list.addAll(list);
        adapter.setNewData(this.list);
    }

    @Override
    public void deleteVisitingSuccess(HttpResult result) {
        ToastUtils.showShort("删除访客成功");
        // Emptying the shared list and passing it back makes the adapter show the empty view. The
        // dialog field is non-null here because this path starts only from the dialog built in
        // onClick.
        list.clear();
        adapter.setNewData(list);
        dialog.dismiss();
    }

    @Override
    public void deleteFootprintSuccess(HttpResult result) {
        ToastUtils.showShort("删除足迹成功");
        list.clear();
        adapter.setNewData(list);
        dialog.dismiss();
    }

    @Override
    public void showFail(int code, String error) {
        ToastUtils.showShort(error);

    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // The dialog is kept in a field because the confirm button does not close it; a
                // delete success closes it, while showFail only shows a toast and leaves it open.
                dialog = CancelOrConfirmDialog.CreateDialog(mActivity,
                        visitType == 3 ? "清空所有来访数据 \n操作无法撤回" : "清空所有足迹 \n操作无法撤回",
                        "取消",
                        "确认",
                        VisitActivity.this);
                dialog.show();
                break;
        }
    }

    @Override
    public void onCancel(Dialog dialog) {
        // This parameter shadows the field; the dialog passed in is the one closed.
        dialog.dismiss();
    }

    @Override
    public void onConfirm(Dialog dialog) {
        // Any type other than 3 or 4 sends no delete request.
        if (visitType == 3) {
            mvpPresenter.deleteVisiting();
        } else if (visitType == 4) {
            mvpPresenter.deleteFootprint();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        mvpPresenter.getList(visitType, page, size);
        // The refresh indicator stops as soon as the request is sent, not when results arrive.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        mvpPresenter.getList(visitType, page, size);
        refreshLayout.finishLoadMore();
    }
}
