/*
 * Pairs profile editing requests with their view callbacks: image upload, posting personal data,
 * loading the current user and loading the user's tags.
 */
package com.qw.coldplay.mvp.contract;

import com.qw.coldplay.mvp.model.ImgModel;
import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.mvp.model.mine.TagModel;
import com.qw.coldplay.rx.HttpResult;

import java.util.List;

public interface PersonalDataContract {
    interface View {
        void showFail(int code, String message);

        /**
         * isAvatar comes back as passed to uploadImg, so the view knows which image the result is
         * for; oldObjectName has no counterpart among the Presenter's uploadImg arguments.
         */
        void uploadImgSuccess(ImgModel model, boolean isAvatar, String oldObjectName);

        void postPersonalDataSuccess(HttpResult result);

        /**
         * isRefresh mirrors the Boolean given to getCurrentUser, so the view can tell which kind
         * of call produced the user.
         */
        void getCurrentUserSuccess(BaseUserModel model, Boolean isRefresh);

        void getUserTagSuccess(List<TagModel> model);
    }

    interface Presenter {
        void uploadImg(String path, boolean isAvatar);

        void postPersonalData(BaseUserModel userModel);

        void getCurrentUser(Boolean isRefresh);

        void getUserTag();
    }
}
