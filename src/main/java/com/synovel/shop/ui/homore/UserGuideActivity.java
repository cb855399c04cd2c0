/*
 * Shows a swipeable sequence of full-screen images whose drawable ids arrive as a Param, one page
 * per id. Tapping the last page clears the first-launch flag, opens the home activity and closes
 * the guide.
 */
package com.synovel.shop.ui.homore;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synovel.shihua.R;
import com.solretra.activity.ActivityBase;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;
import com.solretra.widget.SimplePagerAdapter;

import java.io.Serializable;

public class UserGuideActivity extends ActivityBase {
    /**
     * Serializable so it can travel with the start request; the order of pageIds is the page
     * order.
     */
    public static class Param implements Serializable {
        public int[] pageIds;

        public Param(int[] pageIds) {
            this.pageIds = pageIds;
        }
    }

    @InjectView(R.id.pager)
    ViewPager mPager;

    private Param mParam;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        // mParam must be read before the adapter is set, since getView and getCount both read
        // mParam.pageIds.
        mParam = (Param) getParam(savedInstanceState);
        ButterKnife.inject(this);

        mPager.setAdapter(new SimplePagerAdapter() {
            @Override
            protected View getView(ViewGroup container, final int position) {
                ImageView v = new ImageView(container.getContext());
                v.setImageResource(mParam.pageIds[position]);
                v.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Only the last page gets a click listener; earlier pages are left by swiping.
                if (position == mParam.pageIds.length - 1) {
                    v.setOnClickListener(new View.OnClickListener() {
    
                        @Override
                        public void onClick(View v) {
                            nextStep();
                        }
                    });
                }

                return v;
            }

            @Override
            public int getCount() {
                return mParam.pageIds.length;
            }
        });
    }

    protected void nextStep() {
        SettingsManager.getInstance().setFirstLuanch(false);
        Utils.startActivity(this, ShihuaHomeActivity.class);
        finish();
    }

}
