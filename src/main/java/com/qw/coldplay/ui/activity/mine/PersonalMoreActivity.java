/*
 * Shows a "more" screen for one user's profile. initViews fills the header from the UserHostModel
 * passed as the "data" intent extra and asks the presenter for the userIsBlack state. Clicks and
 * the checkbox call presenter methods, and the presenter reports back through the *Success
 * callbacks or showFail, which update the follow button, the remark row and the checkbox.
 * checkStatus keeps the last checkbox state the server confirmed. Each successful follow, addBlack
 * or delete posts one shared event with code 100 over EventBus.
 */
package com.qw.coldplay.ui.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.event.BaseEventBean;
import com.qw.coldplay.mvp.contract.PersonalMoreContract;
import com.qw.coldplay.mvp.model.mine.UserHostModel;
import com.qw.coldplay.mvp.presenter.PersonalMorePresenter;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.ui.dialog.ReportDialog;
import com.qw.coldplay.utils.GlideUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tendcloud.dot.DotOnCheckedChangeListener;

import org.greenrobot.eventbus.EventBus;

public class PersonalMoreActivity extends MvpActivity<PersonalMorePresenter> implements PersonalMoreContract.View {

    @BindView(R.id.stv_follow)
    SuperTextView followStv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.riv_icon)
    RoundedImageView iconRiv;
    @BindView(R.id.iv_gender)
    ImageView genderIv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_nike)
    TextView nikeTv;
    @BindView(R.id.line_nike)
    View nikeLine;
    @BindView(R.id.rl_nike)
    RelativeLayout nikeRl;

    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Profile read from the "data" extra. It stays null when the intent has no extras, and
     * initViews then leaves the header unfilled.
     */
    private UserHostModel data;

    /**
     * A single event instance is reused for every post, and its code is set to 100 before each
     * post.
     */
    private BaseEventBean baseEventBean = new BaseEventBean();
    /**
     * Last checkbox state confirmed by userIsBlackSuccess, addBlackSuccess or deleteSuccess.
     * showFail rolls the checkbox back to this value.
     */
    private Boolean checkStatus=false;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_personal_more;
    }

    @Override
    protected PersonalMorePresenter createPresenter() {
        return new PersonalMorePresenter(this);
    }

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            data = (UserHostModel) bundle.get("data");
        }
        titleTv.setText("更多");
        if (data != null) {
            GlideUtil.loadImg(mActivity, data.getAppUser().getAvatar(), iconRiv);
            // Any gender other than the exact literal, including null, shows icon_boy.
            genderIv.setImageResource("女".equals(data.getAppUser().getGender()) ? R.mipmap.icon_girl : R.mipmap.icon_boy);
            nameTv.setText(data.getAppUser().getLoginName());
            nikeTv.setText(data.getAppUser().getRemark());
            setFollow(data.getHasFocus());
            // The id is held as a string and parsed here, so a non-numeric id throws
            // NumberFormatException.
            mvpPresenter.userIsBlack(Integer.valueOf(data.getAppUser().getId()));
            // The remark row and its divider show only for hasFocus 1, 2 or 3, so 0 or any other
            // value hides them. followSuccess applies the same rule after a change.
            nikeRl.setVisibility(data.getHasFocus()==1||data.getHasFocus()==2||data.getHasFocus()==3?View.VISIBLE:View.GONE);
            nikeLine.setVisibility(data.getHasFocus()==1||data.getHasFocus()==2||data.getHasFocus()==3?View.VISIBLE:View.GONE);
        }
    }

    @Override
    protected void setListener() {
        // Runs on user taps and also on setChecked calls that change the state. Checking calls
        // addBlack and unchecking calls delete, and the outcome arrives in addBlackSuccess,
        // deleteSuccess or showFail.
        checkbox.setOnCheckedChangeListener(DotOnCheckedChangeListener.getOnCheckChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mvpPresenter.addBlack(Integer.valueOf(data.getAppUser().getId()));
            } else {
                mvpPresenter.delete(Integer.valueOf(data.getAppUser().getId()));
            }
        }));
    }

    @Override
    public void userIsBlackSuccess(HttpResult result) {
        // The response payload is cast to Boolean, so a non-Boolean payload throws
        // ClassCastException.
        checkStatus= (Boolean) result.getData();
        checkbox.setChecked(checkStatus);
    }

    @Override
    public void followSuccess(HttpResult<Integer> result) {
        setFollow(result.getData());
        // Storing the new value on the model means the next follow click sends the matching flag
        // and the visibility rule below sees the change.
        data.setHasFocus(result.getData());
        nikeRl.setVisibility(data.getHasFocus()==1||data.getHasFocus()==2||data.getHasFocus()==3?View.VISIBLE:View.GONE);
        nikeLine.setVisibility(data.getHasFocus()==1||data.getHasFocus()==2||data.getHasFocus()==3?View.VISIBLE:View.GONE);
        // Code 100 is posted after follow, addBlack and delete successes alike.
        baseEventBean.setCode(100);
        EventBus.getDefault().post(baseEventBean);
    }

    @Override
    public void reportSuccess(HttpResult result) {
        ToastUtil.toastShortMessage("举报成功");
    }

    @Override
    public void addBlackSuccess(HttpResult result) {
        checkStatus = true;
        // The tap has usually checked the box already, so this call changes nothing and does not
        // re-run the checked-change listener.
        checkbox.setChecked(true);
        baseEventBean.setCode(100);
        EventBus.getDefault().post(baseEventBean);
    }

    @Override
    public void deleteSuccess(HttpResult result) {
        checkStatus = false;
        checkbox.setChecked(false);
        baseEventBean.setCode(100);
        EventBus.getDefault().post(baseEventBean);
    }

    @Override
    public void showFail(int code, String msg) {
        // Restores the last confirmed state after any failure. If that differs from the current
        // state, the change also runs the checked-change listener.
        checkbox.setChecked(checkStatus);
    }

    /**
     * Maps hasFocus to the button's label and colours. 0 gives white text on a color_665FFF fill,
     * while 1 and 2 share one label and 3 has its own, both with color_665FFF text on white. Any
     * other value leaves the button as it was.
     */
    private void setFollow(int status) {
        switch (status) {
            case 0:
                followStv
                        .setCenterString("关 注")
                        .setCenterTextColor(getResources().getColor(R.color.white))
                        .getShapeBuilder()
                        .setShapeSelectorPressedColor(getResources().getColor(R.color.color_665FFF))
                        .setShapeSelectorNormalColor(getResources().getColor(R.color.color_665FFF))
                        .into(followStv);
                break;
            case 1:
            case 2:
                followStv.setCenterString("已关注")
                        .setCenterTextColor(getResources().getColor(R.color.color_665FFF))
                        .getShapeBuilder()
                        .setShapeSelectorPressedColor(getResources().getColor(R.color.white))
                        .setShapeSelectorNormalColor(getResources().getColor(R.color.white))
                        .into(followStv);
                break;
            case 3:
                followStv
                        .setCenterString("相互关注")
                        .setCenterTextColor(getResources().getColor(R.color.color_665FFF))
                        .getShapeBuilder()
                        .setShapeSelectorPressedColor(getResources().getColor(R.color.white))
                        .setShapeSelectorNormalColor(getResources().getColor(R.color.white))
                        .into(followStv);
                break;

        }
    }

    @OnClick({R.id.iv_back, R.id.tv_report,R.id.tv_nike,R.id.stv_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_nike:
                IntentManager.toUserRemarks(mActivity,data.getAppUser().getId());
                break;
            case R.id.stv_follow:
                // The flag is true only when hasFocus is 0; for example, hasFocus 3 sends false.
                // The new state arrives in followSuccess.
                mvpPresenter.follow(mActivity,Integer.valueOf(data.getAppUser().getId()), data.getHasFocus() == 0);
                break;
            case R.id.tv_report:
                // Confirm passes the entered message to report and closes the dialog.
                // reportSuccess only shows a toast.
                ReportDialog.CreateDialog(mActivity, new ReportDialog.ReportListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dialog, String msg) {
                       mvpPresenter.report(Integer.valueOf(data.getAppUser().getId()), msg);
                       dialog.dismiss();
                    }
                }).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the field, so the model is reached through this.data below.
        if (data == null) return;
        // Only a result where both the request code and the result code are 100 updates the
        // remark.
        if (requestCode == 100 && resultCode == 100) {
            String remark = data.getStringExtra("remark");
            this.data.getAppUser().setRemark(remark);
            nikeTv.setText(remark);

        }

    }

}
