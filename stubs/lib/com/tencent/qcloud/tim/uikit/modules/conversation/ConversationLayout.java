/* Stand-in for TUIKit's ConversationLayout (TUIKit can't be had here), built in code: a title bar over the conversation list. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;

public class ConversationLayout extends RelativeLayout {
    private final TitleBarLayout titleBar;
    private final ConversationListLayout list;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the views exist from the start, as the list is read before initDefault
        addView(titleBar = new TitleBarLayout(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        titleBar.setId(generateViewId());
        titleBar.setTitle("会话", ITitleBarLayout.POSITION.MIDDLE);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(BELOW, titleBar.getId());
        addView(list = new ConversationListLayout(getContext()), lp);
    }

    /** Loads the logged-in user's conversations. */
    public void initDefault() {
        list.refresh();
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public ConversationListLayout getConversationList() {
        return list;
    }
}
