/*
 * Pairs the game picker's requests with view callbacks, each with its own success callback:
 * getGameList loads AddGameTitleModel items, addGames sends the chosen games, and postPersonalData
 * sends a BaseUserModel.
 */
package com.qw.coldplay.mvp.contract;

import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.mvp.model.mine.AddGameTitleModel;
import com.qw.coldplay.rx.HttpResult;

import java.util.List;

public interface LoginSelectGameContract {
    interface View {
        void showFail(int code, String message);

        void postPersonalDataSuccess(HttpResult result);

        void getGameListSuccess(List<AddGameTitleModel> list);

        void addGamesSuccess(HttpResult result);
    }

    interface Presenter {
        void postPersonalData(BaseUserModel userModel);

        void getGameList(boolean all);

        /**
         * Takes all ids in a single String rather than a list.
         */
        void addGames(String gameIds);
    }
}
