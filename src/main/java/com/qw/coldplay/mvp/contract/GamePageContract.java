/*
 * Joins a game page's presenter requests with the view callbacks that return each result: the game
 * header info, its post list, following the game, joining its chat group, and per-post follow,
 * like and report. followSuccess gets back the follow flag and pos alongside the server's Integer
 * result, and addGroupSuccess gets a ChatGroupModel.
 */
package com.qw.coldplay.mvp.contract;

import android.app.Activity;

import com.qw.coldplay.mvp.model.community.CommunityPostModel;
import com.qw.coldplay.mvp.model.community.GamePageHeadModel;
import com.qw.coldplay.mvp.model.message.ChatGroupModel;
import com.qw.coldplay.rx.HttpResult;

import java.util.List;

public interface GamePageContract {
    interface View {
        void showFail(int code, String message);

        void getGameInfoSuccess(GamePageHeadModel model);

        void followSuccess(HttpResult<Integer> result, Boolean follow, int pos);

        void likeSuccess(HttpResult result);

        void reportSuccess(HttpResult result);

        void followGameSuccess(HttpResult result);

        void getGamePostSuccess(List<CommunityPostModel> list);

        void addGroupSuccess(HttpResult<ChatGroupModel> result);
    }

    interface Presenter {
        void getGameInfo(int gameId);

        /**
         * followGame reports through followGameSuccess, kept apart from followSuccess, which
         * answers the follow call that takes a concernedUserId.
         */
        void followGame(int gameId, boolean status);

        void addGroup(int gameId);

        /**
         * endId is a boxed Long, while pageNum and gameId are plain ints.
         */
        void getGamePost(Long endId, int pageNum, int gameId);

        void follow(Activity context, int concernedUserId, boolean followStatus, int pos);

        void like(Long postId, Boolean likeStatus);

        void report(Long postId, String reason);
    }
}
