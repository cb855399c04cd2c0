/*
 * Chained wrapper over the platform AlertDialog.Builder. builder creates it, setMsg and the button
 * setters forward to it, and show builds and shows the dialog. The builder field stays null until
 * builder runs, so any setter called before it fails.
 */
package com.synovel.shihua.mall.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 提示对话框：builder()之后设置内容和按钮，再show()。
 */
public class AlertDialog {

	private Context context;
	private android.app.AlertDialog.Builder builder;

	public AlertDialog(Context context) {
		this.context = context;
	}

	public AlertDialog builder() {
		builder = new android.app.AlertDialog.Builder(context);
		return this;
	}

	public AlertDialog setMsg(String msg) {
		builder.setMessage(msg);
		return this;
	}

	public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
		builder.setNegativeButton(text, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Adapts the dialog callback to a View listener by passing the clicked button
				// view; the platform dismisses the dialog after a button click.
				listener.onClick(((android.app.AlertDialog) dialog).getButton(which));
			}
		});
		return this;
	}

	public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
		builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onClick(((android.app.AlertDialog) dialog).getButton(which));
			}
		});
		return this;
	}

	public void show() {
		builder.show();
	}
}
