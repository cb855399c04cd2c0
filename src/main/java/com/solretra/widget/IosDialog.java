/*
 * Every public helper funnels into one private builder of a system AlertDialog; the variants
 * differ only in which of title, cancel text and cancelability the caller supplies. A button press
 * closes the dialog, as AlertDialog does, and then calls the listener if one was given, so a null
 * listener simply closes it. Cancelling with back or an outside touch calls neither listener
 * method. Only the progress spinner is returned to the caller.
 */
package com.solretra.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.ProgressBar;

/**
 * Message dialogs with a confirm button and an optional cancel button. An empty cancel text
 * leaves the cancel button out.
 */
public class IosDialog {

	public interface DialogClickListener {
		void confirm();

		void cancel();
	}

	public static void showChoiceDialog(Context context, String title, String message, String cancelText,
			String confirmText, boolean cancelable, DialogClickListener listener) {
		show(context, title, message, cancelText, confirmText, cancelable, listener);
	}

	public static void showNoTitleChoiceDialog(Context context, String message, String cancelText,
			String confirmText, DialogClickListener listener) {
		// Always cancelable and without a title.
		show(context, null, message, cancelText, confirmText, true, listener);
	}

	public static void showInfoDialog(Context context, String title, String message, boolean cancelable,
			DialogClickListener listener) {
		// A null cancelText means no cancel button, and the confirm label is fixed to 确定.
		show(context, title, message, null, "确定", cancelable, listener);
	}

	public static void showNoTitleInfoDialog(Context context, String message, String cancelText,
			String confirmText, DialogClickListener listener) {
		// Same arguments and result as showNoTitleChoiceDialog.
		show(context, null, message, cancelText, confirmText, true, listener);
	}

	/**
	 * A spinner without text; the caller closes it.
	 */
	public static Dialog showProgressDialog(Context context) {
		Dialog dialog = new Dialog(context);
		dialog.setContentView(new ProgressBar(context));
		// Only outside touches are blocked; back still closes the spinner, since the dialog stays
		// cancelable.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}

	private static void show(Context context, String title, String message, String cancelText,
			String confirmText, boolean cancelable, final DialogClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setMessage(message)
				.setCancelable(cancelable)
				.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null) {
							listener.confirm();
						}
					}
				});
		// A null or empty title leaves the dialog without a title area.
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}
		// TextUtils.isEmpty is also true for null, so a null cancel text drops the button as well.
		if (!TextUtils.isEmpty(cancelText)) {
			builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (listener != null) {
						listener.cancel();
					}
				}
			});
		}
		// The dialog is not returned, so it closes only through its buttons or, when cancelable,
		// through back or an outside touch.
		builder.show();
	}
}
