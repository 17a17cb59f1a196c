/*
 * Pairs loading the ShieldUserModel list and delete, which takes a beBlockedUserId, with their
 * view callbacks; getList takes no paging arguments.
 */
package com.qw.coldplay.mvp.contract;

import com.qw.coldplay.mvp.model.mine.ShieldUserModel;
import com.qw.coldplay.rx.HttpResult;

import java.util.List;

public interface ShieldListContract {
    interface View {
        void showFail(int code, String message);

        void getListSuccess(List<ShieldUserModel> list);

        void deleteSuccess(HttpResult result);

    }

    interface Presenter {
        void getList();

        void delete(int beBlockedUserId);

    }
}
