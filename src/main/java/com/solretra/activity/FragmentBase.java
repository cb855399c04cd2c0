/*
 * Fragment base that passes a Serializable parameter in its arguments under "data" and keeps it,
 * with an optional state object, across recreation. newInstance or setArguments writes the
 * parameter, and getParam reads it back, preferring saved state. onSaveInstanceState stores the
 * parameter and the state under "data" and "fragmentState".
 */
package com.solretra.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

public class FragmentBase extends Fragment{

	private Serializable mParam, mState;

	@SuppressWarnings("unchecked")
	public static <T extends Fragment>T newInstance(Class<T> clazz, Serializable param) {
		try {
			// Reflection needs a public no-argument constructor; failures are rethrown as
			// unchecked exceptions.
			T f = clazz.newInstance();
			Bundle args = new Bundle();
			args.putSerializable("data", param);
			f.setArguments(args);
			return f;
		} catch (java.lang.InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
	
	public void setArguments(Serializable param) {
		getWritableArgument().putSerializable("data", param);
	}
	
	protected Bundle getWritableArgument(){
		Bundle args = getArguments();
		// Creates and attaches an empty Bundle on first use, so setArguments(Serializable) has
		// somewhere to write.
		if(args == null){
			args = new Bundle();
			setArguments(args);
		}
		return args;
	}

	public Serializable getParam(Bundle savedInstanceState) {
		if (savedInstanceState != null)
			mParam = savedInstanceState.getSerializable("data");
		else
			mParam = getArguments() == null ? null : getArguments().getSerializable("data");
		return mParam;
	}

	public Serializable getParam(Bundle savedInstanceState,
			Serializable defaultParam) {
		getParam(savedInstanceState);
		mParam = mParam == null ? defaultParam : mParam;
		return mParam;
	}
	
	protected Serializable getState(Bundle savedInstanceState, Serializable defaultState){
		if(mState == null){
			if(savedInstanceState != null)
				mState = savedInstanceState.getSerializable("fragmentState");
			if(mState == null)
				mState = defaultState;
		}
		
		return mState;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (mParam != null)
			outState.putSerializable("data", mParam);
		if(mState != null)
			outState.putSerializable("fragmentState", mState);
	}
	
	public boolean isInFront(){
		// The cast assumes the host is a MonitoredActivity; a detached fragment reports false.
		MonitoredActivity activity = (MonitoredActivity) getActivity();
		return activity != null && activity.isInFront();
	}
}
