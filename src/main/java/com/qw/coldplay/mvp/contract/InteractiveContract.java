/*
 * Pairs loading the interactive message list and clearing its dot with view callbacks; both
 * requests take a Long msgId, and clearDotSuccess returns a raw HttpResult, while the list arrives
 * as InteractiveMessageModel items.
 */
package com.qw.coldplay.mvp.contract;

import com.qw.coldplay.mvp.model.message.InteractiveMessageModel;
import com.qw.coldplay.rx.HttpResult;

import java.util.List;

public interface InteractiveContract {
    interface View {
        void showFail(int code, String message);

        void getInteractiveListSuccess(List<InteractiveMessageModel> list);

        void clearDotSuccess(HttpResult result);
    }

    interface Presenter {
        void getInteractiveList(Long msgId);

        void clearDot(Long msgId);
    }
}
