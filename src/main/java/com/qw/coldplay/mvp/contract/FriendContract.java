/*
 * Pairs the friend list and follow requests with their view callbacks: getList pages by pageNum
 * and pageSize within a type, and follow reports through followSuccess, whose HttpResult carries
 * an Integer.
 */
package com.qw.coldplay.mvp.contract;

import android.app.Activity;

import com.qw.coldplay.mvp.model.mine.FriendModel;
import com.qw.coldplay.rx.HttpResult;

import java.util.List;

public interface FriendContract {
    interface View {
        void showFail(int code, String message);

        void getListSuccess(List<FriendModel> list);

        void followSuccess(HttpResult<Integer> result);
    }

    interface Presenter {
        void getList(int type, int pageNum, int pageSize);

        void follow(Activity context, int concernedUserId, boolean followStatus);
    }
}
