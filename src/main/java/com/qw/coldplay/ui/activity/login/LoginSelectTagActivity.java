/*
 * Lets a new user pick up to eight interest tags from grouped sections and saves them with the
 * profile. initViews reads the BaseUserModel from the "current_user" extra, asks the presenter for
 * the tag sections and adds a header that shows the chosen tags as chips. ItemClick and the chip
 * click listener both change selectTagModels, the checked flags on the TagModel objects, the count
 * label and the button state. Pressing the button joins the chosen ids and posts the profile. On
 * success it pushes nickname, icon, birthday and gender to IMHelper, then finishes.
 */
package com.qw.coldplay.ui.activity.login;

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
import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.mvp.model.login.TagSection;
import com.qw.coldplay.mvp.model.mine.TagModel;
import com.qw.coldplay.mvp.presenter.LoginSelectTagPresenter;
import com.qw.coldplay.other.im.IMHelper;
import com.qw.coldplay.other.im.IMUserInfoModel;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.utils.ActivityManager;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.StringUtil;
import com.qw.coldplay.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择标签
 */
public class LoginSelectTagActivity extends MvpActivity<LoginSelectTagPresenter> implements LoginSelectTagContract.View, SelectTagParentAdapter.MyItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn)
    Button btn;
    private SelectTagParentAdapter tagAdapter;

    private BaseUserModel baseUserModel;
    private TextView tagCountTv;
    private TagFlowLayout tagLayout;
    /**
     * Chosen tags in click order, shared with the header chip adapter; ItemClick keeps it at no
     * more than 8, and its size drives the count label and whether btn is enabled.
     */
    private ArrayList<TagModel> selectTagModels = new ArrayList<>();
    private TagAdapter<TagModel> tagModelTagAdapter;
    /**
     * Reused event object, posted with code 100 once the IM profile upload succeeds.
     */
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
    protected void setListener() {

    }

    @Override
    protected void initViews() {
        // Throws if the intent carries no extras; a missing "current_user" value only fails later,
        // in onClick or postPersonalDataSuccess.
        baseUserModel = (BaseUserModel) getIntent().getExtras().get("current_user");//参数传递
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // Starts with no sections; getTagsSuccess fills it, and this activity receives its child
        // item clicks through ItemClick.
        tagAdapter = new SelectTagParentAdapter(null, this);

        recyclerView.setAdapter(tagAdapter);
        recyclerView.setFocusable(false);

        mvpPresenter.getTags();

        // Header with the count label and the chip row of chosen tags, added above the sections.
        View view = getLayoutInflater().inflate(R.layout.head_select_tag, null);
        tagCountTv = view.findViewById(R.id.tv_select_tag_count);
        tagLayout = view.findViewById(R.id.tag_layout);

        // Wraps selectTagModels itself, so after changing that list, notifyDataChanged is enough
        // to redraw the chips.
        tagModelTagAdapter = new TagAdapter<TagModel>(selectTagModels) {

            @Override
            public View getView(FlowLayout parent, int position, TagModel tag) {
                TextView tv = (TextView) mActivity.getLayoutInflater().inflate(R.layout.tag_select_tag, tagLayout, false);
                tv.setText(tag.getName());
                return tv;
            }
        };
        // Tapping a chip deselects it: every section is scanned for a checked tag with the same
        // name as the chip, which is unchecked. Then the chip is removed from selectTagModels.
        tagLayout.setOnTagClickListener(((view1, position, parent) -> {
            List<TagSection> data = tagAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                for (int j = 0; j < data.get(i).getTags().size(); j++) {
                    if (data.get(i).getTags().get(j).getName().equals(selectTagModels.get(position).getName())) {
                        if (data.get(i).getTags().get(j).isChecked()) {
                            data.get(i).getTags().get(j).setChecked(false);
                            tagAdapter.notifyDataSetChanged();
                            // Leaves only the inner loop, so later sections are still scanned.
                            break;
                        }
                    }
                }
            }
            // Must follow the search, which reads the chip at this position before it is removed.
            selectTagModels.remove(position);
            tagCountTv.setText("(" + selectTagModels.size() + "/8)");
            btn.setEnabled(selectTagModels.size() > 0);
            tagModelTagAdapter.notifyDataChanged();
            return false;
        }));
        tagLayout.setAdapter(tagModelTagAdapter);
        tagAdapter.addHeaderView(view);
    }


    @OnClick({R.id.btn, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // Builds the comma list of tag ids, for example ids 3, 7 and 12 give "3,7,12"; an
                // empty selection gives an empty string.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < selectTagModels.size(); i++) {
                    sb.append(selectTagModels.get(i).getId());
                    if (i < selectTagModels.size() - 1) {
                        sb.append(",");
                    }
                }
                baseUserModel.setTags(sb.toString());
                mvpPresenter.postPersonalData(baseUserModel);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void ItemClick(BaseQuickAdapter adapter, View view, int groupPosition, int childPosition) {
        // The item comes from the child adapter passed in, by childPosition; groupPosition is not
        // used.
        TagModel tagModel = (TagModel) adapter.getItem(childPosition);
        TextView tv = view.findViewById(R.id.stv);

        // The checked flag lives on the TagModel, and the cell is restyled in place rather than
        // through an adapter refresh.
        if (tagModel.isChecked()) {
            tagModel.setChecked(false);
            tv.setBackground(getResources().getDrawable(R.drawable.bg_r15_f6f7f8));
            tv.setTextColor(getResources().getColor(R.color.textColor_2F2F2F));
            if (selectTagModels.contains(tagModel)) {
                selectTagModels.remove(tagModel);
                tagModelTagAdapter.notifyDataChanged();
            }
        } else {
            // The limit is checked only when adding, so unchecking always works; at 8 the toast
            // shows and nothing else changes.
            if (selectTagModels.size() >= 8) {
                ToastUtils.showShort("最多选中8个");
                return;
            }
            tagModel.setChecked(true);
            tv.setBackground(getResources().getDrawable(R.drawable.bg_r15_efefff));
            tv.setTextColor(getResources().getColor(R.color.textColor_6765FF));
            if (!selectTagModels.contains(tagModel)) {
                selectTagModels.add(tagModel);
                tagModelTagAdapter.notifyDataChanged();
            }
        }
        // For example, three chosen tags show "(3/8)".
        tagCountTv.setText("(" + selectTagModels.size() + "/8)");
        btn.setEnabled(selectTagModels.size() > 0);
    }

    @Override
    public void getTagsSuccess(List<TagSection> data) {
        // Replaces the sections but leaves selectTagModels as it was.
        tagAdapter.setNewData(data);
    }

    @Override
    public void postPersonalDataSuccess(HttpResult httpResult) {
        IMUserInfoModel model = new IMUserInfoModel();
        model.setNike(baseUserModel.getLoginName());
        // With no uploaded image, the icon is a default URL chosen by the gender string.
        if (StringUtil.isEmpty(baseUserModel.getImageDisplay())) {
            model.setIcon(baseUserModel.getGender().equals("女")
                    ? "https://cdn.example/default_img_girls.png"
                    : "https://cdn.example/default_img_boys.png");
        } else {
            model.setIcon(baseUserModel.getImageDisplay());
        }
        // Drops dashes and parses the rest, for example "1995-06-12" becomes 19950612; any other
        // non-digit character makes Integer.valueOf throw.
        model.setBirthday(Integer.valueOf(baseUserModel.getBirthday().replace("-", "")));
        // Gender is 2 for the "女" literal and 1 for anything else; a null gender throws here.
        model.setGander(baseUserModel.getGender().equals("女") ? 2 : 1);
        IMHelper.getInstance().uploadSelfData(model, new IMHelper.UploadSelfDataListener() {
            @Override
            public void onSuccess() {
                // Posts the event, removes LoginInputActivity, stores the user and only then
                // finishes.
                baseEventBean.setCode(100);
                EventBus.getDefault().post(baseEventBean);
                ActivityManager.removeActivity(LoginInputActivity.class);//移除LoginInputActivity
                SPUtils.setUserModel(baseUserModel);//存储用户信息
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the screen stays open with the selection kept, so the button can be
                // pressed again.
                ToastUtils.showShort(msg);
            }
        });
    }

    @Override
    public void showFail(int code, String desc) {

    }

}
