package com.qw.coldplay.mvp.contract;

import com.qw.coldplay.mvp.model.ImgModel;
import com.qw.coldplay.mvp.model.community.PostTopicModel;
import com.qw.coldplay.rx.HttpResult;

import java.io.File;
import java.util.List;

/**
 * Each Presenter call answers through its matching View method or through showFail.
 */
public interface PostDynamicsContract {
    interface View {
        void showFail(int code, String message);

        /**
         * type and gameId come back as given to uploadImg, so the post can be sent with them once
         * the last upload is in.
         */
        void uploadImgSuccess(int type, ImgModel model, Integer gameId);

        void getTopicSuccess(List<PostTopicModel> list);

        void postSuccess(HttpResult result);
    }

    interface Presenter {
        void uploadImg(int type, File file, Integer gameId);

        void getTopic();

        /**
         * type and gameId are boxed Integers and may be null.
         */
        void post(Integer type, String content, String imgs, Integer gameId);
    }
}
