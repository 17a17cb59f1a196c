package com.qw.coldplay.utils;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * 类描述：设备信息
 */
public class PhoneUtils {

    /**
     * ANDROID_ID, needing no permission. Without one it keeps the stored "udid", or makes a new
     * UUID, so it never returns null.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (StringUtil.isEmpty(id)) {
            id = (String) SPUtils.get("udid", "");
        }
        if (StringUtil.isEmpty(id)) {
            id = UUID.randomUUID().toString();
        }
        return id;
    }
}
