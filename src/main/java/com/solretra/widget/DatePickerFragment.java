/*
 * setTextView must be called before the dialog is created: onCreateDialog reads the view to pick
 * the start date and onDateSet writes the result back, and both tolerate a null view.
 */
package com.solretra.widget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.solretra.util.DateUtils;

import java.util.Calendar;

/**
 * Date picker that starts at the date in its TextView ("yyyy-MM-dd", today if there is none) and
 * writes the picked date back there.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

	private TextView mTextView;

	public void setTextView(TextView textView) {
		mTextView = textView;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The fallback is read as {year, month, day} with a 1-based month, the same shape the
		// parsed text produces.
		int[] date = DateUtils.getDate();
		String text = mTextView == null ? "" : mTextView.getText().toString();
		// Only the leading date shape is checked, so text with more characters after the date
		// still matches; the fixed substring offsets depend on that layout.
		if (text.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
			date = new int[]{Integer.parseInt(text.substring(0, 4)), Integer.parseInt(text.substring(5, 7)),
					Integer.parseInt(text.substring(8, 10))};
		}
		// DatePickerDialog counts months from 0, so the 1-based month is lowered by one; text
		// month 03 opens on index 2.
		return new DatePickerDialog(getActivity(), this, date[0], date[1] - 1, date[2]);
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		if (mTextView != null) {
			// The picker's 0-based month is raised back to 1-based before DateUtils formats it.
			mTextView.setText(DateUtils.getDateText(year, month + 1, day));
		}
	}
}
