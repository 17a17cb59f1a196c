/* Stand-in for the Huawei HMS Agent's connect handler, which no registry serves; written from this app's callers. */
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
