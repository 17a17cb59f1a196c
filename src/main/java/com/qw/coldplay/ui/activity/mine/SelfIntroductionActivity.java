/*
 * Edits the self-introduction text. initViews fills the box from the "data" extra, and the confirm
 * button returns the typed text under "data" with result code 100. The back button closes without
 * a result. There is no presenter.
 */
package com.qw.coldplay.ui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qw.coldplay.R;
import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.base.MvpActivity;

/**
 * @Description: $自我介绍
 */

public class SelfIntroductionActivity extends MvpActivity {

  @BindView(R.id.tv_title) TextView titleTv;
  @BindView(R.id.edit_text) EditText editText;

  @Override protected int setLayoutId() {
    return R.layout.activity_self_input;
  }

  @Override protected BasePresenter createPresenter() {
    return null;
  }

  @Override protected void initViews() {
    String data = getIntent().getStringExtra("data");
    // This placeholder text is shown as a hint, so the box starts empty; any other value is loaded
    // for editing.
    if (data.equals("简单介绍一下自己")) {
      editText.setHint("简单介绍一下自己");
    } else {
      editText.setText(data);
    }
    titleTv.setText("自我介绍");
  }

  @OnClick({
      R.id.iv_back, R.id.btn_login
  }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.btn_login:
        Intent intent = new Intent();
        intent.putExtra("data", editText.getText().toString());
        // Callers read "data" when the result code is 100.
        setResult(100, intent);
        finish();
        break;
    }
  }
}
