/*
 * Butter Knife binding for ServerConfigActivity: the constructor finds each required view in the
 * source view, assigns it to the activity's field, and routes clicks on the confirm view to
 * confirm() through a DebouncingOnClickListener. unbind clears those fields and the listener, and
 * a second unbind throws.
 */
package com.synovel.shop.ui.activity.homore;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class ServerConfigActivity_ViewBinding implements Unbinder {
  private ServerConfigActivity target;

  /**
   * Holds the confirm view, which has no field on the activity, so unbind can remove its listener.
   */
  private View view7f09025f;

  @UiThread
  public ServerConfigActivity_ViewBinding(ServerConfigActivity target) {
    // Searches the window's decor view, so this form only works after the activity's layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerConfigActivity_ViewBinding(final ServerConfigActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup makes binding fail when the id is missing or the view is of another type;
    // the quoted text names the field in that error.
    target.mCompanyKey = Utils.findRequiredViewAsType(source, R.id.company_key, "field 'mCompanyKey'", Spinner.class);
    target.mJuao = Utils.findRequiredViewAsType(source, R.id.juao_server, "field 'mJuao'", AutoCompleteTextView.class);
    target.mCurrentConfig = Utils.findRequiredViewAsType(source, R.id.current_config, "field 'mCurrentConfig'", TextView.class);
    target.mServer = Utils.findRequiredViewAsType(source, R.id.current_server, "field 'mServer'", AutoCompleteTextView.class);
    target.mOneCarServer = Utils.findRequiredViewAsType(source, R.id.onecar_server, "field 'mOneCarServer'", EditText.class);
    target.mHxServer = Utils.findRequiredViewAsType(source, R.id.current_hx_server, "field 'mHxServer'", AutoCompleteTextView.class);
    target.mWebTestServer = Utils.findRequiredViewAsType(source, R.id.web_test_server, "field 'mWebTestServer'", AutoCompleteTextView.class);
    target.mNianjianServer = Utils.findRequiredViewAsType(source, R.id.nianjian_server, "field 'mNianjianServer'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
    view7f09025f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerConfigActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCompanyKey = null;
    target.mJuao = null;
    target.mCurrentConfig = null;
    target.mServer = null;
    target.mOneCarServer = null;
    target.mHxServer = null;
    target.mWebTestServer = null;
    target.mNianjianServer = null;

    view7f09025f.setOnClickListener(null);
    view7f09025f = null;
  }
}
