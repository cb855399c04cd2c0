/*
 * Hosts two tabs, a goods district and a points district, in one container. Two TextViews act as
 * the tab buttons, and each fragment instance is created once with the activity and reused on
 * every switch. onCreate picks the first tab from the boolean intent extra "showPointsDistrict";
 * false or absent opens goods. Each click handler swaps the two buttons' text colors and
 * backgrounds and puts its fragment into the container. currentText records the selected button so
 * that tapping it again does nothing.
 */
package com.synovel.shop.ui.activity.points;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shop.data.event.MyFragmentShowingEvent;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.app.R;
import com.solretra.util.Utils;
import org.greenrobot.eventbus.Subscribe;

public class SenMeiShopActivity extends MyToolbarActivity {

    @BindView(com.synovel.shihua.R.id.goods_district)
    protected TextView mGoodsDistrict;
    @BindView(com.synovel.shihua.R.id.points_district)
    protected TextView mPointsDistrict;
    @BindView(R.id.container)
    protected FrameLayout mContainer;

    /**
     * Null until the first tab is shown, so the first call to either show method always gets past
     * its guard.
     */
    TextView currentText;

    PointDistrictFragment pointDistrictFragment = PointDistrictFragment.newInstance();
    GoodsDistrictFragment goodsDistrictFragment = GoodsDistrictFragment.newInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.synovel.shihua.R.layout.senmei_shop_activity);
        // Views must be bound before either show method runs, because both use mGoodsDistrict and
        // mPointsDistrict.
        ButterKnife.bind(this);
        boolean showPointsDistrict = getIntent().getBooleanExtra("showPointsDistrict", false);
        if (showPointsDistrict) {
            showPointsDistrict();
        } else {
            showGoodsDistrict();
        }
    }

    @OnClick(com.synovel.shihua.R.id.goods_district)
    public void showGoodsDistrict() {
        // Returning here skips the color swap and the fragment replacement when the goods tab is
        // already selected.
        if (currentText != null && currentText == mGoodsDistrict)
            return;
        currentText = mGoodsDistrict;
        mPointsDistrict.setTextColor(Utils.resources.getColor(R.color.red));
        mPointsDistrict.setBackgroundResource(com.synovel.shihua.R.drawable.right_clicked_bg);
        mGoodsDistrict.setTextColor(Color.WHITE);
        mGoodsDistrict.setBackgroundResource(com.synovel.shihua.R.drawable.left_bg);
        // The two show methods make this call with a different fragment and tag, and with the last
        // flag set to true here and false for points; Utils.replaceFragment decides what that flag
        // does.
        Utils.replaceFragment(getSupportFragmentManager(), goodsDistrictFragment, R.id.container, "GoodsDistrictFragment", true, true);
    }

    @OnClick(com.synovel.shihua.R.id.points_district)
    public void showPointsDistrict() {
        if (currentText != null && currentText == mPointsDistrict)
            return;
        currentText = mPointsDistrict;
        mPointsDistrict.setTextColor(Color.WHITE);
        mPointsDistrict.setBackgroundResource(com.synovel.shihua.R.drawable.right_bg);
        mGoodsDistrict.setTextColor(Utils.resources.getColor(R.color.red));
        mGoodsDistrict.setBackgroundResource(com.synovel.shihua.R.drawable.left_clicked_bg);
        Utils.replaceFragment(getSupportFragmentManager(), pointDistrictFragment, R.id.container, "PointDistrictFragment", true, false);
    }

    @Subscribe
    public void onEvent(MyFragmentShowingEvent e) {
        finish();
    }
}
