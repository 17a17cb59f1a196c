/*
 * Stand-in for the UMeng share SDK's ShareAction, which no registry serves; written from this app's
 * callers. open() shows a panel of the listed platforms. No social app or service is reachable
 * here, so a chosen platform is reported to the listener as started and then failed (not shared).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity mActivity;
    private UMWeb mMedia;
    private SHARE_MEDIA[] mDisplayList = SHARE_MEDIA.values();
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(UMWeb media) {
        mMedia = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void open() {
        String[] names = new String[mDisplayList.length];
        for (int i = 0; i < names.length; i++) names[i] = mDisplayList[i].toString();
        new AlertDialog.Builder(mActivity)
                .setItems(names, (dialog, which) -> share(mDisplayList[which]))
                .show();
    }

    private void share(SHARE_MEDIA platform) {
        if (mListener == null) return;
        mListener.onStart(platform);
        mListener.onError(platform, new Throwable(platform + " 不可用，未分享"));
    }
}
