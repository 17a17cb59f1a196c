/*
 * Lists the users the current account has shielded and lets one be unshielded after a
 * confirmation. The adapter starts empty, and getListSuccess fills it with the result of the
 * presenter's getList. Tapping an item's delete view records that row and its position, then shows
 * a shared dialog whose confirm asks the presenter to delete by id. On deleteSuccess the recorded
 * row is removed locally and an event is posted, while showFail only reports the error and closes
 * the dialog.
 */
package com.qw.coldplay.ui.activity.mine;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qw.coldplay.R;
import com.qw.coldplay.adapter.ShieldAdapter;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.event.BaseEventBean;
import com.qw.coldplay.mvp.contract.ShieldListContract;
import com.qw.coldplay.mvp.model.mine.ShieldUserModel;
import com.qw.coldplay.mvp.presenter.ShieldListPresenter;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.ui.dialog.CancelOrConfirmDialog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShieldListActivity extends MvpActivity<ShieldListPresenter> implements ShieldListContract.View {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ShieldAdapter adapter;
    private Dialog dialog;
    /**
     * The row chosen for the pending confirmation, set by the item-child click and cleared once
     * confirm is pressed.
     */
    private ShieldUserModel item;
    /**
     * Position of that row, which deleteSuccess uses to remove it from the adapter without
     * reloading the list.
     */
    private int clickPos;
    private BaseEventBean baseEventBean = new BaseEventBean();

    @Override
    protected ShieldListPresenter createPresenter() {
        return new ShieldListPresenter(this);
    }

    @Override
    protected void initViews() {
        title.setText("屏蔽设置");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShieldAdapter(null);
        recyclerView.setAdapter(adapter);
        mvpPresenter.getList();
        dialog = CancelOrConfirmDialog.CreateDialog(mActivity, "确认解除屏蔽吗？", "取消", "解除屏蔽", new CancelOrConfirmDialog.CancelOrConfirmListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                // The dialog stays shown while the request runs, and a second confirm sends
                // nothing. deleteSuccess or showFail dismisses it.
                if (item != null)
                    mvpPresenter.delete(item.getId());
                item = null;
            }
        });
    }

    @Override
    protected void setListener() {
        // The lambda's clickPos parameter shadows the field, hence this.clickPos on the
        // assignment.
        adapter.setOnItemChildClickListener((adapter, view, clickPos) -> {
            if (view.getId() == R.id.tv_delete) {
                item = (ShieldUserModel) adapter.getData().get(clickPos);
                this.clickPos = clickPos;
                dialog.show();
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shield;
    }

    @Override
    public void getListSuccess(List<ShieldUserModel> data) {
        adapter.setNewData(data);
    }

    @Override
    public void deleteSuccess(HttpResult hr) {
        ToastUtil.toastShortMessage("解除屏蔽成功");
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        // Removes the row locally by the position recorded at tap time instead of requesting the
        // list again, then posts code 100 on EventBus.
        adapter.remove(clickPos);
        baseEventBean.setCode(100);
        EventBus.getDefault().post(baseEventBean);
    }

    @Override
    public void showFail(int code, String msg) {
        ToastUtil.toastShortMessage(msg);
        // Dismissing on failure lets the user tap delete again, which records the row anew because
        // item was cleared on confirm.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
