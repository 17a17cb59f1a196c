/*
 * Stand-in for the IM SDK's TIMManager, which can't run here: keeps the logged-in user and the
 * offline push token in memory; messages and profiles live in IMServer.
 */
package com.tencent.imsdk;

import android.text.TextUtils;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    String loginUser;
    TIMOfflinePushToken pushToken;

    public static TIMManager getInstance() {
        return instance;
    }

    /** Any non-empty id and signature log in (the signature comes from the app's backend). */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            cb.onError(-1, "empty identifier or userSig");
            return;
        }
        loginUser = identifier;
        IMServer.profile(identifier);
        IMServer.notify(null);
        cb.onSuccess();
    }

    /** null when nobody is logged in. */
    public String getLoginUser() {
        return loginUser;
    }

    public void logout(TIMCallBack cb) {
        loginUser = null;
        pushToken = null;
        IMServer.notify(null);
        cb.onSuccess();
    }

    public void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack cb) {
        if (loginUser == null) {
            cb.onError(-1, "not logged in");
            return;
        }
        pushToken = token;
        cb.onSuccess();
    }
}
