/*
 * Pairs getMyGame, getCurrentUser and sign with a success callback each; getMyGame returns a
 * MineDataModel, getCurrentUser a BaseUserModel, and sign a raw HttpResult.
 */
package com.qw.coldplay.mvp.contract;

import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.mvp.model.mine.MineDataModel;
import com.qw.coldplay.rx.HttpResult;

public interface MineContract {
    interface View {
        void showFail(int code, String message);

        void getMyGameSuccess(MineDataModel model);

        void getCurrentUserSuccess(BaseUserModel model);

        void signSuccess(HttpResult result);
    }

    interface Presenter {
        /**
         * token is sent as the jxwUserToken query parameter.
         */
        void getMyGame(String token);

        void getCurrentUser();

        void sign();
    }
}
