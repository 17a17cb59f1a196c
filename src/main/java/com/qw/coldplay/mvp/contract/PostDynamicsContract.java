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
         * index and gameId should match the values given to uploadImg, so parallel uploads can be
         * matched to their slots.
         */
        void uploadImgSuccess(int index, ImgModel model, Integer gameId);

        void getTopicSuccess(List<PostTopicModel> list);

        void postSuccess(HttpResult result);
    }

    interface Presenter {
        void uploadImg(int index, File file, Integer gameId);

        void getTopic();

        /**
         * gameId and topic are boxed Integers and may be null.
         */
        void post(Integer gameId, String title, String content, Integer topic);
    }
}
