/*
 * Pairs uploading an image by path and posting a BaseUserModel of personal data with their view
 * callbacks: uploadImgSuccess returns an ImgModel, and postPersonalDataSuccess returns a raw
 * HttpResult.
 */
package com.qw.coldplay.mvp.contract;

import com.qw.coldplay.mvp.model.ImgModel;
import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.rx.HttpResult;

public interface LoginInputContract {
    interface View {
        void showFail(int code, String message);

        void uploadImgSuccess(ImgModel model);

        void postPersonalDataSuccess(HttpResult result);
    }

    interface Presenter {
        void uploadImg(String path);

        void postPersonalData(BaseUserModel userModel);
    }
}
