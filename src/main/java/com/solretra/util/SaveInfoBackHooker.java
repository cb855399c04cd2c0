/*
 * Back-key hook that asks the user whether to save when watched text fields have changed or an
 * extra Condition is satisfied. The builder-style setters configure it before use. onBack shows a
 * dialog on MonitoredActivity.getCurrent(); its cancel button finishes that activity without
 * saving and its OK button triggers the save.
 */
package com.solretra.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.solretra.activity.BackableActivity;
import com.solretra.activity.MonitoredActivity;

public class SaveInfoBackHooker implements BackableActivity.BackHooker {
	private MyTextWatcher mMyTextWatcher = new MyTextWatcher();
	private View mSubmit;
	private Runnable mSaveAction;
	private String mMessage = "信息已更改，是否保存？";
	private Condition mExtDoSaveCondition;
	
	
	public SaveInfoBackHooker watchTextChanges(TextView...texts) {
		mMyTextWatcher.watch(texts);
		return this;
	}
	
	public SaveInfoBackHooker viewToPerformSave(View submit) {
		mSubmit = submit;
		return this;
	}

	public SaveInfoBackHooker actionToPerformSave(Runnable action) {
		mSaveAction = action;
		return this;
	}

	public SaveInfoBackHooker message(String message) {
		mMessage = message;
		return this;
	}
	
	public SaveInfoBackHooker extDoSaveCondition(Condition callback) {
		mExtDoSaveCondition = callback;
		return this;
	}
	
	@Override
	public boolean onBack() {
		// Returns true only when the dialog is shown, and false when nothing changed.
		if (mMyTextWatcher.isTextsChanged() || (mExtDoSaveCondition != null && mExtDoSaveCondition.satisfyCondition())) {
			new AlertDialog.Builder(MonitoredActivity.getCurrent())
			.setMessage(mMessage)
			.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Discarding finishes whichever activity is current at the moment the button
					// is pressed.
					MonitoredActivity.getCurrent().finish();
				}
			})
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Clicking the submit view takes precedence over mSaveAction, so at least one
					// of the two must be set.
					if (mSubmit != null) {
						mSubmit.performClick();
					} else {
						mSaveAction.run();
					}
				}
			})
			.show();
			
			return true;
		} else {
			return false;
		}
	}
}
