/*
 * Connects the views of the ApplyCardActivityKyu screen to the activity's fields and click
 * handlers, and later undoes that link. The constructor searches a root view for each id and
 * stores every view found on the target. It also attaches click listeners that call reviewCard,
 * agreeContract, showContract and upLoadImg. The four clickable views are kept in this object so
 * that unbind can remove their listeners after it clears the target's fields. Binding needs the
 * layout to be in place already, and unbind may run only once.
 */
package com.synovel.shop.ui.activity.applyic;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellavan.mssclient.R;

public class ApplyCardActivityKyu_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private ApplyCardActivityKyu target;

  /**
   * Views that were given click listeners, kept so that unbind can remove those listeners again.
   */
  private View viewNext;

  private View viewAgreeContract;

  private View viewContract;

  /**
   * The target has no field for the upload view, so this is the only reference to it.
   */
  private View viewUploadImg;

  @UiThread
  public ApplyCardActivityKyu_ViewBinding(ApplyCardActivityKyu target) {
    // The search root is the window's decor view, so the activity's content view must already be
    // set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCardActivityKyu_ViewBinding(final ApplyCardActivityKyu target, View source) {
    this.target = target;

    View view;
    // This id comes from com.mellavan.mssclient.R, while the others use com.synovel.shihua.R;
    // changing the import changes which id is looked up.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.tvPhone, "field 'mTvPhone'", EditText.class);
    target.mTvIDNumber = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.tvIDNumber, "field 'mTvIDNumber'", EditText.class);
    target.mGetCardType = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.get_card_type, "field 'mGetCardType'", Spinner.class);
    target.mCity = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.city, "field 'mCity'", Spinner.class);
    target.mDistrict = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.district, "field 'mDistrict'", Spinner.class);
    target.mSelfPoint = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.self_point, "field 'mSelfPoint'", Spinner.class);
    // The view is looked up once as a plain View, so the same instance serves both the typed field
    // and the click listener.
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.next, "field 'mNext' and method 'reviewCard'");
    target.mNext = Utils.castView(view, com.synovel.shihua.R.id.next, "field 'mNext'", Button.class);
    viewNext = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset has run on the main
    // thread, so a rapid double tap calls reviewCard only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reviewCard();
      }
    });
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.agree_contract, "field 'mAgreeContract' and method 'agreeContract'");
    target.mAgreeContract = Utils.castView(view, com.synovel.shihua.R.id.agree_contract, "field 'mAgreeContract'", CheckBox.class);
    viewAgreeContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to CheckBox for agreeContract. If the view is not a
        // CheckBox, it throws with a message naming doClick and agreeContract.
        target.agreeContract(Utils.<CheckBox>castParam(v, "doClick", 0, "agreeContract", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.contract, "field 'mContract' and method 'showContract'");
    target.mContract = Utils.castView(view, com.synovel.shihua.R.id.contract, "field 'mContract'", TextView.class);
    viewContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showContract();
      }
    });
    target.mImgState = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.img_state, "field 'mImgState'", TextView.class);
    target.mBottomMail = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.bottom_mail, "field 'mBottomMail'", EditText.class);
    target.mBottomSelf = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.bottom_self, "field 'mBottomSelf'", RelativeLayout.class);
    target.mMailSelfDesc = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.mail_self_desc, "field 'mMailSelfDesc'", TextView.class);
    target.mFocusView = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.focus_view, "field 'mFocusView'", EditText.class);
    target.mWholeContainer = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.whole_container, "field 'mWholeContainer'", LinearLayout.class);
    target.fl_load_data = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.fl_load_data, "field 'fl_load_data'", FrameLayout.class);
    // Only a listener is bound here. No target field receives this view.
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.upload_img, "method 'upLoadImg'");
    viewUploadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upLoadImg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyCardActivityKyu target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are reset, so any later call fails the check
    // above.
    this.target = null;

    target.mName = null;
    target.mTvPhone = null;
    target.mTvIDNumber = null;
    target.mGetCardType = null;
    target.mCity = null;
    target.mDistrict = null;
    target.mSelfPoint = null;
    target.mNext = null;
    target.mAgreeContract = null;
    target.mContract = null;
    target.mImgState = null;
    target.mBottomMail = null;
    target.mBottomSelf = null;
    target.mMailSelfDesc = null;
    target.mFocusView = null;
    target.mWholeContainer = null;
    target.fl_load_data = null;

    // Listeners are removed as well, since each anonymous listener holds the target activity and
    // would keep it reachable from the views.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewAgreeContract.setOnClickListener(null);
    viewAgreeContract = null;
    viewContract.setOnClickListener(null);
    viewContract = null;
    viewUploadImg.setOnClickListener(null);
    viewUploadImg = null;
  }
}
