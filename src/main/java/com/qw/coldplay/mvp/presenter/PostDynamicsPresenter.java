/*
 * Backs the post-composing screen. It loads the topic list, uploads one image at a time as a
 * multipart form, and submits the finished post. Each request goes to addSubscription with a
 * SubscriberCallBack around an ApiCallback. Successes go to the view and failures go to showFail,
 * and onCompleted does nothing.
 */
package com.qw.coldplay.mvp.presenter;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.PostDynamicsContract;
import com.qw.coldplay.mvp.model.ImgModel;
import com.qw.coldplay.mvp.model.community.PostTopicModel;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostDynamicsPresenter extends BasePresenter<PostDynamicsContract.View> implements PostDynamicsContract.Presenter {

    public PostDynamicsPresenter(PostDynamicsContract.View mvpView) {
        attachView(mvpView);
    }

    @Override
    public void getTopic() {
        addSubscription(api.getTopic(), new SubscriberCallBack<>(new ApiCallback<HttpResult<List<PostTopicModel>>>() {

            @Override
            public void onSuccess(HttpResult<List<PostTopicModel>> model) {
                mvpView.getTopicSuccess(model.getData());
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
    public void uploadImg(final int type, File file, final Integer gameId) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The whole file becomes the request body with a multipart/form-data media type.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The upload is one part under the form field name "img", and it carries the file's own
        // name as the filename.
        parts.add(MultipartBody.Part.createFormData("img", file.getName(), fileBody));
        addSubscription(api.uploadImg(parts), new SubscriberCallBack<>(new ApiCallback<HttpResult<ImgModel>>() {
            @Override
            public void onSuccess(HttpResult<ImgModel> model) {
                mvpView.uploadImgSuccess(type, model.getData(), gameId);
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
    public void post(Integer type, String contents, String imgs, Integer gameId) {
        addSubscription(api.postDynamics(type, contents, imgs, gameId), new SubscriberCallBack<>(new ApiCallback<HttpResult>() {

            @Override
            public void onSuccess(HttpResult model) {
                mvpView.postSuccess(model);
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
