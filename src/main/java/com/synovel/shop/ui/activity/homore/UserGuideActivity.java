/*
 * Shows a full-screen pager of guide images. Their drawable ids arrive in a serializable Param,
 * and tapping the last page opens ShihuaHomeActivity and closes the guide.
 */
package com.synovel.shop.ui.activity.homore;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellavan.mssclient.R;
import com.solretra.activity.ActivityBase;
import com.solretra.util.Utils;
import com.solretra.widget.SimplePagerAdapter;

import java.io.Serializable;

public class UserGuideActivity extends ActivityBase {
    @BindView(R.id.pager)
    ViewPager mPager;
    private Param mParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.synovel.shihua.R.layout.activity_user_guide);

        // 隐藏状态栏
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // mParam must be non-null before the adapter is built, because the adapter reads pageIds
        // for both the page count and the images.
        mParam = (Param) getParam(savedInstanceState);
        ButterKnife.bind(this);

        mPager.setAdapter(new SimplePagerAdapter() {
            @Override
            protected View getView(ViewGroup parent, int position) {
                ImageView view = new ImageView(parent.getContext());
                view.setImageResource(mParam.pageIds[position]);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Only the final page gets a click listener. With three ids, position 2 calls
                // nextStep, while positions 0 and 1 can only be swiped.
                if (position == mParam.pageIds.length - 1) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            nextStep();
                        }
                    });
                }

                return view;
            }

            @Override
            public int getCount() {
                return mParam.pageIds.length;
            }
        });
    }

    protected void nextStep() {
        Utils.startActivity(this, ShihuaHomeActivity.class);
        finish();
    }

    /**
     * Holds the guide image resource ids in display order. An empty array gives a pager with no
     * pages, so nextStep can never be reached.
     */
    public static class Param implements Serializable {
        public int[] pageIds;

        public Param(int[] pageIds) {
            this.pageIds = pageIds;
        }
    }
}
