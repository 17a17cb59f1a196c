/*
 * Binds game configuration rows, each a title on the left and, by the item's type, either an
 * editable field or a read-only text on the right. Type 1 rows show the EditText, types 2 and 3
 * show a tappable text with an arrow icon, and type 4 shows plain text without the icon. Edits in
 * the field go to GetTextInfo together with the bound item and the field's whole text. The watcher
 * that reports them is kept in the EditText's tag, so a later bind on the same view can detach it
 * first.
 */
package com.qw.coldplay.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.R;
import com.qw.coldplay.mvp.model.mine.GameConfigItemModel;
import com.qw.coldplay.utils.StringUtil;

import java.util.List;

/**
 * *游戏配置
 */

public class GameConfigAdapter extends BaseQuickAdapter<GameConfigItemModel, BaseViewHolder> {
    private Context context;
    /**
     * Receives every text change from type 1 rows; when it is null, edits are not reported.
     */
    private GetTextInfo getTextInfo;

    public interface GetTextInfo {
        void TextContent(GameConfigItemModel item, String content);
    }

    public GameConfigAdapter(Context context, List<GameConfigItemModel> data, GetTextInfo getTextInfo) {
        super(R.layout.item_game_config, data);
        this.context = context;
        this.getTextInfo = getTextInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GameConfigItemModel item) {
        // tv_right is registered as a child click, so taps on the selection text reach the
        // adapter's child click listener.
        helper.setText(R.id.tv_left, item.getTitle())
                .setGone(R.id.line_big, item.getHasLine())
                .setGone(R.id.line_small, !item.getHasLine())
                .addOnClickListener(R.id.tv_right);
        final EditText et = helper.getView(R.id.et_right);
        final TextView tvRight = helper.getView(R.id.tv_right);
        // A recycled row still has the watcher of the row it showed before, kept in the tag.
        et.removeTextChangedListener((TextWatcher) et.getTag());

        // A type outside 1 to 4 changes neither view's visibility, so the row keeps whatever the
        // recycled view last had.
        switch (item.getType()) {
            case 1:
                helper.setGone(R.id.tv_right, false)
                        .setGone(R.id.et_right, true);
                // The hint is set only when the value is empty; otherwise the view keeps its
                // previous hint, which the filled-in text covers anyway.
                if (StringUtil.isEmpty(item.getValue()))
                    et.setHint("请输入" + item.getTitle());
                et.setText(item.getValue());
                break;
            case 2:
            case 3:
                helper.setGone(R.id.tv_right, true)
                        .setGone(R.id.et_right, false);
                tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_enter, 0);
                if (StringUtil.isEmpty(item.getValue())) {
                    tvRight.setText("请选择" + item.getTitle());
                    tvRight.setTextColor(context.getResources().getColor(R.color.textColor_B3B3B3));
                } else {
                    tvRight.setText(item.getValue());
                    tvRight.setTextColor(context.getResources().getColor(R.color.textColor_3b3b3b));
                }
                break;
            case 4:
                helper.setGone(R.id.tv_right, true)
                        .setGone(R.id.et_right, false);
                helper.setText(R.id.tv_right, item.getValue());
                tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvRight.setTextColor(context.getResources().getColor(R.color.textColor_3b3b3b));
                break;
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null != getTextInfo) {
                    getTextInfo.TextContent(item, et.getText().toString());
                }
            }
        };
        // The watcher is attached after the setText above, so filling the field with the stored
        // value does not report a change.
        et.addTextChangedListener(watcher);
        et.setTag(watcher);


    }
}
