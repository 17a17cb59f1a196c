/*
 * Stand-in for the UMeng share SDK's UMShareAPI, which no registry serves; written from this app's
 * callers. No social app is ever started here, so there is no result to take in.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
