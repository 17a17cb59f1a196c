/*
 * Edits the user's personal data: it uploads an image, posts the changed user model, reloads the
 * current user, and loads the tag list. uploadImg builds the same multipart "img" part as the
 * login upload. It returns its icon flag and path with the result, so the view can tell which
 * image the reply belongs to. getCurrentUser returns its finish flag the same way. This class
 * declares no fields, so the order of upload, post and reload is left to the view.
 */
package com.qw.coldplay.mvp.presenter;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.PersonalDataContract;
import com.qw.coldplay.mvp.model.ImgModel;
import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.mvp.model.mine.TagModel;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalDataPresenter extends BasePresenter<PersonalDataContract.View> implements PersonalDataContract.Presenter {

    public PersonalDataPresenter(PersonalDataContract.View view) {
        attachView(view);
    }

    @Override
    public void uploadImg(String path, boolean icon) {
        // The path must point to a readable file when okhttp writes the body, because the file is
        // read then and not here.
        File file = new File(path);
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();
        RequestBody rb = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        parts.add(MultipartBody.Part.createFormData("img", file.getName(), rb));
        addSubscription(api.uploadImg(parts),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<ImgModel>>() {
                    @Override
                    public void onSuccess(HttpResult<ImgModel> model) {
                        // icon and path are captured by the callback and returned unchanged. For
                        // example, uploadImg("/x/a.jpg", true) ends in uploadImgSuccess(data,
                        // true, "/x/a.jpg").
                        mvpView.uploadImgSuccess(model.getData(), icon, path);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.showFail(code, msg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    @Override
    public void postPersonalData(BaseUserModel model) {
        // The user model is sent whole to changeMineData, and the reply is typed with ImgModel
        // data. Inside onSuccess, the parameter named model is the reply, because it shadows the
        // method's argument.
        addSubscription(api.changeMineData(model),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<ImgModel>>() {
                    @Override
                    public void onSuccess(HttpResult<ImgModel> model) {
                        // The whole reply is passed on, not its data.
                        mvpView.postPersonalDataSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.showFail(code, msg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    //请求用户信息
    @Override
    public void getCurrentUser(Boolean finish) {
        // finish is a Boolean object and is passed through untouched, even when it is null, so the
        // view decides what it means.
        addSubscription(api.getCurrentUser(),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<BaseUserModel>>() {
                    @Override
                    public void onSuccess(HttpResult<BaseUserModel> model) {
                        mvpView.getCurrentUserSuccess(model.getData(), finish);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.showFail(code, msg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    //拉去标签列表
    @Override
    public void getUserTag() {
        addSubscription(api.getUserTag(),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<List<TagModel>>>() {
                    @Override
                    public void onSuccess(HttpResult<List<TagModel>> model) {
                        // The tag list in the reply's data reaches the view as is.
                        mvpView.getUserTagSuccess(model.getData());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.showFail(code, msg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }
}
