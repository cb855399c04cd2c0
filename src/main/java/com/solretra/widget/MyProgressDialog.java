/*
 * The dialog builds its own row of spinner, hidden result icon and message in code, and the static
 * show overloads create and show it, binding the owning Activity when the context is one. Callers
 * then chain stopProgress, setFinishedIcon, setMyMessage, setDismissInMilliseconds and
 * finishActivityWhenDismiss to turn it into a result notice. shouldDismissWhenWorkFinished tells
 * the code running the work whether it should still close the dialog itself.
 */
package com.solretra.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress dialog with a message. When the work ends, stopProgress swaps the spinner for a
 * result icon and message; such a dialog is no longer dismissed just because the work finished,
 * so the result stays readable until it times out or the user closes it.
 */
public class MyProgressDialog extends Dialog {

	private final ProgressBar mProgressBar;
	private final ImageView mIcon;
	private final TextView mMessage;
	/**
	 * True until stopProgress runs; after that the dialog keeps showing its result.
	 */
	private boolean mDismissWhenWorkFinished = true;
	/**
	 * When set, any dismissal, whether by timer, user or code, also finishes the owner Activity.
	 */
	private boolean mFinishActivityWhenDismiss;

	public MyProgressDialog(Context context) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		// 16dp in pixels; at density 2.0 this is 32 px.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		mProgressBar = new ProgressBar(context);
		mIcon = new ImageView(context);
		mIcon.setVisibility(View.GONE);
		mMessage = new TextView(context);
		mMessage.setPadding(padding, 0, 0, 0);
		layout.addView(mProgressBar);
		layout.addView(mIcon);
		layout.addView(mMessage);
		setContentView(layout);
		// A later setOnDismissListener from a caller would replace this listener, and the Activity
		// would then no longer be finished.
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// A dialog built from a non-Activity context has no owner, so nothing is finished
				// then.
				if (mFinishActivityWhenDismiss && getOwnerActivity() != null) {
					getOwnerActivity().finish();
				}
			}
		});
	}

	public static MyProgressDialog show(Context context, CharSequence title, CharSequence message) {
		// Defaults: indeterminate spinner, not cancelable, no cancel listener.
		return show(context, title, message, true, false, null);
	}

	public static MyProgressDialog show(Context context, CharSequence title, CharSequence message,
			boolean indeterminate, boolean cancelable) {
		return show(context, title, message, indeterminate, cancelable, null);
	}

	public static MyProgressDialog show(Context context, CharSequence title, CharSequence message,
			boolean indeterminate, boolean cancelable, OnCancelListener cancelListener) {
		MyProgressDialog dialog = new MyProgressDialog(context);
		if (title != null) {
			dialog.setTitle(title);
		}
		dialog.setMessage(message);
		dialog.mProgressBar.setIndeterminate(indeterminate);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		// Only an Activity context gives the dismiss listener something to finish.
		if (context instanceof Activity) {
			dialog.setOwnerActivity((Activity) context);
		}
		dialog.show();
		return dialog;
	}

	public void setMessage(CharSequence message) {
		mMessage.setText(message);
	}

	/**
	 * Same as setMessage but returns this, so it can be chained after stopProgress.
	 */
	public MyProgressDialog setMyMessage(CharSequence message) {
		mMessage.setText(message);
		return this;
	}

	/**
	 * Ends the progress part; the dialog now shows a result and can be closed by the user.
	 */
	public MyProgressDialog stopProgress() {
		mProgressBar.setVisibility(View.GONE);
		mDismissWhenWorkFinished = false;
		// Back and outside touches close the dialog from now on, whatever cancelable was given to
		// show.
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		return this;
	}

	public MyProgressDialog setFinishedIcon(int resId) {
		mIcon.setImageResource(resId);
		// The icon sits before the message, in the place of the spinner that stopProgress hides.
		mIcon.setVisibility(View.VISIBLE);
		return this;
	}

	public MyProgressDialog setDismissInMilliseconds(boolean dismiss, long milliseconds) {
		if (dismiss) {
			// Posted on the message view, so it runs on the UI thread after the delay; isShowing
			// skips the dismiss when the dialog has already closed, and dismiss false schedules
			// nothing.
			mMessage.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (isShowing()) {
						dismiss();
					}
				}
			}, milliseconds);
		}
		return this;
	}

	public MyProgressDialog finishActivityWhenDismiss(boolean finish) {
		mFinishActivityWhenDismiss = finish;
		return this;
	}

	public boolean shouldDismissWhenWorkFinished() {
		return mDismissWhenWorkFinished;
	}
}
