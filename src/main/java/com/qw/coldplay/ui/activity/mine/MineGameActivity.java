/*
 * Shows the user's games in a swipe-to-delete list and links each row to a game configuration
 * screen. onStart asks the presenter for the list each time the screen becomes visible, and
 * getMyGameSuccess replaces the adapter data. Swiping a row reveals a delete item. Confirming the
 * dialog records the row in deletePosition and asks the presenter to delete by game id, and
 * deleteGameSuccess then closes the dialog and removes that row. The right-hand header button
 * opens the add-game screen.
 */
package com.qw.coldplay.ui.activity.mine;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.adapter.MineGameAdapter;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.mvp.contract.MineGameContract;
import com.qw.coldplay.mvp.model.mine.MineGame;
import com.qw.coldplay.mvp.presenter.MineGamePresenter;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.ui.dialog.CancelOrConfirmDialog;
import com.qw.coldplay.utils.ScreenUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

/**
 * @Description: 我的游戏
 */
public class MineGameActivity extends MvpActivity<MineGamePresenter> implements MineGameContract.View{
    int _talking_data_codeless_plugin_modified;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_right)
    TextView rightTv;
    @BindView(R.id.recycler_view)
    SwipeRecyclerView recyclerView;
    private MineGameAdapter adapter;
    private Dialog dialog;
    @Override
    protected MineGamePresenter createPresenter() {
        return new MineGamePresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_game_mine;
    }

    @Override
    protected void initViews() {
        titleTv.setText("我的游戏");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("添加");
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        // Starts with no data; rows arrive from getMyGameSuccess.
        adapter = new MineGameAdapter(mActivity,null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MineGame game = (MineGame)adapter1.getData().get(position);

            // Opens the configuration screen for the tapped row's game id.
            IntentManager.toConfigGame(mActivity,game.getGameId(), 2);

        });

    }


    /**
     * Builds one full-height, 90 dp-wide red delete item on the right side of every row. No left
     * menu is added, so only a right swipe shows a menu.
     */
    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;

            // 设置右侧,添加一个删除菜单;
            rightMenu.addMenuItem(new SwipeMenuItem(mActivity)
                    .setBackgroundColor(mActivity.getResources().getColor(R.color.color_F64A3B))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(14)
                    .setWidth(ScreenUtil.dip2px(mActivity,90))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
    };

    /**
     * -1 means no delete is pending. onConfirm sets it to the swiped row, and deleteGameSuccess
     * resets it after removing that row.
     */
    private int deletePosition = -1;
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱;
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            // The right menu is the only menu created above.
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                // Builds the confirm dialog from the swiped row's game name. Cancel only dismisses
                // it, while confirm leaves it open until deleteGameSuccess closes it.
                dialog = CancelOrConfirmDialog.CreateDialog(mActivity, "确认移除“" + adapter.getData().get(position).getGameName() + "”吗？", "取消", "确认移除", new CancelOrConfirmDialog.CancelOrConfirmListener() {
                    @Override
                    public void onCancel(Dialog dialog1) {
                        dialog1.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dialog1) {
                        // Recorded before the request so the success callback knows which row to
                        // drop; for example, confirming row 3 removes adapter position 3 once the
                        // server answers.
                        deletePosition = position;
                        mvpPresenter.deleteGame(adapter.getData().get(position).getGameId());
                    }
                });
                dialog.show();
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Refetching in onStart also picks up games added on the add-game screen when the user
        // comes back.
        mvpPresenter.getMyGame();
    }

    @OnClick({R.id.iv_back,R.id.tv_right})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                IntentManager.toAddGame(mActivity,false);
                break;
            default:
                break;
        }
    }

    @Override
    public void getMyGameSuccess(List<MineGame> data) {
        adapter.setNewData(data);
    }

    @Override
    public void deleteGameSuccess(HttpResult data) {
        // The dialog field holds the most recently shown confirm dialog.
        if (dialog!=null){
            dialog.dismiss();
        }
        if(deletePosition!=-1){
            adapter.remove(deletePosition);
            deletePosition = -1;
        }
    }

    @Override
    public void showFail(int code, String msg) {

    }
}
