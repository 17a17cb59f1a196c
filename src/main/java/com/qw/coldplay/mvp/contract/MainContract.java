/*
 * Gathers the main screen's requests: a version check that needs a Context, init by user id,
 * location upload, the message count and the current user. Only three of them have view callbacks;
 * versionCheck and uploadLocation have no matching success callback here.
 */
package com.qw.coldplay.mvp.contract;

import android.content.Context;

import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.mvp.model.message.MessageNumModel;
import com.qw.coldplay.rx.HttpResult;

public interface MainContract {
    interface View {
        void showFail(int code, String message);

        void initSuccess(HttpResult result);

        void msgNum(MessageNumModel model);

        void getCurrentUserSuccess(BaseUserModel model);
    }

    interface Presenter {
        void versionCheck(Context context);

        void init(String userId);

        void uploadLocation(Double longitude, Double latitude, String province, String city,
                            String district);

        void msgNum();

        void getCurrentUser();
    }
}
