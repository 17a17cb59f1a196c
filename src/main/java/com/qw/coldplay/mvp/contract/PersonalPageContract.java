/*
 * Pairs a user's page requests with view callbacks: loading their data, following them, paging
 * their posts and liking a post. The posts arrive as CommunityPostModel items, the same type the
 * community feed contracts use.
 */
package com.qw.coldplay.mvp.contract;

import android.app.Activity;

import com.qw.coldplay.mvp.model.community.CommunityPostModel;
import com.qw.coldplay.mvp.model.mine.UserHostModel;
import com.qw.coldplay.rx.HttpResult;

import java.util.List;

public interface PersonalPageContract {
    interface View {
        void showFail(int code, String message);

        void getPersonalDataSuccess(UserHostModel userHostModel);

        void followSuccess(HttpResult<Integer> result);

        void getDynamicSuccess(List<CommunityPostModel> list);

        void likeSuccess(HttpResult result);
    }

    interface Presenter {
        /**
         * userId here is a primitive int, while like identifies posts by a boxed Long postId.
         */
        void getPersonalData(int userId);

        void follow(Activity context, int concernedUserId, boolean followStatus);

        /**
         * messageId is a boxed Long cursor and may be null. page and pageSize are passed through
         * as given.
         */
        void getDynamic(int userId, Long messageId, int page, int pageSize);

        void like(Long postId, Boolean likeStatus);
    }
}
