/*
 * Stand-in for TUIKit's entry point (TUIKit can't be had here): login through the in-memory
 * TIMManager, and the app's event listeners, told of each message of the logged-in user's
 * conversations and of a kick-out.
 */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TUIKit {
    private static Context appContext;
    private static final List<IMEventListener> listeners = new ArrayList<>();

    static {
        IMServer.observers.add(m -> {
            if (m == null) return;
            List<TIMMessage> msgs = Collections.singletonList(m);
            for (IMEventListener l : new ArrayList<>(listeners)) {
                if (m.type == TIMConversationType.System) l.onForceOffline();
                else if (IMServer.convId(m, TIMManager.getInstance().getLoginUser()) != null) l.onNewMessages(msgs);
            }
        });
    }

    /** Keeps the application context (ToastUtil shows its toasts with it). */
    public static void init(Context context, int sdkAppID) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void login(String userId, String userSig, IUIKitCallBack callBack) {
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                callBack.onSuccess(null);
            }
        });
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public static void removeIMEventListener(IMEventListener listener) {
        listeners.remove(listener);
    }
}
