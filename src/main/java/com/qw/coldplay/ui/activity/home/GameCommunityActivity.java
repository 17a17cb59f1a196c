/*
 * Shows one game's community page: a header with the game's icon, name, remark, post count, follow
 * state and a pile of avatars, above a pull-to-refresh list of posts. initViews reads the game id
 * from the intent and asks the presenter for the header and the first page of posts. The presenter
 * answers through the getGameInfoSuccess, getGamePostSuccess, follow, like and group callbacks.
 * Posts are held both in postModels and in the adapter's data, appended in the same order so that
 * one index names the same post in both. EventBus messages from other screens reload the list,
 * drop a blocked user's posts or patch a single post; registration in initViews is paired with
 * unregistration in onDestroy.
 */
package com.qw.coldplay.ui.activity.home;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.adapter.CommunityAdapter;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.event.BaseEventBean;
import com.qw.coldplay.event.RefreshLikeOrFollowBean;
import com.qw.coldplay.mvp.contract.GamePageContract;
import com.qw.coldplay.mvp.model.community.CommunityPostModel;
import com.qw.coldplay.mvp.model.community.GamePageHeadModel;
import com.qw.coldplay.mvp.model.message.ChatGroupModel;
import com.qw.coldplay.mvp.presenter.GamePagePresent;
import com.qw.coldplay.other.evevt_mark.EventKey;
import com.qw.coldplay.other.evevt_mark.EventMarkManger;
import com.qw.coldplay.other.map.GaoDeSdk;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.ui.dialog.HomeBottomDialog;
import com.qw.coldplay.utils.GlideUtil;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.StringUtil;
import com.qw.coldplay.utils.ToastUtils;
import com.qw.coldplay.widget.PileLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameCommunityActivity extends MvpActivity<GamePagePresent> implements GamePageContract.View, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_game_name)
    TextView nameTv;
    @BindView(R.id.iv)
    ImageView bg;
    @BindView(R.id.riv_icon)
    RoundedImageView iconRiv;
    @BindView(R.id.tv_game_text)
    TextView textTv;
    @BindView(R.id.tv_post_count)
    TextView countTv;
    @BindView(R.id.tv_follow)
    TextView followTv;
    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.refresh_Layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.pile_layout)
    PileLayout pileLayout;
    /**
     * Holds -1 when the intent carries no "gameId"; refreshData then sends no request at all.
     */
    private int gameId;
    /**
     * A value of -1 marks a first-page load. Otherwise it holds the id of the last loaded post,
     * and getGamePostSuccess appends the reply instead of replacing the list.
     */
    private Long endId = -1L;
    /**
     * Sent unchanged as the second argument of every getGamePost call; nothing here changes it
     * from 10.
     */
    private int pageNum = 10;
    /**
     * Kept index-aligned with the adapter's data. onLikeOrFollowEvent finds a row in the adapter's
     * data and then indexes into this list with it.
     */
    private ArrayList<CommunityPostModel> postModels=new ArrayList<>();
    private CommunityAdapter adapter;
    /**
     * Null until getGameInfoSuccess runs. The follow and chat-room click handlers check for null,
     * but followGameSuccess reads it directly.
     */
    private GamePageHeadModel gamePageHeadModel;
    /**
     * Row of the last child-view click, read by followSuccess to update that row; -1 means none
     * pending.
     */
    private int childClickPos=-1;
    /**
     * The post of the last like tap. likeSuccess looks it up, so other taps or a follow reply in
     * the meantime do not move the like.
     */
    private CommunityPostModel likeModel;

    @Override
    protected GamePagePresent createPresenter() {
        return new GamePagePresent(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_game_community;
    }

    @Override
    protected void initViews() {
        // Registered before any request goes out, so events posted while the page loads are still
        // received.
        EventBus.getDefault().register(this);
        ImmersionBar.with(mActivity).statusBarDarkFont(false).init();
//获取传递过来的游戏id
        backIv.setImageResource(R.mipmap.icon_back_white);
        gameId=getIntent().getIntExtra("gameId",-1);
        // The follow button starts in the not-followed style; getGameInfoSuccess restyles it once
        // the header arrives.
        followTv.setText("关注");
        followTv.setTextColor(getResources().getColor(R.color.textColor_6765FF));
        followTv.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        followTv.setBackground(getResources().getDrawable(R.drawable.bg_r13_ffffff));
        // The adapter that getGamePostSuccess uses is only created below, so the post reply has to
        // arrive after initViews returns.
        refreshData();

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new CommunityAdapter(mActivity, postModels,true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Stores the tapped row in childClickPos before dispatching, so followSuccess knows which
        // row to update when the reply comes back.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            childClickPos = position;
            CommunityPostModel postModel = ((CommunityPostModel) adapter.getData().get(position));
            switch (view.getId()) {
                case R.id.tv_location:
                    if (login()) return;
                    // If no latitude is stored yet, the tap only starts a location fix and saves
                    // the coordinates and region names; the post is not opened. If a latitude is
                    // stored, it opens post details with false as the last argument, while the
                    // comment tap passes true.
                    if (StringUtil.isEmpty((String) SPUtils.get("location_latitude", ""))) {
                        GaoDeSdk.getInstance().init(mActivity, aMapLocation -> {
                            if (aMapLocation.getErrorCode() == 0) {
                                //定位成功回调信息，设置相关消息
                                double latitude = aMapLocation.getLatitude();//获取纬度
                                double longitude = aMapLocation.getLongitude();//获取经度
                                SPUtils.put("location_latitude", String.valueOf(latitude));
                                SPUtils.put("location_longitude", String.valueOf(longitude));
                                SPUtils.put("location_province", aMapLocation.getProvince());
                                SPUtils.put("location_city", aMapLocation.getCity());
                                SPUtils.put("location_district", aMapLocation.getDistrict());
                            } else {
                                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                                Log.e("location Error", "location Error, ErrCode:"
                                        + aMapLocation.getErrorCode() + "\n errInfo:"
                                        + aMapLocation.getErrorInfo());
                            }
                        });
                    } else {
                        IntentManager.toPostDetails(mActivity, postModel.getId(), postModel.getUserId(), false);
                    }
                    break;
                case R.id.tv_comment:
                    if (login()) return;
                    IntentManager.toPostDetails(mActivity, postModel.getId(), postModel.getUserId(), true);

                    break;
                case R.id.tv_follow:
                    // Asks to follow when followStatus is 0 and to unfollow for any other value.
                    // The post's user id is passed as both the second and the last argument.
                    mvpPresenter.follow(mActivity,postModel.getUserId(), postModel.getFollowStatus() == 0 ? true : false,postModel.getUserId());
                    break;
                case R.id.iv_down:
                    // A guest without a login_token gets nothing. A logged-in user gets the bottom
                    // dialog only for posts whose coldId differs from their own.
                    if (StringUtil.isEmpty((String) SPUtils.get("login_token", ""))) {//游客登录

                    } else if (!postModel.getColdId().equals(SPUtils.getUserModel().getColdId())) {
                        new HomeBottomDialog(mActivity, postModel,this.adapter,position).show();
                    }
                    break;
                case R.id.tv_like:
                    if (checkSelfData()) return;
                    if (postModel != null) {
                        likeModel = postModel;
                        // Sends the negation of the current like state. The local flag and count
                        // change only later, in likeSuccess.
                        mvpPresenter.like(postModel.getId(), !postModel.getLike());
                    }
                    break;
            }
        });
    }

    private void refreshData() {
        // Resetting endId to -1 makes getGamePostSuccess replace the list instead of appending to
        // it.
        endId = -1L;
        if (gameId != -1) {
            mvpPresenter.getGameInfo(gameId);
            mvpPresenter.getGamePost(endId,pageNum , gameId);
        }
    }

    public void initPraises(List<String> avatars) {
        //刷新点赞
        pileLayout.removeAllViews();
        LayoutInflater mInflater = LayoutInflater.from(this);
        for (int i = 0; i < avatars.size(); i++) {
            RoundedImageView imageView = (RoundedImageView) mInflater
                    .inflate(R.layout.item_praise, pileLayout, false);
            Glide.with(mActivity).load(avatars.get(i)).into(imageView);
            pileLayout.addView(imageView);
        }
    }

    @Override
    public void showFail(int res, String msg) {
        ToastUtils.showShort(msg);
        // Finishes only the load-more animation, because onRefresh has already finished the
        // refresh animation.
        refreshLayout.finishLoadMore();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getGameInfoSuccess(GamePageHeadModel model) {
        EventMarkManger.getInstance().markBtnName(EventKey.APP_GAMEGROUP_VIEW.getEventName(), model.getGameInfo().getName());
        EventMarkManger.getInstance().markBtnName(EventKey.APP_GAMEPLOT_VIEW.getEventName(), model.getGameInfo().getName());
        gamePageHeadModel=model;
        initPraises(model.getAvatars());
        GlideUtil.loadImg(mActivity, model.getGameInfo().getIcon(), bg);
        GlideUtil.loadImg(mActivity, model.getGameInfo().getIcon(), iconRiv);
        nameTv.setText(model.getGameInfo().getName());
        // The remark line is hidden when the remark is empty.
        textTv.setVisibility(StringUtil.isEmpty(model.getGameInfo().getRemark())?View.GONE: View.VISIBLE);
        textTv.setText(model.getGameInfo().getRemark());
        // For example, a num of 42 shows "42条动态".
        countTv.setText(model.getNum()+"条动态");
        followTv.setVisibility(View.VISIBLE);
        if( model.isAttention()){
            followTv.setText("已关注");
            followTv.setTextColor(getResources().getColor(R.color.textColor_aaaaaa));
        }else {
            followTv.setText("关注");
            followTv.setTextColor(getResources().getColor(R.color.textColor_6765FF));
        }
    }

    @Override
    public void getGamePostSuccess(List<CommunityPostModel> model) {
        // An endId of -1 means this reply is a first page, so the list is replaced. Otherwise the
        // page is appended and the load-more spinner is stopped. In both cases postModels then
        // receives the same items, which keeps the two lists aligned.
        if(endId ==-1){
            postModels.clear();
            adapter.setNewData(model);
        }else {
            adapter.addData(model);
            refreshLayout.finishLoadMore();
        }
        postModels.addAll(model);
    }

    @Override
    public void followGameSuccess(HttpResult httpResult) {
        // Flips the local flag instead of reading a value from httpResult, then restyles the
        // button to match the new state.
        gamePageHeadModel.setAttention(!gamePageHeadModel.isAttention());
        if( gamePageHeadModel.isAttention()){
            followTv.setText("已关注");
            followTv.setTextColor(getResources().getColor(R.color.textColor_aaaaaa));
        }else {
            followTv.setText("关注");
            followTv.setTextColor(getResources().getColor(R.color.textColor_6765FF));
        }
    }

    @Override
    public void reportSuccess(HttpResult httpResult) {

    }


    @Override
    public void addGroupSuccess(HttpResult<ChatGroupModel> chatGroupModelHttpResult) {
        // Opens a group chat using the group id and name from the response.
        IntentManager.toChat(mActivity, TIMConversationType.Group, chatGroupModelHttpResult.getData().getGroupId(),chatGroupModelHttpResult.getData().getName());
    }

    @Override
    public void followSuccess(HttpResult<Integer> httpResult, Boolean followFlag,int position) {
    // Updates only the row saved by the last child click. The adapter row is offset by the header
    // count: data index 3 with one header notifies row 4. Resetting to -1 keeps a second reply
    // from being applied to the same row.
    if(childClickPos!=-1){
        adapter.getData().get(childClickPos).setFollowStatus(httpResult.getData());
        adapter.notifyItemChanged(childClickPos+adapter.getHeaderLayoutCount());
        childClickPos=-1;
    }
    }

    @Override
    public void likeSuccess(HttpResult httpResult) {
        // indexOf relies on the model's equals. If a refresh has replaced the list and the tapped
        // post is gone, nothing changes. For example, a liked post with 12 likes becomes unliked
        // with 11.
        int likePos = postModels.indexOf(likeModel);
        if (likePos != -1) {
            CommunityPostModel model = postModels.get(likePos);
            model.setLike(!model.getLike());
            if (model.getLike()) {
                model.setLikeNum(model.getLikeNum() + 1);
            } else {
                model.setLikeNum(model.getLikeNum() - 1);
            }

            // Passing the model as a payload asks for a partial rebind of that row.
            adapter.notifyItemChanged(likePos, model);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBean event) {
        // Code 100 reloads from the first page. Code 80000 removes every post whose coldId matches
        // the event's post from both lists, then redraws everything.
        if (event.getCode() == 100) {//发布动态刷新游戏圈
            refreshData();
        } else if (event.getCode() == 80000) {//刷新用户黑名单，
            CommunityPostModel postModel = (CommunityPostModel) event.getData();
            Iterator<CommunityPostModel> iterator = postModels.iterator();
            while(iterator.hasNext()){
                CommunityPostModel next = iterator.next();
                if(next.getColdId().equals(postModel.getColdId())){
                    // Removing through the iterator keeps the loop over postModels valid while
                    // items are being deleted.
                    iterator.remove();//使用迭代器的删除方法删除
                    adapter.getData().remove(next);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeOrFollowEvent(RefreshLikeOrFollowBean refreshLikeOrFollowBean) {
        // A postId of -1 means there is no post to patch.
        if (refreshLikeOrFollowBean.getPostId() == -1) {
            return;
        }
        int updatePos = -1;
        // Searches the adapter's data by post id and then uses that index in postModels, so this
        // depends on the two lists staying aligned.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getId().equals(refreshLikeOrFollowBean.getPostId())) {
                updatePos = i;
                break;
            }
        }
        // 帖子不在当前列表中
        if (updatePos == -1) {
            return;
        }
        // Type 0 copies the like flag and count, 1 the follow status, and 3 the comment count.
        // Type 2 removes the post from both lists and returns, skipping the row refresh below.
        switch (refreshLikeOrFollowBean.getType()) {
            case 0://点赞
                postModels.get(updatePos).setLike(refreshLikeOrFollowBean.getLikeBean());
                postModels.get(updatePos).setLikeNum(refreshLikeOrFollowBean.getLikeCount());
                break;
            case 1://关注
                postModels.get(updatePos).setFollowStatus(refreshLikeOrFollowBean.getFollowStatusBean());
                break;
            case 2://删除
                adapter.remove(updatePos);
                postModels.remove(updatePos);
                return;
            case 3://评论
                postModels.get(updatePos).setCommentsNum(refreshLikeOrFollowBean.getCommentCount());
                break;
        }

        if (updatePos != -1) {
            adapter.setData(updatePos, postModels.get(updatePos));
        }
    }
    @OnClick({R.id.iv_back, R.id.tv_follow, R.id.tv_post, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_follow:
                // Requests the opposite of the current attention state. The tap is ignored until
                // the header has loaded.
                if (gamePageHeadModel != null) mvpPresenter.followGame(gameId,!gamePageHeadModel.isAttention());
                break;
            case R.id.tv_post:
                // Stops here whenever checkSelfData returns true.
                if (checkSelfData()) return;
                IntentManager.toPost(mActivity);
                break;
            case R.id.tv_next:
                // The join request goes out even before the header has loaded; only the event mark
                // needs gamePageHeadModel.
                mvpPresenter.addGroup(gameId);
                if (gamePageHeadModel != null) EventMarkManger.getInstance().markBtnName(EventKey.APP_GAMEPLOT_CHATROOM_CLICK.getEventName(), gamePageHeadModel.getGameInfo().getName());
                break;
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
        // Ends the refresh animation right away instead of waiting for the reply.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With a last post id of 5321, endId becomes 5321 and the next page is requested after it.
        // An empty list has no anchor id, so the spinner is simply stopped.
        if(postModels.size() > 0){
            endId = postModels.get(postModels.size() -1).getId();
            mvpPresenter.getGamePost(endId, pageNum,gameId);
        }else {
            refreshLayout.finishLoadMore();
        }

    }
}
