/*
 * Stand-in for TUIKit's ConversationListLayout (TUIKit can't be had here), built in code: one row
 * per conversation of the logged-in user (title, last message, time, unread dot), kept up to date
 * from the in-memory IMServer while it is on screen, styled by its setters.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Unlike TUIKit's class, which shows rows through an adapter its caller sets and fills from the IM
 * SDK, this stub sets its own adapter in the constructor and rereads ConversationManagerKit on
 * each refresh and style change. It also redraws whenever IMServer reports a message while it is
 * attached.
 */
public class ConversationListLayout extends RecyclerView {
    private final List<ConversationInfo> data = new ArrayList<>();
    private final Consumer<TIMMessage> observer = m -> refresh();
    private int topSize = 16, bottomSize = 13, dateSize = 12;
    private boolean roundIcon, noUnreadDot;
    private OnItemClickListener click;
    private OnItemLongClickListener longClick;

    public ConversationListLayout(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(row) {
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

    public void refresh() {
        data.clear();
        data.addAll(ConversationManagerKit.getInstance().getConversations());
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!IMServer.observers.contains(observer)) IMServer.observers.add(observer);
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        IMServer.observers.remove(observer);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    private TextView text(String s, int size, int color) {
        TextView t = new TextView(getContext());
        t.setText(s);
        t.setTextSize(size);
        t.setTextColor(color);
        t.setSingleLine();
        t.setEllipsize(TextUtils.TruncateAt.END);
        return t;
    }

    private void bind(LinearLayout row, int position) {
        ConversationInfo info = data.get(position);
        row.removeAllViews();
        row.setPadding(dp(16), dp(10), dp(16), dp(10));
        row.setBackgroundColor(info.isTop() ? 0xFFF5F5F5 : Color.TRANSPARENT);
        String title = info.getTitle();
        TextView icon = text(title.substring(0, Math.min(1, title.length())), 18, Color.WHITE);
        icon.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(info.isGroup() ? 0xFF7FA7D8 : 0xFFB0B0B0);
        if (roundIcon) bg.setShape(GradientDrawable.OVAL);
        else bg.setCornerRadius(dp(4));
        icon.setBackground(bg);
        row.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
        LinearLayout middle = new LinearLayout(getContext());
        middle.setOrientation(LinearLayout.VERTICAL);
        middle.setPadding(dp(12), 0, dp(8), 0);
        middle.addView(text(title, topSize, Color.BLACK));
        TIMMessage last = info.getLastMessage();
        middle.addView(text(last == null ? "" : last.text(), bottomSize, Color.GRAY));
        row.addView(middle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        LinearLayout end = new LinearLayout(getContext());
        end.setOrientation(LinearLayout.VERTICAL);
        end.setGravity(Gravity.END);
        end.addView(text(last == null ? "" : MessageLayout.formatTime(last.time), dateSize, Color.GRAY));
        TextView dot = text(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()), 10, Color.WHITE);
        dot.setGravity(Gravity.CENTER);
        dot.setMinWidth(dp(16));
        GradientDrawable red = new GradientDrawable();
        red.setColor(Color.RED);
        red.setCornerRadius(dp(8));
        dot.setBackground(red);
        dot.setVisibility(info.getUnRead() > 0 && !noUnreadDot ? VISIBLE : GONE);
        end.addView(dot);
        row.addView(end);
        row.setOnClickListener(v -> {
            if (click != null) click.onItemClick(v, position, info);
        });
        row.setOnLongClickListener(v -> {
            if (longClick != null) longClick.OnItemLongClick(v, position, info);
            return longClick != null;
        });
    }

    public void setItemTopTextSize(int size) { topSize = size; refresh(); }

    public void setItemBottomTextSize(int size) { bottomSize = size; refresh(); }

    public void setItemDateTextSize(int size) { dateSize = size; refresh(); }

    public void enableItemRoundIcon(boolean round) { roundIcon = round; refresh(); }

    /** true hides the unread dot. */
    public void disableItemUnreadDot(boolean disable) { noUnreadDot = disable; refresh(); }

    public void setOnItemClickListener(OnItemClickListener l) { click = l; }

    public void setOnItemLongClickListener(OnItemLongClickListener l) { longClick = l; }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo messageInfo);
    }
}
