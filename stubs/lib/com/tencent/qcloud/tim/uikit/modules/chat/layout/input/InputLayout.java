/* Stand-in for TUIKit's InputLayout (TUIKit can't be had here), built in code: a text field (child 0) and a send button (child 1). */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.function.Predicate;

public class InputLayout extends LinearLayout {

    /** onSend gets the trimmed text and says whether it went; the field is then cleared. */
    public InputLayout(Context context, Predicate<String> onSend) {
        super(context);
        int dp = (int) getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(8 * dp, 4 * dp, 8 * dp, 4 * dp);
        EditText input = new EditText(context);
        input.setHint("说点什么...");
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty() && onSend.test(text)) input.setText("");
        });
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
