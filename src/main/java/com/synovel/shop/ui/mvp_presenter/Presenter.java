/*
 * Contract for a presenter that registers a model and a view, returns them, and is released with
 * destroy.
 */
package com.synovel.shop.ui.mvp_presenter;

import com.synovel.shop.ui.mvp_model.Model;
import com.synovel.shop.ui.mvp_view.View;

public interface Presenter<M extends Model, V extends View> {
    void registerModel(M model);

    void registerView(V vm);

    M getModel();

    V getView();

    void destroy();
}
