/*
 * Pairs getMyGame and deleteGame with their view callbacks; this getMyGame takes no token and
 * returns MineGame items, and deleteGame takes an int id.
 */
package com.qw.coldplay.mvp.contract;

import com.qw.coldplay.mvp.model.mine.MineGame;
import com.qw.coldplay.rx.HttpResult;

import java.util.List;

public interface MineGameContract {
    interface View {
        void showFail(int code, String message);

        void getMyGameSuccess(List<MineGame> list);

        void deleteGameSuccess(HttpResult result);

    }

    interface Presenter {
        void getMyGame();

        void deleteGame(int gameId);
    }
}
