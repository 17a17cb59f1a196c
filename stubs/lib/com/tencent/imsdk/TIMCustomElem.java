/* Stand-in for the IM SDK's TIMCustomElem (the SDK can't run here): a custom message's bytes (the app sends JSON). */
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private final byte[] data;

    public TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
