/*
 * Fills NickNameChangeActivity's bound view fields and clears them again. The constructor looks up
 * each id in the source view and assigns it to its field; a missing view or a wrong type makes the
 * lookup fail. unbind nulls every field and drops the target, so each binding can be released
 * once.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class NickNameChangeActivity_ViewBinding implements Unbinder {
  private NickNameChangeActivity target;

  @UiThread
  public NickNameChangeActivity_ViewBinding(NickNameChangeActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NickNameChangeActivity_ViewBinding(NickNameChangeActivity target, View source) {
    this.target = target;

    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", EditText.class);
    target.placeHolder = Utils.findRequiredViewAsType(source, R.id.place_holder, "field 'placeHolder'", EditText.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    // These ids come from com.solretra.app.R and the title from butterknife.R, so the inflated layout
    // must contain them under those resources.
    target.barConfirm = Utils.findRequiredViewAsType(source, com.solretra.app.R.id.bar_confirm, "field 'barConfirm'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, com.solretra.app.R.id.confirm_toolbar, "field 'mToolbar'", Toolbar.class);
    target.barTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'barTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NickNameChangeActivity target = this.target;
    // target is nulled on the next line, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.nickName = null;
    target.placeHolder = null;
    target.barBack = null;
    target.barConfirm = null;
    target.mToolbar = null;
    target.barTitle = null;
  }
}
