/*
 * Connects the views of AccountInfoActivity's layout to its fields and click handlers, and undoes
 * that on unbind. The constructor looks up each view in the given root, assigns the typed fields,
 * and attaches a debouncing click listener that calls the activity's handler. Each clickable view
 * is also kept in a view field so that unbind can detach its listener and drop the reference. The
 * activity's content view must already be set, because a lookup throws when a view is absent.
 */
package com.synovel.shop.ui.activity.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.synovel.shihua.R;

public class AccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private AccountInfoActivity target;

  private View view7f090494;

  private View view7f0907d7;

  private View view7f0903df;

  private View view7f0907ad;

  private View view7f0907b0;

  private View view7f09084d;

  private View view7f0907b7;

  private View view7f0901c0;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  @UiThread
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
    this.target = target;

    View view;
    // head_icon is both a field and a click target; the description text goes into the exception
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.head_icon, "field 'mHeadIcon' and method 'headIcon'");
    target.mHeadIcon = Utils.castView(view, R.id.head_icon, "field 'mHeadIcon'", RoundedImageView.class);
    view7f090494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_name, "field 'mNickName' and method 'modNickName'");
    target.mNickName = Utils.castView(view, R.id.nick_name, "field 'mNickName'", TextView.class);
    view7f0907d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modNickName();
      }
    });
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'barTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.exit, "method 'exit'");
    view7f0903df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    // The grade row reuses headIcon, so it and the avatar open the same screen. Likewise, the
    // left-money row below reuses modNickName.
    view = Utils.findRequiredView(source, R.id.my_grade_group, "method 'headIcon'");
    view7f0907ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_left_money_group, "method 'modNickName'");
    view7f0907b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modNickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.password_group, "method 'changePwd'");
    view7f09084d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_points_group, "method 'changePhone'");
    view7f0907b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_account_group, "method 'cancelAccount'");
    view7f0901c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelAccount();
      }
    });
  }

  /**
   * Must be called at most once; a second call throws. The activity's fields are nulled, and each
   * listener is removed before its view reference is dropped, so the views stop holding listeners
   * that point at the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    AccountInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadIcon = null;
    target.mNickName = null;
    target.mPhone = null;
    target.barTitle = null;
    target.barBack = null;

    view7f090494.setOnClickListener(null);
    view7f090494 = null;
    view7f0907d7.setOnClickListener(null);
    view7f0907d7 = null;
    view7f0903df.setOnClickListener(null);
    view7f0903df = null;
    view7f0907ad.setOnClickListener(null);
    view7f0907ad = null;
    view7f0907b0.setOnClickListener(null);
    view7f0907b0 = null;
    view7f09084d.setOnClickListener(null);
    view7f09084d = null;
    view7f0907b7.setOnClickListener(null);
    view7f0907b7 = null;
    view7f0901c0.setOnClickListener(null);
    view7f0901c0 = null;
  }
}
