package com.qw.coldplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.qw.coldplay.utils.SPUtils;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;

/** J3: logging in with the code the backend sends. */
public class LoginTest extends AppTest {

    @Test
    public void theSentCodeLogsTheUserIn() {
        login("13800000003");
        String token = (String) SPUtils.get("login_token", "");
        assertFalse(token.isEmpty());
        assertEquals(backend().userByPhone("13800000003").id, backend().userByToken(token).id);
        assertNotNull(SPUtils.getUserModel());
        assertEquals(SPUtils.getUserModel().getColdId(), TIMManager.getInstance().getLoginUser());
    }
}
