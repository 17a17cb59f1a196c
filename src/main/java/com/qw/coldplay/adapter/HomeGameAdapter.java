/*
 * Binds home game tiles. Each icon is sized to a fifth of the screen width after a margin
 * dimension is subtracted, then shows either the game's remote icon or a bundled icon for the
 * special entry.
 */
package com.qw.coldplay.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.R;
import com.qw.coldplay.mvp.model.mine.AddGameModel;
import com.qw.coldplay.utils.GlideUtil;
import com.qw.coldplay.utils.ScreenUtil;

import java.util.List;

public class HomeGameAdapter extends BaseQuickAdapter<AddGameModel, BaseViewHolder> {
    private Context context;

    public HomeGameAdapter(Context context, List<AddGameModel> data) {
        super(R.layout.item_home_game, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddGameModel item) {

        ImageView v = helper.getView(R.id.iv_game);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) v.getLayoutParams();
        // The width is (screen width − qb_px_20) / 5, truncated to int; for example, a 1080 px
        // screen and a 40 px dimension give 1040 / 5 = 208 px.
        linearParams.width = (int) ((ScreenUtil.getScreenWidth(context) - context.getResources().getDimension(R.dimen.qb_px_20)) / 5);
        v.setLayoutParams(linearParams);

        helper.setText(R.id.tv, item.getName());
        // Only the entry named exactly 更多社区 shows the local drawable instead of a remote icon;
        // equals is called on the name, so the name must be non-null.
        if (item.getName().equals("更多社区")) {
            GlideUtil.loadImg(context, context.getResources().getDrawable(R.mipmap.icon_more_game), helper.getView(R.id.iv_game));
        } else {
            GlideUtil.loadImg(context, item.getIcon(), helper.getView(R.id.iv_game));
        }

    }
}
