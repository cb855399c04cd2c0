/*
 * A FrameLayout of six NumberPickers for year, month, day, hour, minute and second, seeded from a
 * millisecond timestamp. One shared change listener writes each picker's value into its int field
 * and into the Calendar mDate. It then narrows the day picker to the real length of the selected
 * month and reports all six values to the OnDateTimeChangedListener. Months are held 1-based in
 * mMonth and the picker, but reported 0-based, as Calendar uses them. An optional mode hides years
 * before the current one and snaps any earlier choice back to it.
 */
package com.solretra.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.solretra.app.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 由年、月、日、时、分、秒六个NumberPicker组成的日期时间选择器
 */
@SuppressLint("NewApi")
public class DateTimePicker extends FrameLayout {
    
    /**
     * Pads to two digits: 5 shows as 05, and 12 stays 12.
     */
    public final static NumberPicker.Formatter TWO_DIGIT_FORMATTER = new NumberPicker.Formatter() {
        public String format(int value) {
            return String.format("%02d", value);
        }
    };
    
    public final static NumberPicker.Formatter YEAR_FORMATTER = new NumberPicker.Formatter() {
        public String format(int value) {
            // Years before the current one render as empty text, which hides them while they are
            // still inside the picker's 1900–2100 range.
            return value >= getCurrentYear() ? value + "" : "";
        }
    };

    /** 当前选择的时间 */
    private Calendar mDate = Calendar.getInstance();

    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    private int mSecond;

    /**
     * 仅显示当前时间之后的年份
     */
    private boolean mIsOnlyShowYearAfterNow = false;

    private final NumberPicker mYearSpinner;
    private final NumberPicker mMonthSpinner;
    private final NumberPicker mDaySpinner;
    private final NumberPicker mHourSpinner;
    private final NumberPicker mMinuteSpinner;
    private final NumberPicker mSecondSpinner;

    private OnDateTimeChangedListener mOnDateTimeChangedListener;

    private NumberPicker.OnValueChangeListener mOnChangedListener = new NumberPicker.OnValueChangeListener() {
        public void onValueChange(NumberPicker spinner, int oldVal, int newVal) {
            if (spinner == mYearSpinner) {
                mYear = mYearSpinner.getValue();
                // Day is reset to 1 before the year or month changes, so the lenient Calendar
                // cannot roll over. Otherwise 29 February 2024 with the year set to 2023 would
                // become 1 March.
                mDate.set(Calendar.DAY_OF_MONTH, 1);
                mDate.set(Calendar.YEAR, mYear);

                if (mIsOnlyShowYearAfterNow) {
                    int currentYear = getCurrentYear();
                    // A year before now is pushed back to the current year in both the picker and
                    // mDate, so in this mode mYear never holds an earlier year.
                    if (newVal < currentYear) {
                        mYearSpinner.setValue(currentYear);
                        mYear = currentYear;
                        mDate.set(Calendar.YEAR, mYear);
                    }
                }

            } else if (spinner == mMonthSpinner) {
                mMonth = mMonthSpinner.getValue();
                mDate.set(Calendar.DAY_OF_MONTH, 1);
                // Picker months run 1–12 and Calendar.MONTH runs 0–11, so picking 2 stores 1.
                mDate.set(Calendar.MONTH, mMonth-1);
            } else if (spinner == mDaySpinner) {
                mDay = mDaySpinner.getValue();
                mDate.set(Calendar.DAY_OF_MONTH, mDay);
            } else if (spinner == mHourSpinner) {
                mHour = mHourSpinner.getValue();
                mDate.set(Calendar.HOUR_OF_DAY, mHour);
            } else if (spinner == mMinuteSpinner) {
                mMinute = mMinuteSpinner.getValue();
                mDate.set(Calendar.MINUTE, mMinute);
            } else if (spinner == mSecondSpinner) {
                mSecond = mSecondSpinner.getValue();
                mDate.set(Calendar.SECOND, mSecond);
            }

            // 按当前年月调整日期的取值范围
            mDaySpinner.setMinValue(mDate.getActualMinimum(Calendar.DAY_OF_MONTH));
            mDaySpinner.setMaxValue(mDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            // Clamps the kept day to the new month's length: day 31 becomes 30 after switching to
            // April. The day is written back because the year and month branches left mDate on day
            // 1.
            mDay = Math.min(mDay, mDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            mDate.set(Calendar.DAY_OF_MONTH, mDay);

            onDateTimeChanged();
        }
    };

    /**
     * The callback used to indicate the user changed the date.
     */
    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(DateTimePicker view, int year, int month,
                int dayOfMonth, int hourOfDay, int minute, int second);
    }

    public static int getCurrentYear() {
        return (Calendar.getInstance().get(Calendar.YEAR));
    }

    public DateTimePicker(Context context, long current, boolean isOnlyShowYearAfterNow) {
        super(context);

        mIsOnlyShowYearAfterNow = isOnlyShowYearAfterNow;

        mDate.setTime(new Date(current));

        mYear = mDate.get(Calendar.YEAR);
        // mMonth is stored 1-based to match the month picker. mDay comes from Calendar.DATE, the
        // same field as DAY_OF_MONTH.
        mMonth = mDate.get(Calendar.MONTH) + 1;
        mDay = mDate.get(Calendar.DATE);
        mHour = mDate.get(Calendar.HOUR_OF_DAY);
        mMinute = mDate.get(Calendar.MINUTE);
        mSecond = mDate.get(Calendar.SECOND);

        inflate(context, R.layout.dialog_mydatetime, this);

        // 把DatePicker和TimePicker结合到一起
        mYearSpinner = (NumberPicker) findViewById(R.id.np_year);
        mYearSpinner.setMaxValue(2100);
        mYearSpinner.setMinValue(1900);
        mYearSpinner.setValue(mYear);
        if (mIsOnlyShowYearAfterNow) {
        	mYearSpinner.setFormatter(YEAR_FORMATTER);
        }
        
        // FOCUS_BLOCK_DESCENDANTS keeps the picker's inner edit field from taking focus, so values
        // are chosen by scrolling rather than typing.
        mYearSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mYearSpinner.setOnValueChangedListener(mOnChangedListener);

        mMonthSpinner = (NumberPicker) findViewById(R.id.np_month);
        mMonthSpinner.setMaxValue(12);
        mMonthSpinner.setMinValue(1);
        mMonthSpinner.setValue(mMonth);
        doBoilerplate(mMonthSpinner);

        mDaySpinner = (NumberPicker) findViewById(R.id.np_day);
        // Starts as 1–31 whatever the month. It is narrowed to the month's real length only in the
        // change listener, after the first change.
        mDaySpinner.setMaxValue(31);
        mDaySpinner.setMinValue(1);
        mDaySpinner.setValue(mDay);
        doBoilerplate(mDaySpinner);

        mHourSpinner = (NumberPicker) findViewById(R.id.np_hour);
        mHourSpinner.setMaxValue(23);
        mHourSpinner.setMinValue(0);
        mHourSpinner.setValue(mHour);
        doBoilerplate(mHourSpinner);

        mMinuteSpinner = (NumberPicker) findViewById(R.id.np_minute);
        mMinuteSpinner.setMaxValue(59);
        mMinuteSpinner.setMinValue(0);
        mMinuteSpinner.setValue(mMinute);
        doBoilerplate(mMinuteSpinner);

        mSecondSpinner = (NumberPicker) findViewById(R.id.np_second);
        mSecondSpinner.setMaxValue(59);
        mSecondSpinner.setMinValue(0);
        mSecondSpinner.setValue(mSecond);
        doBoilerplate(mSecondSpinner);
    }

    /**
     * Gives the month, day, hour, minute and second pickers the same focus and listener setup as
     * the year picker, but with TWO_DIGIT_FORMATTER.
     */
    private void doBoilerplate(NumberPicker np) {
        np.setFormatter(TWO_DIGIT_FORMATTER);
        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        np.setOnValueChangedListener(mOnChangedListener);
    }

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener callback) {
        mOnDateTimeChangedListener = callback;
    }

    private void onDateTimeChanged() {
        if (mOnDateTimeChangedListener != null) {
            // Month is passed 0-based (mMonth-1), matching Calendar.MONTH.
            mOnDateTimeChangedListener.onDateTimeChanged(this, mYear, mMonth-1,
                    mDay, mHour, mMinute, mSecond);
        }
    }
}
