/* Stand-in for the IM SDK's TIMConversationType (the SDK can't run here). */
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}
