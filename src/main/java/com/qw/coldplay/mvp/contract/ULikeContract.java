/*
 * Pairs loading a post list with follow and like, each with a view callback; followSuccess takes
 * back the follow flag and pos passed to follow.
 */
package com.qw.coldplay.mvp.contract;

import android.app.Activity;

import com.qw.coldplay.mvp.model.community.CommunityPostModel;
import com.qw.coldplay.rx.HttpResult;

import java.util.List;

public interface ULikeContract {
    interface View {
        void showFail(int code, String message);

        void getNewPostListSuccess(List<CommunityPostModel> list);

        void followSuccess(HttpResult<Integer> result, Boolean follow, int pos);

        void likeSuccess(HttpResult result);
    }

    interface Presenter {
        /**
         * All three arguments are boxed, so any of them may be null at the type level; endId is a
         * Long cursor next to pageNum.
         */
        void getNewPostList(Integer pageNum, Boolean attention, Long endId);

        void follow(Activity context, int concernedUserId, boolean followStatus, int pos);

        void like(Long postId, Boolean likeStatus);
    }
}
