/*
 * Holds the phone's push token in memory and registers it with the Tencent IM SDK for offline
 * push. A caller stores the token with setThirdPushToken. setPushTokenToTIM later reads it back
 * through the singleton, picks a numeric ID by phone brand and calls
 * TIMManager.setOfflinePushToken, whose outcome is only logged. setPushTokenToTIM therefore has to
 * run after a token has been set, or it returns early.
 */
package com.qw.coldplay.other.thirdpush;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.tencent.imsdk.utils.IMFunc;

/**
 * Android各个手机三方推送Token维护
 */

public class ThirdPushTokenMgr {
    private static final String TAG = ThirdPushTokenMgr.class.getSimpleName();
    public static final boolean USER_GOOGLE_FCM = false;

    public static ThirdPushTokenMgr getInstance(){
        return ThirdPushTokenHolder.instance;
    }

    /**
     * Null until setThirdPushToken is called, and never persisted, so it is lost when the process
     * ends.
     */
    private String mThirdPushToken;
    public String getThirdPushToken(){
        return mThirdPushToken;
    }

    public void setThirdPushToken(String token){
        mThirdPushToken = token;
    }

    public void setPushTokenToTIM(){
        String token = ThirdPushTokenMgr.getInstance().getThirdPushToken();
        // A null or empty token stops here, so nothing is sent to IM.
        if (TextUtils.isEmpty(token)) {
            Log.i(TAG, "setPushTokenToTIM third token is empty");
            return;
        }

        TIMOfflinePushToken param;
        // The brand checks run in this order and the first match wins; the ID paired with the
        // token is the value the IM SDK receives for that brand.
        if (IMFunc.isBrandXiaoMi()) {
            param = new TIMOfflinePushToken(8212, token);
        } else if(IMFunc.isBrandHuawei()) {
            param = new TIMOfflinePushToken(8211, token);
        } else if(IMFunc.isBrandMeizu()) {
            param = new TIMOfflinePushToken(0, token);
        } else if(IMFunc.isBrandOppo()) {
            param = new TIMOfflinePushToken(8213, token);
        } else if(IMFunc.isBrandVivo()) {
            param = new TIMOfflinePushToken(0, token);
        } else {
            return;
            //unsupported vendor
        }

        TIMManager.getInstance().setOfflinePushToken(param, new TIMCallBack() { //设置第三方推送token
            @Override
            public void onError(int code, String desc) {
                //错误码 code 和错误描述 desc，可用于定位请求失败原因
                Log.d(TAG, "setOfflinePushToken err code = " + code);
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "setOfflinePushToken success");
            }
        });
    }

    /**
     * The holder class is loaded only on the first getInstance call, which creates one instance
     * lazily; JVM class initialization serializes that creation.
     */
    private static class ThirdPushTokenHolder{
        private static final ThirdPushTokenMgr instance = new ThirdPushTokenMgr();
    }
}
