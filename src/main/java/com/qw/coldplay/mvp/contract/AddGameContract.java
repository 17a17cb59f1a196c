/*
 * Pairs a presenter call that loads the game list with the view callbacks for its result:
 * getGameListSuccess receives AddGameTitleModel items, and showFail receives a code and a message.
 */
package com.qw.coldplay.mvp.contract;

import com.qw.coldplay.mvp.model.mine.AddGameTitleModel;

import java.util.List;

public interface AddGameContract {
    interface View {
        void showFail(int code, String message);

        void getGameListSuccess(List<AddGameTitleModel> list);

    }

    interface Presenter {
        /**
         * all is passed through as given.
         */
        void getGameList(boolean all);
    }
}
