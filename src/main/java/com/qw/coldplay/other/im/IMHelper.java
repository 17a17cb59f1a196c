/*
 * Pushes the current user's profile to the Tencent IM server and reports the result through a
 * listener. uploadSelfData copies five fields from an IMUserInfoModel into a key-value map and
 * hands it to TIMFriendshipManager.modifySelfProfile. It then passes that call's error or success
 * on to the caller's UploadSelfDataListener. Instances come from the lazily created singleton.
 */
package com.qw.coldplay.other.im;

import android.util.Log;

import com.qw.coldplay.utils.StringUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;

import java.util.HashMap;
import java.util.Map;

public class IMHelper {

    private static IMHelper instance;

    private IMHelper() {
    }

    public static IMHelper getInstance() {
        if (instance == null) {
            instance = new IMHelper();
        }
        return instance;
    }

    public void uploadSelfData(IMUserInfoModel userInfo, UploadSelfDataListener listener) {
        // A missing text field becomes "" and a missing gender or birthday becomes 0, so every key
        // is always present in the map; for example, a null nickname is sent as "".
        Map<String, Object> profileMap = new HashMap<>();
        profileMap.put("Tag_Profile_IM_Nick", StringUtil.isEmpty(userInfo.getNike()) ? "" : userInfo.getNike());
        profileMap.put("Tag_Profile_IM_Image", StringUtil.isEmpty(userInfo.getIcon()) ? "" : userInfo.getIcon());
        profileMap.put("Tag_Profile_IM_Gender", userInfo.getGander() == null ? 0 : userInfo.getGander().intValue());
        profileMap.put("Tag_Profile_IM_BirthDay", userInfo.getBirthday() != null ? userInfo.getBirthday().intValue() : 0);
        profileMap.put("Tag_Profile_IM_SelfSignature", StringUtil.isEmpty(userInfo.getSelfSignature()) ? "" : userInfo.getSelfSignature());

        // Both result paths call the listener with no null check, so callers must pass one.
        TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.e("IM---uploadSelf-->>" , "modifySelfProfile failed: " + i + " desc" + s);
                listener.onError(i, s);

            }

            @Override
            public void onSuccess() {
                Log.e("IM---uploadSelf-->>" ,"modifySelfProfile success");
                listener.onSuccess();
            }
        });
    }


    public interface UploadSelfDataListener {
        void onSuccess();

        void onError(int code, String desc);
    }
}
