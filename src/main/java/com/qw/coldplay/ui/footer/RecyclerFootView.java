/*
 * Hands out one lazily created shared instance that inflates an image-picker tile with its delete
 * icon hidden, and forwards taps on the tile to the caller's listener through the
 * DotOnclickListener wrapper.
 */
package com.qw.coldplay.ui.footer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import com.qw.coldplay.R;
import com.tendcloud.dot.DotOnclickListener;

public class RecyclerFootView {


    public static RecyclerFootView getInstance() {
        // Created on the first call; every later call returns the same object.
        if (instance == null) {
            instance = new RecyclerFootView();
        }
        return instance;
    }

    private static RecyclerFootView instance;

    private RecyclerFootView() {
    }


    /**
     * 添加一个图片选择的尾部
     */
    @SuppressLint("InflateParams")
    public View addSelectImgFooter(Activity mActivity, addSelectImgListener listener) {
        // Inflated without a parent, so the caller must attach the returned view.
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_select_img, null);
        View item = view.findViewById(R.id.item);
        View iv_delete = view.findViewById(R.id.iv_delete);
        iv_delete.setVisibility(View.GONE);

        item.setOnClickListener(DotOnclickListener.getDotOnclickListener(view1 -> listener.onAddSelectImgClick()));

        return view;
    }


    public interface addSelectImgListener {
        void onAddSelectImgClick();
    }
}
