/*
 * An AlertDialog that hosts a DateTimePicker and keeps a Calendar in step with it. Each picker
 * change rewrites the dialog title as yyyy-MM-dd HH:mm:ss and copies the six values into mDate,
 * which starts at the given timestamp. The OK button passes mDate to the OnDateTimeSetListener. In
 * future-only mode it shows a toast instead when the chosen time is earlier than now.
 */
package com.solretra.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import com.solretra.util.Utils;

import java.util.Calendar;

public class DateTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {
    private DateTimePicker mDateTimePicker;
    private OnDateTimeSetListener mOnDateTimeSetListener;
    private Calendar mDate = Calendar.getInstance();
    private boolean mIsOnlyShowYearAfterNow = false;

    public interface OnDateTimeSetListener {
        public void onDateTimeSet(AlertDialog dialog, Calendar date);
    }

    public DateTimePickerDialog(Context context, long current, boolean isOnlyShowYearAfterNow) {
        super(context);
        // Keeps the soft keyboard hidden while the dialog's window is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        mIsOnlyShowYearAfterNow = isOnlyShowYearAfterNow;

        mDateTimePicker = new DateTimePicker(context, current, mIsOnlyShowYearAfterNow);
        setView(mDateTimePicker);
        mDateTimePicker.setOnDateTimeChangedListener(new DateTimePicker.OnDateTimeChangedListener() {
            @Override
            public void onDateTimeChanged(DateTimePicker view, int year, int month, int dayOfMonth, int hourOfDay,
                    int minute, int second) {
                // 在Title处显示选择结果
                DateTimePickerDialog.this.setTitle((year) + "-" + String.format("%02d", month + 1) + "-"
                        + String.format("%02d", dayOfMonth) + " " + String.format("%02d", hourOfDay) + ":"
                        + String.format("%02d", minute) + ":" + String.format("%02d", second));

                mDate.set(Calendar.YEAR, year);
                mDate.set(Calendar.MONTH, month);
                mDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                mDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
                mDate.set(Calendar.MINUTE, minute);
                mDate.set(Calendar.SECOND, second);
            }
        });

        // Not cancelable, so back and outside taps do not close it; the Cancel button calls cancel
        // itself.
        setCancelable(false);
        setButton("确定", this);
        setButton2("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Seeds mDate from the same timestamp as the picker. Its milliseconds are kept, since the
        // listener sets fields only down to seconds.
        mDate.setTimeInMillis(current);

    }

    public void setOnDateTimeSetListener(OnDateTimeSetListener callBack) {
        mOnDateTimeSetListener = callBack;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (mIsOnlyShowYearAfterNow) {
            Calendar current = Calendar.getInstance();
            // Compared with the current moment, so a time earlier today is refused too, and the
            // listener is then not called.
            if (mDate.before(current)) {
                Utils.showToast("所选日期不能早于当前时间");
                return;
            }
        }

        if (mOnDateTimeSetListener != null) {
            mOnDateTimeSetListener.onDateTimeSet(this, mDate);
        }
    }

}
