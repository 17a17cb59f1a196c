/*
 * Shows one tab of the community feed: a paged post list loaded through the presenter, with
 * filters, a per-post menu, likes, follows and reports. Requests are built in initData from
 * paramMap plus the paging cursor (endId and pageNum) and answered in getCommunityListSuccess,
 * where an endId of -1 marks a fresh first page and anything else appends. In the followed feed
 * (type 2) an empty first page fetches recommended posts, which become the adapter data under a
 * header, so row lookups go through adapter data rather than postModels. EventBus events patch
 * rows in place or trigger a reload, with registration spanning onCreate to onDestroy.
 */
package com.qw.coldplay.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.adapter.CommunityAdapter;
import com.qw.coldplay.base.MvpFragment;
import com.qw.coldplay.event.BaseEventBean;
import com.qw.coldplay.event.RefreshLikeOrFollowBean;
import com.qw.coldplay.mvp.contract.GameCommunityContract;
import com.qw.coldplay.mvp.model.community.CommunityPostModel;
import com.qw.coldplay.mvp.model.community.FilterDataModel;
import com.qw.coldplay.mvp.model.community.FilterItem;
import com.qw.coldplay.mvp.model.community.FilterSection;
import com.qw.coldplay.mvp.presenter.GameCommunityPresent;
import com.qw.coldplay.other.map.GaoDeSdk;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.ui.dialog.FilterView;
import com.qw.coldplay.ui.dialog.ReportDialog;
import com.qw.coldplay.ui.header.RecyclerHeadView;
import com.qw.coldplay.utils.GsonUtil;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.StringUtil;
import com.qw.coldplay.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.TIMConversationType;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityChildFragment extends MvpFragment<GameCommunityPresent> implements GameCommunityContract.View,
        OnRefreshListener, OnLoadMoreListener, FilterView.FilterViewListener {

    /**
     * Backing list given to the adapter; it is cleared on a first-page load and grown on each
     * later page.
     */
    private ArrayList<CommunityPostModel> postModels = new ArrayList<>();
    /**
     * Filter panel content: one header section per filter group followed by one section per
     * option, filled by getFilterDataSuccess and replaced in onConfirm.
     */
    private ArrayList<FilterSection> filterSections = new ArrayList<>();
    private CommunityAdapter adapter;
    /**
     * Paging cursor: -1 requests a first page; after each non-empty page it holds the id of the
     * last loaded post.
     */
    private Long endId = -1L;
    /**
     * Sent with each request; reset to 0 together with endId and incremented on each load-more.
     */
    private int pageNum = 0;

    @BindView(R.id.refresh_Layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl)
    RelativeLayout relativeLayout;

    private FilterView filterView;

    /**
     * -1 when no game is set; getFilterData then receives null, while the list request still sends
     * -1.
     */
    private Integer gameId = -1;

    /**
     * Post targeted by the report dialog, set when the menu's report item is tapped.
     */
    private Long postId;

    /**
     * True only for type 2; sent as the attention parameter and switches on the recommend-header
     * handling.
     */
    private Boolean attention = false;

    /**
     * Request parameters serialized to JSON by initData; filter keys added in onConfirm stay until
     * onConfirm or onReset clears the map.
     */
    private Map<String, Object> paramMap = new HashMap<>();

    private Dialog reportDialog;
    /**
     * Most recently opened post menu, kept so its buttons can dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * Adapter data index of the last tapped child view, or -1. followSuccess uses it to find the
     * row to update.
     */
    private int childClickPos = -1;
    /**
     * The post of the last like tap, which may be a recommended one. likeSuccess looks it up in
     * the adapter data, so other taps or a reload in the meantime do not move the like.
     */
    private CommunityPostModel likeModel;

    private int type;
    private View followHeader;
    /**
     * Filter label owned by the hosting screen; when null, no filter toggle is wired.
     */
    private TextView filterTv;

    /**
     * Leaves type 0, gameId -1 and filterTv null, giving a non-followed feed with no filter
     * toggle.
     */
    public CommunityChildFragment() {
    }

    public CommunityChildFragment(int type, int gameId, TextView filterTv) {
        this.filterTv = filterTv;
        this.type = type;
        this.gameId = gameId;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_recycler_padding_top_5_refresh;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events arrive for the whole fragment
        // lifetime, not only while visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected GameCommunityPresent createPresenter() {
        return new GameCommunityPresent(this);
    }

    @Override
    protected void initView() {
        // The filter panel sits inside this fragment's layout, starts hidden and is toggled from
        // the external filterTv.
        filterView = new FilterView(mActivity);
        relativeLayout.addView(filterView);
        filterView.setVisibility(View.GONE);
        filterView.setTextView(filterTv);
        filterView.setListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts on postModels, the same list getCommunityListSuccess refills.
        adapter = new CommunityAdapter(getActivity(), postModels, true);
        recyclerView.setAdapter(adapter);

        // The followed feed gets no empty view; its header is prepared here and attached by
        // recommendFollowList when the first page is empty.
        if (type == 2) {
            attention = true;
            followHeader = RecyclerHeadView.addRecommendFollowHeader(mActivity);
        } else {
            View noDataView = getLayoutInflater().inflate(R.layout.empty_view_t80, null);
            TextView tv = noDataView.findViewById(R.id.tv);
            tv.setText("😄这里一片荒芜 \n你来发布第一条动态吧");
            ImageView iv = noDataView.findViewById(R.id.iv);
            iv.setImageDrawable(getResources().getDrawable(R.mipmap.img_nothing_01));
            Button btn = noDataView.findViewById(R.id.btn);
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
                if (checkSelfData()) {
                    return;
                }
                IntentManager.toPost(mActivity);
            }));
            adapter.setEmptyView(noDataView);
            // Kept off until a first page comes back empty, so the empty view does not show before
            // the first response.
            adapter.isUseEmpty(false);
        }

        // Sends the first-page request with endId -1 and pageNum 0.
        initData();
        reportDialog = ReportDialog.CreateDialog(mActivity, new ReportDialog.ReportListener() {
            @Override
            public void onCancel(Dialog dialog) {
                reportDialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog, String reason) {
                // postId was set by the menu's report item just before the dialog was shown.
                mvpPresenter.report(postId, reason);
                reportDialog.dismiss();
            }
        });

        if (filterTv != null) {
            filterTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
                if (login()) {
                    return;
                }
                // The panel gets the current sections on every open, so sections that arrived
                // later or were replaced by onConfirm are shown.
                filterView.setList(filterSections);
                filterView.setVisibility(filterView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }));
        }

        // Filter options are requested once, when the view is created.
        mvpPresenter.getFilterData(gameId == -1 ? null : gameId);
    }

    private void initData() {
        // The four base keys are rewritten on every call, so filter keys set by onConfirm travel
        // with the current cursor.
        paramMap.put("gameId", gameId);
        paramMap.put("endId", endId);
        paramMap.put("pageNum", pageNum);
        paramMap.put("attention", attention);
        mvpPresenter.getCommunityList(GsonUtil.setBeanToJson(paramMap));
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener((mAdapter, view, position) -> {
            // position indexes the adapter data without the header; it is kept for followSuccess.
            childClickPos = position;
            CommunityPostModel model = (CommunityPostModel) mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.more_layout:
                    if (login()) {
                        return;
                    }
                    initPopup(mAdapter, view, position);
                    break;
                case R.id.tv_follow:
                    // The third argument is true only when followStatus is 0; every other status
                    // sends false.
                    mvpPresenter.follow(mActivity, model.getUserId(), model.getFollowStatus() == 0, model.getUserId());
                    break;
                case R.id.tv_like:
                    // 点赞
                    if (checkSelfData()) {
                        return;
                    }

                    if (model == null) {
                        return;
                    }
                    likeModel = model;
                    // Requests the opposite of the current like state; the row changes only when
                    // likeSuccess runs.
                    mvpPresenter.like(model.getId(), model.getLike() ? false : true);
                    break;
                case R.id.tv_location:
                    // 进入详情
                    if (!login()) {
                        // Without a cached latitude the tap only requests a location fix and
                        // stores it; details open on a later tap once a latitude is cached.
                        String latitude = (String) SPUtils.get("location_latitude", "");
                        if (StringUtil.isEmpty(latitude)) {
                            GaoDeSdk.getInstance().init(mActivity, amapLocation -> {
                                if (amapLocation.getErrorCode() == 0) {
                                    //定位成功回调信息，设置相关消息
                                    double latitude1 = amapLocation.getLatitude();//获取纬度
                                    double longitude = amapLocation.getLongitude();//获取经度
                                    SPUtils.put("location_latitude", String.valueOf(latitude1));
                                    SPUtils.put("location_longitude", String.valueOf(longitude));
                                    SPUtils.put("location_province", amapLocation.getProvince());//省份
                                    SPUtils.put("location_city", amapLocation.getCity());//城市
                                    SPUtils.put("location_district", amapLocation.getDistrict());//区县
                                } else {
                                    Log.e("location Error", "location Error, ErrCode:"
                                            + amapLocation.getErrorCode() + "\n errInfo:"
                                            + amapLocation.getErrorInfo());
                                }
                            });
                        } else {
                            IntentManager.toPostDetails(mActivity, model.getId(), model.getUserId(), false);
                        }
                    }
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void getCommunityListSuccess(List<CommunityPostModel> bean) {
        // -1 means a first-page response: initial load, refresh, filter confirm or reset.
        if (endId == -1) {
            postModels.clear();
            if (bean.size() == 0) {
                // 如果没有最新数据
                adapter.notifyDataSetChanged();
                adapter.isUseEmpty(true);
                refreshLayout.setEnableLoadMore(false);

                // Only the followed feed falls back to recommendations; other feeds just show the
                // empty view.
                if (attention) {
                    /**
                     * 类型为关注，显示推荐头部
                     */
                    mvpPresenter.recommendFollowList();
                }

            } else {
                adapter.isUseEmpty(false);
                postModels.addAll(bean);
                // Also replaces any recommended posts the followed feed was showing with
                // postModels.
                adapter.setNewData(postModels);
                refreshLayout.setEnableLoadMore(true);
                // Removes the recommend header once real posts exist.
                adapter.removeAllHeaderView();

                // If a page ends with the post whose id is 45, the next load-more sends endId 45.
                endId = postModels.get(postModels.size() - 1).getId();
            }
        } else {
            adapter.isUseEmpty(false);
            // An empty later page only stops further load-more; the loaded posts stay.
            if (bean.size() == 0) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                postModels.addAll(bean);
                // The adapter already holds postModels from the first page, so a plain notify
                // shows the appended posts.
                adapter.notifyDataSetChanged();
                refreshLayout.setEnableLoadMore(true);
                adapter.removeAllHeaderView();

                endId = postModels.get(postModels.size() - 1).getId();
            }
        }
    }

    @Override
    public void reportSuccess(HttpResult bean) {
        ToastUtils.showShort("举报成功");
    }

    @Override
    public void getFilterDataSuccess(List<FilterDataModel> bean) {
        String title;
        // Appends a header per group and an item per comma-separated value: a group titled T with
        // data "a,b" adds header T, then items a and b, each carrying T and the group's key.
        for (int i = 0; i < bean.size(); i++) {
            title = bean.get(i).getTitle();
            filterSections.add(new FilterSection(true, title));
            String[] datas = bean.get(i).getData().split(",");
            for (String data : datas) {
                FilterItem item = new FilterItem();
                item.setTitle(title);
                item.setItem(data);
                item.setKey(bean.get(i).getKey());
                filterSections.add(new FilterSection(item));
            }
        }
    }

    @Override
    public void followSuccess(HttpResult<Integer> bean, Boolean status, int userId) {
        // Updates just the tapped row with the status returned by the server, offsetting by the
        // header count, then clears the record.
        if (childClickPos != -1) {
            adapter.getData().get(childClickPos).setFollowStatus(bean.getData());
            adapter.notifyItemChanged(childClickPos + adapter.getHeaderLayoutCount());
            childClickPos = -1;
        } else {
            // With no tapped row recorded, every loaded post by that userId gets the new status.
            List<CommunityPostModel> posts = adapter.getData();
            for (int i = 0; i < posts.size(); i++) {
                if (posts.get(i).getUserId().equals(userId)) {
                    posts.get(i).setFollowStatus(bean.getData());
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showFail(int code, String msg) {

    }

    @Override
    public void recommendFollowList(List<CommunityPostModel> datas) {
        // Ignored outside the followed feed; the recommended posts become the adapter data under
        // the header while postModels stays cleared.
        if (attention) {
            adapter.removeAllHeaderView();
            adapter.addHeaderView(followHeader);
            adapter.setNewData(datas);
        }
    }

    @Override
    public void likeSuccess(HttpResult bean) {
        // The tapped post is looked up again in the current data; -1 means it is gone and nothing
        // changes.
        int likePos = adapter.getData().indexOf(likeModel);
        if (likePos != -1) {
            CommunityPostModel model = adapter.getItem(likePos);
            // Toggles locally and moves the count by one: unliked with 10 likes becomes liked with
            // 11.
            model.setLike(!model.getLike());
            if (model.getLike())
                model.setLikeNum(model.getLikeNum() + 1);
            else
                model.setLikeNum(model.getLikeNum() - 1);

            // Adapter positions count the recommend header, if any.
            adapter.notifyItemChanged(likePos + adapter.getHeaderLayoutCount(), model);
        }
    }

    /**
     * 点击更多,动态列表 popView
     */
    private void initPopup(BaseQuickAdapter adapter, View view, int position) {

        // 弹窗接收到一个Model
        CommunityPostModel model = (CommunityPostModel) adapter.getData().get(position);

        // Builds a fresh menu on every tap; its buttons close it before acting.
        View popView = getLayoutInflater().inflate(R.layout.popwindow_post, null);

        ImageView followIv = popView.findViewById(R.id.pop_follow);
        // -1 hides the follow icon; 0 shows one icon, 1 and 2 share a second, 3 a third; other
        // values keep the layout default.
        switch (model.getFollowStatus()) {
            case -1:
                followIv.setVisibility(View.GONE);
                break;
            case 0:
                followIv.setVisibility(View.VISIBLE);
                followIv.setImageResource(R.mipmap.commu_icon_follow);
                break;
            case 1:
            case 2:
                followIv.setVisibility(View.VISIBLE);
                followIv.setImageResource(R.mipmap.commu_icon_follow2);
                break;
            case 3:
                followIv.setVisibility(View.VISIBLE);
                followIv.setImageResource(R.mipmap.commu_icon_follow3);
                break;
        }

        /**
         * 点击，关闭PopWindow
         */
        popView.findViewById(R.id.pop_more).setOnClickListener(DotOnclickListener.getDotOnclickListener(view1 -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }));

        /**
         * 点击关注
         */
        followIv.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

            // Uses the model captured when the menu opened; followSuccess updates the row recorded
            // by the more_layout tap.
            mvpPresenter.follow(mActivity, model.getUserId(), model.getFollowStatus() == 0, model.getUserId());
        }));

        /**
         * 点击私聊
         */
        popView.findViewById(R.id.pop_chat).setOnClickListener(DotOnclickListener.getDotOnclickListener(view1 -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

            IntentManager.toChat(mActivity, TIMConversationType.C2C, model.getColdId(), model.getLoginName());
        }));

        /**
         * 点击举报
         */
        popView.findViewById(R.id.pop_report).setOnClickListener(DotOnclickListener.getDotOnclickListener(view1 -> {
            // 弹出举报框
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // Read from the adapter data at tap time, by the position the menu was opened with.
            postId = ((CommunityPostModel) adapter.getData().get(position)).getId();
            reportDialog.show();
        }));

        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // A drop-down sits below its anchor, so offsetting by minus the anchor height aligns the
        // menu's top with the tapped view's top.
        popupWindow.showAsDropDown(view, 0, -view.getHeight());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting the cursor makes the response take the first-page path; finishRefresh runs at
        // once, before that response arrives.
        endId = -1L;
        pageNum = 0;
        initData();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // endId was already advanced by the last page, so both cursor values move forward here.
        pageNum++;
        initData();
        refreshLayout.finishLoadMore();
    }


    @Override
    public void onConfirm(Map<String, ArrayList<FilterSection>> listMap, ArrayList<FilterSection> all, ArrayList<FilterSection> newAll) {
        // Clearing first drops filters from the previous confirm; initData then re-adds the base
        // keys.
        paramMap.clear();
        endId = -1L;
        pageNum = 0;
        filterSections.clear();
        // The panel's full list replaces the cached sections, so the next open shows it.
        filterSections.addAll(all);

        for (String key : listMap.keySet()) {
            // This local list shadows the field of the same name and holds only the selections for
            // one key.
            ArrayList<FilterSection> filterSections = listMap.get(key);

            StringBuilder params = new StringBuilder();
            // Joins the selected option values with commas: x and y give "x,y"; a null list leaves
            // the value empty.
            if (filterSections != null) {
                for (int i = 0; i < filterSections.size(); i++) {
                    if (i != filterSections.size() - 1) {
                        params.append(filterSections.get(i).getFilterItem().getItem()).append(",");
                    } else {
                        params.append(filterSections.get(i).getFilterItem().getItem());
                    }
                }
            }
            paramMap.put(key, params);
        }

        initData();
    }

    @Override
    public void onReset() {
        // Drops all filter keys and reloads from the first page with only the base keys.
        paramMap.clear();
        endId = -1L;
        pageNum = 0;
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Closes an open filter panel whenever the visibility hint changes, in either direction.
        if (null != filterView && filterView.getVisibility() == View.VISIBLE)
            filterView.setVisibility(View.GONE);
        super.setUserVisibleHint(isVisibleToUser);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeOrFollowEvent(RefreshLikeOrFollowBean event) {
        // -1 carries no post, so there is nothing to match.
        if (event.getPostId() == -1) {
            return;
        }
        int position = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Matches by post id against the adapter data, so recommended posts can be updated
            // too.
            if (adapter.getData().get(i).getId().equals(event.getPostId())) {
                position = i;
                break;
            }
        }
        // 帖子不在当前列表中
        if (position == -1) {
            return;
        }

        switch (event.getType()) {
            case 0: // 点赞
                // adapter data, not postModels: the followed feed may show recommendations.
                adapter.getItem(position).setLike(event.getLikeBean());
                adapter.getItem(position).setLikeNum(event.getLikeCount());
                break;
            case 1: // 关注
                if (attention) {// 关注列表，关注动作需要刷新控件
                    // In the followed feed the row is redrawn here with the header offset.
                    adapter.getData().get(position).setFollowStatus(event.getFollowStatusBean());
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                } else {
                    // position came from adapter data; outside the followed feed the adapter is
                    // filled from postModels, and this index is used on that list.
                    postModels.get(position).setFollowStatus(event.getFollowStatusBean());
                }
                break;
            case 2: // 删除帖子
                // Returns early so the write-back below does not reuse a position that now points
                // past the removed post.
                adapter.remove(position);
                return;
            case 3: // 更新评论数
                adapter.getItem(position).setCommentsNum(event.getCommentCount());
                break;
        }

        if (position != -1) {
            // Writes the updated item back at its position so the adapter redraws that row.
            adapter.setData(position, adapter.getItem(position));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBean baseEvent) {
        switch (baseEvent.getCode()) {
            case 100:
                // Reloads the first page directly, without the pull-to-refresh animation.
                onRefresh(refreshLayout);
                break;
            case 20001:
            case 20002:
                // Scrolls to the top, then autoRefresh plays the refresh animation and reaches
                // onRefresh through the listener.
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }
}
