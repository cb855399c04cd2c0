/*
 * Connects MyOilPayQrCodeActivity to its layout when ButterKnife.bind(this) runs. It fills the two
 * annotated view fields, routes clicks on two views to refreshQrCode and selectMoneuPackage, and
 * reverses all of this in unbind.
 */
package com.synovel.shop.ui.activity.homore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class MyOilPayQrCodeActivity_ViewBinding implements Unbinder {
  private MyOilPayQrCodeActivity target;

  private View view2131296838;

  private View view2131298182;

  @UiThread
  public MyOilPayQrCodeActivity_ViewBinding(MyOilPayQrCodeActivity target) {
    // The window's decor view is used as the root, so each id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOilPayQrCodeActivity_ViewBinding(final MyOilPayQrCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name in its message if the id is missing
    // or the view has another type.
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
    target.moneyPackageContentView = Utils.findRequiredViewAsType(source, R.id.money_package_content, "field 'moneyPackageContentView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_load, "method 'refreshQrCode'");
    view2131296838 = view;
    // DebouncingOnClickListener ignores clicks that come too close together, so a fast double tap
    // calls refreshQrCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshQrCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.money_package_select, "method 'selectMoneuPackage'");
    view2131298182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMoneuPackage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOilPayQrCodeActivity target = this.target;
    // target is set to null just below, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrCode = null;
    target.moneyPackageContentView = null;

    // Listeners are removed so these views no longer reach the activity through target.
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131298182.setOnClickListener(null);
    view2131298182 = null;
  }
}
