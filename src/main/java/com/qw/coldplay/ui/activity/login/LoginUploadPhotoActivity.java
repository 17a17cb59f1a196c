/*
 * Avatar step of the sign-up flow. initViews reads the BaseUserModel from the "current_user"
 * extra. Tapping the add icon or the photo opens a single-photo picker with request code 1000.
 * onActivityResult shows the picked image and uploads its cropped path through the presenter.
 * uploadImgSuccess stores the returned URL in the model and enables Next, which passes the model
 * on to game selection. The right-hand text skips the rest: it removes LoginInputActivity,
 * finishes and opens the main screen.
 */
package com.qw.coldplay.ui.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.mvp.contract.LoginUploadPhotoContract;
import com.qw.coldplay.mvp.model.ImgModel;
import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.mvp.presenter.LoginUploadPhotoPresenter;
import com.qw.coldplay.utils.ActivityManager;
import com.qw.coldplay.utils.SelectPhotoUtils;
import com.qw.coldplay.utils.StringUtil;

import java.util.List;

/**
 * 上传头像
 */
public class LoginUploadPhotoActivity extends MvpActivity<LoginUploadPhotoPresenter> implements LoginUploadPhotoContract.View {

    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.iv_photo)
    RoundedImageView ivPhoto;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.btn_next)
    Button btnNext;
    private BaseUserModel baseUserModel;

    @Override
    protected LoginUploadPhotoPresenter createPresenter() {
        return new LoginUploadPhotoPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login_upload_photo;
    }

    @Override
    protected void initViews() {
        baseUserModel = (BaseUserModel) getIntent().getExtras().get("current_user");//参数传递
        tv_right.setText(R.string.login_upload_right_text);
        tv_right.setTextColor(getResources().getColor(R.color.textColor_c3c3c3));
    }

    @Override
    public void uploadImgSuccess(ImgModel info) {
        // The same URL goes into both imageDisplay and avatar.
        baseUserModel.setImageDisplay(info.getUrl());
        baseUserModel.setAvatar(info.getUrl());
        // Next is enabled only here, so it stays in its layout state until an upload succeeds.
        btnNext.setEnabled(true);
    }

    @Override
    public void showFail(int code, String desc) {

    }

    @OnClick({R.id.iv_add, R.id.iv_photo, R.id.iv_back, R.id.tv_right, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.iv_add:
            case R.id.iv_photo:
                // 1000: request code checked in onActivityResult
                SelectPhotoUtils.getInstance().selectSinglePhoto(mActivity, 1000, false);
                break;
            case R.id.tv_right:
                // Clears the earlier input screen before finishing, so it is not left on the back
                // stack behind the main screen.
                ActivityManager.removeActivity(LoginInputActivity.class);//移除LoginInputActivity
                mActivity.finish();
                IntentManager.toMain(mActivity);
                break;
            case R.id.btn_next:
                IntentManager.toLoginSelectGame(mActivity, baseUserModel);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or another request code leaves the screen unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                // Only the first picked item is read. Its original path is displayed while its cut
                // path is uploaded, and an empty original path skips both.
                if (!StringUtil.isEmpty(list.get(0).getPath())) {
                    ivAdd.setVisibility(View.GONE);
                    Glide.with(mActivity).load(list.get(0).getPath()).into(ivPhoto);
                    mvpPresenter.uploadImg(list.get(0).getCutPath());
                }
            }
        }
    }
}
