/*
 * Shows one game's configuration as a list of editable rows loaded from GameConfigPresenter by the
 * "id" extra, and then either saves the game or removes it. The "type" extra picks the mode: 1
 * adds a game, and any other value shows the edit title and the removal text. Only type 2 builds
 * the confirmation dialog that leads to deleteGame. Rows change the shared gameConfigModel's
 * detail items in place, through TextContent for typed text and a SelectDialog for choice rows.
 * The footer commit button copies the adapter data back into that model and sends it, and each
 * success callback closes the page.
 */
package com.qw.coldplay.ui.activity.mine;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qw.coldplay.R;
import com.qw.coldplay.adapter.GameConfigAdapter;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.mvp.contract.GameConfigContract;
import com.qw.coldplay.mvp.model.mine.GameConfigItemModel;
import com.qw.coldplay.mvp.model.mine.GameConfigModel;
import com.qw.coldplay.mvp.presenter.GameConfigPresenter;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.ui.dialog.CancelOrConfirmDialog;
import com.qw.coldplay.ui.dialog.select.SelectDialog;
import com.qw.coldplay.utils.ActivityManager;
import com.qw.coldplay.utils.StringUtil;
import com.qw.coldplay.utils.ToastUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;

public class GameConfigActivity extends MvpActivity<GameConfigPresenter>
        implements GameConfigContract.View, GameConfigAdapter.GetTextInfo,
        BaseQuickAdapter.OnItemChildClickListener, CancelOrConfirmDialog.CancelOrConfirmListener {
    @BindView(R.id.rl_tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_right)
    TextView rightTv;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private GameConfigAdapter adapter;
    /**
     * Stays null until getGameConfigSuccess runs, and commit is ignored while it is null.
     */
    private GameConfigModel gameConfigModel;
    private int type;//1:添加游戏页面，2：编辑游戏页面
    private int id;//游戏id

    private Dialog dialog;

    @Override
    protected GameConfigPresenter createPresenter() {
        return new GameConfigPresenter(this);
    }

    @Override
    protected void initViews() {
        type = getIntent().getIntExtra("type", -1);
        // Is -1 when the extra is missing; then no config is requested and commit stays inert.
        id = getIntent().getIntExtra("id", -1);
        ll.setBackgroundColor(getResources().getColor(R.color.bg_f6f7f8));
        toolBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleTv.setText(type == 1 ? "添加游戏" : "编辑游戏信息");
        // In add mode the right-hand text is empty.
        rightTv.setText(type == 1 ? "" : "移除");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GameConfigAdapter(mActivity, null, this);
        recyclerView.setAdapter(adapter);

        View view = getLayoutInflater().inflate(R.layout.foot_btn, null);
        adapter.addFooterView(view);
        // The footer button is not in the @OnClick set, so this listener is the only way the
        // st_commit branch of onClick is reached.
        view.findViewById(R.id.st_commit).setOnClickListener(DotOnclickListener.getDotOnclickListener(this::onClick));

        if (id != -1) {
            mvpPresenter.getGameConfig(id);
        }

        if (type == 2) {
            // Only type 2 builds the dialog; for any other type a tap on the right text finds
            // dialog null and does nothing.
            dialog = CancelOrConfirmDialog.CreateDialog(mActivity, "移除游戏\n确定要移除当前的游戏吗？", "取消", "移除", this);
        }

    }

    @Override
    protected void setListener() {
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_recycler_no_refresh;
    }

    @Override
    public void getGameConfigSuccess(GameConfigModel gameConfigModel) {
        this.gameConfigModel = gameConfigModel;
        // The adapter rows are the model's own detail items, so setValue on a row changes what
        // commit later sends.
        adapter.setNewData(this.gameConfigModel.getGameDetails());
    }

    @Override
    public void addSingleGameSuccess(HttpResult httpResult) {
        if (type == 1) {//添加游戏
            finish();
            // AddGameActivity is also passed to ActivityManager.removeActivity after an add.
            ActivityManager.removeActivity(AddGameActivity.class);
        } else {
            finish();
        }
    }

    @Override
    public void deleteGameSuccess(HttpResult httpResult) {
        // Deletion starts only from this dialog's confirm button, so the dialog exists whenever
        // this callback runs.
        dialog.dismiss();
        finish();
    }

    @Override
    public void showFail(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void TextContent(GameConfigItemModel gameConfigItemModel, String result) {
        // Adapter callback for typed text; it writes the new text straight into the row's model.
        gameConfigItemModel.setValue(result);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        // Here adapter is the parameter, not the field, and it is the same list adapter registered
        // in setListener.
        GameConfigItemModel gameConfigItemModel = (GameConfigItemModel) adapter.getData().get(i);
        // The first row never opens a selection dialog.
        if (i != 0) {
            SelectDialog dialog = new SelectDialog(mActivity);
            dialog.setTitle(gameConfigItemModel.getTitle());
            // Row type 2 uses mode 0 and type 3 uses mode 1; any other type leaves the dialog's
            // own default mode.
            if (gameConfigItemModel.getType() == 2) {
                dialog.setMode(0);
            } else if (gameConfigItemModel.getType() == 3) {
                dialog.setMode(1);
            }
            dialog.setOnConfirmClickListener((list, mode) -> {
                // Mode 0 keeps only the first selected item. Mode 1 passes all selected items
                // with "," to StringUtil.arrayToString.
                if (mode == 0) {
                    gameConfigItemModel.setValue(list.get(0).getItem());
                } else if (mode == 1) {
                    String[] arr = new String[list.size()];
                    for (int j = 0; j < list.size(); j++) {
                        arr[j] = list.get(j).getItem();
                    }
                    gameConfigItemModel.setValue(StringUtil.arrayToString(arr, ","));
                }
                ((GameConfigAdapter) adapter).setData(i, gameConfigItemModel);
            });

            ArrayList<SelectDialog.Item> arrayList = new ArrayList<>();
            // Example: enum value "a,b,c" with current value "b,c" gives items a, b and c, with b
            // and c preselected; options match current values only by exact string equality.
            String[] options = gameConfigItemModel.getEnumValue().split(",");
            String[] values = gameConfigItemModel.getValue().split(",");

            for (String option : options) {
                SelectDialog.Item item = new SelectDialog.Item();
                item.setItem(option);
                for (String value : values) {
                    if (option.equals(value)) {
                        item.setSelect(true);
                        break;
                    }
                }
                arrayList.add(item);
            }
            dialog.setList(arrayList);
            dialog.show();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
                break;
            case R.id.st_commit:
                // Ignored until the config has loaded. The edited rows are copied back into the
                // model first, so the request carries the current values.
                if (gameConfigModel != null) {
                    gameConfigModel.setGameDetails(adapter.getData());
                    mvpPresenter.addSingleGame(gameConfigModel);
                }
                break;
        }
    }

    @Override
    public void onCancel(Dialog dialog) {
        // Cancel only closes the dialog and sends no request.
        dialog.dismiss();
    }

    @Override
    public void onConfirm(Dialog dialog) {
        // Deletes by the same id used to load the config; on success the dialog is dismissed and
        // the page finishes.
        mvpPresenter.deleteGame(id);
    }
}
