/*
 * Profile completion screen, opened after a login that has no base info. It collects a nickname,
 * birthday, gender and avatar. The next button is enabled only when the trimmed nickname is
 * non-empty, the birthday label differs from its placeholder, a gender is set and an uploaded
 * avatar URL has come back. The avatar goes from the photo picker (request 1000) through
 * onActivityResult to the presenter's upload, and returns in uploadImgSuccess. Pressing next
 * writes the fields into the BaseUserModel passed in the intent, stores it and opens tag
 * selection.
 */
package com.qw.coldplay.ui.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.event.BaseEventBean;
import com.qw.coldplay.mvp.contract.LoginInputContract;
import com.qw.coldplay.mvp.model.ImgModel;
import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.mvp.presenter.LoginInputPresenter;
import com.qw.coldplay.other.im.IMHelper;
import com.qw.coldplay.other.im.IMUserInfoModel;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.ui.dialog.ChooseTimeDialog;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.SelectPhotoUtils;
import com.qw.coldplay.utils.StringUtil;
import com.qw.coldplay.utils.ToastUtils;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 完善登录信息
 */
public class LoginInputActivity extends MvpActivity<LoginInputPresenter> implements LoginInputContract.View {
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_select_img)
    TextView selectTv;
    @BindView(R.id.riv_icon)
    RoundedImageView userIcon;
    @BindView(R.id.tv_boy)
    TextView boyTv;
    @BindView(R.id.rl_boy)
    RelativeLayout boyRl;
    @BindView(R.id.tv_girl)
    TextView girlTv;
    @BindView(R.id.rl_girl)
    RelativeLayout girlRl;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.et_nick)
    EditText etNick;
    /**
     * Birthday picker, built once in initViews and shown when the birthday label is tapped.
     */
    private TimePickerView timePickerView;
    /**
     * Set only by resetSex, which also writes the same value into baseUserModel.
     */
    private String userGender = "";
    private BaseUserModel baseUserModel;
    /**
     * Empty until an upload succeeds; the enable rule treats empty as no avatar.
     */
    private String imgUrl = "";
    private BaseEventBean baseEventBean = new BaseEventBean();

    @Override
    protected LoginInputPresenter createPresenter() {
        return new LoginInputPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_input_login;
    }

    @Override
    protected void initViews() {
        // The user model must be in the intent extras under "current_user". resetSex writes to it,
        // so it has to be read before resetSex runs.
        baseUserModel = (BaseUserModel) getIntent().getExtras().get("current_user");
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this start date is 1 February 1995.
        startDate.set(1995, 1, 1);
        timePickerView = ChooseTimeDialog.initTimePicker(mActivity, startDate, (date, v) -> {
            // The picked date replaces the placeholder text, which is what the enable rule
            // compares against.
            tvBirthday.setText(date);
            tvBirthday.setTextColor(getResources().getColor(R.color.textColor_2F2F2F));
            // This is the same four-part enable rule used by the nickname watcher and
            // uploadImgSuccess, so the three copies must change together.
            btnNext.setEnabled(!StringUtil.isEmpty(etNick.getText().toString().trim())
                    && !tvBirthday.getText().equals(getResources().getString(R.string.login_input_birthday))
                    && !StringUtil.isEmpty(userGender)
                    && !StringUtil.isEmpty(imgUrl));
        });
        // The girl option is preselected, so userGender is non-empty from the start.
        resetSex("女");
    }

    @Override
    protected void setListener() {
        etNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated after every nickname edit; a nickname made only of spaces counts as
                // empty.
                btnNext.setEnabled(!StringUtil.isEmpty(etNick.getText().toString().trim())
                        && !tvBirthday.getText().equals(getResources().getString(R.string.login_input_birthday))
                        && !StringUtil.isEmpty(userGender)
                        && !StringUtil.isEmpty(imgUrl));
            }

        });
    }

    @Override
    public void postPersonalDataSuccess(HttpResult httpResult) {
        // Marks the model complete, opens the photo upload screen, stores the model and posts the
        // code-100 event.
        baseUserModel.setHasBaseInfo(true);
        IntentManager.toLoginUploadPhoto(mActivity, baseUserModel);
        SPUtils.setUserModel(baseUserModel);
        baseEventBean.setCode(100);
        EventBus.getDefault().post(baseEventBean);

        IMUserInfoModel imUserInfoModel = new IMUserInfoModel();
        imUserInfoModel.setNike(etNick.getText().toString());
        // With no display image, the IM profile gets a default icon URL chosen by gender.
        if (StringUtil.isEmpty(baseUserModel.getImageDisplay())) {
            imUserInfoModel.setIcon(baseUserModel.getGender().equals("女")
                    ? "https://app-assets.example/default_img_girls.png"
                    : "https://app-assets.example/default_img_boys.png");
        } else {
            imUserInfoModel.setIcon(baseUserModel.getImageDisplay());
        }
        // The birthday label becomes a number by removing its dashes; for example, a label of
        // 1995-02-01 gives 19950201.
        imUserInfoModel.setBirthday(Integer.valueOf(tvBirthday.getText().toString().replace("-", "")));
        // IM gender code is 2 for the girl value and 1 for anything else.
        imUserInfoModel.setGander(baseUserModel.getGender().equals("女") ? 2 : 1);
        // Both callbacks are empty, so the IM profile upload result does not affect this screen.
        IMHelper.getInstance().uploadSelfData(imUserInfoModel, new IMHelper.UploadSelfDataListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void uploadImgSuccess(ImgModel imgModel) {
        // The uploaded URL becomes both the display image and the avatar, and the enable rule is
        // rechecked because the avatar may have been its last missing part.
        imgUrl = imgModel.getUrl();
        baseUserModel.setImageDisplay(imgModel.getUrl());
        baseUserModel.setAvatar(imgModel.getUrl());
        btnNext.setEnabled(!StringUtil.isEmpty(etNick.getText().toString().trim())
                && !tvBirthday.getText().equals(getResources().getString(R.string.login_input_birthday))
                && !StringUtil.isEmpty(userGender)
                && !StringUtil.isEmpty(imgUrl));
    }

    @Override
    public void showFail(int number, String msg) {

    }

    private void resetSex(String sex) {
        // Both options are first drawn unselected, then the chosen one is highlighted; any other
        // value leaves both unselected.
        userGender = sex;
        baseUserModel.setGender(sex);
        girlTv.setTextColor(getResources().getColor(R.color.textColor_D8D8D8));
        girlTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_sign_girl2, 0, 0, 0);
        boyTv.setTextColor(getResources().getColor(R.color.textColor_D8D8D8));
        boyTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_sign_boy2, 0, 0, 0);
        girlRl.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_login_et));
        boyRl.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_login_et));
        if (sex.equals("女")) {
            girlTv.setTextColor(getResources().getColor(R.color.white));
            girlTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_sign_girl1, 0, 0, 0);
            girlRl.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_r25_ffa1d6));
        } else if (sex.equals("男")) {
            boyTv.setTextColor(getResources().getColor(R.color.white));
            boyTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_sign_boy1, 0, 0, 0);
            boyRl.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_r25_8fc5ff));
        }
    }

    @OnClick({R.id.tv_birthday, R.id.btn_next, R.id.iv_back, R.id.tv_jump, R.id.rl_boy, R.id.rl_girl, R.id.rl_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_jump:
                this.finish();
                break;
            case R.id.rl_boy:
                resetSex("男");
                break;
            case R.id.rl_girl:
                resetSex("女");
                break;
            case R.id.rl_icon:
                // Request code 1000 must match the case handled in onActivityResult.
                SelectPhotoUtils.getInstance().selectSinglePhoto(mActivity, 1000, false);
                break;
            case R.id.tv_birthday:
                // The picker is shown only if initViews created it.
                if (timePickerView != null)
                    timePickerView.show(view);
                break;
            case R.id.btn_next:
                if (StringUtil.isEmpty(userGender)) {
                    ToastUtils.showShort("请选择性别");
                    return;
                }
                if (StringUtil.isEmpty(imgUrl)) {
                    ToastUtils.showShort("请选择头像");
                    return;
                }
                // The nickname is trimmed here as in the enable check, so a blank-only nickname
                // never gets this far.
                baseUserModel.setLoginName(etNick.getText().toString().trim());
                // The birthday is stored as the label text exactly as the picker set it.
                baseUserModel.setBirthday(tvBirthday.getText().toString());
                baseUserModel.setHasBaseInfo(true);
                // Opens tag selection and stores the model; this screen is not finished here.
                IntentManager.toLoginSelectTag(mActivity, baseUserModel);
                SPUtils.setUserModel(baseUserModel);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request 1000 are handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the cropped path is used; with no crop path, nothing is shown or
                    // uploaded.
                    if (!StringUtil.isEmpty(selectList.get(0).getCutPath())) {
                        // Hides the prompt, previews the crop with Glide and uploads it; the
                        // resulting URL arrives in uploadImgSuccess.
                        selectTv.setVisibility(View.GONE);
                        Glide.with(mActivity).load(selectList.get(0).getCutPath()).into(userIcon);
                        mvpPresenter.uploadImg(selectList.get(0).getCutPath());
                    }
                    break;
            }
        }
    }
}
