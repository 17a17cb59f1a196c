/* Stand-in for TUIKit's ITitleBarLayout (TUIKit can't be had here): where a title goes. */
package com.tencent.qcloud.tim.uikit.base;

public interface ITitleBarLayout {
    enum POSITION { LEFT, MIDDLE, RIGHT }
}
