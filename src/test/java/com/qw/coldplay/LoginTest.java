/*
 * Robolectric tests of phone-and-code login against the backend. A successful login stores a token
 * in SPUtils that maps to the same backend user as the phone, keeps a user model, and logs into IM
 * as that model's coldId. Refusals leave the screen open with no token. Sending a code for an
 * edited phone number restarts the countdown on the send button.
 */
package com.qw.coldplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;
import android.widget.TextView;

import com.qw.coldplay.ui.activity.login.LoginActivity;

import com.qw.coldplay.utils.SPUtils;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J3: logging in with the code the backend sends. */
public class LoginTest extends AppTest {

    @Test
    public void theSentCodeLogsTheUserIn() {
        login("13800000003");
        String token = (String) SPUtils.get("login_token", "");
        // The token defaults to "", so an empty value means none was stored.
        assertFalse(token.isEmpty());
        assertEquals(backend().userByPhone("13800000003").id, backend().userByToken(token).id);
        assertNotNull(SPUtils.getUserModel());
        assertEquals(SPUtils.getUserModel().getColdId(), TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void anEmptyPhoneOrAWrongCodeIsRefused() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.btn_get_code).performClick();
        // With an empty phone field, no code is requested and only a toast appears.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        String phone = "13907000001";
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        settle();
        activity.findViewById(R.id.btn_get_code).performClick();
        // until polls until the backend has recorded a code for this phone.
        until(() -> backend().lastCode(phone) != null);
        // The wrong code always differs from the sent one: it is "000000", unless the sent code is
        // "000000", in which case it is "111111".
        String wrong = backend().lastCode(phone).equals("000000") ? "111111" : "000000";
        ((EditText) activity.findViewById(R.id.et_code)).setText(wrong);
        settle();
        activity.findViewById(R.id.btn_login).performClick();
        // On a refused code the toast appears, the activity stays open and the token is still "".
        until(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("", SPUtils.get("login_token", ""));
    }

    @Test
    public void aNewCodeForAnEditedPhoneRestartsTheCountdown() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.et_phone);
        TextView send = activity.findViewById(R.id.btn_get_code);
        phone.setText("13907000004");
        send.performClick();
        // After the first send the label reaches 59.
        until(() -> activity.getString(R.string.verify_code_count_down, 59).equals(send.getText().toString()));
        phone.setText("13907000005");
        send.performClick();
        // A send for the edited phone puts the label back to 60, rather than letting it carry on
        // from the first countdown.
        until(() -> activity.getString(R.string.verify_code_count_down, 60).equals(send.getText().toString()));
        // Waiting for the label to leave 60 and then finding 59 shows that it counts down one step
        // at a time from the restart.
        until(() -> !activity.getString(R.string.verify_code_count_down, 60).equals(send.getText().toString()));
        assertEquals(activity.getString(R.string.verify_code_count_down, 59), send.getText().toString());
    }
}
