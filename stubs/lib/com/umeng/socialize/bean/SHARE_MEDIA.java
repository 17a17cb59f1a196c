/* Stand-in for the UMeng share SDK's platform list, which no registry serves; written from this app's callers. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), QQ("QQ"), QZONE("QQ空间");

    private final String mShowWord;

    SHARE_MEDIA(String showWord) {
        mShowWord = showWord;
    }

    /** The name shown in the share panel. */
    @Override
    public String toString() {
        return mShowWord;
    }
}
