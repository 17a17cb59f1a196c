/*
 * Hosts two FriendFragment pages in a ViewPager under a matching two-tab bar titled from mTitles,
 * and no presenter is created. The tab bar and the pager keep each other in step: choosing a tab
 * moves the pager, and swiping the pager selects the tab. The starting page comes from the
 * "FRIEND_INDEX" extra and is applied in setListener once both listeners are attached.
 */
package com.qw.coldplay.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.qw.coldplay.R;
import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.base.BaseTabAdapter;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.mvp.model.TabEntity;
import com.qw.coldplay.ui.fragment.FriendFragment;
import com.qw.coldplay.widget.CommonTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FriendActivity extends MvpActivity {
    @BindView(R.id.tv_title)
    TextView title;
    /**
     * Titles, fragments and tab entries are matched by index, so the first title goes with
     * newInstance(1) and the second with newInstance(2).
     */
    private String[] mTitles = {"关注", "粉丝"};
    private List<Fragment> mFragmentList = new ArrayList<>();
    @BindView(R.id.tab_layout)
    public CommonTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    public ArrayList<CustomTabEntity> arrayList = new ArrayList<>();
    private int index;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        title.setText("我的好友");
        // Is -1 when the extra is missing; only the value 2 changes the starting page, and every
        // other value stays on the first tab.
        index = getIntent().getIntExtra("FRIEND_INDEX", -1);

        mFragmentList.add(FriendFragment.newInstance(1));
        mFragmentList.add(FriendFragment.newInstance(2));

        // The adapter gets the same titles and fragments, in the same order as the tab entries
        // built below.
        BaseTabAdapter adapter = new BaseTabAdapter(getSupportFragmentManager(), Arrays.asList(mTitles), mFragmentList);
        viewPager.setAdapter(adapter);
        for (int i = 0; i < mTitles.length; i++) {
            arrayList.add(new TabEntity(mTitles[i], 0, 0));
        }
        tabLayout.setTabData(arrayList);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_friend;
    }

    @Override
    protected void setListener() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The pager follows the tab, and its own page-change listener then calls
                // setCurrentTab with the same position.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 2: open on the fans tab
        if (index == 2) {
            // The tab and the pager are both set directly, so they agree from the first frame.
            tabLayout.setCurrentTab(1);
            viewPager.setCurrentItem(1);
        }

    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
