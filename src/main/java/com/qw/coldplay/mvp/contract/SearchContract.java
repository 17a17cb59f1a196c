/*
 * Pairs searching by user name with follow, each with a view callback: searchSuccess returns
 * SearchModel items, and followSuccess returns an HttpResult<Integer> with no list position passed
 * through.
 */
package com.qw.coldplay.mvp.contract;

import android.app.Activity;

import com.qw.coldplay.mvp.model.SearchModel;
import com.qw.coldplay.rx.HttpResult;

import java.util.List;

public interface SearchContract {
    interface View {
        void showFail(int code, String message);

        void searchSuccess(List<SearchModel> list);

        void followSuccess(HttpResult<Integer> result);
    }

    interface Presenter {
        void search(String userName);

        void follow(Activity context, int concernedUserId, boolean followStatus);
    }
}
