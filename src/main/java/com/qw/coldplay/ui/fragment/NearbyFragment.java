/*
 * Shows a paged list of community posts and keeps each row's like, follow, comment and presence
 * state in step with presenter replies and bus events. postModels is the single list that both the
 * fragment and the adapter read. endId acts as the paging cursor: -1 makes the next reply replace
 * the list, and any other value makes it append. Row-child taps record childClickPos and likeModel
 * before calling ULikePresenter, so its replies can find their row. EventBus handlers run on the
 * main thread between onCreate and onDestroy.
 */
package com.qw.coldplay.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class NearbyFragment extends MvpFragment<ULikePresenter>implements ULikeContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private CommunityAdapter adapter;

    /**
     * Handed to the adapter in initView and again through setNewData, so the adapter shows
     * whatever is changed here once it is notified.
     */
    private ArrayList<CommunityPostModel> postModels = new ArrayList<>();
    private Integer pageNum = 0;
    private Boolean attention = true;
    /**
     * Id of the last post held, sent as the cursor for the next page. Example: a first reply whose
     * last post has id 41 sets this to 41, and the next request carries 41.
     */
    private Long endId = -1L;
    /**
     * This is the row of the last child click, read by the follow callback; -1 means none is
     * pending. A second click before a reply arrives overwrites it.
     */
    private int childClickPos = -1;
    /**
     * The post of the last like tap. likeSuccess looks it up, so other taps or a reload in the
     * meantime do not move the like.
     */
    private CommunityPostModel likeModel;

    public static Fragment newInstance(String data) {
        NearbyFragment fragment = new NearbyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_recycler_no_refresh;
    }

    @Override
    protected ULikePresenter createPresenter() {
        return new ULikePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Dispatches on the event code. 10000 scrolls to the top, starts the parent's refresh and
     * reloads. 10002 and 100 only reload. 10004 loads the next page. 80000 drops posts. Any other
     * code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBean bean) {
        if (bean.getCode() == 10000) {
            // The parent fragment must be a HomeFragment, because it is cast to reach its
            // refreshLayout.
            recyclerView.scrollToPosition(0);
            ((HomeFragment) getParentFragment()).refreshLayout.autoRefresh();
            refreshData();
        } else if (bean.getCode() == 10002) {
            refreshData();
        }else if(bean.getCode()==100){
            refreshData();
        }else if (bean.getCode() == 10004) {
            // The event data must hold an Integer here, and only the value 1 moves paging on.
            if (((Integer)bean.getData()).intValue() != 1) {
                return;
            }
            // Example: after the first page, pageNum is 0 and endId is the last id shown. This
            // sends page 1 with that endId, and the reply is appended because endId is no longer
            // -1.
            pageNum = pageNum + 1;
            mvpPresenter.getNewPostList(pageNum, attention, endId);
        }else if (bean.getCode()==80000){
            CommunityPostModel postModel = (CommunityPostModel) bean.getData();
            // Removing through the iterator lets rows leave the list during the walk. Every post
            // whose coldId equals the event post's coldId is removed, not only the first match.
            for(Iterator<CommunityPostModel> iterator = postModels.iterator();iterator.hasNext();){
                String coldId = iterator.next().getColdId();
                if(coldId.equals(postModel.getColdId())){
                    iterator.remove();
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new CommunityAdapter(mActivity, postModels,true);
        recyclerView.setAdapter(adapter);
        // The first page is requested before the empty view exists; getNewPostListSuccess decides
        // later whether that view is used.
        mvpPresenter.getNewPostList(pageNum, attention, endId);

        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        ((TextView) emptyView.findViewById(R.id.tv)).setText("暂无关注");
        ((ImageView) emptyView.findViewById(R.id.iv)).setImageDrawable(getResources().getDrawable(R.mipmap.img_nothing_03));
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void setListener() {
        // Every child tap records its row before the switch, including taps that are not on the
        // follow button.
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            childClickPos = position;
            CommunityPostModel data = (CommunityPostModel) baseAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_down:
                    // Without a stored login token the tap does nothing. With one, the dialog
                    // opens only for posts whose coldId differs from the current user's.
                    if (StringUtil.isEmpty((String) SPUtils.get("login_token", "")))
                        return;
                    if (!data.getColdId().equals(SPUtils.getUserModel().getColdId())) {
                        new HomeBottomDialog(mActivity, data, adapter, position).show();
                    }
                    break;
                case R.id.tv_like:
                    // The requested state is the opposite of the current like flag; the flag and
                    // count change only when likeSuccess arrives.
                    if (checkSelfData()) return;
                    if (data != null) {
                        likeModel = data;
                        mvpPresenter.like(data.getId(), !data.getLike());
                    }
                    break;
                case R.id.tv_comment:
                    if (login()) return;
                    IntentManager.toPostDetails(mActivity, data.getId(), data.getUserId(), true);
                    break;
                case R.id.tag:
                    IntentManager.toGameCommunity(mActivity, data.getGameInfo().getId());
                    EventMarkManger.getInstance().markBtnNameAndType(
                            EventKey.APP_HOME_GAME_CLICK.getEventName(),
                            data.getGameInfo().getName(),
                            String.valueOf(data.getGameInfo().getAlias()));
                    break;
                case R.id.tv_follow:
                    // The follow flag is true only when followStatus is 0, so any other status
                    // asks to unfollow.
                    mvpPresenter.follow(mActivity, data.getUserId(), data.getFollowStatus() == 0, data.getUserId());
                    break;
                case R.id.tv_location:
                    if (login()) return;
                    // With no stored latitude, the tap only starts the location SDK and returns. A
                    // successful fix stores coordinates and area names, so a later tap opens the
                    // post; a failed fix is only logged.
                    String latitude = (String) SPUtils.get("location_latitude", "");
                    if (StringUtil.isEmpty(latitude)) {
                        GaoDeSdk.getInstance().init(mActivity, aMapLocation -> {
                            if (aMapLocation.getErrorCode() == 0) {
                                double latitude1 = aMapLocation.getLatitude();
                                double longitude = aMapLocation.getLongitude();

                                // 获取地址信息
                                SPUtils.put("location_latitude", String.valueOf(latitude1));
                                SPUtils.put("location_longitude", String.valueOf(longitude));
                                SPUtils.put("location_province", aMapLocation.getProvince());
                                SPUtils.put("location_city", aMapLocation.getCity());
                                SPUtils.put("location_district", aMapLocation.getDistrict());
                            } else {
                                //定位失败
                                Log.e("location Error", "location Error, ErrCode:"
                                        + aMapLocation.getErrorCode() + "\n errInfo:"
                                        + aMapLocation.getErrorInfo());
                            }
                        });
                        return;
                    }

                    IntentManager.toPostDetails(mActivity, data.getId(), data.getUserId(), false);
                    break;
            }
        });

    }

    /**
     * Resetting both cursors sends the reply down the replace branch of getNewPostListSuccess.
     */
    private void refreshData() {
        pageNum = 0;
        endId = -1L;
        mvpPresenter.getNewPostList(pageNum, attention, endId);
    }

    /**
     * With endId -1, the list is cleared first: an empty reply turns the empty view on, and a
     * non-empty one fills the list. With any other endId, an empty reply changes nothing and a
     * non-empty one is appended. In both filled cases endId moves to the last post's id.
     */
    @Override
    public void getNewPostListSuccess(List<CommunityPostModel> data) {
        if (endId == -1) {
            postModels.clear();
            if (data.size() == 0) {
                adapter.notifyDataSetChanged();
                adapter.isUseEmpty(true);
                return;
            } else {
                adapter.isUseEmpty(false);
                postModels.addAll(data);
                adapter.setNewData(postModels);
                endId = postModels.get(postModels.size() - 1).getId();
            }
        } else {
            adapter.isUseEmpty(false);
            if (data.size() == 0) {
                return;
            } else {
                postModels.addAll(data);
                adapter.notifyDataSetChanged();
                endId = postModels.get(postModels.size() - 1).getId();
            }
        }
    }

    /**
     * Example: a post with like false and 5 likes becomes true with 6, or the reverse goes from 6
     * to 5. The row is notified at its list index with the model as payload, and nothing changes
     * if indexOf returns -1.
     */
    @Override
    public void likeSuccess(HttpResult data) {
        int likePos = postModels.indexOf(likeModel);
        if (likePos != -1) {
            CommunityPostModel model = postModels.get(likePos);
            model.setLike(!model.getLike());
            if (model.getLike()) {
                model.setLikeNum(model.getLikeNum() + 1L);
            } else {
                model.setLikeNum(model.getLikeNum() - 1L);
            }
            adapter.notifyItemChanged(likePos, model);
        }
    }

    /**
     * The server's value becomes the row's follow status. The notified position adds the header
     * count because adapter positions include headers. The position is then cleared, so a later
     * reply without a new tap is ignored.
     */
    @Override
    public void followSuccess(HttpResult<Integer> data, Boolean isFollow, int userId) {
        if (childClickPos == -1) return;

        adapter.getData().get(childClickPos).setFollowStatus(data.getData());
        adapter.notifyItemChanged(childClickPos + adapter.getHeaderLayoutCount());
        childClickPos = -1;
    }

    @Override
    public void showFail(int tag, String errorMsg) {
        // A failure with any tag only shows a toast; list state stays as it was.
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeOrFollowEvent(RefreshLikeOrFollowBean bean) {
        // The loop takes the first row whose id equals the event's post id.
        if (bean.getPostId() == -1) return;
        int position = -1;

        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getId().equals(bean.getPostId())) {
                position = i;
                break;
            }
        }

        // the post is not shown in this list
        if (position == -1) return;

        // Types 0, 1 and 3 copy the like, follow and comment values and then fall through to
        // setData below, which redraws the row. Type 2 returns early because that position no
        // longer holds the post.
        switch (bean.getType()) {
            case 0:
                postModels.get(position).setLike(bean.getLikeBean());
                postModels.get(position).setLikeNum(bean.getLikeCount());
                break;
            case 1:
                if (attention) {
                    CommunityPostModel data = adapter.getData().get(position);
                    data.setFollowStatus(bean.getFollowStatusBean());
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
            adapter.setData(position, postModels.get(position));
        }
    }
}
