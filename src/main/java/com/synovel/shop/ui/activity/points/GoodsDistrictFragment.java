/*
 * Shows a list of exchangeable goods and leaves loading and display to the
 * PointDistrictListFragment base. onCreate gives the base the shared goods list manager, the page
 * and row layouts, the row holder class and the empty-list text. Each row is a MyItemViewHolder.
 * Its update fills the image, name, prices and sales text from a Goods item and remembers that
 * item. A click on the row opens the item's details page, going through a login redirect when the
 * item needs login and the user is not signed in.
 */
package com.synovel.shop.ui.activity.points;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synovel.data.AbstractListManager;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.widget.PointShopImageView;
import com.synovel.shop.data.GoodsDistrictManager;
import com.synovel.shop.engine.LoginRedirectFactory;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

public class GoodsDistrictFragment extends PointDistrictListFragment<GoodsDistrictManager.Goods> implements
        AbstractListManager.LoadListener {
    /**
     * 新建当前实例
     *
     * @return 当前实例
     */
    public static GoodsDistrictFragment newInstance() {
        return new GoodsDistrictFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isFirst starts true and is cleared here, so setVisibleInPager(true) is called only on
        // this instance's first resume.
        if (isFirst) {
            setVisibleInPager(true);
            isFirst = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // These setters run before super.onCreate, so the values are already in place when the
        // base class's onCreate runs. New configuration belongs above that call.
        setListManager(GoodsDistrictManager.getInstance().getListManager());
        setLayoutResourceId(R.layout.fragment_point_shop);
        setItemLayoutId(R.layout.goods_item);
        setItemViewHolder(MyItemViewHolder.class);
        setEmptyViewText("暂无可兑换的商品哦");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is the only place parentActivity is assigned, so it is null before
        // onActivityCreated.
        parentActivity = getActivity();
    }

    /**
     * 商品显示的ViewHolder
     *
     * <pre>
     * 1）显示商品图片
     * 2）显示商品名称
     * 3）显示优惠价格
     * 4）原价（划线）
     * </pre>
     */
    public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<GoodsDistrictManager.Goods> {
        @BindView(R.id.wholeClickArea)
        LinearLayout wholeClickArea;
        @BindView(com.mellavan.mssclient.R.id.img)
        PointShopImageView img;
        @BindView(butterknife.R.id.title)
        TextView title;
        @BindView(R.id.discount_money)
        TextView discountMoney;
        @BindView(R.id.original_money)
        TextView originalMoney;
        @BindView(R.id.sold_count)
        TextView soldCount;

        @OnClick(R.id.wholeClickArea)
        public void showDetail(View v) {
            // Relies on update having stored goods. If login is not required, or it is required
            // and the user is logged in, the details page opens directly. If login is required and
            // the user is not logged in, LoginRedirectFactory is called with the same details URL.
            if (goods.isNeedLogin) {
                if (SettingsManager.getInstance().isLoggedIn()) {
                    ShopWebActivity.show(v.getContext(), goods.detailsUrl, null);
                } else {
                    LoginRedirectFactory.getInstance().goShopWebViewRedirect(v.getContext(), goods.detailsUrl);
                }
            } else {
                ShopWebActivity.show(v.getContext(), goods.detailsUrl, null);
            }

        }

        /**
         * The item last passed to update. showDetail reads it, so a recycled row opens the item it
         * currently shows.
         */
        private GoodsDistrictManager.Goods goods;

        /**
         * 更新商品相关信息
         *
         * @param position 当前显示的位置
         * @param goods    当前商品
         */
        @Override
        public void update(int position, final GoodsDistrictManager.Goods goods) {
            this.goods = goods;
            Utils.imageLoader.displayImage(goods.img, img, Utils.getDefaultDisplayImageOption());
            title.setText(goods.name);
            // The discount price goes through fen2YuanWith2Float and then gets the 元 suffix, so 元
            // is the last character of the string given to makeLastOneCharSmaller.
            String discountMoneyStr = Utils.fen2YuanWith2Float(goods.getDiscountPrice()) + "元";
            Utils.makeLastOneCharSmaller(discountMoney, discountMoneyStr);//折扣价格
            // The original price is built the same way but displayed through
            // makeStringStrikeThrough.
            String originalMoneyStr = Utils.fen2YuanWith2Float(goods.getPrice()) + "元";
            Utils.makeStringStrikeThrough(originalMoney, originalMoneyStr);
            final int soldCountInt = goods.getSaleVolume();
            final int remainCount = goods.remainCount;
            // The sold count and the remaining count are combined into one display string by the
            // util helper.
            soldCount.setText(ShihuaUtil.getSenMeiShopGoodsDisplay(soldCountInt, remainCount));
        }
    }

    /**
     * 当前对应Activity
     */
    Activity parentActivity;
    /**
     * True until the first onResume clears it.
     */
    boolean isFirst = true;
}
