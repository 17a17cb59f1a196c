/*
 * Pairs remarks, which sends a text for one int userId, with remarksSuccess or showFail for its
 * outcome.
 */
package com.qw.coldplay.mvp.contract;

import com.qw.coldplay.rx.HttpResult;

public interface UserRemarksContract {
    interface View {
        void showFail(int code, String message);

        void remarksSuccess(HttpResult result);
    }

    interface Presenter {
        void remarks(int userId, String remarks);
    }
}
