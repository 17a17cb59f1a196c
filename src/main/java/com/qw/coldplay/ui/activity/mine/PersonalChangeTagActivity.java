/*
 * Lets the user pick up to eight interest tags from grouped sections and sends the picks back
 * through EventBus. The presenter's getTags fills the section list, and getTagsSuccess rebuilds
 * selectTagModels from every tag whose choose flag is 1. Tapping a tag in a section (ItemClick)
 * toggles that flag and the list entry. Tapping a picked tag in the header flow layout clears its
 * flag in the sections and drops it from the list. Both paths update the count label and enable
 * the button only when something is picked. The button posts the list with code 70000 and closes
 * the screen.
 */
package com.qw.coldplay.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qw.coldplay.R;
import com.qw.coldplay.adapter.SelectTagParentAdapter;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.event.BaseEventBean;
import com.qw.coldplay.mvp.contract.LoginSelectTagContract;
import com.qw.coldplay.mvp.model.login.TagSection;
import com.qw.coldplay.mvp.model.mine.TagModel;
import com.qw.coldplay.mvp.presenter.LoginSelectTagPresenter;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PersonalChangeTagActivity extends MvpActivity<LoginSelectTagPresenter> implements LoginSelectTagContract.View, SelectTagParentAdapter.MyItemClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn)
    Button btn;
    /**
     * These header views live in headView, which becomes the list's header at the end of
     * initViews.
     */
    private TagFlowLayout tagLayout;
    private SelectTagParentAdapter tagAdapter;
    private TagAdapter<TagModel> tagModelTagAdapter;
    /**
     * Backs the header flow layout, so every change must be followed by notifyDataChanged on
     * tagModelTagAdapter.
     */
    private ArrayList<TagModel> selectTagModels = new ArrayList<>();
    private TextView tagCountTv;
    private BaseEventBean baseEventBean = new BaseEventBean();
    @Override
    protected LoginSelectTagPresenter createPresenter() {
        return new LoginSelectTagPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login_select_tag;
    }

    @Override
    protected void initViews() {
        getIntent().getExtras();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        tagAdapter = new SelectTagParentAdapter(null,this);
        recyclerView.setAdapter(tagAdapter);
        recyclerView.setFocusable(false);
        mvpPresenter.getTags();
        View headView = getLayoutInflater().inflate(R.layout.head_select_tag,null);
        tagCountTv = headView.findViewById(R.id.tv_select_tag_count);
        tagLayout = headView.findViewById(R.id.tag_layout);
        tagModelTagAdapter = new TagAdapter<TagModel>(selectTagModels) {
            @Override
            public View getView(FlowLayout parent, int position, TagModel tag) {
                TextView tv = (TextView) mActivity.getLayoutInflater().inflate(R.layout.tag_select_tag, tagLayout, false);
                tv.setText(tag.getName());
                return tv;
            }
        };
        // Removes a tag from the header. It matches the tag by name against chosen tags in every
        // section and clears the first match in each section, then removes it from the picked
        // list; for example, with 3 picked, tapping one leaves the label at (2/8).
        tagLayout.setOnTagClickListener((ItemView, position, parent) -> {
            List<TagSection> data = tagAdapter.getData();
            for(int i=0;i<data.size();i++){
                for(int j=0;j<data.get(i).getTags().size();j++){
                    if(data.get(i).getTags().get(j).getName().equals(selectTagModels.get(position).getName())&&data.get(i).getTags().get(j).getChoose()==1){
                        data.get(i).getTags().get(j).setChoose(0);
                        tagAdapter.notifyDataSetChanged();
                        break;
                    }
                }

            }

            selectTagModels.remove(position);
            tagCountTv.setText("("+selectTagModels.size()+"/8)");
            btn.setEnabled(selectTagModels.size()>0?true:false);
            tagModelTagAdapter.notifyDataChanged();
            return false;
        });
        tagLayout.setAdapter(tagModelTagAdapter);

        tagAdapter.addHeaderView(headView);

    }


    @OnClick({R.id.btn,R.id.iv_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn:
                // Code 70000 tags the event for subscribers, and the same baseEventBean instance
                // is reused on each post.
                baseEventBean.setCode(70000);
                baseEventBean.setData(selectTagModels);
                EventBus.getDefault().post(baseEventBean);
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    public void getTagsSuccess(List<TagSection> data) {
        tagAdapter.setNewData(data);
        // Cleared first so that a repeated load does not duplicate entries.
        selectTagModels.clear();
        for(int i=0;i<data.size();i++){
            for(int j=0;j<data.get(i).getTags().size();j++){
                if(data.get(i).getTags().get(j).getChoose()==1){
                    selectTagModels.add(data.get(i).getTags().get(j));
                }
            }
        }
        tagModelTagAdapter.notifyDataChanged();
        tagCountTv.setText("("+selectTagModels.size()+"/8)");
        btn.setEnabled(selectTagModels.size()>0?true:false);
    }



    @Override
    public void postPersonalDataSuccess(HttpResult data) {
    }

    @Override
    public void showFail(int code, String msg) {

    }

    @Override
    public void ItemClick(BaseQuickAdapter adapter, View childView, int groupPosition, int childPosition) {
        TagModel tagModel = (TagModel) adapter.getItem(childPosition);

        TextView tv = childView.findViewById(R.id.stv);
        // The tag's choose flag, not the list, decides which way the toggle goes; the contains
        // checks keep the list free of duplicates.
        if(tagModel.getChoose()==1){
            tagModel.setChoose(0);
            tv.setBackground(getResources().getDrawable(R.drawable.bg_r15_f6f7f8));
            tv.setTextColor(getResources().getColor(R.color.textColor_2F2F2F));
            if(selectTagModels.contains(tagModel)){
                selectTagModels.remove(tagModel);
                tagModelTagAdapter.notifyDataChanged();
            }
        }else {
            // The limit is checked only when adding, so with 8 picked a tap shows a toast and
            // leaves the tag unchanged.
            if(selectTagModels.size()>=8){
                ToastUtils.showShort("最多选中8个");
                return;
            }else {
                tagModel.setChoose(1);
                tv.setBackground(getResources().getDrawable(R.drawable.bg_r15_efefff));
                tv.setTextColor(getResources().getColor(R.color.textColor_6765FF));
                if(!selectTagModels.contains(tagModel)){
                    selectTagModels.add(tagModel);
                    tagModelTagAdapter.notifyDataChanged();
                }
            }
        }
        // Reached on every path except the refused ninth pick; for example, going from 0 to 1 pick
        // shows (1/8) and enables the button.
        tagCountTv.setText("("+selectTagModels.size()+"/8)");
        btn.setEnabled(selectTagModels.size()>0?true:false);
    }
}
