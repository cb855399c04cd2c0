/*
 * Hosts two tabs, goods and points, that swap fragments in a single container. The constructor
 * creates one instance of each fragment, and those instances are reused on every switch. onCreate
 * injects the views, then opens the tab chosen by the boolean extra "showPointsDistrict",
 * defaulting to goods. Each tab method restyles both tabs and replaces the container's fragment.
 * The currentText guard keeps a repeated tap on the open tab from doing anything.
 */
package com.synovel.shop.ui.points;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.data.event.MyFragmentShowingEvent;
import com.solretra.activity.ActivityBase;
import com.solretra.util.Utils;

public class SenMeiShopActivity extends ActivityBase {
    PointDistrictFragment pointDistrictFragment;
    GoodsDistrictFragment goodsDistrictFragment;
    @InjectView(R.id.goods_district)
    protected TextView mGoodsDistrict;
    @InjectView(R.id.points_district)
    protected TextView mPointsDistrict;
    @InjectView(R.id.container)
    protected FrameLayout mContainer;
    TextView currentText;

    public SenMeiShopActivity() {
        pointDistrictFragment = PointDistrictFragment.newInstance();
        goodsDistrictFragment = GoodsDistrictFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.senmei_shop_activity);
        ButterKnife.inject(this);
        // Injection must run before this call, since both show methods touch the tab views.
        boolean showPointsDistrict = getIntent().getBooleanExtra("showPointsDistrict", false);
        if (showPointsDistrict)
            showPointsDistrict();
        else
            showGoodsDistrict();
    }

    @OnClick(R.id.goods_district)
    public void showGoodsDistrict() {
        // currentText is null only on the first call from onCreate. After that, tapping the tab
        // that is already open skips both the restyle and the fragment replacement.
        if (currentText == null || currentText != mGoodsDistrict) {
            currentText = mGoodsDistrict;
            // The inactive tab gets red text with a "clicked" background, and the active tab gets
            // opaque white text with its plain background. showPointsDistrict applies the mirror
            // image.
            mPointsDistrict.setTextColor(Utils.resources.getColor(com.solretra.app.R.color.red));
            mPointsDistrict.setBackgroundResource(R.drawable.right_clicked_bg);
            mGoodsDistrict.setTextColor(0xffffffff);
            mGoodsDistrict.setBackgroundResource(R.drawable.left_bg);
            Utils.replaceFragment(getSupportFragmentManager(), goodsDistrictFragment, R.id.container, "GoodsDistrictFragment", true, true);
        }
    }

    @OnClick(R.id.points_district)
    public void showPointsDistrict() {
        if (currentText == null || currentText != mPointsDistrict) {
            currentText = mPointsDistrict;
            mPointsDistrict.setTextColor(0xffffffff);
            mPointsDistrict.setBackgroundResource(R.drawable.right_bg);
            mGoodsDistrict.setTextColor(Utils.resources.getColor(com.solretra.app.R.color.red));
            mGoodsDistrict.setBackgroundResource(R.drawable.left_clicked_bg);
            // Same replacement as the goods tab, except that the last argument is false here and
            // true there.
            Utils.replaceFragment(getSupportFragmentManager(), pointDistrictFragment, R.id.container, "PointDistrictFragment", true, false);
        }
    }

    /**
     * Closes the activity whenever a MyFragmentShowingEvent is delivered to this handler.
     */
    public void onEvent(MyFragmentShowingEvent e) {
        finish();
    }
}
