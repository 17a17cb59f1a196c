/*
 * Stand-in for TUIKit's MessageLayout (TUIKit can't be had here), built in code: the open
 * conversation's messages with time, avatar, sender and bubble, styled by its setters; custom
 * messages are drawn by the app's listener; a long press menu copies or deletes a message.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends RecyclerView {
    private final List<MessageInfo> data = new ArrayList<>();
    private int avatar, avatarRadius, nameSize = 12, nameColor = Color.GRAY, contentSize = 15;
    private int rightColor = Color.BLACK, leftColor = Color.BLACK, timeSize = 12, timeColor = Color.GRAY;
    private int[] avatarSize = {40, 40};
    private Drawable rightBubble, leftBubble, timeBubble;
    private IOnCustomMessageDrawListener customDraw;
    private OnItemClickListener itemClick;

    public MessageLayout(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LinearLayout item = new LinearLayout(parent.getContext());
                item.setOrientation(LinearLayout.VERTICAL);
                item.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                bind((LinearLayout) holder.itemView, position);
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        });
    }

    public void setMessages(List<MessageInfo> messages) {
        data.clear();
        data.addAll(messages);
        getAdapter().notifyDataSetChanged();
        if (!data.isEmpty()) scrollToPosition(data.size() - 1);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    private static Drawable copy(Drawable d) {
        return d == null || d.getConstantState() == null ? d : d.getConstantState().newDrawable().mutate();
    }

    private TextView text(String s, int size, int color) {
        TextView t = new TextView(getContext());
        t.setText(s);
        t.setTextSize(size);
        t.setTextColor(color);
        return t;
    }

    /** Positions given to the listener count one header row, as TUIKit's list has. */
    private void bind(LinearLayout item, int position) {
        item.removeAllViews();
        MessageInfo info = data.get(position);
        TIMMessage m = info.getTIMMessage();
        boolean self = m.sender.equals(TIMManager.getInstance().getLoginUser());
        int pad = dp(8);
        item.setPadding(pad, pad, pad, 0);
        if (position == 0 || m.time - data.get(position - 1).getTIMMessage().time > 5 * 60 * 1000) {
            TextView time = text(formatTime(m.time), timeSize, timeColor);
            time.setBackground(copy(timeBubble));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            item.addView(time, lp);
        }
        ImageView icon = new ImageView(getContext());
        if (avatar != 0) icon.setImageResource(avatar);
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        icon.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), dp(avatarRadius));
            }
        });
        icon.setClipToOutline(true);
        icon.setOnClickListener(v -> {
            if (itemClick != null) itemClick.onUserIconClick(v, position + 1, info);
        });
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(self ? Gravity.END : Gravity.START);
        column.setPadding(pad, 0, pad, 0);
        String nick = IMServer.profile(m.sender).getNickName();
        column.addView(text(TextUtils.isEmpty(nick) ? m.sender : nick, nameSize, nameColor));
        FrameLayout bubble = new FrameLayout(getContext());
        bubble.setBackground(copy(self ? rightBubble : leftBubble));
        bubble.setPadding(dp(10), dp(6), dp(10), dp(6));
        if (m.elem instanceof TIMCustomElem && customDraw != null) customDraw.onDraw(bubble::addView, info);
        else bubble.addView(text(m.text(), contentSize, self ? rightColor : leftColor));
        bubble.setOnLongClickListener(v -> {
            if (itemClick != null) itemClick.onMessageLongClick(v, position + 1, info);
            return true;
        });
        column.addView(bubble);
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(self ? Gravity.END : Gravity.START);
        row.addView(icon, new LinearLayout.LayoutParams(dp(avatarSize[0]), dp(avatarSize[1])));
        row.addView(column, self ? 0 : 1, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        item.addView(row);
    }

    public static String formatTime(long time) {
        return DateFormat.format(DateUtils.isToday(time) ? "HH:mm" : "MM-dd HH:mm", time).toString();
    }

    /** Copy (text only) and delete, which hides the message for the logged-in user. */
    public void showItemPopMenu(int index, MessageInfo info, View anchor) {
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        // This stub's menu offers only copy and delete, while TUIKit's menu also lets the user
        // recall a message they sent.
        if (info.getElement() instanceof TIMTextElem) menu.getMenu().add(0, 1, 0, "复制");
        menu.getMenu().add(0, 2, 1, "删除");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("message", ((TIMTextElem) info.getElement()).getText()));
            } else {
                info.getTIMMessage().hiddenFor.add(TIMManager.getInstance().getLoginUser());
                IMServer.notify(null);
            }
            return true;
        });
        menu.show();
    }

    public void setAvatar(int resId) { avatar = resId; refresh(); }

    public void setAvatarRadius(int radius) { avatarRadius = radius; refresh(); }

    public void setAvatarSize(int[] size) { avatarSize = size; refresh(); }

    public void setNameFontSize(int size) { nameSize = size; refresh(); }

    public void setNameFontColor(int color) { nameColor = color; refresh(); }

    public void setRightBubble(Drawable d) { rightBubble = d; refresh(); }

    public void setLeftBubble(Drawable d) { leftBubble = d; refresh(); }

    public void setChatContextFontSize(int size) { contentSize = size; refresh(); }

    public void setRightChatContentFontColor(int color) { rightColor = color; refresh(); }

    public void setLeftChatContentFontColor(int color) { leftColor = color; refresh(); }

    public void setChatTimeBubble(Drawable d) { timeBubble = d; refresh(); }

    public void setChatTimeFontSize(int size) { timeSize = size; refresh(); }

    public void setChatTimeFontColor(int color) { timeColor = color; refresh(); }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener l) { customDraw = l; refresh(); }

    public void setOnItemClickListener(OnItemClickListener l) { itemClick = l; }

    private void refresh() {
        getAdapter().notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }
}
