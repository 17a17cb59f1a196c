/* Stand-in for TUIKit's BaseInputFragment (TUIKit can't be had here): the base of extra input panels. */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import androidx.fragment.app.Fragment;

public class BaseInputFragment extends Fragment {
}
