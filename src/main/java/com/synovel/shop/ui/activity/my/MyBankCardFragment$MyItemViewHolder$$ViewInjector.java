package com.synovel.shop.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

/**
 * Binds the row views and the row long press for MyItemViewHolder. Every id must exist in the row
 * layout.
 */
public class MyBankCardFragment$MyItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyBankCardFragment.MyItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bank_logo, "field 'mBankLogo'");
    target.mBankLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bank_name, "field 'mBankName'");
    target.mBankName = (TextView) view;
    view = finder.findRequiredView(source, R.id.card_type, "field 'mCardType'");
    target.mCardType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tail_num, "field 'mTailNum'");
    target.mTailNum = (TextView) view;
    // Passes on deleteBankCard's result, which is always true, so the long press is consumed.
    view = finder.findRequiredView(source, R.id.wholeClickArea, "method 'deleteBankCard'");
    view.setOnLongClickListener(
      new android.view.View.OnLongClickListener() {
        @Override public boolean onLongClick(
          android.view.View p0
        ) {
          return target.deleteBankCard();
        }
      });
  }

  /**
   * Clears the view fields only. The card field and the long-press listener are kept.
   */
  public static void reset(MyBankCardFragment.MyItemViewHolder target) {
    target.mBankLogo = null;
    target.loading = null;
    target.mBankName = null;
    target.mCardType = null;
    target.mTailNum = null;
  }
}
