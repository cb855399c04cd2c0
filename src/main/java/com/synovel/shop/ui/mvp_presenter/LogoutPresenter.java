/*
 * Logs out by clearing stored user info through the model, then telling the view logout succeeded;
 * each step is skipped when its model or view is absent.
 */
package com.synovel.shop.ui.mvp_presenter;

import com.synovel.shop.ui.mvp_model.LogoutModel;
import com.synovel.shop.ui.mvp_view.LogoutView;

public class LogoutPresenter extends BasePresenter<LogoutModel, LogoutView> {

    /**
     * 退出登录
     */
    public void logout() {
        if (getModel() != null) getModel().clearUserInfo();
        if (getView() != null) getView().logoutSuccess();
    }

    @Override
    protected void onViewDestroy() {

    }
}
