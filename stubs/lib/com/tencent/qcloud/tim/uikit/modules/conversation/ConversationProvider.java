/* Stand-in for TUIKit's ConversationProvider (TUIKit can't be had here): the app only creates one; the data lives in ConversationManagerKit. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

public class ConversationProvider {
}
