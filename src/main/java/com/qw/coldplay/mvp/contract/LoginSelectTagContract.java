/*
 * Pairs loading tag sections and posting personal data with their view callbacks; getTags takes no
 * arguments and returns TagSection items, while postPersonalData sends a BaseUserModel and gets a
 * raw HttpResult.
 */
package com.qw.coldplay.mvp.contract;

import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.mvp.model.login.TagSection;
import com.qw.coldplay.rx.HttpResult;

import java.util.List;

public interface LoginSelectTagContract {
    interface View {
        void showFail(int code, String message);

        void postPersonalDataSuccess(HttpResult result);

        void getTagsSuccess(List<TagSection> list);
    }

    interface Presenter {
        void postPersonalData(BaseUserModel userModel);

        void getTags();
    }
}
