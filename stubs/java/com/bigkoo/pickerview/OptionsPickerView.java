// Stand-in for the Android-PickerView library 3.x (com.bigkoo.pickerview, not served by Maven
// Central): up to three wheels of options. In a custom layout (setLayoutRes) the wheels are the
// layout's WheelViews in layout order; returnData() hands the wheels' positions to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private boolean cyclic1, cyclic2, cyclic3;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        /** The panel always sits at the bottom of the activity. */
        public Builder isDialog(boolean isDialog) {
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic1 = cyclic1;
            this.cyclic2 = cyclic2;
            this.cyclic3 = cyclic3;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<T>(this);
        }
    }

    private final OnOptionsSelectListener mListener;
    private final List<WheelView> mWheels = new ArrayList<>();
    private final int[] mSelected = new int[3];

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        mListener = builder.listener;
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            // Here the wheels are taken in layout order, whereas the library looks them up by its
            // own ids (options1 to options3) inside the custom layout, so wheels without those ids
            // are still used here.
            findWheels(custom, mWheels);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        } else {
            contentContainer.addView(buildDefaultLayout(3, mWheels));
        }
        boolean[] cyclic = {builder.cyclic1, builder.cyclic2, builder.cyclic3};
        for (int i = 0; i < mWheels.size() && i < 3; i++) {
            mWheels.get(i).setCyclic(cyclic[i]);
        }
    }

    public void setPicker(List<T> options1Items) {
        setNPicker(options1Items, null, null);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        List<?>[] lists = {options1Items, options2Items, options3Items};
        for (int i = 0; i < mWheels.size() && i < 3; i++) {
            WheelView wheel = mWheels.get(i);
            wheel.setItems(lists[i]);
            wheel.setVisibility(lists[i] == null ? View.GONE : View.VISIBLE);
            wheel.setCurrentItem(mSelected[i]);
        }
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mSelected[0] = option1;
        mSelected[1] = option2;
        mSelected[2] = option3;
        for (int i = 0; i < mWheels.size() && i < 3; i++) {
            mWheels.get(i).setCurrentItem(mSelected[i]);
        }
    }

    /** Hands the wheels' current positions to the select listener. */
    public void returnData() {
        deliver(null);
    }

    @Override
    protected void onConfirm(View button) {
        deliver(button);
    }

    private void deliver(View v) {
        int[] pos = new int[3];
        for (int i = 0; i < mWheels.size() && i < 3; i++) {
            pos[i] = mWheels.get(i).getCurrentItem();
        }
        if (mListener != null) {
            mListener.onOptionsSelect(pos[0], pos[1], pos[2], v);
        }
    }
}
