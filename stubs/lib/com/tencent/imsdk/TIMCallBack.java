/* Stand-in for the IM SDK's TIMCallBack (the SDK can't run here): the result of a call. */
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
