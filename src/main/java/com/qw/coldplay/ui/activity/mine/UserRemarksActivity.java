/*
 * Edits a text value that is either a user remark or a group nickname, as chosen by the "id"
 * extra. With "-1", the trimmed text goes straight back to the caller as result code 200 under
 * "group_nike". Any other id is parsed as an integer and sent through the presenter, and only
 * remarksSuccess returns the text, as result 100 under "remark", and posts code 100 on EventBus.
 * The done button stays unclickable until the field holds non-blank text.
 */
package com.qw.coldplay.ui.activity.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.qw.coldplay.R;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.event.BaseEventBean;
import com.qw.coldplay.mvp.contract.UserRemarksContract;
import com.qw.coldplay.mvp.presenter.UserRemarksPresenter;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.utils.KeyboardUtils;
import com.qw.coldplay.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class UserRemarksActivity extends MvpActivity<UserRemarksPresenter> implements UserRemarksContract.View {
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_follow)
    TextView okTv;
    @BindView(R.id.edit_text)
    EditText editText;

    private String userId = "";
    private BaseEventBean baseEventBean = new BaseEventBean();

    @Override
    protected UserRemarksPresenter createPresenter() {
        return new UserRemarksPresenter(this);
    }

    @Override
    protected void initViews() {
        // The caller must pass "id"; unless it is "-1", it has to parse as an int, since onClick
        // feeds it to Integer.valueOf.
        userId = getIntent().getStringExtra("id");
        // keyboardEnable lets the layout adjust for the soft keyboard, which is then opened right
        // away on the edit field.
        ImmersionBar.with(this).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE).init();
        KeyboardUtils.openKeyBoard(mActivity, editText);
        if (userId.equals("-1")){
            titleTv.setText("设置群昵称");
        }else {
            titleTv.setText("设置备注");
        }
        okTv.setVisibility(View.VISIBLE);
        okTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        okTv.setText("完成");
        setOkView(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input such as "   " trims to length 0 and keeps the button
                // disabled.
                setOkView(s.toString().trim().length() > 0);
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_remarks;
    }

    @Override
    public void remarksSuccess(HttpResult hr) {
        Intent intent = new Intent();
        // Reads the field again at success time rather than keeping the value that was sent, so
        // the result matches what is on screen then.
        intent.putExtra("remark", editText.getText().toString().trim());
        setResult(100, intent);
        baseEventBean.setCode(100);
        EventBus.getDefault().post(baseEventBean);
        finish();
    }

    @Override
    public void showFail(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Only gates clicks and swaps the rounded background between the two drawables; the button
     * stays visible either way.
     */
    private void setOkView(boolean enabled) {
        okTv.setClickable(enabled);
        okTv.setBackground(getResources().getDrawable(enabled ? R.drawable.bg_r13_6765ff : R.drawable.bg_r13_d8d8d8));
    }

    @OnClick({R.id.iv_back, R.id.tv_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_follow:
                if (userId.equals("-1")){
                    Intent intent = new Intent();
                    intent.putExtra("group_nike", editText.getText().toString().trim());
                    setResult(200, intent);
                    finish();
                }else {
                    mvpPresenter.remarks(Integer.valueOf(userId), editText.getText().toString().trim());
                }
                break;
        }
    }
}
