/*
 * Shows the user's avatar, display name, level and benefit texts. actionStart puts two
 * UserInfoData.Info objects in the intent, and onCreate reads them back and fills the header
 * views. showRightsDesc sends the benefits request before the extras are read; its handler reads
 * mAdditionInfo when the response arrives. Tapping show_detail opens the benefits web page
 * directly when the user is logged in, or through the login redirect otherwise.
 */
package com.synovel.shop.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.vo.Benefit;
import com.synovel.shop.data.vo.UserInfoData;
import com.synovel.shop.engine.LoginRedirectFactory;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

public class MyRightActivity extends MyToolbarActivity {
    public static final String COMMONINFO_DATA = "commoninfo_data";
    public static final String ADDITIONINFO_DATA = "additionInfo_data";
    @BindView(R.id.head_icon)
    protected RoundedImageView mHeadIcon;
    @BindView(R.id.nick_name)
    protected TextView mNickName;
    @BindView(R.id.level)
    protected TextView mLevel;
    @BindView(R.id.show_detail)
    protected TextView mShowDetail;
    @BindView(R.id.desc_one)
    protected TextView mDescOne;
    @BindView(R.id.desc_two)
    protected TextView mDescTwo;
    @BindView(R.id.desc_three)
    protected TextView mDescThree;

    public UserInfoData.Info mCommonInfo;
    public UserInfoData.Info mAdditionInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_rights);
        ButterKnife.bind(this);
        showRightsDesc();
        // Both extras must be present and must carry a non-null level, because the lines below
        // dereference them without checks.
        mCommonInfo = (UserInfoData.Info)getIntent().getSerializableExtra(COMMONINFO_DATA);
        mAdditionInfo = (UserInfoData.Info)getIntent().getSerializableExtra(ADDITIONINFO_DATA);

        Utils.imageLoader.displayImage(mCommonInfo.imgUrl, mHeadIcon, ShihuaUtil.getDefaultDisplayHeadImageOption());
        // An empty alias falls back to the phone number masked by makePhoneNumAsterisk.
        mNickName.setText(TextUtils.isEmpty(mCommonInfo.alias) ? Utils.makePhoneNumAsterisk(mCommonInfo.mob) : mCommonInfo.alias);
        // An empty level name shows the placeholder from getNothingString.
        mLevel.setText(TextUtils.isEmpty(mAdditionInfo.level.levelName) ? ShihuaUtil.getNothingString() : mAdditionInfo.level.levelName);
    }

    @OnClick(R.id.show_detail)
    public void showDetail() {
        if(SettingsManager.getInstance().isLoggedIn()) {
            ShopWebActivity.show(this, "/https:/webapp/shihua/benefits", null);
        } else {
            LoginRedirectFactory.getInstance().goShopWebViewRedirect(this, "/https:/webapp/shihua/benefits");
        }
    }

    /**
     * The Info objects are put through the Serializable overload of putExtra and read back with
     * getSerializableExtra.
     */
    public static void actionStart(Activity activity, UserInfoData.Info mCommonInfo, UserInfoData.Info mAdditionInfo) {
        Intent intent = new Intent(activity, MyRightActivity.class);
        intent.putExtra(COMMONINFO_DATA, mCommonInfo);
        intent.putExtra(ADDITIONINFO_DATA, mAdditionInfo);
        activity.startActivity(intent);
    }


    private void showRightsDesc() {
        MyHttpResponseHandler hander = new MyHttpResponseHandler(){
            @Override
            protected void onMyJsonSuccess(String templateData) {
                Benefit.BenefitDetail data = Benefit.fromJson(templateData).data;
                // The texts update only when data and both benefit sections are present, with at
                // least one level. Otherwise they keep their text from the layout.
                if(data != null && data.levelBenefits != null && !data.levelBenefits.isEmpty() && data.memberBenefits != null) {
                    // The level section is chosen by the user's current level name, through
                    // getLevelBenefits.
                    mDescOne.setText("1、" + mAdditionInfo.level.levelName + "专享权益：" + data.getLevelBenefits(mAdditionInfo.level.levelName).desText);
                    mDescTwo.setText("说明：" + data.memberBenefits.desLevelText);
                    mDescThree.setText("1、会员专享权益：" + data.memberBenefits.desText);
                }
            }
        };

        Utils.httpPost("/https:/api/car/GetBenefits", Protocol.basicEntity(), hander);
    }

}
