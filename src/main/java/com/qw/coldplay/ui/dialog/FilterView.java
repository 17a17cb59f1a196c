/*
 * Overlay that shows filter items in a four-column grid and lets the user toggle them. It reports
 * a reset, or on confirm a map of the picked items grouped by key. setList fills two deep copies
 * of the caller's sections, list for editing and listCopy as a snapshot, and resultData holds the
 * sections picked so far. Hiding without confirm hands the snapshot back to the adapter, and any
 * hide empties both copies, so setList must run again before the next showing. setTextView must be
 * called before reset or confirm, since both update its icon.
 */
package com.qw.coldplay.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qw.coldplay.R;
import com.qw.coldplay.adapter.FilterAdapter;
import com.qw.coldplay.mvp.model.community.FilterSection;
import com.qw.coldplay.utils.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FilterView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private RecyclerView recyclerView;
    private TextView resetTv;
    private TextView confirmTv;
    private View view;
    private RelativeLayout rl;
    private FilterViewListener listener;
    private String TAG = "FilterView";
    /**
     * Working copy shown by the adapter; its check flags change as the user taps.
     */
    private ArrayList<FilterSection> list = new ArrayList<>();
    /**
     * Picked, non-header sections in tap order, as objects from list.
     */
    private ArrayList<FilterSection> resultData = new ArrayList<>();
    /**
     * Picked sections grouped by filter key. It is filled on confirm and emptied only by reset and
     * setList.
     */
    private Map<String, ArrayList<FilterSection>> map = new HashMap<>();
    /**
     * Untouched copy of the input, used to restore the adapter when the overlay closes without a
     * confirm.
     */
    private ArrayList<FilterSection> listCopy = new ArrayList<>();
    private FilterAdapter adapter;
    private TextView textView;
    /**
     * Set just before a confirm hides the overlay, and read by setVisibility to skip restoring the
     * snapshot.
     */
    private Boolean isConfirm = false;

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.dialog_filter, this);
        recyclerView = findViewById(R.id.recycler_view);
        resetTv = findViewById(R.id.tv_reset);
        confirmTv = findViewById(R.id.tv_confirm);
        view = findViewById(R.id.view);
        rl = findViewById(R.id.rl);
        view.setOnClickListener(this);
        resetTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new FilterAdapter(context, null);
        recyclerView.setAdapter(adapter);

        // Header rows are ignored. A tap flips the item's check flag and adds or removes the same
        // section object in resultData, then redraws only that row.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            FilterSection fs = (FilterSection) adapter.getData().get(position);
            if (!fs.isHeader) {
                if (fs.getFilterItem().isCheck()) {
                    fs.getFilterItem().setCheck(false);
                    resultData.remove(fs);
                } else {
                    fs.getFilterItem().setCheck(true);
                    resultData.add(fs);
                }
                adapter.notifyItemChanged(position);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset:
                // Nothing happens unless a listener is set.
                if (listener != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (!list.get(i).isHeader) {
                            list.get(i).getFilterItem().setCheck(false);
                        }
                    }
                    resultData.clear();
                    map.clear();
                    adapter.notifyDataSetChanged();
                    listener.onReset();
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.screen_icon_retract1, 0);
                }
                break;
            case R.id.tv_confirm:
                if (listener != null) {
                    // Groups the picks by key. For example, A and B with key "g" and C with key
                    // "t" give {"g":[A,B], "t":[C]}.
                    for (int i = 0; i < resultData.size(); i++) {
                        if (!map.containsKey(resultData.get(i).getFilterItem().getKey())) {
                            ArrayList<FilterSection> arr = new ArrayList<>();
                            arr.add(resultData.get(i));
                            map.put(resultData.get(i).getFilterItem().getKey(), arr);
                        } else {
                            ArrayList<FilterSection> arr = map.get(resultData.get(i).getFilterItem().getKey());
                            arr.add(resultData.get(i));
                            map.put(resultData.get(i).getFilterItem().getKey(), arr);
                        }
                    }

                    // Marks as checked each non-header entry in list whose item equals a picked
                    // item, comparing item values, not object identity.
                    for (int k = 0; k < list.size(); k++) {
                        for (int i = 0; i < resultData.size(); i++) {
                            if (!list.get(k).isHeader && list.get(k).getFilterItem().getItem().equals(resultData.get(i).getFilterItem().getItem())) {
                                list.get(k).getFilterItem().setCheck(true);
                            }
                        }
                    }
                    // list is passed as a new ArrayList because the hide that follows clears list
                    // itself.
                    listener.onConfirm(map, new ArrayList<>(list), resultData);
                    // The icon shows the second state only when at least one key was picked.
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, map.size() == 0 ? R.mipmap.screen_icon_retract1 : R.mipmap.screen_icon_retract2, 0);
                    isConfirm = true;
                    // Hidden after isConfirm is set, so setVisibility skips the snapshot. It still
                    // clears list, so the listener got a copy.
                    this.setVisibility(View.GONE);
                }
                break;
            case R.id.view:
                // A tap on this area hides without a confirm, so the snapshot is handed back to
                // the adapter.
                this.setVisibility(View.GONE);
                break;
        }
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setList(ArrayList<FilterSection> list) {
        this.list.clear();
        listCopy.clear();
        try {
            // Deep copies keep toggles from reaching the caller's sections and keep the snapshot
            // independent of the working copy. If copying throws, the stack trace is printed and
            // both lists stay empty.
            this.list.addAll(StringUtil.deepCopy(list));
            listCopy.addAll(StringUtil.deepCopy(list));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        resultData.clear();
        map.clear();

        // Seeds resultData with items that arrive already checked, so a confirm with no taps still
        // reports them.
        for (int i = 0; i < this.list.size(); i++) {
            if (!this.list.get(i).isHeader && this.list.get(i).getFilterItem().isCheck()) {
                resultData.add(this.list.get(i));
            }
        }
        adapter.setNewData(this.list);
    }

    public void setListener(FilterViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        // Both animations and the list handling run only when a TextView has been set; any other
        // value, or INVISIBLE, goes straight to super.
        if (textView != null) {
            if (visibility == VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.filter_view_in);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The view field is shown only after the slide-in ends.
                        view.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                rl.startAnimation(animation);
            } else if (visibility == GONE) {
                if (!isConfirm) {
                    adapter.setNewData(listCopy);
                } else {
                    // The flag is cleared here, so it affects only the single hide that follows a
                    // confirm.
                    isConfirm = false;
                }
                // Both copies are emptied on every hide, confirmed or not.
                listCopy.clear();
                list.clear();
                view.setVisibility(GONE);
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.filter_view_out);
                rl.startAnimation(animation);
            }
        }
        super.setVisibility(visibility);
    }


    public interface FilterViewListener {

        void onReset();

        void onConfirm(Map<String, ArrayList<FilterSection>> map, ArrayList<FilterSection> list,
                       ArrayList<FilterSection> resultData);
    }
}
