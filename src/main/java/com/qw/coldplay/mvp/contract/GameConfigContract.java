/*
 * Pairs three presenter calls on one game's config (load, delete, add) with a success callback for
 * each and a shared showFail; addSingleGame sends a whole GameConfigModel, while the other two
 * take only the gameId.
 */
package com.qw.coldplay.mvp.contract;

import com.qw.coldplay.mvp.model.mine.GameConfigModel;
import com.qw.coldplay.rx.HttpResult;

public interface GameConfigContract {
    interface View {
        void showFail(int code, String message);

        void getGameConfigSuccess(GameConfigModel model);

        void deleteGameSuccess(HttpResult result);

        void addSingleGameSuccess(HttpResult result);
    }

    interface Presenter {
        void getGameConfig(int gameId);

        void deleteGame(int gameId);

        void addSingleGame(GameConfigModel configModel);
    }
}
