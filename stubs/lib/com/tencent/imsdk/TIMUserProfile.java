/* Stand-in for the IM SDK's TIMUserProfile (the SDK can't run here): a user's profile as IMServer keeps it. */
package com.tencent.imsdk;

public class TIMUserProfile {
    private String nickName, faceUrl, selfSignature;
    private int gender; // 2 = female
    private long birthday;

    void set(String key, Object value) {
        switch (key) {
            case "Tag_Profile_IM_Nick": nickName = String.valueOf(value); break;
            case "Tag_Profile_IM_Image": faceUrl = String.valueOf(value); break;
            case "Tag_Profile_IM_Gender": gender = ((Number) value).intValue(); break;
            case "Tag_Profile_IM_BirthDay": birthday = ((Number) value).longValue(); break;
            case "Tag_Profile_IM_SelfSignature": selfSignature = String.valueOf(value); break;
            default: break;
        }
    }

    public String getNickName() { return nickName; }

    public String getFaceUrl() { return faceUrl; }

    public int getGender() { return gender; }

    public long getBirthday() { return birthday; }

    public String getSelfSignature() { return selfSignature; }
}
