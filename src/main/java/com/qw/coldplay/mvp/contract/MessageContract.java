/*
 * Pairs the message screen's requests with view callbacks: init by String user id, chatUser by int
 * id returning a BaseUserModel, the message count, follow and reporting a user. Here followSuccess
 * takes only the HttpResult, with no pos, unlike the community contracts.
 */
package com.qw.coldplay.mvp.contract;

import android.app.Activity;

import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.mvp.model.message.MessageNumModel;
import com.qw.coldplay.rx.HttpResult;

public interface MessageContract {
    interface View {
        void showFail(int code, String message);

        void initSuccess(HttpResult result);

        void msgNum(MessageNumModel model);

        void chatUserSuccess(BaseUserModel result);

        void followSuccess(HttpResult<Integer> result);

        void reportUserSuccess(HttpResult result);
    }

    interface Presenter {
        void init(String userId);

        void chatUser(int userId);

        void msgNum();

        void follow(Activity context, int concernedUserId, boolean followStatus);

        void reportUser(int beReportedUserId, String reason);
    }
}
