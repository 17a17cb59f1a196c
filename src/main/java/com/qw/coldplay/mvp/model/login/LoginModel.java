package com.qw.coldplay.mvp.model.login;

/**
 * Result of a login. uid is an int, as it is stored and read back as one. appUserVo is null
 * when unset.
 */
public class LoginModel {
    private String token;
    private int uid;
    private String jxwToken;
    private BaseUserModel appUserVo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getJxwToken() {
        return jxwToken;
    }

    public void setJxwToken(String jxwToken) {
        this.jxwToken = jxwToken;
    }

    public BaseUserModel getAppUserVo() {
        return appUserVo;
    }

    public void setAppUserVo(BaseUserModel appUserVo) {
        this.appUserVo = appUserVo;
    }
}
