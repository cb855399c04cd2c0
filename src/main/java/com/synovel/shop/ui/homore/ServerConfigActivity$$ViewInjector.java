/*
 * Binds the server configuration screen's views to its fields and sends clicks on the confirm
 * button to the activity's confirm method. inject runs when the activity injects itself after
 * setting its layout, and reset clears the same eight fields.
 */
package com.synovel.shop.ui.homore;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class ServerConfigActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.homore.ServerConfigActivity target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from source, so
    // every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.company_key, "field 'mCompanyKey'");
    target.mCompanyKey = (Spinner) view;
    view = finder.findRequiredView(source, R.id.juao_server, "field 'mJuao'");
    target.mJuao = (AutoCompleteTextView) view;
    view = finder.findRequiredView(source, R.id.current_config, "field 'mCurrentConfig'");
    target.mCurrentConfig = (TextView) view;
    view = finder.findRequiredView(source, R.id.current_server, "field 'mServer'");
    target.mServer = (AutoCompleteTextView) view;
    view = finder.findRequiredView(source, R.id.onecar_server, "field 'mOneCarServer'");
    target.mOneCarServer = (EditText) view;
    view = finder.findRequiredView(source, R.id.current_hx_server, "field 'mHxServer'");
    target.mHxServer = (AutoCompleteTextView) view;
    view = finder.findRequiredView(source, R.id.web_test_server, "field 'mWebTestServer'");
    target.mWebTestServer = (AutoCompleteTextView) view;
    view = finder.findRequiredView(source, R.id.nianjian_server, "field 'mNianjianServer'");
    target.mNianjianServer = (AutoCompleteTextView) view;
    // The confirm view is looked up only to attach a click listener; no field keeps it, which is
    // why reset does not touch it.
    view = finder.findRequiredView(source, R.id.confirm, "method 'confirm'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.confirm();
        }
      });
  }
  /**
   * Nulls exactly the fields that inject assigned; the confirm listener stays attached to its
   * view.
   */
  public static void reset(com.synovel.shop.ui.homore.ServerConfigActivity target) {
    target.mCompanyKey = null;
    target.mJuao = null;
    target.mCurrentConfig = null;
    target.mServer = null;
    target.mOneCarServer = null;
    target.mHxServer = null;
    target.mWebTestServer = null;
    target.mNianjianServer = null;
  }
}
