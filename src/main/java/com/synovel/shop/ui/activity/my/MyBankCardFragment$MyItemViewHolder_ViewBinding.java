/*
 * Binds one bank-card row view to its holder: the constructor looks up five row views by id into
 * the holder's fields and makes a long press on wholeClickArea call the holder's deleteBankCard.
 * unbind undoes both steps and may run only once per binding.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

/**
 * Binds the row views and the row long press for MyItemViewHolder. Every id must exist in the row
 * layout.
 */
public class MyBankCardFragment$MyItemViewHolder_ViewBinding implements Unbinder {
  private MyBankCardFragment.MyItemViewHolder target;

  /**
   * Kept only so unbind can detach the long-press listener, since the holder has no field for this
   * view.
   */
  private View wholeClickAreaView;

  @UiThread
  public MyBankCardFragment$MyItemViewHolder_ViewBinding(final MyBankCardFragment.MyItemViewHolder target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws at once with a message naming the field, so a
    // layout change fails here and not later as a null field.
    target.mBankLogo = Utils.findRequiredViewAsType(source, R.id.bank_logo, "field 'mBankLogo'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ImageView.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mBankName'", TextView.class);
    target.mCardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'mCardType'", TextView.class);
    target.mTailNum = Utils.findRequiredViewAsType(source, R.id.tail_num, "field 'mTailNum'", TextView.class);
    // Passes on deleteBankCard's result, which is always true, so the long press is consumed.
    view = Utils.findRequiredView(source, R.id.wholeClickArea, "method 'deleteBankCard'");
    wholeClickAreaView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.deleteBankCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankCardFragment.MyItemViewHolder target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBankLogo = null;
    target.loading = null;
    target.mBankName = null;
    target.mCardType = null;
    target.mTailNum = null;

    // Removing the listener drops the view's reference to the anonymous class, which holds the
    // holder.
    wholeClickAreaView.setOnLongClickListener(null);
    wholeClickAreaView = null;
  }
}
