/*
 * A DialogFragment whose title, message and listener come from init; onCreateDialog builds an
 * AlertDialog with the platform OK and Cancel labels from them.
 */
package com.solretra.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.solretra.activity.DialogFragmentBase;

/**
 * OK / Cancel dialog that reports which button was pressed.
 */
public class SimpleDialog extends DialogFragmentBase {

	public interface Listener {
		void onResult(boolean confirm);
	}

	/**
	 * init must run before the dialog is created; these fields are not saved, so after the system
	 * recreates the fragment they are null and the null check below skips the callback.
	 */
	private String mTitle;
	private String mMessage;
	private Listener mListener;

	public SimpleDialog init(String title, String message, Listener listener) {
		mTitle = title;
		mMessage = message;
		mListener = listener;
		return this;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Back or an outside touch cancels the dialog without calling onResult.
		return new AlertDialog.Builder(getActivity())
				.setTitle(mTitle)
				.setMessage(mMessage)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						if (mListener != null) {
							mListener.onResult(true);
						}
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						if (mListener != null) {
							mListener.onResult(false);
						}
					}
				})
				.create();
	}
}
