/*
 * Pairs a paged FriendModel list, chosen by type, with two parameterless delete calls,
 * deleteFootprint and deleteVisiting, each reported through its own success callback.
 */
package com.qw.coldplay.mvp.contract;

import com.qw.coldplay.mvp.model.mine.FriendModel;
import com.qw.coldplay.rx.HttpResult;

import java.util.List;

public interface VisitContract {
    interface View {
        void showFail(int code, String message);

        void getListSuccess(List<FriendModel> list);

        void deleteFootprintSuccess(HttpResult result);

        void deleteVisitingSuccess(HttpResult result);
    }


    interface Presenter {
        void getList(int type, int pageNum, int pageSize);

        void deleteFootprint();

        void deleteVisiting();
    }
}
