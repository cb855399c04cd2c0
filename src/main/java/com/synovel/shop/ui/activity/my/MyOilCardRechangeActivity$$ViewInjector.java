package com.synovel.shop.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

/**
 * Binds the RecyclerView. R.id.recylerView is required in the layout.
 */
public class MyOilCardRechangeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MyOilCardRechangeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recylerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
  }

  /**
   * Clears the only bound field.
   */
  public static void reset(MyOilCardRechangeActivity target) {
    target.mRecyclerView = null;
  }
}
