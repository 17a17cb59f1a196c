/*
 * Shows a user's skills in a list with an empty-state view, without a presenter. setData copies
 * the skills into a list the fragment owns. If the adapter exists, the adapter gets that list at
 * once; otherwise initView hands it over after creating the adapter. Data set before or after the
 * view is created is shown either way.
 */
package com.qw.coldplay.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qw.coldplay.R;
import com.qw.coldplay.adapter.SkillAdapter;
import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.base.MvpFragment;
import com.qw.coldplay.mvp.model.mine.UserSkillModel;

import java.util.ArrayList;
import java.util.List;

public class PersonalSkillFragment extends MvpFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private SkillAdapter adapter;
    /**
     * Owned list kept across setData calls; the adapter is given this same list each time.
     */
    private ArrayList<UserSkillModel> list = new ArrayList<>();

    public static Fragment newInstance(String data) {
        PersonalSkillFragment fragment = new PersonalSkillFragment();
        Bundle args = new Bundle();
        args.putString("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_recycler_no_refresh;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    public void setData(List<UserSkillModel> datas) {
        // Cleared first, so each call replaces the skills instead of adding to them. A null
        // argument throws at addAll.
        list.clear();
        list.addAll(datas);
        if (adapter != null) {
            adapter.setNewData(list);
        }
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new SkillAdapter(mActivity, null);
        recyclerView.setAdapter(adapter);
        // Shows skills that arrived before the view existed.
        adapter.setNewData(list);
        View view = getLayoutInflater().inflate(R.layout.empty_view, null);
        TextView tv = view.findViewById(R.id.tv);
        tv.setText("暂无技能");
        ImageView iv = view.findViewById(R.id.iv);
        iv.setImageDrawable(getResources().getDrawable(R.mipmap.img_nothing_01));
        adapter.setEmptyView(view);
    }

    @Override
    protected void loadData() {

    }
}
