/*
 * Shows a paged list of community posts and keeps it in step with server replies and app-wide
 * events. The presenter loads pages into postModels, which is also the adapter's list, so each
 * change is followed by an adapter notify. Taps on a row's children call the presenter to follow
 * or like, or open other screens. childClickPos and likeModel remember the tapped row until
 * followSuccess or likeSuccess arrives. EventBus events reload the list, fetch the next page,
 * remove posts or copy like, follow and comment changes made elsewhere; registration lasts from
 * onCreate to onDestroy.
 */
package com.qw.coldplay.ui.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.adapter.CommunityAdapter;
import com.qw.coldplay.base.MvpFragment;
import com.qw.coldplay.event.BaseEventBean;
import com.qw.coldplay.event.RefreshLikeOrFollowBean;
import com.qw.coldplay.mvp.contract.ULikeContract;
import com.qw.coldplay.mvp.model.community.CommunityPostModel;
import com.qw.coldplay.mvp.presenter.ULikePresenter;
import com.qw.coldplay.other.evevt_mark.EventKey;
import com.qw.coldplay.other.evevt_mark.EventMarkManger;
import com.qw.coldplay.other.map.GaoDeSdk;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.ui.dialog.HomeBottomDialog;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.StringUtil;
import com.qw.coldplay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ULikeFragment extends MvpFragment<ULikePresenter> implements ULikeContract.View {
    /**
     * The same list object is handed to the adapter in initView and setNewData, so edits here
     * change the adapter's data and need a notify call to show.
     */
    private ArrayList<CommunityPostModel> postModels = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Page index sent to the presenter; it goes up on event 10003 and goes back to 0 in
     * refreshData.
     */
    private Integer pageNum = 0;
    private CommunityAdapter adapter;
    /**
     * Only set at its declaration, so every load asks for the non-attention list and
     * onLikeOrFollowEvent takes the else branch for follow changes.
     */
    private Boolean attention = false;
    /**
     * Paging cursor: -1 means the next response is a first page that replaces the list; otherwise
     * it holds the id of the last loaded post.
     */
    private Long endId = -1L;
    /**
     * The row of the last child click. followSuccess uses it to find the post and sets it back to
     * -1.
     */
    private int childClickPos = -1;
    /**
     * The post of the last like tap. likeSuccess looks it up, so other taps or a reload in the
     * meantime do not move the like.
     */
    private CommunityPostModel likeModel;


    public static Fragment newInstance(String postType) {
        ULikeFragment fragment = new ULikeFragment();
        Bundle bundle = new Bundle();
        // The post type is stored under the "data" key of the arguments.
        bundle.putString("data", postType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ULikePresenter createPresenter() {
        return new ULikePresenter(this);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new CommunityAdapter(mActivity, postModels, true);
        recyclerView.setAdapter(adapter);
        // The first page loads as soon as the adapter is attached, with pageNum 0 and endId -1.
        mvpPresenter.getNewPostList(pageNum, attention, endId);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps both @Subscribe methods live for
        // the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setListener() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Stored for every child tap, not only follow, so followSuccess uses the most recent
            // tapped row.
            childClickPos = position;
            final CommunityPostModel model = (CommunityPostModel) adapter.getData().get(position);
            switch (view.getId()) {
                //关注
                case R.id.tv_follow:
                    // A follow status of 0 asks to follow and any other value asks to unfollow;
                    // the reply comes back in followSuccess.
                    mvpPresenter.follow(mActivity, model.getUserId(), model.getFollowStatus() == 0, model.getUserId());
                    break;
                //点赞
                case R.id.tv_like:
                    if (checkSelfData()) return;
                    if (model != null) {
                        // Kept by reference so likeSuccess can find this post again even if rows
                        // move before the reply.
                        likeModel = model;
                        mvpPresenter.like(model.getId(), !model.getLike());
                    }
                    break;
                //进入帖子详情，没有位置时先定位
                case R.id.tv_location:
                    if (login()) {
                        return;
                    }
                    // With no saved latitude, this tap only runs location and saves coordinates,
                    // province, city and district; the details screen opens on a later tap.
                    if (StringUtil.isEmpty((String) SPUtils.get("location_latitude", ""))) {
                        GaoDeSdk.getInstance().init(mActivity, aMapLocation -> {
                            // An error code of 0 means the location fix succeeded.
                            if (aMapLocation.getErrorCode() == 0) {
                                //可在其中解析amapLocation获取相应内容。
                                double locationLatitude = aMapLocation.getLatitude();//获取纬度
                                double locationLongitude = aMapLocation.getLongitude();//获取经度
                                SPUtils.put("location_latitude", String.valueOf(locationLatitude));
                                SPUtils.put("location_longitude", String.valueOf(locationLongitude));
                                SPUtils.put("location_province", aMapLocation.getProvince());
                                SPUtils.put("location_city", aMapLocation.getCity());
                                SPUtils.put("location_district", aMapLocation.getDistrict());
                            } else {
                                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                                Log.e("location Error", "location Error, ErrCode:"
                                        + aMapLocation.getErrorCode() + "\n errInfo:"
                                        + aMapLocation.getErrorInfo());

                            }
                        });
                    } else {
                        IntentManager.toPostDetails(mActivity, model.getId(), model.getUserId(), false);
                    }
                    break;
                //评论
                case R.id.tv_comment:
                    if (login()) {
                        return;
                    } else {
                        IntentManager.toPostDetails(mActivity, model.getId(), model.getUserId(), true);
                    }
                    break;
                //更多
                case R.id.iv_down:
                    if (StringUtil.isEmpty((String) SPUtils.get("login_token", ""))) {
                        return;
                    }
                    // No menu is shown for a post whose coldId matches the logged-in user's.
                    if (model.getColdId().equals(SPUtils.getUserModel().getColdId())) {
                        return;
                    }
                    new HomeBottomDialog(mActivity, model, this.adapter, position).show();
                    break;
                //游戏标签
                case R.id.tag:
                    if (!needLogin()) {
                        IntentManager.toGameCommunity(mActivity, model.getGameInfo().getId());
                    }
                    // The click is recorded whether or not login was needed.
                    EventMarkManger.getInstance().markBtnNameAndType(EventKey.APP_HOME_GAME_CLICK.getEventName(),
                            model.getGameInfo().getName(), String.valueOf(model.getGameInfo().getAlias()));
                    break;

                default:
                    break;
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_recycler_no_refresh;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBean eventBean) {
        // Codes 10000, 10001 and 100 reload from the first page (10000 also scrolls to the top and
        // refreshes the parent), 10003 with data 0 loads the next page, and 80000 removes posts.
        if (eventBean.getCode() == 10000) {
            recyclerView.scrollToPosition(0);
            ((HomeFragment) getParentFragment()).refreshLayout.autoRefresh();
            refreshData();
        } else if (eventBean.getCode() == 10001) {
            refreshData();
        } else if (eventBean.getCode() == 100) {
            refreshData();
        } else if (eventBean.getCode() == 10003) {
            if ((int) eventBean.getData() == 0) {
                pageNum++;
                // The current endId is sent as the cursor, so the reply is appended rather than
                // replacing the list.
                mvpPresenter.getNewPostList(pageNum, attention, endId);
            }
        } else if (eventBean.getCode() == 80000) {
            CommunityPostModel deleteModel = (CommunityPostModel) eventBean.getData();
            // Removing through the iterator avoids ConcurrentModificationException and drops every
            // post with a matching coldId, not just the first.
            Iterator<CommunityPostModel> iterator = postModels.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getColdId().equals(deleteModel.getColdId())) {
                    iterator.remove();
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        pageNum = 0;
        // Resetting endId to -1 makes getNewPostListSuccess clear the list and start over.
        endId = -1L;
        mvpPresenter.getNewPostList(pageNum, attention, endId);
    }

    /**
     * 获取发帖数据
     * @param respond postModels
     */
    @Override
    public void getNewPostListSuccess(List<CommunityPostModel> respond) {
        if (endId == -1) {
            postModels.clear();
            // An empty first page clears the rows and turns on the adapter's empty view.
            if (respond.size() == 0) {
                adapter.notifyDataSetChanged();
                adapter.isUseEmpty(true);
            } else {
                adapter.isUseEmpty(false);
                postModels.addAll(respond);
                adapter.setNewData(postModels);
                // E.g. a reply with ids 30, 29, 28 leaves endId at 28 for the next page.
                endId = postModels.get(postModels.size() - 1).getId();
            }
        } else {
            adapter.isUseEmpty(false);
            // An empty later page leaves the list and endId unchanged, so the next request uses
            // the same cursor.
            if (respond.size() != 0) {
                postModels.addAll(respond);

                adapter.notifyDataSetChanged();
                endId = postModels.get(postModels.size() - 1).getId();
            }
        }
    }

    /**
     * 点赞成功
     * @param httpResult
     */
    @Override
    public void likeSuccess(HttpResult httpResult) {
        // indexOf uses equals; if a reload replaced the liked post, it is not found and nothing
        // changes.
        int likePos = postModels.indexOf(likeModel);
        if (likePos != -1) {
            CommunityPostModel model = postModels.get(likePos);
            // The like flag is flipped locally and the count follows, e.g. not liked with 5 likes
            // becomes liked with 6.
            model.setLike(!model.getLike());
            if (model.getLike()) {
                model.setLikeNum(model.getLikeNum() + 1);
            } else {
                model.setLikeNum(model.getLikeNum() - 1);
            }
            adapter.notifyItemChanged(likePos, model);
        }
    }

    /**
     * 关注成功
     * @param respond
     * @param isFollow
     * @param userId
     */
    @Override
    public void followSuccess(HttpResult<Integer> respond, Boolean isFollow, int userId) {
        if (childClickPos != -1) {
            adapter.getData().get(childClickPos).setFollowStatus(respond.getData());
            // The data index is shifted by the header count because adapter positions include
            // header rows.
            adapter.notifyItemChanged(childClickPos + adapter.getHeaderLayoutCount());
            childClickPos = -1;
        }
    }

    @Override
    public void showFail(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeOrFollowEvent(RefreshLikeOrFollowBean bean) {
        // A post id of -1 means only a user's follow state changed, so no row needs updating.
        if (bean.getPostId() == -1){//只是更新用户关注状态不需要更新动态内的数据
            return;
        }
        int position = -1;
        // Finds the first row whose post id equals the event's; if none matches, the method
        // returns early.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getId().equals(bean.getPostId())) {
                position = i;
                break;
            }
        }
        if (position == -1) {
            return;
        }
        // Type 0 copies like state and count, 1 follow status, 2 deletes the row and 3 copies the
        // comment count.
        switch (bean.getType()) {
            case 0:
                postModels.get(position).setLike(bean.getLikeBean());
                postModels.get(position).setLikeNum(bean.getLikeCount());
                break;
            case 1:
                if (attention) {
                    adapter.getData().get(position).setFollowStatus(bean.getFollowStatusBean());
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                } else {
                    postModels.get(position).setFollowStatus(bean.getFollowStatusBean());
                }
                break;
            case 2:
                // postModels is the adapter's list, so the row is gone from both.
                adapter.remove(position);
                return;
            case 3:
                postModels.get(position).setCommentsNum(bean.getCommentCount());
                break;
        }
        if (position != -1) {
            // Handing the changed model back to the adapter redraws that row for types 0, 1 and 3.
            adapter.setData(position, postModels.get(position));
        }
    }
}
