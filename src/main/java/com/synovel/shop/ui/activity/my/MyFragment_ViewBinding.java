/*
 * Connects MyFragment to its layout. The constructor looks up each required view in the given root
 * and stores eight of them in the fragment's fields. It also attaches a debounced click listener
 * to nineteen views, and each listener forwards its click to a no-argument fragment method. Those
 * nineteen views are also kept in this object's own fields so that unbind() can later detach their
 * listeners. The constructor runs first and unbind() at most once; after unbind() both the
 * fragment fields and the kept views are null.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.synovel.shihua.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private MyFragment target;

  /**
   * Each of these holds a view that received a click listener and is kept only so unbind() can
   * clear that listener; head_icon is kept here and also in the fragment's mHeadIcon field.
   */
  private View headIconView;
  private View myPayBillView;
  private View cardLeftMoneyBlockView;
  private View myIcCardView;
  private View issueInvoiceView;
  private View myBankCardView;
  private View myPointsLineView;
  private View llCardRechargeView;
  private View llOilCouponView;
  private View myCouponsView;
  private View myRightsLineView;
  private View headBlockView;
  private View myServicesView;
  private View mySafeSetView;
  private View myYinLianBankCardView;
  private View myChinaPayCardView;
  private View shopCartView;
  private View favoritesView;
  private View ordersView;

  /**
   * Must run on the main thread. Every lookup is required: if source lacks any id, or head_icon is
   * not a RoundedImageView, ButterKnife's Utils throws IllegalStateException. The quoted string
   * names the field or method in that message, and fields assigned before the throw stay set.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused as scratch for every clickable view: each block assigns it, saves it to the matching
    // field, then sets its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.head_icon, "field 'mHeadIcon' and method 'showMyInfo'");
    target.mHeadIcon = Utils.castView(view, R.id.head_icon, "field 'mHeadIcon'", RoundedImageView.class);
    headIconView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so a second tap
    // on any bound view is dropped until the re-enable posted by the first click has run on the
    // main looper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyInfo();
      }
    });
    // These views are only stored and get no listener, so no copy is kept here for unbind();
    // mInfoBlock stays a plain View because no type is requested.
    target.mLoginHint = Utils.findRequiredViewAsType(source, R.id.loginHint, "field 'mLoginHint'", TextView.class);
    target.mInfoBlock = Utils.findRequiredView(source, R.id.infoBlock, "field 'mInfoBlock'");
    target.mTel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'mTel'", TextView.class);
    target.mIcLeftMoney = Utils.findRequiredViewAsType(source, R.id.oil_card_money, "field 'mIcLeftMoney'", TextView.class);
    target.mGrade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'mGrade'", TextView.class);
    target.mPoints = Utils.findRequiredViewAsType(source, R.id.points, "field 'mPoints'", TextView.class);
    target.notLoginTriangle = Utils.findRequiredViewAsType(source, R.id.notLoginTriangle, "field 'notLoginTriangle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_pay_bill, "method 'showMyPayBill'");
    myPayBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyPayBill();
      }
    });
    // card_left_money_block and my_ic_card (next block) both forward to showMyIcCard.
    view = Utils.findRequiredView(source, R.id.card_left_money_block, "method 'showMyIcCard'");
    cardLeftMoneyBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyIcCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ic_card, "method 'showMyIcCard'");
    myIcCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyIcCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.issue_invoice, "method 'issueInvoice'");
    issueInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.issueInvoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_bank_card, "method 'showMyBankCard'");
    myBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyBankCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_points_line, "method 'showPoints'");
    myPointsLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPoints();
      }
    });
    // ll_card_recharge forwards to showInvitationGift. The id and the method are paired only here,
    // so renaming either one needs the matching change in this block.
    view = Utils.findRequiredView(source, R.id.ll_card_recharge, "method 'showInvitationGift'");
    llCardRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInvitationGift();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_oil_coupon, "method 'showMyOilCoupon'");
    llOilCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyOilCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_coupons, "method 'myDiscount'");
    myCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myDiscount();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_rights_line, "method 'myRights'");
    myRightsLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myRights();
      }
    });
    // Second view that forwards to showMyInfo, besides head_icon.
    view = Utils.findRequiredView(source, R.id.headBlock, "method 'showMyInfo'");
    headBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_services, "method 'showMyServices'");
    myServicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyServices();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_safe_set, "method 'showMySafeSet'");
    mySafeSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMySafeSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_yin_lian_bank_card, "method 'showBankCard'");
    myYinLianBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBankCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_china_pay_card, "method 'showChinaPayCard'");
    myChinaPayCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChinaPayCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_cart, "method 'openShopCart'");
    shopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openShopCart();
      }
    });
    // The quoted name and the call must match the fragment's method openMyFravorites exactly as it
    // is spelled.
    view = Utils.findRequiredView(source, R.id.favorites, "method 'openMyFravorites'");
    favoritesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMyFravorites();
      }
    });
    view = Utils.findRequiredView(source, R.id.orders, "method 'openOrders'");
    ordersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOrders();
      }
    });
  }

  /**
   * Reads target and nulls it before anything else, so a repeated call throws instead of working
   * on fields that are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's references to its views, so they can be collected once the view
    // hierarchy is destroyed while the fragment instance lives on.
    target.mHeadIcon = null;
    target.mLoginHint = null;
    target.mInfoBlock = null;
    target.mTel = null;
    target.mIcLeftMoney = null;
    target.mGrade = null;
    target.mPoints = null;
    target.notLoginTriangle = null;

    // Each listener is removed before the kept view is dropped. The anonymous listeners capture
    // target, so leaving them set would keep the fragment reachable from its views.
    headIconView.setOnClickListener(null);
    headIconView = null;
    myPayBillView.setOnClickListener(null);
    myPayBillView = null;
    cardLeftMoneyBlockView.setOnClickListener(null);
    cardLeftMoneyBlockView = null;
    myIcCardView.setOnClickListener(null);
    myIcCardView = null;
    issueInvoiceView.setOnClickListener(null);
    issueInvoiceView = null;
    myBankCardView.setOnClickListener(null);
    myBankCardView = null;
    myPointsLineView.setOnClickListener(null);
    myPointsLineView = null;
    llCardRechargeView.setOnClickListener(null);
    llCardRechargeView = null;
    llOilCouponView.setOnClickListener(null);
    llOilCouponView = null;
    myCouponsView.setOnClickListener(null);
    myCouponsView = null;
    myRightsLineView.setOnClickListener(null);
    myRightsLineView = null;
    headBlockView.setOnClickListener(null);
    headBlockView = null;
    myServicesView.setOnClickListener(null);
    myServicesView = null;
    mySafeSetView.setOnClickListener(null);
    mySafeSetView = null;
    myYinLianBankCardView.setOnClickListener(null);
    myYinLianBankCardView = null;
    myChinaPayCardView.setOnClickListener(null);
    myChinaPayCardView = null;
    shopCartView.setOnClickListener(null);
    shopCartView = null;
    favoritesView.setOnClickListener(null);
    favoritesView = null;
    ordersView.setOnClickListener(null);
    ordersView = null;
  }
}
