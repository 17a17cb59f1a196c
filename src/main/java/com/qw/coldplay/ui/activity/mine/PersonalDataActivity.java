/*
 * Edits the current user's profile. initData loads the user and the tag list; the user's fields
 * fill the views, photos gets a trailing "" add slot, and only chosen tags from the server are
 * shown. Edits go straight into the loaded user object: photos and avatar through the picker and
 * upload, birthday through a time picker, the intro through another screen's result and tags
 * through an EventBus event. Saving posts the user, then on success stores it locally, uploads an
 * IM profile, posts an event with code 100 and closes.
 */
package com.qw.coldplay.ui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qw.coldplay.R;
import com.qw.coldplay.adapter.SelectPhotoAdapter;
import com.qw.coldplay.adapter.StringTagAdapter;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.event.BaseEventBean;
import com.qw.coldplay.mvp.contract.PersonalDataContract;
import com.qw.coldplay.mvp.model.ImgModel;
import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.mvp.model.mine.TagModel;
import com.qw.coldplay.mvp.presenter.PersonalDataPresenter;
import com.qw.coldplay.other.im.IMHelper;
import com.qw.coldplay.other.im.IMUserInfoModel;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.ui.dialog.ChooseTimeDialog;
import com.qw.coldplay.utils.GlideUtil;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.SelectPhotoUtils;
import com.qw.coldplay.utils.StringUtil;
import com.qw.coldplay.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 编辑资料：avatar, photo wall, nickname, birthday, intro, tags and games of the current user,
 * saved with postPersonalData.
 */
public class PersonalDataActivity extends MvpActivity<PersonalDataPresenter> implements PersonalDataContract.View {

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.iv_icon)
    ImageView iconIv;
    @BindView(R.id.recycler_view)
    RecyclerView photoRecycler;
    @BindView(R.id.et_nick)
    EditText nickEt;
    @BindView(R.id.tv_birthday)
    TextView birthdayTv;
    @BindView(R.id.tv_intro)
    TextView introTv;
    @BindView(R.id.recycler_tag)
    RecyclerView tagRecycler;

    /**
     * Null until getCurrentUserSuccess runs; onClick ignores every button but back until then, and
     * every edit is written into this object before it is posted.
     */
    private BaseUserModel user;
    /** The photo wall; the last item "" is the add slot. */
    private List<String> photos = new ArrayList<>();
    private SelectPhotoAdapter photoAdapter;
    private StringTagAdapter tagAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected PersonalDataPresenter createPresenter() {
        return new PersonalDataPresenter(this);
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy, so tag events reach onEvent only while
        // this screen lives.
        EventBus.getDefault().register(this);
        titleTv.setText("编辑资料");
        photoRecycler.setLayoutManager(new GridLayoutManager(mActivity, 3));
        photoAdapter = new SelectPhotoAdapter(mActivity, photos);
        photoRecycler.setAdapter(photoAdapter);
        tagRecycler.setLayoutManager(new GridLayoutManager(mActivity, 4));
        tagAdapter = new StringTagAdapter(null);
        tagRecycler.setAdapter(tagAdapter);
    }

    @Override
    protected void initData() {
        // false comes back as isRefresh in getCurrentUserSuccess, which does not read it.
        mvpPresenter.getCurrentUser(false);
        mvpPresenter.getUserTag();
    }

    @Override
    protected void setListener() {
        photoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the "" add slot opens the picker, with request 1001 for the photo wall; tapping
            // a real photo does nothing.
            if (StringUtil.isEmpty(photos.get(position))) {
                SelectPhotoUtils.getInstance().selectSinglePhoto(mActivity, 1001, false);
            }
        });
        photoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Save drops the last element and uploads insert before it, so the "" slot has to stay
            // last for both to work.
            photos.remove(position);
            photoAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void getCurrentUserSuccess(BaseUserModel model, Boolean isRefresh) {
        user = model;
        GlideUtil.loadImg(mActivity, user.getAvatar(), iconIv);
        nickEt.setText(user.getLoginName());
        birthdayTv.setText(user.getBirthday());
        introTv.setText(user.getPersonSignature());
        photos.clear();
        // For "a,b" photos becomes ["a","b",""]; String.split drops trailing empty parts, so
        // "a,b," gives the same.
        if (!StringUtil.isEmpty(user.getImageDisplay())) {
            photos.addAll(Arrays.asList(user.getImageDisplay().split(",")));
        }
        photos.add("");
        photoAdapter.setNewData(photos);
    }

    @Override
    public void getUserTagSuccess(List<TagModel> list) {
        // Only tags with choose 1 are shown and written into the user; unchosen ones are dropped
        // here.
        List<TagModel> chosen = new ArrayList<>();
        for (TagModel tag : list) {
            if (tag.getChoose() == 1) {
                chosen.add(tag);
            }
        }
        showTags(chosen);
    }

    private void showTags(List<TagModel> tags) {
        List<String> names = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (TagModel tag : tags) {
            names.add(tag.getName());
            ids.add(String.valueOf(tag.getId()));
        }
        tagAdapter.setNewData(names);
        // The id string is written only when the user has loaded; tags arriving first are shown by
        // name but leave the user's tags as loaded.
        if (user != null) {
            user.setTags(StringUtil.listToString(ids, ","));
        }
    }

    @Override
    public void uploadImgSuccess(ImgModel imgModel, boolean isAvatar, String oldObjectName) {
        if (isAvatar) {
            user.setAvatar(imgModel.getUrl());
            GlideUtil.loadImg(mActivity, imgModel.getUrl(), iconIv);
        } else {
            // Inserting before the last index keeps the add slot last: ["a",""] becomes
            // ["a","new",""].
            photos.add(photos.size() - 1, imgModel.getUrl());
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void postPersonalDataSuccess(HttpResult result) {
        // The user is stored locally before anything else, so the saved copy matches what was
        // posted even if the IM upload fails.
        SPUtils.setUserModel(user);
        IMUserInfoModel imUserInfoModel = new IMUserInfoModel();
        imUserInfoModel.setNike(user.getLoginName());
        imUserInfoModel.setIcon(user.getAvatar());
        // Any gender other than "女", null included, maps to 1.
        imUserInfoModel.setGander("女".equals(user.getGender()) ? 2 : 1);
        if (!StringUtil.isEmpty(user.getBirthday())) {
            // Dashes are removed and the rest parsed as an Integer, so a yyyy-MM-dd value becomes
            // yyyyMMdd digits; any other character throws NumberFormatException.
            imUserInfoModel.setBirthday(Integer.valueOf(user.getBirthday().replace("-", "")));
        }
        imUserInfoModel.setSelfSignature(user.getPersonSignature());
        // Both callbacks are empty, so the screen closes the same way whether the IM upload works
        // or not.
        IMHelper.getInstance().uploadSelfData(imUserInfoModel, new IMHelper.UploadSelfDataListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        BaseEventBean<Object> bean = new BaseEventBean<>();
        bean.setCode(100);
        EventBus.getDefault().post(bean);
        ToastUtils.showShort("保存成功");
        finish();
    }

    @Override
    public void showFail(int code, String message) {
        ToastUtils.showShort(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBean event) {
        // PersonalChangeTagActivity posts the chosen tags with code 70000.
        if (event.getCode() == 70000) {
            // The cast is unchecked: the event's data must be a List of TagModel, or a
            // ClassCastException is thrown here or inside showTags.
            showTags((List<TagModel>) event.getData());
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.rl_icon, R.id.tv_birthday, R.id.rl_intro, R.id.rl_tag, R.id.rl_game})
    public void onClick(View view) {
        // Back always works; every other action reads or writes user, so it waits for the user to
        // load.
        if (user == null && view.getId() != R.id.iv_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // The nickname is trimmed first, so a value of only spaces counts as empty.
                if (StringUtil.isEmpty(nickEt.getText().toString().trim())) {
                    ToastUtils.showShort("昵称不能为空");
                    return;
                }
                user.setLoginName(nickEt.getText().toString().trim());
                // subList leaves out the add slot: ["a","b",""] saves "a" and "b".
                user.setImageDisplay(StringUtil.listToString(photos.subList(0, photos.size() - 1), ","));
                mvpPresenter.postPersonalData(user);
                break;
            case R.id.rl_icon:
                SelectPhotoUtils.getInstance().selectSinglePhoto(mActivity, 1000, false);
                break;
            case R.id.tv_birthday:
                // The picker starts at the stored birthday; when it is null or not yyyy-MM-dd, the
                // exception is swallowed and it starts at the current time.
                Calendar selected = Calendar.getInstance();
                try {
                    selected.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(user.getBirthday()));
                } catch (ParseException | NullPointerException ignored) {
                }
                TimePickerView picker = ChooseTimeDialog.initTimePicker(mActivity, selected, (date, v) -> {
                    // The picked text is stored as is; saving later strips its dashes and parses
                    // it as a number, so it must be dash-separated digits.
                    user.setBirthday(date);
                    birthdayTv.setText(date);
                });
                picker.show(view);
                break;
            case R.id.rl_intro:
                Intent intent = new Intent(mActivity, SelfIntroductionActivity.class);
                // With no intro yet, the intro screen is sent a placeholder text instead of an
                // empty value.
                intent.putExtra("data", StringUtil.isEmpty(user.getPersonSignature()) ? "简单介绍一下自己" : user.getPersonSignature());
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_tag:
                startActivity(new Intent(mActivity, PersonalChangeTagActivity.class));
                break;
            case R.id.rl_game:
                startActivity(new Intent(mActivity, MineGameActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The intro screen must answer request 100 with result code 100 and the text under "data";
        // no other result from it is read.
        if (requestCode == 100 && resultCode == 100) {
            user.setPersonSignature(data.getStringExtra("data"));
            introTv.setText(user.getPersonSignature());
        } else if (resultCode == RESULT_OK && (requestCode == 1000 || requestCode == 1001)) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first pick's crop path is uploaded; a pick with no crop path is ignored,
            // and request 1000 marks it as the avatar.
            if (!selectList.isEmpty() && !StringUtil.isEmpty(selectList.get(0).getCutPath())) {
                mvpPresenter.uploadImg(selectList.get(0).getCutPath(), requestCode == 1000);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
