/*
 * Pairs init, which takes a group id as a String, with the initSuccess or showFail callbacks that
 * carry its outcome.
 */
package com.qw.coldplay.mvp.contract;

import com.qw.coldplay.rx.HttpResult;

public interface GroupChatSettingContract {
    interface View {
        void showFail(int code, String message);

        void initSuccess(HttpResult result);
    }

    interface Presenter {
        void init(String groupId);
    }
}
