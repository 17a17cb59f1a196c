/*
 * Couples a game community feed's presenter requests with the view callbacks that return their
 * results: the post list, filter data, recommended follows, and like, follow and report outcomes.
 * The view has a matching success callback for each request and one showFail callback that takes a
 * code and a message.
 */
package com.qw.coldplay.mvp.contract;

import android.app.Activity;

import com.qw.coldplay.mvp.model.community.CommunityPostModel;
import com.qw.coldplay.mvp.model.community.FilterDataModel;
import com.qw.coldplay.rx.HttpResult;

import java.util.List;

public interface GameCommunityContract {
    interface View {
        void showFail(int code, String message);

        void getCommunityListSuccess(List<CommunityPostModel> model);

        void getFilterDataSuccess(List<FilterDataModel> model);

        /**
         * follow and pos mirror the followStatus and pos arguments of Presenter.follow, so the
         * view can find which row to update.
         */
        void followSuccess(HttpResult<Integer> result, Boolean follow, int pos);

        void likeSuccess(HttpResult result);

        void reportSuccess(HttpResult result);

        void recommendFollowList(List<CommunityPostModel> model);
    }

    interface Presenter {
        void recommendFollowList();

        /**
         * json is the whole filter as one JSON string.
         */
        void getCommunityList(String json);

        void getFilterData(Integer gameId);

        void follow(Activity context, int concernedUserId, boolean followStatus, int pos);

        void like(Long postId, Boolean likeStatus);

        void report(Long postId, String reason);
    }
}
