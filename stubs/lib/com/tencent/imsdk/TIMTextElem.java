/* Stand-in for the IM SDK's TIMTextElem (the SDK can't run here): a text message's content. */
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {
    private final String text;

    public TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
