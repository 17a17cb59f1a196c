/*
 * Lists one user's posts in a pull-to-refresh feed that loads more on demand. It asks
 * PersonalPagePresenter for pages and shows the results through CommunityAdapter. postModels
 * mirrors the adapter's rows: the like and event handlers find a position in one list and change
 * the item in the other, so both must keep the same posts in the same order. The fragment is on
 * EventBus from onCreate to onDestroy, so it gets like, follow, comment and delete changes made on
 * other screens. Paging sends both a page number and the id of the last loaded post.
 */
package com.qw.coldplay.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.adapter.CommunityAdapter;
import com.qw.coldplay.base.MvpFragment;
import com.qw.coldplay.event.RefreshLikeOrFollowBean;
import com.qw.coldplay.mvp.contract.PersonalPageContract;
import com.qw.coldplay.mvp.model.community.CommunityPostModel;
import com.qw.coldplay.mvp.model.mine.UserHostModel;
import com.qw.coldplay.mvp.presenter.PersonalPagePresenter;
import com.qw.coldplay.other.evevt_mark.EventKey;
import com.qw.coldplay.other.evevt_mark.EventMarkManger;
import com.qw.coldplay.other.map.GaoDeSdk;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.ui.dialog.HomeBottomDialog;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalDynamicFragment extends MvpFragment<PersonalPagePresenter> implements PersonalPageContract.View,
        OnRefreshListener, OnLoadMoreListener {
    /**
     * Read from the arguments in initView; -1 when the key is absent.
     */
    private int browseUserId;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_home)
    SmartRefreshLayout refreshLayout;

    private CommunityAdapter adapter;
    private final ArrayList<CommunityPostModel> postModels = new ArrayList<>();

    /**
     * Paging cursor: -1 means start from the top. Load-more sets it to the id of the last loaded
     * post.
     */
    private Long messageId = -1L;
    private int page = 1;
    /**
     * Posts requested per page.
     */
    private int size = 10;
    /**
     * Row of the last like tap, read back in likeSuccess; -1 until a tap happens.
     */
    private int childClickPos = -1;

    public static Fragment newInstance(int browseUserId) {
        PersonalDynamicFragment fragment = new PersonalDynamicFragment();
        Bundle args = new Bundle();
        args.putInt("browseUserId", browseUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected PersonalPagePresenter createPresenter() {
        return new PersonalPagePresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are received for the fragment's
        // whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void initView() {
        // The arguments exist because newInstance always sets them.
        browseUserId = getArguments().getInt("browseUserId", -1);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // postModels is handed to the adapter at construction; getDynamicSuccess keeps it in step
        // by appending each page.
        adapter = new CommunityAdapter(mActivity, postModels, false);
        recyclerView.setAdapter(adapter);

        // Shown by the adapter in place of rows when the feed is empty.
        View view = getLayoutInflater().inflate(R.layout.empty_view, null);
        TextView tv = view.findViewById(R.id.tv);
        tv.setText("暂无动态");
        ImageView iv = view.findViewById(R.id.iv);
        iv.setImageDrawable(getResources().getDrawable(R.mipmap.img_nothing_01));
        adapter.setEmptyView(view);

        // The first page is requested as soon as the views exist, with messageId -1 and page 1.
        mvpPresenter.getDynamic(browseUserId, messageId, page, size);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // A like tap stores its position so likeSuccess can update that row.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            CommunityPostModel model = (CommunityPostModel) adapter.getData().get(position);
            switch (view.getId()){
                case R.id.iv_down:
                    //举报动态
                    if (!StringUtil.isEmpty((String) SPUtils.get("login_token", ""))) {
                        // Reporting needs a stored login token and is not offered on posts whose
                        // cold id equals the logged-in user's.
                        if (!model.getColdId().equals(SPUtils.getUserModel().getColdId())) {
                            new HomeBottomDialog(mActivity, model, this.adapter, position).show();
                        }
                    }
                    break;
                case R.id.tag:
                    //进入游戏圈
                    IntentManager.toGameCommunity(mActivity, model.getGameInfo().getId());
                    //UA标记 游戏点击
                    EventMarkManger.getInstance().markBtnNameAndType(EventKey.APP_USERPAGE_MOMENTS_GAME_CLICK.getEventName(), model.getGameInfo().getName(), String.valueOf(model.getGameInfo().getAlias()));
                    break;
                case R.id.tv_comment:
                    if (!login()) {
                        IntentManager.toPostDetails(mActivity, model.getId(), model.getUserId(), true);
                    }
                    break;
                case R.id.tv_like:
                    childClickPos = position;
                    // The request sends the opposite of the current like state; the row itself
                    // changes only when likeSuccess runs.
                    if (!checkSelfData() && model != null)
                        mvpPresenter.like(model.getId(), !model.getLike());
                    break;
                case R.id.tv_location:
                    if (!login()) {
                        // With a stored latitude the post details open at once. Otherwise a
                        // location fix is requested and stored, and this tap opens nothing.
                        if (!StringUtil.isEmpty((String) SPUtils.get("location_latitude", ""))) {
                            IntentManager.toPostDetails(mActivity, model.getId(), model.getUserId(), false);
                        } else {
                            GaoDeSdk.getInstance().init(mActivity, aMapLocation -> {
                                // Error code 0 is success: the coordinates and place names are
                                // saved as strings for later taps to find.
                                if (aMapLocation.getErrorCode() == 0) {
                                    double lat = aMapLocation.getLatitude();
                                    double lon = aMapLocation.getLongitude();
                                    SPUtils.put("location_latitude", String.valueOf(lat));
                                    SPUtils.put("location_longitude", String.valueOf(lon));
                                    SPUtils.put("location_province", aMapLocation.getProvince());
                                    SPUtils.put("location_city", aMapLocation.getCity());
                                    SPUtils.put("location_district", aMapLocation.getDistrict());
                                } else {
                                    Log.e("location Error", ("location Error, ErrCode:" +
                                            aMapLocation.getErrorCode() + "\n errInfo:" +
                                            aMapLocation.getErrorInfo()));

                                }
                            });
                        }
                    }
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void getDynamicSuccess(List<CommunityPostModel> dynamic) {
        // Page 1 replaces the rows and later pages are appended. For example, after a refresh page
        // 1 with 10 posts replaces the list, then load-more asks for page 2 keyed on the tenth
        // post's id.
        if (page == 1)
            adapter.setNewData(dynamic);
        else
            adapter.addData(dynamic);

        // postModels receives the same posts, so its indexes match the adapter's rows.
        postModels.addAll(dynamic);
    }

    @Override
    public void likeSuccess(HttpResult result) {
        // The like is toggled locally instead of reloading: a post with 5 likes becomes liked with
        // 6, or unliked with 4. The count follows the flipped state.
        if (postModels.get(childClickPos) != null) {
            CommunityPostModel model = postModels.get(childClickPos);
            model.setLike(!model.getLike());
            if (model.getLike()) {
                model.setLikeNum(model.getLikeNum() + 1);
            } else {
                model.setLikeNum(model.getLikeNum() - 1);
            }
            // The model is passed as the payload, so only that row is rebound.
            adapter.notifyItemChanged(childClickPos, model);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets the cursor and empties postModels before asking for page 1. The adapter's rows
        // are replaced when that page arrives, and the spinner stops right away instead of waiting
        // for the reply.
        messageId = -1L;
        page = 1;
        postModels.clear();
        refreshLayout.finishRefresh();
        mvpPresenter.getDynamic(browseUserId, messageId, page, size);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The spinner stops at once. With no posts loaded there is no cursor, so nothing is
        // requested.
        refreshLayout.finishLoadMore();
        if (postModels.size() > 0) {
            page++;
            // The last post's id is sent as messageId along with the incremented page number.
            messageId = postModels.get(postModels.size() - 1).getId();
            mvpPresenter.getDynamic(browseUserId, messageId, page, size);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeOrFollowEvent(RefreshLikeOrFollowBean bean) {
        // A post id of -1 means the event does not concern a post.
        if (bean.getPostId() == -1) return;

        // Finds the post by id among the adapter's rows; the index found is then used in
        // postModels too.
        int pos = -1;
        //对应列表的位置
        for (int i = 0; i < adapter.getData().size(); i++) {
            CommunityPostModel model = adapter.getData().get(i);
            if (model.getId().equals(bean.getPostId())) {
                pos = i;
                break;
            }
        }
        // post not shown in this list
        if (pos == -1) return;
        // Types 0, 1 and 3 each update one field and the row is redrawn below. Type 2 removes the
        // post from both lists and returns, since no row is left to redraw. Any other type only
        // redraws the row.
        switch (bean.getType()) {
            case 0:
                //点赞状态改变以及点赞数
                postModels.get(pos).setLike(bean.getLikeBean());
                postModels.get(pos).setLikeNum(bean.getLikeCount());
                break;
            case 1:
                postModels.get(pos).setFollowStatus(bean.getFollowStatusBean());
                break;
            case 3:
                postModels.get(pos).setCommentsNum(bean.getCommentCount());
                break;
            case 2:
                postModels.remove(pos);
                adapter.remove(pos);
                return;
        }
        // Replaces the adapter's row at pos with the updated model so the change shows.
        if (pos != -1) adapter.setData(pos, postModels.get(pos));
    }

    /**
     * These contract callbacks do nothing in this fragment.
     */
    @Override
    public void followSuccess(HttpResult<Integer> result) {

    }

    @Override
    public void getPersonalDataSuccess(UserHostModel model) {

    }

    @Override
    public void showFail(int code, String msg) {

    }
}
