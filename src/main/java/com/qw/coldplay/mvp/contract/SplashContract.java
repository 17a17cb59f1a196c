/*
 * Pairs a parameterless getConfig request with a view callback of the same name that takes back a
 * ConfigModel.
 */
package com.qw.coldplay.mvp.contract;

import com.qw.coldplay.mvp.model.ConfigModel;

public interface SplashContract {
    interface View {
        void showFail(int code, String message);

        void getConfig(ConfigModel model);
    }

    interface Presenter {
        void getConfig();
    }
}
