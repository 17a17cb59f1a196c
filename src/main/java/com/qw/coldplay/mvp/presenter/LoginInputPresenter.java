/*
 * Saves a user's profile data and uploads one image. uploadImg wraps the file at the given path
 * into a single multipart part, sends it, and passes only the ImgModel payload to the view.
 * postPersonalData sends the whole BaseUserModel and passes the whole HttpResult. Failures of both
 * go to showFail.
 */
package com.qw.coldplay.mvp.presenter;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.LoginInputContract;
import com.qw.coldplay.mvp.model.ImgModel;
import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LoginInputPresenter extends BasePresenter<LoginInputContract.View> implements LoginInputContract.Presenter {

    public LoginInputPresenter(LoginInputContract.View view) {
        attachView(view);
    }

    @Override
    public void postPersonalData(BaseUserModel model) {
        addSubscription(api.changeMineData(model), new SubscriberCallBack<>(new ApiCallback<HttpResult<ImgModel>>() {
            @Override
            public void onSuccess(HttpResult<ImgModel> result) {
                mvpView.postPersonalDataSuccess(result);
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
    public void uploadImg(String path) {
        // The path must name a readable file; nothing here checks that it exists before the body
        // is built from it.
        File file = new File(path);
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();
        // The body's media type is multipart/form-data, and its content is the file's bytes.
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named "img" and the filename is the file's last path segment, so
        // "/sdcard/a/pic.jpg" is sent as "pic.jpg".
        parts.add(MultipartBody.Part.createFormData("img", file.getName(), imageBody));
        // The list holds exactly one part, although api.uploadImg takes a list.
        addSubscription(api.uploadImg(parts), new SubscriberCallBack<>(new ApiCallback<HttpResult<ImgModel>>() {
            @Override
            public void onSuccess(HttpResult<ImgModel> result) {
                mvpView.uploadImgSuccess(result.getData());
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
