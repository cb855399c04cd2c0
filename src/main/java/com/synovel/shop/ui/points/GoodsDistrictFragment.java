/*
 * Lists GoodsDistrictManager goods in a point-shop pager page. onCreate hands the base list
 * fragment its list manager, page and row layouts, row holder class and empty text. Each
 * MyItemViewHolder.update fills image, title, both prices and the sold text from one Goods and
 * keeps it. A tap on the row opens that item's details URL, going through a login check when the
 * item is flagged for one.
 */
package com.synovel.shop.ui.points;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.synovel.data.AbstractListManager;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.widget.PointShopImageView;
import com.synovel.shop.data.GoodsDistrictManager;
import com.synovel.shop.ui.ShopWebActivity;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.Utils;

public class GoodsDistrictFragment extends PointDistrictListFragment<GoodsDistrictManager.Goods> implements AbstractListManager.LoadListener {

    /**
     * Cleared after the first onResume, so setVisibleInPager(true) runs once per fragment
     * instance.
     */
    boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            setVisibleInPager(true);
            isFirst = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // All setters run before super.onCreate, so the configuration is already in place when the
        // base onCreate runs.
        setListManager(GoodsDistrictManager.getInstance().getListManager());
        setLayoutResourceId(R.layout.fragment_point_shop);
        setItemLayoutId(R.layout.goods_item);
        setItemViewHolder(MyItemViewHolder.class);
        setEmptyViewText("暂无可兑换的商品哦");
        super.onCreate(savedInstanceState);
    }

    /**
     * Set from getActivity() in onActivityCreated; null before that callback.
     */
    Activity parentActivity;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        parentActivity = getActivity();
    }

    public static GoodsDistrictFragment newInstance() {
        return new GoodsDistrictFragment();
    }

    public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<GoodsDistrictManager.Goods> {
        @InjectView(R.id.img)
        PointShopImageView img;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.discount_money)
        TextView discountMoney;
        @InjectView(R.id.original_money)
        TextView originalMoney;
        @InjectView(R.id.sold_count)
        TextView soldCount;
        @InjectView(R.id.wholeClickArea)
        LinearLayout wholeClickArea;

        /**
         * Row last bound by update; showDetail reads it, so a click relies on update having run
         * for this holder.
         */
        GoodsDistrictManager.Goods goods;

        @Override
        public void update(int position, GoodsDistrictManager.Goods goods) {
            this.goods = goods;
            Utils.imageLoader.displayImage(goods.img, img, Utils.getDefaultDisplayImageOption());

            title.setText(goods.name);
            // The '元' suffix is the last character of the string handed to makeLastOneCharSmaller;
            // for example, if fen2YuanWith2Float returns "12.50", the text is "12.50元".
            String discountText = Utils.fen2YuanWith2Float(goods.getDiscountPrice()) + "元";
            Utils.makeLastOneCharSmaller(discountMoney, discountText);

            // Built the same way as the discount text, but from getPrice and shown through
            // makeStringStrikeThrough on originalMoney.
            String originalText = Utils.fen2YuanWith2Float(goods.getPrice()) + "元";

            Utils.makeStringStrikeThrough(originalMoney, originalText);

            int num = goods.getSaleVolume();
            int remainCount = goods.remainCount;

            // The sold text depends on both the sale volume and the remaining count, combined by
            // ShihuaUtil.getSenMeiShopGoodsDisplay.
            soldCount.setText(ShihuaUtil.getSenMeiShopGoodsDisplay(num, remainCount));
        }

        @OnClick(R.id.wholeClickArea)
        public void showDetail(View view) {
            // Items with isNeedLogin go through the login-checking launcher; others open
            // ShopWebActivity directly with a null third argument. Both paths use the tapped
            // view's context.
            if (goods.isNeedLogin) {
                ShihuaUtil.startUrlWithLoginCheck(view.getContext(), goods.detailsUrl);
            } else {
                ShopWebActivity.show(view.getContext(), goods.detailsUrl, null);
            }
        }
    }
}
