/* Stand-in for the IM SDK's TIMFriendshipManager, which can't run here: stores the own profile in IMServer. */
package com.tencent.imsdk;

import java.util.Map;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    /** Keys Tag_Profile_IM_Nick, _Image, _Gender, _BirthDay, _SelfSignature; others are ignored. */
    public void modifySelfProfile(Map<String, Object> profile, TIMCallBack cb) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me == null) {
            cb.onError(-1, "not logged in");
            return;
        }
        TIMUserProfile p = IMServer.profile(me);
        for (Map.Entry<String, Object> e : profile.entrySet()) p.set(e.getKey(), e.getValue());
        IMServer.notify(null);
        cb.onSuccess();
    }
}
