/*
 * Pairs a parameterless logout request with logoutSuccess or showFail for its outcome.
 */
package com.qw.coldplay.mvp.contract;

import com.qw.coldplay.rx.HttpResult;

public interface SettingContract {
    interface View {
        void showFail(int code, String message);

        void logoutSuccess(HttpResult result);
    }

    interface Presenter {
        void logout();
    }

}
