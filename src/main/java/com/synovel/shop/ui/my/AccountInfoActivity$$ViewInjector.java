/*
 * Binds AccountInfoActivity's views and clicks for ButterKnife. inject looks up each id in source,
 * stores three views in the activity's fields and attaches listeners that call the activity's
 * methods. findRequiredView fails when an id is missing, and its description string names the
 * field or method in the error. reset clears only the three fields.
 */
package com.synovel.shop.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.RoundedImageView;
import com.synovel.shihua.R;

public class AccountInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AccountInfoActivity target, Object source) {
    View view;
    // The head icon is both stored and clickable, and the description names both uses for error
    // messages.
    view = finder.findRequiredView(source, R.id.head_icon, "field 'mHeadIcon' and method 'headIcon'");
    target.mHeadIcon = (RoundedImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ){
          target.headIcon();
        }
      });
    view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName' and method 'modNickName'");
    target.mNickName = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ){
          target.modNickName();
        }
      });
    // The phone view is stored only, with no click handler.
    target.mPhone = (TextView) finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.exit, "method 'exit'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ){
          target.exit();
        }
      });
    // The grade group reuses headIcon, so tapping it also opens the photo-source dialog.
    view = finder.findRequiredView(source, R.id.my_grade_group, "method 'headIcon'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ){
          target.headIcon();
        }
      });
    // The money group reuses modNickName and opens nickname editing.
    view = finder.findRequiredView(source, R.id.my_left_money_group, "method 'modNickName'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ){
          target.modNickName();
        }
      });
    view = finder.findRequiredView(source, R.id.password_group, "method 'changePwd'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ){
          target.changePwd();
        }
      });
    // The points group id is wired to changePhone.
    view = finder.findRequiredView(source, R.id.my_points_group, "method 'changePhone'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ){
          target.changePhone();
        }
      });
  }

  /**
   * Only the stored fields are nulled; listeners set by inject stay attached to their views.
   */
  public static void reset(AccountInfoActivity target) {
    target.mHeadIcon = null;
    target.mNickName = null;
    target.mPhone = null;
  }
}
