/*
 * Pairs the addBlack, follow and report requests with their view callbacks; followSuccess returns
 * the follow flag and pos passed to follow, so the view can match the result to its row.
 */
package com.qw.coldplay.mvp.contract;

import android.app.Activity;

import com.qw.coldplay.rx.HttpResult;

public interface HomeDialogContract {
    interface View {
        void showFail(int code, String message);

        void addBlackSuccess(HttpResult result);

        void followSuccess(HttpResult<Integer> result, Boolean follow, int pos);

        void reportSuccess(HttpResult result);
    }

    interface Presenter {
        void addBlack(int userId);

        void follow(Activity context, int concernedUserId, boolean followStatus, int pos);

        /**
         * postId names the reported post, while addBlack takes a user id.
         */
        void report(Long postId, String reason);
    }
}
