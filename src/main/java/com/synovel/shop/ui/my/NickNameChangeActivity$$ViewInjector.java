/*
 * Binds the nick_name and place_holder EditTexts into NickNameChangeActivity on inject and nulls
 * both on reset; findRequiredView makes inject fail if either id is missing.
 */
package com.synovel.shop.ui.my;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class NickNameChangeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, NickNameChangeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nick_name, "field 'nickName'");
    target.nickName = (EditText) view;
    view = finder.findRequiredView(source, R.id.place_holder, "field 'placeHolder'");
    target.placeHolder = (EditText) view;
  }

  public static void reset(NickNameChangeActivity target) {
    target.nickName = null;
    target.placeHolder = null;
  }
}
