/*
 * Styles a chat screen and renders custom chat messages. customizeChatLayout sets colors, font
 * sizes, bubbles and the avatar look on the message list and input bar, then installs
 * CustomMessageDraw, which the message list calls to draw each custom message. onDraw decodes the
 * element's bytes as JSON into CustomMessageData and shows either its text or a fallback line
 * holding the raw payload. It also sets a click that opens the decoded link in a browser, but only
 * when the link is http or https. CustomInputFragment adds nothing to its base class.
 */
package com.qw.coldplay.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qw.coldplay.App;
import com.qw.coldplay.R;
import com.qw.coldplay.utils.L;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tendcloud.dot.DotOnclickListener;

/**
  * 聊天布局相关设置
 */
public class ChatLayoutHelper {

    /**
     * Log tag shared by onDraw and its click handler.
     */
    private static final String TAG = ChatLayoutHelper.class.getSimpleName();

    /**
     * Every color and drawable comes from the given context's resources, so that context must be
     * able to resolve the app's resources.
     */
    public static void customizeChatLayout(Context context, ChatLayout layout) {
        //设置背景
        MessageLayout messageLayout = layout.getMessageLayout();
        messageLayout.setBackgroundColor(context.getResources().getColor(R.color.bg_f2f2f2));
        //设置头像
        messageLayout.setAvatar(R.mipmap.default_img_boys);
        // Radius 22 is half of the 44 side set on the next line, which rounds the avatar into a
        // circle when both use the same unit.
        messageLayout.setAvatarRadius(22);
        messageLayout.setAvatarSize(new int[]{44,44});
        messageLayout.setNameFontSize(12);//昵称
        // ARGB literal: the leading FF makes the nickname color fully opaque.
        messageLayout.setNameFontColor(0xFF8B5A2B);
        // 设置聊天气泡背景
        messageLayout.setRightBubble(context.getResources().getDrawable(R.drawable.bg_chat_mine));
        messageLayout.setLeftBubble(context.getResources().getDrawable(R.drawable.bg_chat_friend));
        //设置聊天内容字体大小
        messageLayout.setChatContextFontSize(14);
        // Right-side text is white, to sit on the "mine" bubble set for the right side above.
        messageLayout.setRightChatContentFontColor(context.getResources().getColor(R.color.white));
        //设置聊天界面文本内容左侧字体颜色
        messageLayout.setLeftChatContentFontColor(context.getResources().getColor(R.color.textColor_3b3b3b));
        // A transparent drawable leaves the time label with no visible bubble.
        messageLayout.setChatTimeBubble(new ColorDrawable(context.getResources().getColor(R.color.transparent)));//经过时间背景
        messageLayout.setChatTimeFontSize(12);//聊天中间时间消息字体大小
        messageLayout.setChatTimeFontColor(context.getResources().getColor(R.color.textColor_aaaaaa));

        //自定义消息处理
        messageLayout.setOnCustomMessageDrawListener(new CustomMessageDraw());
        //输入框背景
        layout.getInputLayout().setBackgroundColor(context.getResources().getColor(R.color.bg_fafafa));
    }

    /**
     * 自定义消息处理类
     */
    public static class CustomMessageDraw implements IOnCustomMessageDrawListener {

        /**
         * Called for each custom message drawn; parent receives the content view built here.
         */
        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
            // 自定义消息渲染时，会调用该方法，在该方法中解析消息数据，并创建自定义消息的UI
            // 自定义消息的格式为json字符串，包含字段：text(文本)，link(一个网址链接)

            if (!(info.getElement() instanceof TIMCustomElem)) {
                // Non-custom elements return before anything is added to parent.
                return;
            }

            TIMCustomElem customElem = (TIMCustomElem) info.getElement();
            CustomMessageData data;
            try {
                Gson gson = new Gson();
                // Gson leaves the field defaults of CustomMessageData in place for keys missing
                // from the JSON. Malformed JSON throws, and the catch below turns that into null.
                data = gson.fromJson(new String(customElem.getData()), CustomMessageData.class);
            } catch (Exception ignored) {
                L.e(TAG, "invalid json: " + new String(customElem.getData()));
                data = null;
            }

            // Gson can also return null without throwing, for example on empty input, so null is
            // checked apart from the exception path; both cases show the fallback text.
            if (data == null) {
                L.e(TAG, "No Custom Data: " + new String(customElem.getData()));
            }

            //只增加view
            View view = LayoutInflater.from(App.getInstance()).inflate(R.layout.test_custom_message_layout1,null,false);
            parent.addMessageContentView(view);
            TextView textView = view.findViewById(R.id.test_custom_message_tv);
            // The fallback text embeds the raw payload. It is shown when decoding failed and
            // toasted when that view is tapped; for example, the payload abc gives 不支持的自定义消息：abc.
            final String text = "不支持的自定义消息："+new String(customElem.getData());
            if (data == null) {
                textView.setText(text);
            } else {
                textView.setText(data.text);
            }

            //再编辑点击事件
            view.setClickable(true);
            // Copied into a final local so the anonymous click listener can capture it.
            final CustomMessageData customMessageData = data;
            view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    if (customMessageData == null) {
                        // 不能处理的消息
                        L.e(TAG, "Do what?");
                        ToastUtil.toastShortMessage(text);
                        return ;
                    }

                    // Uri.parse does not validate. A link with no scheme gives a null scheme,
                    // which fails both equalsIgnoreCase checks and is rejected with only a log
                    // line.
                    Uri content_url = Uri.parse(customMessageData.link);
                    String scheme = content_url.getScheme();
                    if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                        L.e(TAG, "unsupported link: " + customMessageData.link);
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // BROWSABLE limits the target to activities that accept links opened from a
                    // browser.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(content_url);
                    // NEW_TASK is required when startActivity is called from a context that is not
                    // an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getInstance().startActivity(intent);
                }
            }));
        }
    }

    /**
     * Target type for Gson. Fields absent from the JSON keep these defaults, so a payload of {}
     * shows the default text.
     */
    public static class CustomMessageData {
        int version = 1;
        String text = "欢迎加入云通信IM大家庭！";
        String link = "https://cloud.tencent.com/document/product/269/3794";
    }

    public static class CustomInputFragment extends BaseInputFragment {
    }
}
