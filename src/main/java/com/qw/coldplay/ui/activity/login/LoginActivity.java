/*
 * Phone-and-code login screen. The user enters a phone number and requests a code through the
 * presenter, and sendCodeSuccess then runs a 60-second countdown on the send label. The login
 * button is enabled only once both fields are long enough. A successful login stores the tokens
 * and user model, requests an IM signature and uploads the saved location. When the signature
 * arrives, the screen logs into TUIKit, finishes with result 1 and posts an event with code 100.
 * loginModel is set in loginSuccess and read in imUserSignSuccess, so the signature callback
 * relies on a login having happened first.
 */
package com.qw.coldplay.ui.activity.login;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.event.BaseEventBean;
import com.qw.coldplay.mvp.contract.LoginContract;
import com.qw.coldplay.mvp.model.login.LoginModel;
import com.qw.coldplay.mvp.presenter.LoginPresenter;
import com.qw.coldplay.other.evevt_mark.EventKey;
import com.qw.coldplay.other.evevt_mark.EventMarkManger;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.utils.KeyboardUtils;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.StringUtil;
import com.qw.coldplay.utils.ToastUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 登录页面
 */
public class LoginActivity extends MvpActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.tm_phone_del)
    ImageView ivPhoneNumberDel;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_get_code)
    TextView tvSend;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_user_agreement)
    TextView agreementTv;
    /**
     * Countdown created in sendCodeSuccess and also held in compositeSubscription, which is the
     * object that gets cleared.
     */
    private Subscription countDownSubscription;
    private CompositeSubscription compositeSubscription;
    private LoginModel loginModel;
    /**
     * One event object is reused; its code is set to 100 just before it is posted after IM login
     * succeeds.
     */
    private BaseEventBean baseEventBean = new BaseEventBean();

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        // Records the login-view analytics key, then opens the keyboard on the phone field.
        EventMarkManger.getInstance().markKey(EventKey.APP_LOGIN_VIEW.getEventName());
        KeyboardUtils.openKeyBoard(mActivity,etPhone);

        SpannableString spannableString = new SpannableString(getResources().getString(R.string.login_agreement));
        // The span ranges are [7,17) and [18,end). Each is coloured here and made clickable below
        // with the same bounds, so character 17 stays plain between the two links.
        // EXCLUSIVE_INCLUSIVE lets text added at a span's end join that span.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor_2F2F2F)), 7, 17, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor_2F2F2F)), 18, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the underline from the link; its colour comes from the
                // ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
            @Override
            public void onClick(View widget) {
                IntentManager.toWeb(mActivity, "http://web.example/agreement%2F77%E9%85%B7%E7%8E%A9%E6%B3%A8%E5%86%8C%E5%8D%8F%E8%AE%AE.html");
            }
        };
        // First link, covering the same [7,17) range as the first colour span.
        spannableString.setSpan(clickableSpan, 7, 17, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
            @Override
            public void onClick(View widget) {
                IntentManager.toWeb(mActivity, "http://web.example/agreement%2F%E9%9A%90%E7%A7%81%E4%BF%9D%E6%8A%A4%E6%94%BF%E7%AD%96.html");
            }
        };
        // Second link, covering the rest of the string from index 18, matching the second colour
        // span.
        spannableString.setSpan(clickableSpan1, 18, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The transparent highlight hides the press background. LinkMovementMethod is what lets
        // the ClickableSpans receive taps.
        agreementTv.setHighlightColor(getResources().getColor(R.color.transparent));
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTv.setText(spannableString);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the phone field has text.
                ivPhoneNumberDel.setVisibility(s.toString().length() == 0 ? View.GONE : View.VISIBLE);
                // Login needs at least 11 phone characters and at least 4 code characters. For
                // example, an 11-digit number with a 3-digit code leaves the button disabled.
                btnLogin.setEnabled(etCode.getText().length() >= 4 && s.toString().length() >= 11);
                // Any phone edit makes the send label clickable again, even while a countdown is
                // running.
                tvSend.setClickable(true);
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Applies the same rule from the code field's side, so an edit to either field can
                // enable the button.
                btnLogin.setEnabled(etPhone.getText().length() >= 11 && s.toString().length() >= 4);
            }
        });
    }

    @Override
    public void sendCodeSuccess(HttpResult httpResult) {
        // A new container is created on every successful send, after the previous countdown is
        // stopped. onDestroy clears whichever container is current.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
        compositeSubscription = new CompositeSubscription();
        // Greys the label while the countdown runs; onCompleted restores the accent colour.
        tvSend.setTextColor(mActivity.getResources().getColor(R.color.textColor_aaaaaa));
        // An interval starting at 0 with take(61) emits 0 through 60, one per second. onNext
        // therefore shows 60, 59, ... 0, and onCompleted fires about 60 seconds after the send.
        countDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        // sendCode made the label unclickable; completion re-enables it and sets a
                        // fixed retry label.
                        tvSend.setClickable(true);
                        tvSend.setTextColor(mActivity.getResources().getColor(R.color.textColor_6765FF));
                        tvSend.setText("重新获取");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long time) {
                        // Remaining seconds are 60 minus the tick; for example, tick 15 shows 45.
                        tvSend.setText(mActivity.getString(R.string.verify_code_count_down, 60 - time));
                    }
                });
        // Being in the container lets the next successful send, or onDestroy, stop this countdown.
        compositeSubscription.add(countDownSubscription);
    }

    @Override
    public void loginSuccess(LoginModel user) {
        // Kept so that imUserSignSuccess can read the coldId and the hasBaseInfo flag.
        loginModel = user;
        ToastUtils.showShort(getResources().getString(R.string.login_success));
        // Tokens and the user model are saved before the IM signature is requested with the user's
        // coldId.
        SPUtils.put("login_token", user.getToken());
        SPUtils.put("login_uid", user.getUid());
        SPUtils.put("jxw_token", user.getJxwToken());
        SPUtils.setUserModel(user.getAppUserVo());
        mvpPresenter.imUserSign(user.getAppUserVo().getColdId());
        // Location values saved earlier in shared preferences are read back with empty-string
        // defaults.
        String locationLongitude = (String) SPUtils.get("location_longitude", "");
        String locationLatitude = (String) SPUtils.get("location_latitude", "");
        String locationProvince = (String) SPUtils.get("location_province", "");
        String locationCity = (String) SPUtils.get("location_city", "");
        String locationDistrict = (String) SPUtils.get("location_district", "");
        // An empty longitude or latitude becomes "0" before parsing, so a missing fix is uploaded
        // as 0.0.
        mvpPresenter.uploadLocation(
                Double.valueOf(StringUtil.isEmpty(locationLongitude) ? "0" : locationLongitude),
                Double.valueOf(StringUtil.isEmpty(locationLatitude) ? "0" : locationLatitude),
                locationProvince,
                locationCity,
                locationDistrict);
        EventMarkManger.getInstance().markKey(EventKey.APP_LOGIN_CODE_SUCCESS.getEventName());
    }

    @Override
    public void imUserSignSuccess(HttpResult httpResult) {
        Log.d("IM---init", "ColdId = " + loginModel.getAppUserVo().getColdId());
        // An empty signature skips the TUIKit login, and the activity stays open with no message.
        if (!StringUtil.isEmpty((String) httpResult.getData())) {
            TUIKit.login(loginModel.getAppUserVo().getColdId(), (String) httpResult.getData(), new IUIKitCallBack() {
                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Log.d("IM---init", "登录失败, errCode = " + errCode + ", errInfo = " + errMsg);
                    // The toast is posted to the UI thread, because the callback's thread is not
                    // assumed to be the UI thread.
                    mActivity.runOnUiThread(() -> ToastUtils.showShort("登录失败, errCode = " + errCode + ", errInfo = " + errMsg));
                }

                @Override
                public void onSuccess(Object data) {
                    Log.d("IM---init", "onSuccess  ");
                    // Users without base profile info are sent to the profile input screen before
                    // this screen finishes.
                    if (!loginModel.getAppUserVo().getHasBaseInfo()) {
                        IntentManager.toLoginInput(mActivity, loginModel.getAppUserVo());
                    }
                    // Result 1 tells the caller that login completed; the code-100 event is posted
                    // after finish is requested.
                    setResult(1);
                    mActivity.finish();
                    baseEventBean.setCode(100);
                    EventBus.getDefault().post(baseEventBean);
                }
            });
        }
    }

    @Override
    public void showFail(int number, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void uploadLocationSuccess(HttpResult httpResult) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing unsubscribes a running countdown, so no tick writes to the views of a destroyed
        // activity.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    @OnClick({R.id.tm_phone_del, R.id.btn_get_code,R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tm_phone_del:
                // Emptying the field fires the phone watcher, which hides the clear icon and
                // disables login.
                etPhone.setText("");
                break;
            case R.id.btn_get_code:
                EventMarkManger.getInstance().markKey(EventKey.APP_LOGIN_CODE_SEND.getEventName());
                // Only an empty phone number is rejected here; its length is not checked before
                // the code is sent.
                if (StringUtil.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showShort("请输入手机号码");
                    return;
                }
                sendCode();
                break;
            case R.id.btn_login:
                // Resets the stored IM unread-message count to 0 before each login attempt.
                SPUtils.put("im_not_read_message_count",0);
                mvpPresenter.login(etPhone.getText().toString(), etCode.getText().toString());
                break;
        }
    }

    private void sendCode() {
        // Blocks repeat taps until the countdown completes or the phone text changes.
        tvSend.setClickable(false);
        mvpPresenter.sendCode(etPhone.getText().toString(), 2);
    }
}
