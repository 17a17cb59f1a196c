/*
 * Collects a text suggestion and submits it through AdvicePresenter, closing the screen once the
 * request succeeds. The commit tap trims the input and stops with a toast if nothing remains, so
 * blank or whitespace-only text never reaches the presenter.
 */
package com.qw.coldplay.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qw.coldplay.R;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.mvp.contract.AdviceContract;
import com.qw.coldplay.mvp.presenter.AdvicePresenter;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.utils.StringUtil;
import com.qw.coldplay.utils.ToastUtils;

public class AdviceActivity extends MvpActivity<AdvicePresenter> implements AdviceContract.View {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.edit_text)
    EditText editText;

    @Override
    protected AdvicePresenter createPresenter() {
        return new AdvicePresenter(this);
    }

    @Override
    protected void initViews() {
        title.setText("提个建议");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_advice;
    }

    /**
     * Called by the presenter on success; the confirmation toast is shown before finish closes the
     * page.
     */
    @Override
    public void postAdviceSuccess(HttpResult httpResult) {
        ToastUtils.showShort("建议已提交");
        finish();
    }

    @Override
    public void showFail(int code, String msg) {
    }

    @OnClick({R.id.iv_back, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                if (StringUtil.isEmpty(editText.getText().toString().trim())) {
                    ToastUtils.showShort("建议内容不能为空");
                    return;
                }
                // The text is read and trimmed again, so the posted value matches the one that
                // passed the empty check.
                mvpPresenter.postAdvice(editText.getText().toString().trim());
                break;
        }
    }
}
