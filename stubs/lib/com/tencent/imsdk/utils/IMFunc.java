/* Stand-in for the IM SDK's IMFunc (the SDK can't run here): the phone's brand, read from Build. */
package com.tencent.imsdk.utils;

import android.os.Build;

public class IMFunc {
    public static boolean isBrandXiaoMi() { return is("xiaomi"); }

    public static boolean isBrandHuawei() { return is("huawei"); }

    public static boolean isBrandMeizu() { return is("meizu"); }

    public static boolean isBrandOppo() { return is("oppo"); }

    public static boolean isBrandVivo() { return is("vivo"); }

    private static boolean is(String brand) {
        return brand.equalsIgnoreCase(Build.MANUFACTURER) || brand.equalsIgnoreCase(Build.BRAND);
    }
}
