/*
 * Binds views of an IcProgressActivityKyu by id into its fields and makes the reapply button's
 * click call target.applyOnceMore(). findRequiredView fails when an id is absent, with the
 * description string naming the field. reset nulls each field that inject set, so the activity
 * holds no view references afterwards.
 */
package com.synovel.shop.ui.applyic;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class IcProgressActivityKyu$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IcProgressActivityKyu target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reseason, "field 'reseason'");
    target.reseason = (TextView) view;
    // A single view, the applyOnceMore button, is stored in two fields, re and applyOnceMore, and
    // also gets the click listener. The description string names all three uses.
    view = finder.findRequiredView(source, R.id.applyOnceMore, "field 're', field 'applyOnceMore', and method 'applyOnceMore'");
    target.re = (Button) view;
    target.applyOnceMore = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.applyOnceMore();
        }
      });
    // jindu is cast straight from the finder result without the shared view variable; the effect
    // is the same.
    target.jindu = (LinearLayout) finder.findRequiredView(source, R.id.jindu, "field 'jindu'");
    // The id contaner is bound to the field contener. Both names stand as written, and the
    // description string uses the field name.
    view = finder.findRequiredView(source, R.id.contaner, "field 'contener'");
    target.contener = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.baifenbi, "field 'baifenbi'");
    target.baifenbi = (TextView) view;
    view = finder.findRequiredView(source, R.id.footnote1, "field 'footNote1'");
    target.footNote1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.footnote2, "field 'footNote2'");
    target.footNote2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.footnote3, "field 'footNote3'");
    target.footNote3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.self_success, "field 'self_success'");
    target.self_success = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.reseasonTip, "field 'reseasonTip'");
    target.reseasonTip = (TextView) view;
  }

  public static void reset(IcProgressActivityKyu target) {
    target.reseason = null;
    target.re = null;
    target.applyOnceMore = null;
    target.jindu = null;
    target.contener = null;
    target.baifenbi = null;
    target.footNote1 = null;
    target.footNote2 = null;
    target.footNote3 = null;
    target.self_success = null;
    target.reseasonTip = null;
  }
}
