/*
 * Binds each SelectDialog.Item to a row that holds both a single-choice and a multiple-choice
 * layout. The mode sets each layout's visibility, and the check box mirrors the item's flag.
 */
package com.qw.coldplay.ui.dialog.select;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.R;

import java.util.List;

public class SelectDialogAdapter extends BaseQuickAdapter<SelectDialog.Item, BaseViewHolder> {
    private int mode=0;

    public SelectDialogAdapter(int mode, List<SelectDialog.Item> data) {
        super(R.layout.item_select_dialog, data);
        this.mode = mode;
    }

    /**
     * Rebinds every row so that the layouts follow the new mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectDialog.Item item) {
        // Taps on rl reach the dialog's item-child click listener.
        helper
                .setGone(R.id.rl_single, mode == 0)
                .setGone(R.id.rl_multiple, mode == 1)
                .setText(R.id.tv_single, item.getItem())
                .setText(R.id.tv_multiple, item.getItem())
                .setChecked(R.id.check_box, item.isSelect())
                .addOnClickListener(R.id.rl);
    }
}
