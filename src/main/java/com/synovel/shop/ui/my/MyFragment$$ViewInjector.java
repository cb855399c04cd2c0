/*
 * Binds views from the MyFragment layout onto the fragment's fields and attaches click listeners
 * that call its handler methods. inject looks up each id in source through the Finder, casts the
 * view to the field's type and assigns it. For clickable ids it installs an anonymous listener
 * that calls one method on the target. reset later nulls the view fields. inject has to run on an
 * inflated layout that contains every id, because each lookup is a required one.
 */
package com.synovel.shop.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.RoundedImageView;
import com.synovel.shihua.R;

public class MyFragment$$ViewInjector {
  /**
   * findRequiredView, as ButterKnife defines it, throws when source has no view with the id. The
   * text passed with each id names the field or method that needed it, for that failure message.
   * target is final so each anonymous listener can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.my.MyFragment target, Object source) {
    // head_icon is both a field and a click target. Its listener calls showMyInfo, the same
    // handler wired to headBlock further down, so a tap on either view behaves the same.
    View view = finder.findRequiredView(source, R.id.head_icon, "field 'mHeadIcon' and method 'showMyInfo'");
    target.mHeadIcon = (RoundedImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.showMyInfo();
        }
      });
    // This lookup is cast directly without the shared view variable, because no listener is
    // attached to it.
    target.mLoginHint = (TextView) finder.findRequiredView(source, R.id.loginHint, "field 'mLoginHint'");
    // mInfoBlock is kept as a plain View: the fragment only toggles its visibility.
    view = finder.findRequiredView(source, R.id.infoBlock, "field 'mInfoBlock'");
    target.mInfoBlock = view;
    target.mTel = (TextView) finder.findRequiredView(source, R.id.tel, "field 'mTel'");
    // The id card_left_money feeds the field mIcLeftMoney. The names differ, so a rename on either
    // side must be made here by hand.
    view = finder.findRequiredView(source, R.id.card_left_money, "field 'mIcLeftMoney'");
    target.mIcLeftMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.points, "field 'mPoints'");
    target.mPoints = (TextView) view;
    view = finder.findRequiredView(source, R.id.grade, "field 'mGrade'");
    target.mGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.notLoginTriangle, "field 'notLoginTriangle'");
    target.notLoginTriangle = (ImageView) view;
    // From here on, each id is a click target only. The shared view variable is reassigned each
    // time, and no reference is kept on the fragment.
    view = finder.findRequiredView(source, R.id.my_pay_bill, "method 'showMyPayBill'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.showMyPayBill();
        }
      });
    // card_left_money_block and my_ic_card both open showMyIcCard, matching the two ids listed in
    // that method's @OnClick.
    view = finder.findRequiredView(source, R.id.card_left_money_block, "method 'showMyIcCard'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.showMyIcCard();
        }
      });
    view = finder.findRequiredView(source, R.id.my_ic_card, "method 'showMyIcCard'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.showMyIcCard();
        }
      });
    view = finder.findRequiredView(source, R.id.my_bank_card, "method 'showMyBankCard'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.showMyBankCard();
        }
      });
    view = finder.findRequiredView(source, R.id.my_points_line, "method 'showPoints'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.showPoints();
        }
      });
    // ll_card_recharge is routed to showInvitationGift, not to a recharge handler; the method name
    // is what counts.
    view = finder.findRequiredView(source, R.id.ll_card_recharge, "method 'showInvitationGift'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.showInvitationGift();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_oil_coupon, "method 'showMyOilCoupon'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.showMyOilCoupon();
        }
      });
    view = finder.findRequiredView(source, R.id.my_coupons, "method 'myDiscount'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.myDiscount();
        }
      });
    view = finder.findRequiredView(source, R.id.my_rights_line, "method 'myRights'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.myRights();
        }
      });
    // headBlock is the second route into showMyInfo, alongside head_icon above.
    view = finder.findRequiredView(source, R.id.headBlock, "method 'showMyInfo'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.showMyInfo();
        }
      });
    view = finder.findRequiredView(source, R.id.my_services, "method 'showMyServices'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.showMyServices();
        }
      });
    view = finder.findRequiredView(source, R.id.my_safe_set, "method 'showMySafeSet'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.showMySafeSet();
        }
      });
    view = finder.findRequiredView(source, R.id.my_yin_lian_bank_card, "method 'showBankCard'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.showBankCard();
        }
      });
    view = finder.findRequiredView(source, R.id.my_china_pay_card, "method 'showChinaPayCard'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.showChinaPayCard();
        }
      });
    // shop_cart and fragment_my_shop_cart reach different handlers: openShopCart opens a fixed
    // page, while openShopCartNew first asks the server for a token.
    view = finder.findRequiredView(source, R.id.shop_cart, "method 'openShopCart'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.openShopCart();
        }
      });
    view = finder.findRequiredView(source, R.id.favorites, "method 'openMyFravorites'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.openMyFravorites();
        }
      });
    view = finder.findRequiredView(source, R.id.orders, "method 'openOrders'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.openOrders();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_my_shop_list, "method 'openShopList'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.openShopList();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_my_shop_cart, "method 'openShopCartNew'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.openShopCartNew();
        }
      });
  }

  /**
   * reset nulls only the eight bound view fields. The listeners stay on the views and keep a
   * reference to target until those views are discarded.
   */
  public static void reset(com.synovel.shop.ui.my.MyFragment target) {
    target.mHeadIcon = null;
    target.mLoginHint = null;
    target.mInfoBlock = null;
    target.mTel = null;
    target.mIcLeftMoney = null;
    target.mPoints = null;
    target.mGrade = null;
    target.notLoginTriangle = null;
  }
}
