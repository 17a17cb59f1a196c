/* Stand-in for TUIKit's ICustomMessageViewGroup (TUIKit can't be had here): the bubble a custom message draws into. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);
}
