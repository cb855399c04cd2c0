/*
 * Connects the views of an inflated layout to the fields of an ApplyCardActivityKyu and routes
 * clicks to its handlers. inject looks up each view by id through the ButterKnife finder, casts it
 * to the field's declared type and stores it. It also attaches click listeners that call the
 * activity's methods. reset later clears the same fields. inject must run after the layout holding
 * all these ids is in place, because every lookup here is required rather than optional.
 */
package com.synovel.shop.ui.applyic;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class ApplyCardActivityKyu$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, so a missing id stops injection with an error
     * that carries the given description string instead of leaving a field null. A view whose
     * class does not match its cast fails with a ClassCastException at that step.
     */
    public static void inject(final ButterKnife.Finder finder, final ApplyCardActivityKyu target, Object source) {
        // 用户姓名
        View view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = (EditText) view;
        // IC卡申请人所留手机号码
        view = finder.findRequiredView(source, R.id.tvPhone, "field 'mTvPhone'");
        target.mTvPhone = (EditText) view;
        // IC卡申请人身份证号
        view = finder.findRequiredView(source, R.id.tvIDNumber, "field 'mTvIDNumber'");
        target.mTvIDNumber = (EditText) view;
        // 领取IC卡方式
        view = finder.findRequiredView(source, R.id.get_card_type, "field 'mGetCardType'");
        target.mGetCardType = (Spinner) view;
        // 城市
        view = finder.findRequiredView(source, R.id.city, "field 'mCity'");
        target.mCity = (Spinner) view;
        // 区县
        view = finder.findRequiredView(source, R.id.district, "field 'mDistrict'");
        target.mDistrict = (Spinner) view;
        // 自提营业点
        view = finder.findRequiredView(source, R.id.self_point, "field 'mSelfPoint'");
        target.mSelfPoint = (Spinner) view;
        // 下一步按钮
        view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'reviewCard'");
        target.mNext = (Button) view;
        // The listener calls back into target, so taps on the next button reach reviewCard.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.reviewCard();
            }
        });

        view = finder.findRequiredView(source, R.id.agree_contract, "field 'mAgreeContract' and method 'agreeContract'");
        target.mAgreeContract = (CheckBox) view;
        // The clicked view is passed on cast to CheckBox, so agreeContract can read the new
        // checked state straight from it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.agreeContract((CheckBox) v);
            }
        });

        view = finder.findRequiredView(source, R.id.contract, "field 'mContract' and method 'showContract'");
        target.mContract = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.showContract();
            }
        });

        view = finder.findRequiredView(source, R.id.img_state, "field 'mImgState'");
        target.mImgState = (TextView) view;

        view = finder.findRequiredView(source, R.id.bottom_mail, "field 'mBottomMail'");
        target.mBottomMail = (EditText) view;

        view = finder.findRequiredView(source, R.id.bottom_self, "field 'mBottomSelf'");
        target.mBottomSelf = (RelativeLayout) view;

        view = finder.findRequiredView(source, R.id.mail_self_desc, "field 'mMailSelfDesc'");
        target.mMailSelfDesc = (TextView) view;

        view = finder.findRequiredView(source, R.id.focus_view, "field 'mFocusView'");
        target.mFocusView = (EditText) view;

        view = finder.findRequiredView(source, R.id.whole_container, "field 'mWholeContainer'");
        target.mWholeContainer = (LinearLayout) view;
        // 数据加载布局
        view = finder.findRequiredView(source, R.id.fl_load_data, "field 'fl_load_data'");
        target.fl_load_data = (FrameLayout) view;

        // The upload view is only wired to upLoadImg and is not stored in any field, so reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.upload_img, "method 'upLoadImg'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.upLoadImg();
            }
        });
    }

    /**
     * Nulls every field that inject set, so the activity no longer holds the views. The click
     * listeners attached in inject stay on the views and still refer to target.
     */
    public static void reset(ApplyCardActivityKyu target) {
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
    }
}
