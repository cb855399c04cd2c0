/*
 * Renders the cart page's goods as one flat list in which rows of the same seller sit next to each
 * other. A seller header is drawn on the first row of each run and the seller's order promotion on
 * the last. Data is read live from cartPage.getPageGoodsList(), so the count and items follow
 * whatever the page holds. The check boxes write viewChecked flags on goods and sellers, keeping
 * selected goods within one seller, then call the page's checkStateChange and redraw. The quantity
 * buttons change the model and report through changeCount, and tapping the count field opens
 * EditCountDialog; all three are off while the page's mEditState is set.
 */
package com.synovel.shihua.mall.ui.adapter;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.model.CartGoodsModel;
import com.synovel.shihua.mall.model.SellerModel;
import com.synovel.shihua.mall.ui.main.CartPage;
import com.synovel.shihua.mall.ui.main.EditCountDialog;
import com.synovel.shihua.mall.ui.widget.AsyImageView;
import com.synovel.shihua.mall.ui.widget.MyEditText;
import com.synovel.shihua.mall.util.ToastUtil;

public class CartAdapter extends BaseAdapter {

    private CartPage cartPage;
    private int iconWidth;

    public CartAdapter(CartPage cartPage) {
        this.cartPage = cartPage;
        // Converts 60dp to pixels; for example, a density of 2.0 gives 120.
        iconWidth = (int) (cartPage.getResources().getDisplayMetrics().density * 60);
    }

    @Override
    public int getCount() {
        // The page's list is read on every call instead of being cached, so the adapter cannot
        // hold a stale copy.
        return cartPage.getPageGoodsList().size();
    }

    @Override
    public CartGoodsModel getItem(int i) {
        return cartPage.getPageGoodsList().get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = cartPage.getLayoutInflater().inflate(R.layout.item_cart, null);
            holder = new ViewHolder();

            holder.sellerLayout = convertView.findViewById(R.id.seller_layout);
            holder.goods_info_layout = convertView.findViewById(R.id.goods_info_layout);
            holder.sellerCheckedView = (CheckBox) convertView.findViewById(R.id.seller_checked);
            holder.goodsCheckedView = (CheckBox) convertView.findViewById(R.id.goods_checked);
            holder.sellerNameView = (TextView) convertView.findViewById(R.id.seller_name);
            holder.goodsIconView = (AsyImageView) convertView.findViewById(R.id.goods_icon);
            holder.goodsNameView = (TextView) convertView.findViewById(R.id.goods_name);
            holder.goodsSpecView = (TextView) convertView.findViewById(R.id.spec);
            holder.goodsPriceView = (TextView) convertView.findViewById(R.id.price);
            holder.countMinusView = (ImageView) convertView.findViewById(R.id.count_minus);
            holder.countAddView = (ImageView) convertView.findViewById(R.id.count_add);
            holder.buyCountInputView = (MyEditText) convertView.findViewById(R.id.buy_count);
            holder.orderPromotionView = (TextView) convertView.findViewById(R.id.order_promotion);
            holder.goodsPromotionView = (TextView) convertView.findViewById(R.id.goods_promotion);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CartGoodsModel model = getItem(position);
        //商家信息和活动信息
        if (position > 0) {
            CartGoodsModel front = getItem(position - 1);
            if (model.getSeller().getSeller_id() == front.getSeller().getSeller_id()) {
                holder.sellerLayout.setVisibility(View.GONE);
            } else {
                holder.sellerLayout.setVisibility(View.VISIBLE);
                // The seller check box is bound only on rows whose header is visible. Rows with a
                // hidden header leave it as it was.
                setSellerChecked(holder.sellerCheckedView, model);
            }
        } else {
            holder.sellerLayout.setVisibility(View.VISIBLE);
            setSellerChecked(holder.sellerCheckedView, model);
        }
        setGoodsChecked(holder.goodsCheckedView, model);
        holder.sellerNameView.setText(model.getSeller().getSeller_name());
        holder.goodsIconView.setImageUrl(model.getThumbnail());
        holder.goodsNameView.setText(model.getName());
        holder.goodsPriceView.setText("￥" + model.getBuy_price());

        // The order promotion belongs to the last row of a seller's run. It shows when the next
        // row has a different seller or there is no next row, and only if the text is non-empty.
        // For sellers A, A, B it can appear on rows 1 and 2.
        int back = position + 1;
        if (back >= 0 && back < getCount()) {
            CartGoodsModel backModel = getItem(back);
            if (model.getSeller().getSeller_id() == backModel.getSeller().getSeller_id()) {
                holder.orderPromotionView.setVisibility(View.GONE);
            } else {
                if(!TextUtils.isEmpty(model.getOrder_promotion())){
                    holder.orderPromotionView.setVisibility(View.VISIBLE);
                    holder.orderPromotionView.setText(model.getOrder_promotion());
                }else {
                    holder.orderPromotionView.setVisibility(View.GONE);
                }
            }
        } else {
            if(!TextUtils.isEmpty(model.getOrder_promotion())){
                holder.orderPromotionView.setVisibility(View.VISIBLE);
                holder.orderPromotionView.setText(model.getOrder_promotion());
            }else {
                holder.orderPromotionView.setVisibility(View.GONE);
            }
        }
        if(!TextUtils.isEmpty(model.getGoods_promotion())){
            holder.goodsPromotionView.setText(model.getGoods_promotion());
            holder.goodsPromotionView.setVisibility(View.VISIBLE);
        }else {
            holder.goodsPromotionView.setVisibility(View.GONE);
        }
        holder.buyCountInputView.addTextChangedListener(null);
        holder.buyCountInputView.clearTextChangedListeners();
        holder.buyCountInputView.setText(String.valueOf(model.getQuantity()));
        if (!TextUtils.isEmpty(model.getSpec_info())) {
            holder.goodsSpecView.setVisibility(View.VISIBLE);
            holder.goodsSpecView.setText(model.getSpec_info());
        } else {
            holder.goodsSpecView.setVisibility(View.GONE);
        }
        // In edit state the quantity controls have no listeners.
        if (!cartPage.mEditState) {
            holder.countMinusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Decrement stops at 1, and a quantity of 1 shows a "minimum quantity is 1"
                    // toast instead. Otherwise the model is changed first and its new value is
                    // passed to changeCount.
                    if(model.getQuantity() >1){
                        model.setQuantity(model.getQuantity()-1);
                        cartPage.changeCount(model,model.getQuantity());
                    }else{
                        ToastUtil.show(cartPage,"至少数量为1件");
                    }
                }
            });
            holder.countAddView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Increment is capped by getStore(). With stock 5, a quantity of 4 becomes 5,
                    // and at 5 a "cannot exceed stock" toast is shown.
                    if(model.getQuantity() < model.getStore()){
                        model.setQuantity(model.getQuantity()+1);
                        cartPage.changeCount(model,model.getQuantity());
                    }else{
                        ToastUtil.show(cartPage,"不能超过库存数量");
                    }
                }
            });
            holder.buyCountInputView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // The dialog opens only when the finger lifts. Returning true consumes every
                    // touch, so the field's own touch handling does not run and the count is
                    // changed through the dialog.
                    if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                        new EditCountDialog(cartPage, model).builder().show();
                    }
                    return true;
                }
            });
        } else {
            // These are cleared explicitly because a recycled row may still carry the handlers
            // from a bind made outside edit mode.
            holder.countMinusView.setOnClickListener(null);
            holder.countAddView.setOnClickListener(null);
            holder.buyCountInputView.setOnTouchListener(null);
        }
        return convertView;
    }

    /**
     * Binds a seller header's box to the seller's viewChecked flag. The listener is detached
     * before setChecked, so restoring the state on a recycled row does not fire the handler of the
     * row it showed before.
     */
    private void setSellerChecked(CheckBox sellerCheckedView, final CartGoodsModel model) {
        sellerCheckedView.setOnCheckedChangeListener(null);
        sellerCheckedView.setChecked(model.getSeller().isViewChecked());
        sellerCheckedView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checking a seller selects every goods item of that seller. It also unchecks
                // every other seller and their goods, so the selection stays within one seller.
                if (isChecked) {
                    for (CartGoodsModel goods : cartPage.getPageGoodsList()) {
                        if(model.getSeller().getSeller_id() != goods.getSeller().getSeller_id()){
                            goods.setViewChecked(false);
                            goods.getSeller().setViewChecked(false);
                        }else {
                            goods.setViewChecked(true);
                            goods.getSeller().setViewChecked(true);
                        }
                    }
                } else {
                    // Unchecking clears the flags of this seller's goods and then the seller's own
                    // flag, leaving goods of other sellers untouched.
                    if (model.getSeller() != null) {
                        for (CartGoodsModel goods : cartPage.getPageGoodsList()) {
                            if (model.getSeller().getSeller_id() == goods.getSeller().getSeller_id()) {
                                goods.setViewChecked(isChecked);
                            }
                        }
                        model.getSeller().setViewChecked(isChecked);
                    }
                }
                // The page recomputes its totals from the new flags, and then every row rebinds to
                // show them.
                cartPage.checkStateChange();
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Binds a goods box the same way as the seller box, detaching the listener before restoring
     * the item's flag.
     */
    private void setGoodsChecked(CheckBox goodsCheckBox, final CartGoodsModel model) {
        goodsCheckBox.setOnCheckedChangeListener(null);
        goodsCheckBox.setChecked(model.isViewChecked());
        goodsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                model.setViewChecked(isChecked);
                // Checking an item clears every goods and seller flag under other seller ids,
                // which keeps the selection within one seller. Unchecking changes only this item.
                if(isChecked){
                    SellerModel sellerModel = model.getSeller();
                    for(CartGoodsModel goodsModel : cartPage.getPageGoodsList()){
                        if(sellerModel.getSeller_id() != goodsModel.getSeller().getSeller_id()){
                            goodsModel.setViewChecked(false);
                            goodsModel.getSeller().setViewChecked(false);
                        }
                    }
                }
                notifyDataSetChanged();
                cartPage.checkStateChange();
            }
        });
    }

    /**
     * Caches every view of a cart row so each recycled row is bound without searching the view
     * tree again.
     */
    static class ViewHolder {
        View sellerLayout;
        View goods_info_layout;
        CheckBox sellerCheckedView;
        CheckBox goodsCheckedView;
        TextView sellerNameView;
        AsyImageView goodsIconView;
        TextView goodsNameView;
        TextView goodsSpecView;
        TextView goodsPriceView;
        ImageView countMinusView;
        ImageView countAddView;
        MyEditText buyCountInputView;
        TextView orderPromotionView;
        TextView goodsPromotionView;
    }
}
