/*
 * Binds AccountInfoActivity's views and click handlers. Each required view is looked up in source
 * by id, stored into the target's field where it has one, and given a click listener that forwards
 * to a target method. Several ids share a handler: head_icon and my_grade_group both call
 * headIcon, and nick_name and my_left_money_group both call modNickName. reset clears only the
 * five view fields, and the listeners set by inject stay on the views.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class AccountInfoActivity$$ViewInjector {

    /**
     * findRequiredView uses the description string to name the missing field or method when an id
     * is absent, so inject fails on a layout lacking any of these ten ids rather than leaving a
     * field null. The anonymous listeners capture target, which is why the parameter is final.
     */
    public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.activity.my.AccountInfoActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head_icon, "field 'mHeadIcon' and method 'headIcon'");
        target.mHeadIcon = (com.makeramen.roundedimageview.RoundedImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View p0) {
                        target.headIcon();
                    }
                });
        view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName' and method 'modNickName'");
        target.mNickName = (android.widget.TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View p0) {
                        target.modNickName();
                    }
                });
        view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
        target.mPhone = (android.widget.TextView) view;
        view = finder.findRequiredView(source, android.support.v4.R.id.title, "field 'barTitle'");
        target.barTitle = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.bar_back, "field 'barBack'");
        target.barBack = (android.widget.LinearLayout) view;
        // From here on the views are only given listeners and not stored, so reset has no field of
        // theirs to clear.
        view = finder.findRequiredView(source, R.id.exit, "method 'exit'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View p0) {
                        target.exit();
                    }
                });
        view = finder.findRequiredView(source, R.id.my_grade_group, "method 'headIcon'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View p0) {
                        target.headIcon();
                    }
                });
        view = finder.findRequiredView(source, R.id.my_left_money_group, "method 'modNickName'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View p0) {
                        target.modNickName();
                    }
                });
        view = finder.findRequiredView(source, R.id.password_group, "method 'changePwd'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View p0) {
                        target.changePwd();
                    }
                });
        view = finder.findRequiredView(source, R.id.my_points_group, "method 'changePhone'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View p0) {
                        target.changePhone();
                    }
                });
    }

    /**
     * Nulls the view fields once the views go away; the view objects keep their listeners, which
     * still refer to target.
     */
    public static void reset(com.synovel.shop.ui.activity.my.AccountInfoActivity target) {
        target.mHeadIcon = null;
        target.mNickName = null;
        target.mPhone = null;
        target.barTitle = null;
        target.barBack = null;
    }
}
