/*
 * Stand-in for the Huawei HMS Agent (push), which no registry serves; written from this app's
 * callers. No HMS service is reachable here, so every handler is answered with a not-connected result.
 */
package com.huawei.android.hms.agent;

import android.app.Activity;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public final class HMSAgent {
    /** Result code: the HMS service is not connected. */
    public static final int RESULT_NOT_CONNECTED = -1;

    private HMSAgent() {
    }

    public static void connect(Activity activity, ConnectHandler callback) {
        if (callback != null) callback.onConnect(RESULT_NOT_CONNECTED);
    }

    public static final class Push {
        private Push() {
        }

        public static void getToken(GetTokenHandler handler) {
            if (handler != null) handler.onResult(RESULT_NOT_CONNECTED);
        }
    }
}
