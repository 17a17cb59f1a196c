/*
 * Shows a group chat's settings: on start it reads the ChatInfo passed in the Intent, shows its
 * name, lists members from GroupChatManagerKit in a five-column grid and asks the presenter to
 * init with the group id. The nickname row opens the remarks screen, whose result sets the
 * nickname text; the back button closes the screen and presenter failures are toasted.
 */
package com.qw.coldplay.ui.activity.im;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.adapter.im.GroupMemberAdapter;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.mvp.contract.GroupChatSettingContract;
import com.qw.coldplay.mvp.presenter.GroupChatSettingPresenter;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.utils.ToastUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 群聊设置：the group's name and members, and the user's nickname in this group.
 */
public class GroupChatSettingActivity extends MvpActivity<GroupChatSettingPresenter> implements GroupChatSettingContract.View {

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_group_name)
    TextView groupNameTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_nickname)
    TextView nicknameTv;

    private ChatInfo mChatInfo;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_group_chat_setting;
    }

    @Override
    protected GroupChatSettingPresenter createPresenter() {
        return new GroupChatSettingPresenter(this);
    }

    @Override
    protected void initViews() {
        // The Intent must carry a ChatInfo under "chatInfo": with no extras getExtras() returns
        // null, and a missing value leaves mChatInfo null, so either case fails here or on the
        // next line with a NullPointerException.
        mChatInfo = (ChatInfo) getIntent().getExtras().getSerializable("chatInfo");
        titleTv.setText("群聊设置");
        groupNameTv.setText(mChatInfo.getChatName());
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 5));
        // Members are read once, for this group id, when the view is built; nothing in this class
        // refreshes the adapter afterwards.
        recyclerView.setAdapter(new GroupMemberAdapter(GroupChatManagerKit.getInstance().getGroupMembers(mChatInfo.getId())));
        mvpPresenter.init(mChatInfo.getId());
    }

    @Override
    public void initSuccess(HttpResult result) {
    }

    @Override
    public void showFail(int code, String message) {
        ToastUtils.showShort(message);
    }

    @OnClick({R.id.iv_back, R.id.rl_nickname})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_nickname:
                IntentManager.toUserRemarks(mActivity, "-1");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UserRemarksActivity's "-1" mode answers 200 with the nickname.
        if (resultCode == 200 && data != null) {
            // Only resultCode is checked, not requestCode, so any activity started from here that
            // returns 200 with data sets this text.
            nicknameTv.setText(data.getStringExtra("group_nike"));
        }
    }
}
