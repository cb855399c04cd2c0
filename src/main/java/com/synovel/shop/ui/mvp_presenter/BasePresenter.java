/*
 * Base presenter that holds its view through a WeakReference and its model as a plain field, so
 * the view can be garbage-collected while the presenter lives on. getView returns null before
 * registerView, after destroy, or once the view is collected, and the progress helpers then do
 * nothing. destroy clears the reference before calling the subclass hook onViewDestroy.
 */
package com.synovel.shop.ui.mvp_presenter;

import com.synovel.shop.interface_.ModelCancel;
import com.synovel.shop.ui.mvp_model.Model;
import com.synovel.shop.ui.mvp_view.View;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<M extends Model, V extends View> implements Presenter<M, V> {
	WeakReference<V> view;
	M model;

	@Override
	public V getView() {
		return view == null ? null : view.get();
	}

	@Override
	public M getModel() {
		return model;
	}

	@Override
	public void registerModel(M model) {
		this.model = model;
	}

	@Override
	public void registerView(V v) {
		this.view = new WeakReference<>(v);
	}

	@Override
	public void destroy() {
		if (view != null) {
			view.clear();
			view = null;
		}
		onViewDestroy();
	}

	protected abstract void onViewDestroy();

	public void showProgress(com.synovel.shop.interface_.ModelCancel modelCancel) {
		if (getView() != null)
			getView().showProgress(modelCancel);
	}

	public void changeProgressModelCancel(ModelCancel modelCancel) {
		if (getView() != null)
			getView().changeProgressModelCancel(modelCancel);
	}

	public void hideProgress() {
		if (getView() != null)
			getView().hideProgress();
	}
}
