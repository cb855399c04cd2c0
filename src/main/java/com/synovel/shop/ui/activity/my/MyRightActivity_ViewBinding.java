/*
 * Binds MyRightActivity's views: the head icon, the name, level and three description TextViews,
 * and show_detail as both a field and a click target. Clicks go through a debouncing listener to
 * showDetail. unbind first clears target, so a second call throws IllegalStateException; it then
 * nulls every bound field, removes the click listener and drops the stored view. The one-argument
 * constructor uses the window's decor view as the lookup root.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.synovel.shihua.R;

public class MyRightActivity_ViewBinding implements Unbinder {
  private MyRightActivity target;

  private View showDetailView;

  @UiThread
  public MyRightActivity_ViewBinding(MyRightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRightActivity_ViewBinding(final MyRightActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'mHeadIcon'", RoundedImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", TextView.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.level, "field 'mLevel'", TextView.class);
    // show_detail is looked up once as a plain View, then cast to TextView for mShowDetail; the
    // same view gets the click listener and is kept so unbind can remove it. The message names
    // both the field and the method, so a missing view reports each use.
    view = Utils.findRequiredView(source, R.id.show_detail, "field 'mShowDetail' and method 'showDetail'");
    target.mShowDetail = Utils.castView(view, R.id.show_detail, "field 'mShowDetail'", TextView.class);
    showDetailView = view;
    // The debouncing listener ignores a further click delivered before the current one has been
    // handled, so showDetail does not open the page twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDetail();
      }
    });
    target.mDescOne = Utils.findRequiredViewAsType(source, R.id.desc_one, "field 'mDescOne'", TextView.class);
    target.mDescTwo = Utils.findRequiredViewAsType(source, R.id.desc_two, "field 'mDescTwo'", TextView.class);
    target.mDescThree = Utils.findRequiredViewAsType(source, R.id.desc_three, "field 'mDescThree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadIcon = null;
    target.mNickName = null;
    target.mLevel = null;
    target.mShowDetail = null;
    target.mDescOne = null;
    target.mDescTwo = null;
    target.mDescThree = null;

    // The listener is removed because the view may outlive the activity reference the listener
    // captures.
    showDetailView.setOnClickListener(null);
    showDetailView = null;
  }
}
