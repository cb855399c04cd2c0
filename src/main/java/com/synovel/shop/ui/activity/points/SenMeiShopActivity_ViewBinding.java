/*
 * Connects SenMeiShopActivity to its layout. It looks up the two tab TextViews and the container,
 * stores them in the activity's fields, and routes clicks on the tabs to showGoodsDistrict and
 * showPointsDistrict. A lookup fails with an exception that names the field when its view is
 * absent. unbind reverses all of this and may run only once.
 */
package com.synovel.shop.ui.activity.points;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class SenMeiShopActivity_ViewBinding implements Unbinder {
  private SenMeiShopActivity target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View view2131297391;

  private View view2131298465;

  @UiThread
  public SenMeiShopActivity_ViewBinding(SenMeiShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SenMeiShopActivity_ViewBinding(final SenMeiShopActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.goods_district, "field 'mGoodsDistrict' and method 'showGoodsDistrict'");
    target.mGoodsDistrict = Utils.castView(view, R.id.goods_district, "field 'mGoodsDistrict'", TextView.class);
    view2131297391 = view;
    // The debouncing listener drops a click that comes right after an accepted one in the same
    // main-thread cycle, so a burst of taps reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGoodsDistrict();
      }
    });
    view = Utils.findRequiredView(source, R.id.points_district, "field 'mPointsDistrict' and method 'showPointsDistrict'");
    target.mPointsDistrict = Utils.castView(view, R.id.points_district, "field 'mPointsDistrict'", TextView.class);
    view2131298465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPointsDistrict();
      }
    });
    // The container id comes from the com.solretra.app R class, which is the same one the
    // activity's @BindView uses.
    target.mContainer = Utils.findRequiredViewAsType(source, com.solretra.app.R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SenMeiShopActivity target = this.target;
    // A second call throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsDistrict = null;
    target.mPointsDistrict = null;
    target.mContainer = null;

    view2131297391.setOnClickListener(null);
    view2131297391 = null;
    view2131298465.setOnClickListener(null);
    view2131298465 = null;
  }
}
