/* Stand-in for the IM SDK's TIMOfflinePushToken (the SDK can't run here): a vendor push token and its business id. */
package com.tencent.imsdk;

public class TIMOfflinePushToken {
    final long bussid;
    final String token;

    public TIMOfflinePushToken(long bussid, String token) {
        this.bussid = bussid;
        this.token = token;
    }
}
