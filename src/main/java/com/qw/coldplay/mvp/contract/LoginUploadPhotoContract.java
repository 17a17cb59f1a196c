/*
 * Pairs uploadImg, which takes a file path as a String, with uploadImgSuccess, which returns an
 * ImgModel, or showFail on failure.
 */
package com.qw.coldplay.mvp.contract;

import com.qw.coldplay.mvp.model.ImgModel;

public interface LoginUploadPhotoContract {
    interface View {
        void showFail(int code, String message);

        void uploadImgSuccess(ImgModel model);
    }

    interface Presenter {
        void uploadImg(String path);
    }
}
