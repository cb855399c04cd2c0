/*
 * Links the ApplyCardActivity layout to the activity's fields and click handlers, and later
 * releases the link. The constructor finds each view by id under a root view and assigns it to the
 * activity. This includes a province spinner next to the city, district and pickup-point spinners.
 * Four views get debounced listeners that forward to reviewCard, agreeContract, showContract and
 * upLoadImg. Those views are also held here so that unbind can detach their listeners once it has
 * nulled every field on the activity. Only one unbind is allowed.
 */
package com.synovel.shop.ui.activity.applyic;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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

public class ApplyCardActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which makes a repeated unbind throw.
   */
  private ApplyCardActivity target;

  /**
   * Clickable views, held only so that their listeners can be removed in unbind.
   */
  private View viewNext;

  private View viewAgreeContract;

  private View viewContract;

  /**
   * Nothing on the activity refers to the upload view, so this field is its only reference here.
   */
  private View viewUploadImg;

  @UiThread
  public ApplyCardActivity_ViewBinding(ApplyCardActivity target) {
    // The decor view is searched, so this constructor must run after setContentView, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCardActivity_ViewBinding(final ApplyCardActivity target, View source) {
    this.target = target;

    View view;
    // Unlike the rest, this id is taken from com.mellavan.mssclient.R; the import decides which id is
    // searched.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.tvPhone, "field 'mTvPhone'", EditText.class);
    target.mTvIDNumber = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.tvIDNumber, "field 'mTvIDNumber'", EditText.class);
    target.mGetCardType = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.get_card_type, "field 'mGetCardType'", Spinner.class);
    target.mCity = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.city, "field 'mCity'", Spinner.class);
    // The province spinner is bound here, alongside city and district.
    target.mProvince = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.id_province, "field 'mProvince'", Spinner.class);
    target.mDistrict = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.district, "field 'mDistrict'", Spinner.class);
    target.mSelfPoint = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.self_point, "field 'mSelfPoint'", Spinner.class);
    // One lookup yields a View that is then both cast into mNext and given the click listener.
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.next, "field 'mNext' and method 'reviewCard'");
    target.mNext = Utils.castView(view, com.synovel.shihua.R.id.next, "field 'mNext'", Button.class);
    viewNext = view;
    // Clicks arriving before the listener's posted reset has run on the main thread are ignored,
    // so a quick double tap triggers reviewCard only once.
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
        // The clicked view is cast to CheckBox before agreeContract receives it. A different view
        // type makes castParam throw, naming both methods.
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
    // This view only gets a listener. The activity has no field for it.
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
    ApplyCardActivity target = this.target;
    // A repeated unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes the check above fail on any later call.
    this.target = null;

    target.mName = null;
    target.mTvPhone = null;
    target.mTvIDNumber = null;
    target.mGetCardType = null;
    target.mCity = null;
    target.mProvince = null;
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

    // Each anonymous listener captures the activity, so removing them stops the views from keeping
    // it alive.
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
