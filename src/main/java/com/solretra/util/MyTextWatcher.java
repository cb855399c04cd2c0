/*
 * Snapshots the text of the given TextViews and later reports whether any visible one now differs
 * from its snapshot.
 */
package com.solretra.util;

import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class MyTextWatcher {
	
	private Map<TextView, String> mOriginalTexts = new HashMap<TextView, String>();
	
	public void watch(TextView...texts) {
		for (TextView tv : texts) {
			// Watching the same view again replaces its earlier snapshot.
			mOriginalTexts.put(tv, tv.getText().toString());
		}
	}
	
	public boolean isTextsChanged() {
		for (Map.Entry<TextView, String> entry : mOriginalTexts.entrySet()) {
			// Views that are not shown are skipped, so an edit in a hidden view does not count as
			// a change.
			if (entry.getKey().isShown() && !entry.getKey().getText().toString().equals(entry.getValue())) {
				return true;
			}
		}
		return false;
	}
	

}
