/*
 * Runs a user search screen where typed or tapped keywords go to SearchPresenter and results come
 * back through searchSuccess into a list shown by SearchAdapter. A history of past keywords, most
 * recent first, is kept in searchWords. It is loaded from SPUtils when the views are set up, shown
 * as tags in the flow layout, and written back, capped at ten, in onStop. The result list becomes
 * visible after a successful search and is hidden when the text is blanked, the background or
 * empty view is tapped, or back is pressed. Follow actions on result rows re-run the current
 * search.
 */
package com.qw.coldplay.ui.activity.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.adapter.SearchAdapter;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.mvp.contract.SearchContract;
import com.qw.coldplay.mvp.model.SearchModel;
import com.qw.coldplay.mvp.presenter.SearchPresenter;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.utils.KeyboardUtils;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.StringUtil;
import com.qw.coldplay.utils.ToastUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends MvpActivity<SearchPresenter> implements SearchContract.View {
    int _talking_data_codeless_plugin_modified;
    @BindView(R.id.tv_clear_history)
    TextView tvClear;
    @BindView(R.id.tag_layout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.et_search)
    public EditText editText;
    /**
     * Search history in display order, with index 0 the most recent; it can grow past ten entries
     * in memory and is only trimmed when saved.
     */
    private ArrayList<String> searchWords = new ArrayList<>();
    /**
     * Backing list for the adapter; searchSuccess refills it in place.
     */
    private List<SearchModel> searchModels = new ArrayList<>();
    private SearchAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    protected void initViews() {
        // Cleared before loading so that a repeated initViews does not append the stored history
        // twice.
        searchWords.clear();
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                .init();
        if (SPUtils.getSearchWords() != null) {
            searchWords.addAll(SPUtils.getSearchWords());
        }
        setTag();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchAdapter(mActivity, searchModels);
        recyclerView.setAdapter(adapter);
        // Empty view the adapter shows when a search returns no rows; tapping its rl area hides
        // the result list.
        View view = getLayoutInflater().inflate(R.layout.empty_view_t80, null);
        TextView tv = view.findViewById(R.id.tv);
        tv.setText("😭啥也没搜到");
        view.findViewById(R.id.rl).setOnClickListener(DotOnclickListener.getDotOnclickListener(view1 -> {
            if (recyclerView.getVisibility() == View.VISIBLE) {
                recyclerView.setVisibility(View.GONE);
            }
        }));

        ImageView imageView = view.findViewById(R.id.iv);
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.img_nothing_02));
        adapter.setEmptyView(view);
        // Opens the keyboard on the search field right away so the user can type without tapping
        // it first.
        KeyboardUtils.openKeyBoard(mActivity, editText);
    }

    @Override
    protected void initData() {

    }

    private void setTag() {
        // The history header and clear button are shown only when at least one word is stored.
        tv.setVisibility(searchWords.size() > 0 ? View.VISIBLE : View.GONE);
        tvClear.setVisibility(searchWords.size() > 0 ? View.VISIBLE : View.GONE);
        // A fresh TagAdapter is built on every call, so changes to searchWords appear only after
        // setTag runs again, as in searchSuccess and the clear-history click.
        mFlowLayout.setAdapter(new TagAdapter<String>(searchWords) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView inflate = (TextView) getLayoutInflater().inflate(R.layout.tag_search, mFlowLayout, false);
                inflate.setText(s);
                return inflate;
            }
        });
        // Tapping a tag fills the field with that word, searches for it and puts the cursor at its
        // end; unlike the keyboard search action, it does not reorder the history.
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            editText.setText(searchWords.get(position));
            mvpPresenter.search(searchWords.get(position));
            if (searchWords.get(position).length() > 0) {
                editText.setSelection(searchWords.get(position).length());
            }
            return false;
        });
    }

    @Override
    protected void setListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blanking the field, including leaving only whitespace, hides the result list;
                // typing new text does not start a search by itself.
                if (StringUtil.isEmpty(s.toString().trim())) {
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a query and is consumed with true, even
            // when the input is blank; other actions fall through with false.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!StringUtil.isEmpty(String.valueOf(editText.getText()).trim())) {
                    // The history change below shows up in the tags only when searchSuccess later
                    // calls setTag.
                    mvpPresenter.search(String.valueOf(editText.getText()).trim());
                    // move the word to the front of the history
                    if (searchWords.contains(String.valueOf(editText.getText()).trim())) {
                        // Removing and then re-inserting at 0 keeps one copy per word: with
                        // history [a, b, c], searching b gives [b, a, c] and searching d gives [d,
                        // a, b, c].
                        searchWords.remove(String.valueOf(editText.getText()).trim());
                        searchWords.add(0, String.valueOf(editText.getText()).trim());
                    } else {
                        searchWords.add(0, String.valueOf(editText.getText()).trim());
                    }


                }
                return true;
            }
            return false;
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SearchModel item = (SearchModel) adapter.getData().get(position);
            // Row taps open the person's page only when checkSelfData() returns false; whether the
            // row's like value equals -1 is passed on as a flag.
            if (!checkSelfData()) {
                IntentManager.toPersonalPage(mActivity, item.getLike() == -1,item.getId());
            }

        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!checkSelfData()) {
                SearchModel item = (SearchModel) adapter.getData().get(position);
                // The follow flag is true only when the row's like value is 0; any other value
                // passes false.
                mvpPresenter.follow(mActivity, item.getId(), item.getLike() == 0);
            }

        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When the screen comes back into view, any non-blank text still in the field is searched
        // again so the results are fetched anew.
        if (!StringUtil.isEmpty(editText.getText().toString().trim())) {
            mvpPresenter.search(editText.getText().toString().trim());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // keep at most 10 history entries
        if (searchWords.size() > 10) {
            // subList saves entries 0 to 9 without trimming the in-memory list; with twelve words,
            // the last two stay until the next load reads back only ten.
            SPUtils.setSearchWords(searchWords.subList(0, 10));
        } else {
            SPUtils.setSearchWords(searchWords);
        }

    }

    @Override
    public void searchSuccess(List<SearchModel> list) {
        // Clearing and refilling searchModels, rather than replacing it, keeps the same list
        // object the adapter was built with.
        searchModels.clear();
        searchModels.addAll(list);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setNewData(searchModels);
        // Rebuilding the tags here is what makes a keyword moved or added by the search action
        // appear in the history.
        setTag();
    }

    @Override
    public void followSuccess(HttpResult<Integer> o) {
        // Repeats the current query so the rows are reloaded after a follow change.
        mvpPresenter.search(editText.getText().toString().trim());
    }

    @Override
    public void showFail(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    @OnClick({R.id.bg, R.id.tv_cancel, R.id.tv_clear_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_clear_history:
                // Empties the in-memory list and removes the stored search_word entry, then
                // rebuilds the tags so the header and clear button are hidden.
                searchWords.clear();
                SPUtils.remove("search_word");
                setTag();
                break;
            case R.id.bg:
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open result list and only finishes the activity when the list is
        // already hidden.
        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
        } else {
            finish();
        }
    }
}
