/*
 * Member-benefits screen. onCreate binds views, sends the benefits request, then fills the avatar,
 * name and level from the user info held statically in MyFragment. When the response arrives, its
 * text fields are filled from the parsed Benefit data, using the level name from that same user
 * info. showDetail opens the benefits web page after a login check.
 */
package com.synovel.shop.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.makeramen.RoundedImageView;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.vo.Benefit;
import com.synovel.shop.data.vo.UserInfoData;
import com.solretra.activity.ActivityBase;
import com.solretra.util.Utils;

/**
 * 会员权益
 */
public class MyRightActivity extends ActivityBase
{
    @InjectView(R.id.head_icon)
    protected RoundedImageView mHeadIcon;

    @InjectView(R.id.nick_name)
    protected TextView mNickName;

    @InjectView(R.id.level)
    protected TextView mLevel;

    @InjectView(R.id.show_detail)
    protected TextView mShowDetail;

    @InjectView(R.id.desc_one)
    protected TextView mDescOne;

    @InjectView(R.id.desc_two)
    protected TextView mDescTwo;

    @InjectView(R.id.desc_three)
    protected TextView mDescThree;

    /**
     * Both fields are copied from MyFragment static fields in onCreate; the benefits callback also
     * reads mAdditionInfo.
     */
    public UserInfoData.Info mCommonInfo;
    public UserInfoData.Info mAdditionInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_rights);
        ButterKnife.inject(this);
        showRightsDesc();

        mCommonInfo = MyFragment.sCommonUserInfo;
        mAdditionInfo = MyFragment.sAdditionUserInfo;
        Utils.imageLoader.displayImage(mCommonInfo.imgUrl, mHeadIcon, ShihuaUtil.getDefaultDisplayHeadImageOption());
        // Shows the alias when it is set, otherwise the phone number masked by
        // Utils.makePhoneNumAsterisk.
        mNickName.setText(TextUtils.isEmpty(mCommonInfo.alias) ? Utils.makePhoneNumAsterisk(mCommonInfo.mob) : mCommonInfo.alias);
        // An empty level name falls back to ShihuaUtil.getNothingString.
        mLevel.setText(TextUtils.isEmpty(mAdditionInfo.level.levelName) ? ShihuaUtil.getNothingString() : mAdditionInfo.level.levelName);
    }

    /**
     * 展示多条权益的描述
     */
    private void showRightsDesc()
    {
        MyHttpResponseHandler handler = new MyHttpResponseHandler()
        {
            @Override
            protected void onMyJsonSuccess(String json)
            {
                Benefit benefit = Benefit.fromJson(json);
                Benefit.BenefitDetail benefitDetail = benefit.data;

                // Stops without touching the views when the data or either benefit section is
                // missing.
                if (benefitDetail == null || benefitDetail.levelBenefits == null || benefitDetail.memberBenefits == null) return;
                // The level-specific text is looked up by the user's level name, so this first
                // line depends on mAdditionInfo matching the names the server returns.
                mDescOne.setText("1、" + mAdditionInfo.level.levelName + "专享权益：" + benefitDetail.getLevelBenefits(mAdditionInfo.level.levelName).desText);
                mDescTwo.setText("说明：" + benefitDetail.memberBenefits.desLevelText);
                mDescThree.setText("1、会员专享权益：" + benefitDetail.memberBenefits.desText);
            }
        };
        Utils.httpPost("/https:/api/car/GetBenefits", Protocol.basicEntity(), handler);
    }

    /**
     * 查看详情
     */
    @OnClick(R.id.show_detail)
    public void showDetail()
    {
        ShihuaUtil.startUrlWithLoginCheck(this, "/https:/webapp/shihua/benefits");
    }
}
