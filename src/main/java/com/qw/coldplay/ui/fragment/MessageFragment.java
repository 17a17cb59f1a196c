/*
 * Shows the messages tab, which holds the instant-messaging conversation list, an unread-count
 * badge with a preview line, a placeholder for an empty list, and a prompt to share location.
 * MessagePresenter does the network work: initView starts it with the stored user's id, and
 * onStart and setUserVisibleHint ask it for the message count, which comes back through msgNum.
 * The conversation list is set up again in initChat on every onResume. The fragment listens on
 * EventBus from onCreate to onDestroy, and an event with code 100 reruns initView. Tapping the
 * location button requests a fix, stores it through SPUtils and updates the prompt.
 */
package com.qw.coldplay.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.base.MvpFragment;
import com.qw.coldplay.event.BaseEventBean;
import com.qw.coldplay.mvp.contract.MessageContract;
import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.mvp.model.message.MessageNumModel;
import com.qw.coldplay.mvp.presenter.MessagePresenter;
import com.qw.coldplay.other.ConversationLayoutHelper;
import com.qw.coldplay.other.evevt_mark.EventKey;
import com.qw.coldplay.other.evevt_mark.EventMarkManger;
import com.qw.coldplay.other.map.GaoDeSdk;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.ui.activity.im.ChatActivity;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.StringUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends MvpFragment<MessagePresenter> implements MessageContract.View {
    int _talking_data_codeless_plugin_modified;

    @BindView(R.id.conversation_layout)
    ConversationLayout mConversationLayout;

    @BindView(R.id.tv_msg_num)
    TextView msgTv;

    @BindView(R.id.tv_msg_content)
    TextView contentTv;

    @BindView(R.id.rl)
    RelativeLayout rl;

    @BindView(R.id.rl_location)
    RelativeLayout locationRl;

    private BaseUserModel userModel;

    /**
     * The argument string is stored in the fragment's arguments under the key "data".
     */
    public static Fragment newInstance(String data) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps onEvent active for the fragment's
        // whole life, including while its view is not shown.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void initView() {
        // The location prompt shows when either stored coordinate is empty or is zero, which is
        // stored as the text "0.0".
        locationRl.setVisibility(SPUtils.get("location_latitude","").toString().equals("0.0") || SPUtils.get("location_longitude","").toString().equals("0.0")|| StringUtil.isEmpty(SPUtils.get("location_latitude","")) || StringUtil.isEmpty(SPUtils.get("location_longitude","")) ? View.VISIBLE : View.GONE);
        userModel = SPUtils.getUserModel();
        // With no stored user model the presenter's init call is skipped, so initSuccess is not
        // reached from this path.
        if(userModel != null){
            mvpPresenter.init(userModel.getColdId());
        }
        // The conversation list stays hidden until initChat shows it in onResume; a rerun while
        // resumed leaves it shown.
        mConversationLayout.setVisibility(isResumed() ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化基本聊天组件
     */
    private void initChat() {
        // 初始化 ConversationLayout
        mConversationLayout.initDefault();
        // 加载会话列表配置并应用
        ConversationLayoutHelper.customizeConversation(mConversationLayout,mActivity);
        // 会话列表
        mConversationLayout.getTitleBar().setVisibility(View.GONE);
        // Runs on every onResume, so the layout is initialised, customised and given its listeners
        // again each time; this is what shows the list that initView hides.
        mConversationLayout.setVisibility(View.VISIBLE);
        // Turns off the list's own nested scrolling so it does not take scroll gestures from an
        // enclosing scrolling parent.
        mConversationLayout.getConversationList().setNestedScrollingEnabled(false);

        // 设置点击事件
        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                startChatActivity(conversationInfo);
            }
        });

        // Long presses are accepted but do nothing.
        mConversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo conversationInfo) {

            }
        });
    }



    /**
     * 跳转至聊天页面
     */
    private void startChatActivity(final ConversationInfo conversationInfo) {
        // Builds the chat target from the clicked conversation. A group conversation opens as a
        // Group chat and any other as one-to-one (C2C), with the conversation's id and title as
        // the chat id and name.
        ChatInfo mChatInfo = new ChatInfo();
        mChatInfo.setType(conversationInfo.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
        mChatInfo.setId(conversationInfo.getId());
        mChatInfo.setChatName(conversationInfo.getTitle());

        Intent intent = new Intent(getActivity(), ChatActivity.class);
        // The ChatInfo is passed under the extra key "chatInfo", and the receiving screen must
        // read that same key.
        intent.putExtra("chatInfo", mChatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }


    @Override
    protected void loadData() {

    }

    /**
     * Both ids are routed here, and the switch chooses the action by the clicked view's id.
     */
    @OnClick({R.id.rl_message,R.id.btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_message:
                // Tapping the message entry opens the interactive screen only when login() returns
                // false; otherwise the tap does nothing here.
                if(!login()){
                    IntentManager.toInteractive(mActivity);
                }
                break;
            case R.id.btn:
                // Asks GaoDeSdk for a location; in the callback, an error code of 0 marks success.
                GaoDeSdk.getInstance().init(mActivity, location -> {
                    if (location.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        double latitude = location.getLatitude();//获取纬度
                        double longitude = location.getLongitude();//获取经度
                        //记录坐标
                        SPUtils.put("location_latitude",String.valueOf(latitude));
                        SPUtils.put("location_longitude",String.valueOf(longitude));
                        //记录城市
                        SPUtils.put("location_province",location.getProvince());
                        SPUtils.put("location_city",location.getCity());
                        SPUtils.put("location_district",location.getDistrict());

                        // The prompt is hidden only when both values are non-zero. For example,
                        // latitude 31.2 with longitude 0.0 is stored but leaves the prompt as it
                        // was.
                        if(latitude != 0 && longitude != 0){
                            locationRl.setVisibility(View.GONE);
                        }

                    }  else {
                        Log.e("location Error", "location Error, ErrCode:"
                                + location.getErrorCode() + "\n errInfo:"
                                + location.getErrorInfo());

                        // Any failed fix shows the prompt again, whatever was stored before.
                        locationRl.setVisibility(View.VISIBLE);
                    }
                });
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view event is reported only when needLogin() returns false.
        if(!needLogin()){
            //上报埋点
            EventMarkManger.getInstance().markKey(EventKey.APP_MESSAGE_VIEW.getEventName());
        }

        initChat();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if(!needLogin()){
                //上报埋点
                EventMarkManger.getInstance().markKey(EventKey.APP_MESSAGE_VIEW.getEventName());
            }

            // The presenter may not exist yet when this hint arrives, so the count request and the
            // placeholder update both wait for it.
            if(mvpPresenter!=null) {
                mvpPresenter.msgNum();
                if(mConversationLayout.getConversationList() != null){
                    if(mConversationLayout.getConversationList().getAdapter() != null){
                        // The placeholder rl shows when the adapter holds zero conversations and
                        // hides otherwise; the update is skipped while the list or its adapter is
                        // missing.
                        rl.setVisibility(mConversationLayout.getConversationList().getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                }

            }
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStart() {
        // Unlike setUserVisibleHint, this calls the presenter with no null check, so mvpPresenter
        // must already be set when the fragment starts.
        super.onStart();
        //获取消息数量
        mvpPresenter.msgNum();
        if(mConversationLayout.getConversationList() != null){
            if(mConversationLayout.getConversationList().getAdapter() != null){
                rl.setVisibility(mConversationLayout.getConversationList().getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void initSuccess(HttpResult result) {
        //获取当前登录用户
        TIMManager.getInstance().getLoginUser();
    }

    @Override
    public void showFail(int code,String msg) {

    }

    @Override
    public void chatUserSuccess(BaseUserModel result) {

    }
    
    @Override
    public void reportUserSuccess(HttpResult result) {

    }

    @Override
    public void followSuccess(HttpResult<Integer> result) {

    }

    @Override
    public void msgNum(MessageNumModel result) {
        //显示消息数量
        msgTv.setVisibility(result.getRedNum() == 0 ? View.GONE : View.VISIBLE);
        // The preview line is hidden when the returned text is empty.
        contentTv.setVisibility(StringUtil.isEmpty(result.getData()) ? View.GONE : View.VISIBLE);

        //大于99
        msgTv.setText(result.getRedNum() > 99 ? "99+" : "" + result.getRedNum());
        // Counts above 99 are capped: 150 shows "99+" at 11sp, while 5 shows "5" at 13.6sp. A
        // count of 0 hides the badge altogether.
        msgTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,result.getRedNum() > 99 ? 11f : 13.6f);

        contentTv.setText(result.getData());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBean event) {
        // Only code 100 is handled; it reruns initView, which reads the stored location and user
        // again, and other codes are ignored. ThreadMode.MAIN delivers the event on the main
        // thread, where the view changes in initView have to run.
        switch (event.getCode()) {
            case 100:
                initView();
                break;
        }
    }
}
