package com.synovel.shihua.mall.ui.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * EditText that remembers its TextWatchers so they can all be removed at once, e.g. before a
 * recycled row's text is set.
 */
public class MyEditText extends EditText {

	private List<TextWatcher> mListeners = new ArrayList<TextWatcher>();

	public MyEditText(Context context) {
		super(context);
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void addTextChangedListener(TextWatcher watcher) {
		// The super constructor may add watchers before the list exists.
		if (mListeners != null) {
			mListeners.add(watcher);
		}
		super.addTextChangedListener(watcher);
	}

	@Override
	public void removeTextChangedListener(TextWatcher watcher) {
		if (mListeners != null) {
			mListeners.remove(watcher);
		}
		super.removeTextChangedListener(watcher);
	}

	public void clearTextChangedListeners() {
		for (TextWatcher watcher : mListeners) {
			super.removeTextChangedListener(watcher);
		}
		mListeners.clear();
	}
}
