package com.synovel.shop.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.synovel.shihua.R;

/**
 * Binds My1Fragment's views and click handlers by id, as ButterKnife's annotation processor would.
 */
public class My1Fragment_ViewBinding implements Unbinder {
  private My1Fragment target;

  private View infoBlockView;

  private View headIconView;

  private View myShopCartView;

  private View fravoritesView;

  private View ordersView;

  private View myPayBillView;

  private View myDiscountView;

  private View invitationGiftView;

  private View myRefuelCouponView;

  private View issueInvoiceView;

  private View myPointsView;

  private View myOilCoinView;

  private View myRightView;

  private View oilCardBlockView;

  private View myIcCardView;

  private View myServicesView;

  private View shunSafeSetView;

  private View shunBankCardView;

  private View myYlChargeAccountView;

  private View llWashCouponView;

  private View myShopsView;

  private View llWashCoupon1View;

  @UiThread
  public My1Fragment_ViewBinding(final My1Fragment target, View source) {
    this.target = target;

    View view;
    target.mHeadIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'mHeadIcon'", RoundedImageView.class);
    target.notLoginTriangle = Utils.findRequiredViewAsType(source, R.id.notLoginTriangle, "field 'notLoginTriangle'", ImageView.class);
    target.mLoginHint = Utils.findRequiredViewAsType(source, R.id.loginHint, "field 'mLoginHint'", TextView.class);
    target.mGrade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'mGrade'", TextView.class);
    target.mPoints = Utils.findRequiredViewAsType(source, R.id.points, "field 'mPoints'", TextView.class);
    target.mOilCardMoney = Utils.findRequiredViewAsType(source, R.id.oil_card_money, "field 'mOilCardMoney'", TextView.class);
    target.mInfoBlock = Utils.findRequiredView(source, R.id.infoBlock, "field 'mInfoBlock'");
    target.mTel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'mTel'", TextView.class);
    target.tvOilCoin = Utils.findRequiredViewAsType(source, R.id.tvOilCoin, "field 'tvOilCoin'", TextView.class);
    target.llWashCoupon = Utils.findRequiredViewAsType(source, R.id.llWashCoupon, "field 'llWashCoupon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.infoBlock, "method 'showMyInfo'");
    infoBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.head_icon, "method 'showMyInfo'");
    headIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.myShopCart, "method 'openShopCart'");
    myShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openShopCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.fravorites, "method 'openMyFravorites'");
    fravoritesView = view;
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
    view = Utils.findRequiredView(source, R.id.myPayBill, "method 'showMyPayBill'");
    myPayBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyPayBill();
      }
    });
    view = Utils.findRequiredView(source, R.id.myDiscount, "method 'myDiscount'");
    myDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myDiscount();
      }
    });
    view = Utils.findRequiredView(source, R.id.invitationGift, "method 'showInvitationGift'");
    invitationGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInvitationGift();
      }
    });
    view = Utils.findRequiredView(source, R.id.myRefuelCoupon, "method 'showMyRefuelCoupon'");
    myRefuelCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyRefuelCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.issueInvoice, "method 'issueInvoice'");
    issueInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.issueInvoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.myPoints, "method 'showPoints'");
    myPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPoints();
      }
    });
    view = Utils.findRequiredView(source, R.id.myOilCoin, "method 'showCoin'");
    myOilCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCoin();
      }
    });
    view = Utils.findRequiredView(source, R.id.myRight, "method 'myRights'");
    myRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myRights();
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_card_block, "method 'showMyIcCard'");
    oilCardBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyIcCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.myIcCard, "method 'showMyIcCard'");
    myIcCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyIcCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.myServices, "method 'showMyServices'");
    myServicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyServices();
      }
    });
    view = Utils.findRequiredView(source, R.id.shun_safe_set, "method 'showMySafeSet'");
    shunSafeSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMySafeSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.shun_bank_card, "method 'showBankCard'");
    shunBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBankCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.myYlChargeAccount, "method 'showChinaPayCard'");
    myYlChargeAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChinaPayCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.llWashCoupon, "method 'onViewClicked'");
    llWashCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.myShops, "method 'onOldShopClick'");
    myShopsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOldShopClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llWashCoupon1, "method 'showMyWashCouponCoupon'");
    llWashCoupon1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyWashCouponCoupon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    My1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadIcon = null;
    target.notLoginTriangle = null;
    target.mLoginHint = null;
    target.mGrade = null;
    target.mPoints = null;
    target.mOilCardMoney = null;
    target.mInfoBlock = null;
    target.mTel = null;
    target.tvOilCoin = null;
    target.llWashCoupon = null;
    infoBlockView.setOnClickListener(null);
    infoBlockView = null;
    headIconView.setOnClickListener(null);
    headIconView = null;
    myShopCartView.setOnClickListener(null);
    myShopCartView = null;
    fravoritesView.setOnClickListener(null);
    fravoritesView = null;
    ordersView.setOnClickListener(null);
    ordersView = null;
    myPayBillView.setOnClickListener(null);
    myPayBillView = null;
    myDiscountView.setOnClickListener(null);
    myDiscountView = null;
    invitationGiftView.setOnClickListener(null);
    invitationGiftView = null;
    myRefuelCouponView.setOnClickListener(null);
    myRefuelCouponView = null;
    issueInvoiceView.setOnClickListener(null);
    issueInvoiceView = null;
    myPointsView.setOnClickListener(null);
    myPointsView = null;
    myOilCoinView.setOnClickListener(null);
    myOilCoinView = null;
    myRightView.setOnClickListener(null);
    myRightView = null;
    oilCardBlockView.setOnClickListener(null);
    oilCardBlockView = null;
    myIcCardView.setOnClickListener(null);
    myIcCardView = null;
    myServicesView.setOnClickListener(null);
    myServicesView = null;
    shunSafeSetView.setOnClickListener(null);
    shunSafeSetView = null;
    shunBankCardView.setOnClickListener(null);
    shunBankCardView = null;
    myYlChargeAccountView.setOnClickListener(null);
    myYlChargeAccountView = null;
    llWashCouponView.setOnClickListener(null);
    llWashCouponView = null;
    myShopsView.setOnClickListener(null);
    myShopsView = null;
    llWashCoupon1View.setOnClickListener(null);
    llWashCoupon1View = null;
  }
}
