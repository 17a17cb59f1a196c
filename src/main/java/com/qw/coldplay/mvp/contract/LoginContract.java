/*
 * Pairs the login flow's four requests with one success callback each plus showFail: sending a
 * code to a phone, logging in with phone and code, uploading location, and imUserSign.
 */
package com.qw.coldplay.mvp.contract;

import com.qw.coldplay.mvp.model.login.LoginModel;
import com.qw.coldplay.rx.HttpResult;

public interface LoginContract {
    interface View {
        void showFail(int code, String message);

        void sendCodeSuccess(HttpResult result);

        void loginSuccess(LoginModel model);

        void uploadLocationSuccess(HttpResult result);

        void imUserSignSuccess(HttpResult result);
    }

    interface Presenter {
        void sendCode(String phone, int codeType);

        void login(String phone, String code);

        /**
         * longitude and latitude are boxed Doubles, so null is a legal argument at the type level.
         */
        void uploadLocation(Double longitude, Double latitude, String province, String city,
                            String district);

        void imUserSign(String userId);
    }
}
