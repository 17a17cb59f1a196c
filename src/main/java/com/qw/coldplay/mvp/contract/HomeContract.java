/*
 * Links three parameterless home screen requests, for nearby users, the current user and the sign
 * state, to view callbacks that return a list of NewNearbyModel, a BaseUserModel and a
 * HomeSignModel in that order.
 */
package com.qw.coldplay.mvp.contract;

import com.qw.coldplay.mvp.model.home.HomeSignModel;
import com.qw.coldplay.mvp.model.home.NewNearbyModel;
import com.qw.coldplay.mvp.model.login.BaseUserModel;

import java.util.List;

public interface HomeContract {
    interface View {
        void showFail(int code, String message);

        void getNearbyUserSuccess(List<NewNearbyModel> model);

        void getCurrentUserSuccess(BaseUserModel model);

        void isSignSuccess(HomeSignModel signModel);
    }

    interface Presenter {
        void getNearbyUser();

        void getCurrentUser();

        void isSign();
    }
}
