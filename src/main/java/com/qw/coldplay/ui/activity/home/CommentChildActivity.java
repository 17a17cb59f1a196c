/*
 * Shows all replies under one parent comment, pages through them, and lets the user reply, like
 * and delete through PostDetailsPresenter, whose callbacks land in the success methods here.
 * Replies are kept twice: list mirrors the adapter's data in the same order and supplies the
 * paging cursor and the reply set reported after a delete. Several fields carry state from a click
 * to its server callback: replyUserId names who a new comment answers, while likeClickPos and
 * longClickPos remember which row a like or delete refers to. After a post or delete, a
 * RefreshCommentBean carrying the opener's clickPosition is posted on EventBus so the opening
 * screen can update its copy.
 */
package com.qw.coldplay.ui.activity.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.adapter.CommentChildAdapter;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.event.RefreshCommentBean;
import com.qw.coldplay.mvp.contract.PostDetailsContract;
import com.qw.coldplay.mvp.model.community.CommentModel;
import com.qw.coldplay.mvp.model.community.DetailsCommentModel;
import com.qw.coldplay.mvp.model.community.PostCommentModel;
import com.qw.coldplay.mvp.model.community.PostDetailsCommentModel;
import com.qw.coldplay.mvp.presenter.PostDetailsPresenter;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.ui.dialog.CancelOrConfirmDialog;
import com.qw.coldplay.ui.header.RecyclerHeadView;
import com.qw.coldplay.utils.KeyboardUtils;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.StringUtil;
import com.qw.coldplay.utils.ToastUtils;
import com.qw.coldplay.widget.TextEditTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CommentChildActivity extends MvpActivity<PostDetailsPresenter> implements PostDetailsContract.View, OnRefreshListener, OnLoadMoreListener, CancelOrConfirmDialog.CancelOrConfirmListener {

    int _talking_data_codeless_plugin_modified;

    /**
     * Reused for every post; each send overwrites all four fields before the request.
     */
    private PostCommentModel postCommentModel = new PostCommentModel();

    @BindView(R.id.refresh_Layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et)
    TextEditTextView et;

    @BindView(R.id.tv_title)
    TextView titleTv;


    private CommentChildAdapter adapter;

    /**
     * Same order as the adapter data (the header excluded), so one position indexes both.
     */
    private ArrayList<CommentModel> list = new ArrayList<>();

    /**
     * Paging cursor: -1 asks for the first page, otherwise it holds the id of the last reply
     * already loaded.
     */
    private Long endId = -1L;

    private long parentId;

    /**
     * Author a new comment answers; it starts as the parent comment's author and switches to a
     * reply's author when that row is tapped.
     */
    private int replyUserId = -1;
    private int masterUserId;
    private int parentUserId;

    /**
     * True while the next response is a first page whose replies replace the adapter data instead
     * of being appended.
     */
    private boolean isFirst = true;


    /**
     * One instance is mutated and reposted for every add and delete.
     */
    private RefreshCommentBean refreshCommentBean = new RefreshCommentBean();
    /**
     * Position passed in by the opener, used here only to echo it back in the events so the opener
     * knows which item changed.
     */
    private int clickPosition;

    @Override
    protected PostDetailsPresenter createPresenter() {
        return new PostDetailsPresenter(this);
    }

    @Override
    protected void initViews() {
        titleTv.setText("所有回复");
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                .init();

        Bundle bundle = getIntent().getExtras();
        // masterUserId, parentUserId and clickPosition default to -1 when absent, while a missing
        // parentId reads as 0.
        parentId = bundle.getLong("parentId");
        masterUserId = bundle.getInt("masterUserId", -1);
        parentUserId = bundle.getInt("parentUserId", -1);
        clickPosition = bundle.getInt("clickPosition", -1);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new CommentChildAdapter(mActivity, list);
        recyclerView.setAdapter(adapter);

        // Loads the first page, since endId still holds -1.
        mvpPresenter.getChildCommentList(parentId, endId, masterUserId);

        // By default a new comment answers the parent comment's author.
        replyUserId = parentUserId;

        dialog = CancelOrConfirmDialog.CreateDialog(mActivity, "删除评价", "取消", "删除", this);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Hiding the keyboard drops any per-row reply target and returns to answering the parent
        // author.
        et.setOnKeyBoardHideListener((keyCode, event) -> {
            replyUserId = parentUserId;
            et.setHint("发表评论...");
            et.clearFocus();
        });

        //点击文章评论
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping a reply makes its author the target and shows their name in the hint.
            replyUserId = ((CommentModel) adapter.getData().get(position)).getUserId();
            KeyboardUtils.openKeyBoard(mActivity, et);
            et.setHint("回复 " + ("" + ((CommentModel) adapter.getData().get(position)).getLoginName()) + ":");
        });

        //点击文章评论长按事件
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            longClickDelete(adapter, view, position);
            return true;
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            CommentModel data = (CommentModel) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_user:
                    if (!checkSelfData()) {
                        // The boolean tells the profile page whether it shows the current user;
                        // with no stored login_uid the default -1 is compared instead.
                        IntentManager.toPersonalPage(mActivity, (data.getUserId() == (int) SPUtils.get("login_uid", -1)), data.getUserId());
                    }
                    break;
                case R.id.tv_like:
                    if (!checkSelfData()) {
                        // The position is saved because commentLikeSuccess must know which row to
                        // update; the request asks for the opposite of the current like state.
                        likeClickPos = position;
                        mvpPresenter.commentLike(data.getId(), !data.isLike());
                    }
                    break;
                default:
            }
        });
    }

    private int longClickPos = -1;

    private void longClickDelete(BaseQuickAdapter adapter, View view, int position) {
        CommentModel data = (CommentModel) adapter.getData().get(position);
        // Rows not flagged deletable ignore the long press; for the others the position is kept
        // for onConfirm.
        if (data.isCanDelete()) {
            dialog.show();
            longClickPos = position;
        }
    }

    private Dialog dialog;

    @Override
    public void getChildCommentListSuccess(DetailsCommentModel data) {
        this.data = data;

        // The header showing the parent comment is added only on the first response, not again on
        // refresh or paging.
        if (adapter.getHeaderLayoutCount() == 0)
            adapter.addHeaderView(RecyclerHeadView.addChildCommentHeader(mActivity, this.data.getParent(), mvpPresenter));

        list.addAll(data.getSons());
        // isFirst is set again by onRefresh, so the first page replaces the adapter contents
        // instead of appending. The adapter gets its own copy: sharing list would add and remove
        // every reply twice below.
        if (isFirst) {
            adapter.setNewData(new ArrayList<>(list));
            isFirst = false;
        } else {
            // Later pages are appended to both collections, keeping list and adapter data in the
            // same order.
            adapter.addData(data.getSons());
        }
    }

    private DetailsCommentModel data;

    @Override
    public void postCommentSuccess(DetailsCommentModel data) {
        // The new reply is not inserted locally; the screen reloads from the first page through
        // onRefresh.
        this.data = data;
        ToastUtils.showShort("评论成功");
        et.setText("");
        et.setHint("发表评论...");

        KeyboardUtils.closeInputMethod(mActivity, et);

        onRefresh(refreshLayout);

        // Tells the opener, with add set, which item gained a reply and the model the server
        // returned.
        refreshCommentBean.setPos(clickPosition);
        refreshCommentBean.setDetailsCommentModel(data);
        refreshCommentBean.setAdd(true);

        EventBus.getDefault().post(refreshCommentBean);
    }

    @Override
    public void deleteCommentSuccess(HttpResult result) {
        ToastUtils.showShort("删除成功");

        // The same index is removed from both collections, which hold the replies in the same
        // order. The cached model's replies are then replaced by what remains, so the event below
        // carries the current set.
        adapter.remove(longClickPos);
        list.remove(longClickPos);
        this.data.getSons().clear();
        this.data.getSons().addAll(list);

        refreshCommentBean.setPos(clickPosition);
        refreshCommentBean.setDetailsCommentModel(data);
        refreshCommentBean.setAdd(false);
        EventBus.getDefault().post(refreshCommentBean);

        longClickPos = -1;
    }

    @Override
    public void commentLikeSuccess(HttpResult<Integer> result) {
        // Flips the local state and moves the count by one: a row shown as not liked with 5
        // becomes liked with 6, and a second successful toggle returns it to 5.
        CommentModel commentListBean = adapter.getData().get(likeClickPos);
        commentListBean.setLike(!commentListBean.isLike());
        commentListBean.setLikeNum(commentListBean.isLike() ? commentListBean.getLikeNum() + 1 : commentListBean.getLikeNum() - 1);
        adapter.setData(likeClickPos, commentListBean);
    }

    private int likeClickPos;

    @OnClick({R.id.iv_back, R.id.tv_comment, R.id.et})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et:
                // Tapping the input box resets the reply target to the parent author.
                replyUserId = parentUserId;
                et.setHint("发表评论...");
                break;
            case R.id.tv_comment://发评论
                if (!checkSelfData()) {
                    // Blank or whitespace-only text is not sent, though the text that is sent
                    // keeps its surrounding spaces.
                    if (StringUtil.isEmpty(et.getText().toString().trim())) {
                        return;
                    }
                    postCommentModel.setReplyUserId(replyUserId);//回复的是哪个用户id

                    postCommentModel.setParentId(parentId);//父级id

                    postCommentModel.setContent(et.getText().toString());//评论内容

                    postCommentModel.setMasterUserId(masterUserId);//楼主Id

                    mvpPresenter.postComment(postCommentModel);
                }
                break;
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Cursor, first-page flag and list are reset before the request so the response replaces
        // everything shown; the refresh indicator is finished right away, not when the response
        // arrives.
        endId = -1L;
        isFirst = true;
        list.clear();
        mvpPresenter.getChildCommentList(parentId, endId, masterUserId);
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // 列表为空时没有可用的游标
        if (list.isEmpty()) {
            refreshLayout.finishLoadMore();
            return;
        }
        // The cursor is the id of the last loaded reply: with replies ending in id 42, the next
        // request passes endId 42.
        endId = list.get(list.size() - 1).getId();
        mvpPresenter.getChildCommentList(parentId, endId, masterUserId);
        refreshLayout.finishLoadMore();
    }


    /**
     * These contract callbacks have no work to do on this screen.
     */
    @Override
    public void getCommentListSuccess(PostDetailsCommentModel data) {
    }

    @Override
    public void followSuccess(HttpResult result) {

    }

    @Override
    public void likeSuccess(HttpResult result) {

    }


    @Override
    public void deleteSuccess(HttpResult result) {

    }

    @Override
    public void reportSuccess(HttpResult result) {

    }

    @Override
    public void showFail(int requestCode, String msg) {

    }

    @Override
    public void onCancel(Dialog dialog) {
        // Cancelling forgets the pending row.
        longClickPos = -1;
        dialog.dismiss();
    }

    @Override
    public void onConfirm(Dialog dialog) {
        // The row is removed only when deleteCommentSuccess arrives, so longClickPos has to stay
        // set until then.
        CommentModel data = adapter.getData().get(longClickPos);
        mvpPresenter.deleteComment(data.getId());
        dialog.dismiss();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_child_comment;
    }
}
