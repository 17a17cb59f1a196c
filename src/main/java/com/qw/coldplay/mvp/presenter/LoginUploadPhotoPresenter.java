/*
 * Uploads one local image file as a multipart request and reports the result to the attached view.
 * The constructor attaches the view before any request can call back to it. uploadImg builds the
 * request body from the given path and hands the api call and its callback to addSubscription. The
 * callback then passes either the image data or the failure code and message to the view.
 */
package com.qw.coldplay.mvp.presenter;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.LoginUploadPhotoContract;
import com.qw.coldplay.mvp.model.ImgModel;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LoginUploadPhotoPresenter extends BasePresenter<LoginUploadPhotoContract.View> implements LoginUploadPhotoContract.Presenter {

    public LoginUploadPhotoPresenter(LoginUploadPhotoContract.View view) {
        attachView(view);
    }

    @Override
    public void uploadImg(String uri) {
        // The string is used as a file system path. The file is not opened or checked here: okhttp
        // reads it only when the body is written, so a missing file shows up then, not on this
        // line.
        File file = new File(uri);
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();
        RequestBody rb = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named "img" and keeps the file's own name. For example, a path ending
        // in /cache/a.jpg is sent with filename a.jpg.
        parts.add(MultipartBody.Part.createFormData("img", file.getName(), rb));
        addSubscription(api.uploadImg(parts),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<ImgModel>>() {
                    @Override
                    public void onSuccess(HttpResult<ImgModel> model) {
                        // Only the reply's data reaches the view, not the HttpResult wrapper
                        // around it.
                        mvpView.uploadImgSuccess(model.getData());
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
