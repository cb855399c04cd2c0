/*
 * Binds the rank, nickname, phone number and speed TextViews of a ranking row into the holder's
 * fields at construction, and nulls them on unbind.
 */
package com.synovel.shop.ui.activity.fuel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class RankingFragment$MyItemViewHolder_ViewBinding implements Unbinder {
  private RankingFragment.MyItemViewHolder target;

  @UiThread
  public RankingFragment$MyItemViewHolder_ViewBinding(RankingFragment.MyItemViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view that is not a TextView makes the lookup fail, naming the field in the
    // message.
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tvRanking, "field 'tvRanking'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingFragment.MyItemViewHolder target = this.target;
    // unbind may run only once per binding: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRanking = null;
    target.tvNickName = null;
    target.tvPhoneNumber = null;
    target.tvSpeed = null;
  }
}
