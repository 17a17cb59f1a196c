/*
 * Stand-in for TUIKit's TitleBarLayout (TUIKit can't be had here), built in code: left and right
 * buttons, the title, and under it the peer's online state (the app's own addition).
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;

public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {
    private final TextView left, middle, status, right;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int dp = (int) getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(48 * dp);
        setPadding(12 * dp, 0, 12 * dp, 0);
        LinearLayout mid = new LinearLayout(context);
        mid.setOrientation(VERTICAL);
        mid.setGravity(Gravity.CENTER);
        mid.addView(middle = new TextView(context));
        mid.addView(status = new TextView(context));
        middle.setTextSize(17);
        middle.setSingleLine();
        status.setTextSize(11);
        status.setVisibility(GONE);
        addView(left = new TextView(context), new LayoutParams(LayoutParams.WRAP_CONTENT, 48 * dp));
        addView(mid, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(right = new TextView(context), new LayoutParams(LayoutParams.WRAP_CONTENT, 48 * dp));
        left.setMinWidth(48 * dp);
        right.setMinWidth(48 * dp);
        left.setGravity(Gravity.CENTER_VERTICAL);
        right.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
    }

    public void setOnLeftClickListener(OnClickListener l) {
        left.setOnClickListener(l);
    }

    public void setOnRightClickListener(OnClickListener l) {
        right.setOnClickListener(l);
    }

    public void setTitle(String title, POSITION position) {
        (position == POSITION.LEFT ? left : position == POSITION.RIGHT ? right : middle).setText(title);
    }

    public TextView getMiddleTitle() {
        return middle;
    }

    /**
     * In this stub the icon is a compound drawable on the same TextView as the left title, while
     * TUIKit's title bar shows it in a separate ImageView.
     */
    public void setLeftIcon(int resId) {
        left.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setRightIcon(int resId) {
        right.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    /** The peer's state under the title: 2 = online. */
    public void setOnLineStatus(int status) {
        this.status.setVisibility(VISIBLE);
        this.status.setText(status == 2 ? "在线" : "离线");
    }
}
