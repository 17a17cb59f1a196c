/* Stand-in for the Huawei HMS Agent's push token handler, which no registry serves; written from this app's callers. */
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {
    void onResult(int rst);
}
