/*
 * Pairs five per-user actions, addBlack, delete, report, userIsBlack and follow, with one success
 * callback each plus showFail; each action takes the target as an int userId, except follow, which
 * names it concernedUserId.
 */
package com.qw.coldplay.mvp.contract;

import android.app.Activity;

import com.qw.coldplay.rx.HttpResult;

public interface PersonalMoreContract {
    interface View {
        void showFail(int code, String message);

        void addBlackSuccess(HttpResult result);

        void deleteSuccess(HttpResult result);

        void reportSuccess(HttpResult result);

        void userIsBlackSuccess(HttpResult result);

        void followSuccess(HttpResult<Integer> result);
    }

    interface Presenter {
        void addBlack(int userId);

        void delete(int userId);

        void report(int userId, String reason);

        void userIsBlack(int userId);

        void follow(Activity context, int concernedUserId, boolean followStatus);
    }
}
