/*
 * Pairs postAdvice, which sends one text, with the view callbacks postAdviceSuccess and showFail
 * that report its outcome.
 */
package com.qw.coldplay.mvp.contract;

import com.qw.coldplay.rx.HttpResult;

public interface AdviceContract {
    interface View {
        void showFail(int code, String message);

        void postAdviceSuccess(HttpResult result);
    }

    interface Presenter {
        void postAdvice(String content);
    }
}
