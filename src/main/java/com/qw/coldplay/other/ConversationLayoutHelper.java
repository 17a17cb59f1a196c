/*
 * Sets text sizes, round avatars and the unread dot on the conversation list inside the given
 * layout; the context argument is not read.
 */
package com.qw.coldplay.other;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

/**
  * 会话列表相关设置
 */
public class ConversationLayoutHelper {

    public static void customizeConversation(ConversationLayout layout, Context context) {
        ConversationListLayout listLayout = layout.getConversationList();

        //设置字体大小
        listLayout.setItemTopTextSize(16);
        listLayout.setItemBottomTextSize(14);
        listLayout.setItemDateTextSize(12);
        listLayout.enableItemRoundIcon(true);//设置头像圆角
        // Passing false leaves the unread dot enabled, so it is shown.
        listLayout.disableItemUnreadDot(false);//是否显示小红点
    }

}
