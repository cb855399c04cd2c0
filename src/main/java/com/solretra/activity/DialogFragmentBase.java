/*
 * Dialog fragment holding one Serializable parameter under "data", read from saved state first and
 * otherwise from the fragment arguments, then written back in onSaveInstanceState so it survives
 * recreation.
 */
package com.solretra.activity;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.io.Serializable;

public class DialogFragmentBase extends DialogFragment {

	private Serializable mParam;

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
		// Unlike ActivityBase, the default is stored in mParam, so it is saved as well.
		mParam = mParam == null ? defaultParam : mParam;
		return mParam;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (mParam != null)
			outState.putSerializable("data", mParam);
	}
}
