/*
 * Bottom sheet that lists text items and returns the picked ones through OnConfirmClickListener,
 * in single mode (0) or multiple mode (1). Taps on rows arrive through the adapter's item-child
 * click listener. In single mode a tap confirms at once. In multiple mode each tap toggles an
 * item's flag, and OK gathers the flagged items. The result list is a single reused instance that
 * is cleared after use.
 */
package com.qw.coldplay.ui.dialog.select;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qw.coldplay.R;

import java.util.ArrayList;
import java.util.List;

public class SelectDialog extends BottomSheetDialog implements View.OnClickListener {

    /**
     * Holds a row's text and its selected flag. Neither cancel nor OK resets the flag, so
     * multiple-mode picks remain until toggled again or setList replaces the items.
     */
    public static class Item {
        private String item="";
        private boolean isSelect=false;

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    private TextView cancelTv;
    private TextView titleTv;
    private TextView okTv;
    private RecyclerView recyclerView;

    private int mode = 0;//0单选、1多选
    private ArrayList<Item> list = new ArrayList<>();
    private ArrayList<Item> resultData = new ArrayList<>();
    private SelectDialogAdapter adapter;

    public interface OnConfirmClickListener {
        void onConfirm(ArrayList<Item> items,int mode);
    }
    private OnConfirmClickListener onConfirmClickListener;

    public SelectDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_select);
        cancelTv = findViewById(R.id.tv_cancel);
        titleTv = findViewById(R.id.tv_title);
        okTv = findViewById(R.id.tv_ok);
        recyclerView = findViewById(R.id.recycler_view);

        cancelTv.setOnClickListener(this);
        okTv.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts in single mode. setMode updates both this field and the adapter's
        // copy, so call it to change modes.
        adapter = new SelectDialogAdapter(mode,list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter,v,position)->{
            Item item = (Item) adapter.getData().get(position);
            switch (mode){
                case 0:
                    resultData.clear();
                    resultData.add(item);
                    // Dismisses before calling back. resultData keeps the single item until the
                    // next tap or a cancel clears it.
                    dismiss();
                    if(onConfirmClickListener!=null)onConfirmClickListener.onConfirm(resultData,mode);
                    break;
                case 1:
                    item.setSelect(!item.isSelect);
                    adapter.notifyItemChanged(position);
                    break;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                resultData.clear();
                this.dismiss();
                break;
            case R.id.tv_ok:
                if(mode==1&&onConfirmClickListener!=null){
                    List<Item> data = adapter.getData();
                    for (int i=0;i<data.size();i++){
                        if(data.get(i).isSelect){
                            resultData.add(data.get(i));
                        }
                    }
                    // The listener receives resultData itself, which is cleared right after it
                    // returns, so the listener must copy any items it keeps. Example: three items
                    // with the first and third flagged give [first, third], and then an empty
                    // list.
                    onConfirmClickListener.onConfirm(resultData,mode);
                }
                this.dismiss();
                resultData.clear();
                break;
        }
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        adapter.setMode(mode);
    }

    public OnConfirmClickListener getOnConfirmClickListener() {
        return onConfirmClickListener;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public ArrayList<Item> getList() {
        return list;
    }

    /**
     * Copies the items into the existing list instead of keeping the caller's list, so later
     * changes to the passed list do not reach the adapter.
     */
    public void setList(ArrayList<Item> list) {
        this.list.clear();
        this.list.addAll(list);
        adapter.setNewData(this.list);
    }

    public void setTitle(String title){
        titleTv.setText(title);
    }
}
