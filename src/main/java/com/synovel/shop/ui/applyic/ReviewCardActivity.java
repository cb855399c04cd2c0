/*
 * Shows a summary of a card application before it is sent, and submits it. onCreate loads the
 * layout and binds the views, copies every value from the launching intent into fields, then fills
 * the views. The intent fields must be set before initViews reads them. Tapping either ID photo
 * opens it in a zoom screen. submit sends the stored values to the server; on success it records
 * local progress, posts an event, opens the progress screen and closes this one.
 */
package com.synovel.shop.ui.applyic;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.Imageutils;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.IcReviewFinishedEvent;
import com.solretra.activity.ActivityBase;
import com.solretra.util.EventDispatcher;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewCardActivity extends ActivityBase {
    @InjectView(R.id.name)
    protected TextView mName;
    @InjectView(R.id.card_type)
    protected TextView mCardType;
    @InjectView(R.id.phone)
    protected TextView mPhone;
    @InjectView(R.id.id_card)
    protected TextView mIdCard;
    @InjectView(R.id.get_address)
    protected TextView mGetAddress;
    @InjectView(R.id.img_front)
    protected ImageView mImgFront;
    @InjectView(R.id.img_back)
    protected ImageView mImgBack;
    @InjectView(R.id.district)
    protected TextView mDistrict;
    @InjectView(R.id.get_card_type)
    protected TextView mGetCardType;
    @InjectView(R.id.address_name_desc)
    protected TextView mAddressName;
    @InjectView(R.id.address_place)
    protected TextView mAddressPlace;
    @InjectView(R.id.address_phone)
    protected TextView mAddressPhone;
    @InjectView(R.id.submit)
    protected Button mSubmit;

    /**
     * Values copied from the launching intent by getValuesFromIntent. Fields ending in Desc hold
     * display text, with wayDesc also choosing the layout branch, while type, way, point,
     * province, city and district go into the request.
     */
    private String pointDetail;
    private String pointPhone;
    private String typeDesc;
    private String wayDesc;
    private String cityDesc;
    private String districtDesc;
    private String pointDesc;
    private String way;
    private String city;
    private String district;
    private String address;
    private String point;
    private String name;
    private String phone;
    private String idCard;
    private String type;
    /**
     * The image keys identify the uploaded ID photos in the request; the file paths point to local
     * copies used for the previews and the zoom screen.
     */
    private String mFrontImgKey;
    private String mFrontImgFilePath;
    private String mBackImgKey;
    private String mBackImgFilePath;
    private String province;

    /**
     * Order matters: setContentView must run before inject so the views exist, and
     * getValuesFromIntent before initViews so the fields hold data.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icard_review);
        ButterKnife.inject(this);
        getValuesFromIntent();
        initViews();
    }

    @OnClick(R.id.img_front)
    public void showImgFront() {
        startZoomActivity(mFrontImgFilePath);
    }

    @OnClick(R.id.img_back)
    public void showImgBack() {
        startZoomActivity(mBackImgFilePath);
    }

    /**
     * Passes only the file path, under the extra imgFilePath, rather than a bitmap.
     */
    private void startZoomActivity(String filePath) {
        Intent i = new Intent(ReviewCardActivity.this, ZoomActivity.class);
        i.putExtra("imgFilePath", filePath);
        Utils.startActivity(ReviewCardActivity.this, i);
    }

    @OnClick(R.id.submit)
    public void submit() {

        try {
            MyHttpResponseHandler h = new MyHttpResponseHandler() {
                // Runs only on a successful reply. It stores the local progress id under the apply
                // preference key, shows a success toast and posts the review-finished event. It
                // then opens the progress screen and finishes this activity, so Back does not
                // return here.
                @Override public void onMySuccess(JSONObject response) {
                    SharedPreferences settings = SettingsManager.getSettings();
                    settings.edit().putInt(ShihuaUtil.ApplyIcConstant.PREFERENCE_KEY.desc, ShihuaUtil.ApplyIcConstant.LOCAL_PROGRESS.id).apply();
                    Toast.makeText(Utils.appContext, "已成功提交申请", Toast.LENGTH_LONG).show();
                    EventDispatcher.post(new IcReviewFinishedEvent());
                    Utils.startActivity(ReviewCardActivity.this, IcProgressActivityKyu.class);
                    ReviewCardActivity.this.finish();
                }
            };
            Utils.httpPostWithProgress("/https:/api/shihuaCard/postCardApply",
                    Protocol.getApplyCardBody(type,// 卡种
                            name,// 姓名
                            idCard,// 证件号码
                            mFrontImgKey, // 证件正面照
                            mBackImgKey,// 证件反面照
                            phone,// 手机号码
                            way,// 申领方式
                            point,// 选择服务网点的Id
                            province,// 省ID
                            city,// 市ID
                            district,// 区县ID
                            address   // 邮寄地址
                    ),//请求body
                    h, h);

        } catch (JSONException e) {
            // A failure while building or sending is only printed; the screen stays open with no
            // message to the user.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the summary. Each photo is decoded from its file path and combined with the watermark
     * drawable through Imageutils.createBitmap before display, so both previews carry the
     * watermark. The delivery branch is chosen by comparing wayDesc, which is display text, with
     * the name of the mail constant; any other value takes the self-pickup branch.
     */
    private void initViews() {
        mName.setText(name);
        mCardType.setText(typeDesc);
        mPhone.setText(phone);
        mIdCard.setText(idCard);
        Bitmap bitmap;
        bitmap = BitmapFactory.decodeFile(mFrontImgFilePath);
        Bitmap waterMark = BitmapFactory.decodeResource(getResources(), R.drawable.submit_idcard_watermark);
        bitmap = Imageutils.createBitmap(bitmap, waterMark);
        mImgFront.setImageBitmap(bitmap);

        bitmap = BitmapFactory.decodeFile(mBackImgFilePath);
        waterMark = BitmapFactory.decodeResource(getResources(), R.drawable.submit_idcard_watermark);
        bitmap = Imageutils.createBitmap(bitmap, waterMark);
        mImgBack.setImageBitmap(bitmap);

        mDistrict.setText(districtDesc);
        mGetCardType.setText(wayDesc);
        // In the mail case the address is shown in the phone row, and the place and name rows are
        // hidden.
        if (TextUtils.equals(wayDesc, ShihuaUtil.IcConstant.WAY_MAIL.name)) {//邮寄
            mGetAddress.setText("邮寄地址");
            mAddressPhone.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(address)) {
                mAddressPhone.setText(address);
            }
            mAddressPlace.setVisibility(View.GONE);
            mAddressName.setVisibility(View.GONE);
        } else {//自取
            mGetAddress.setText("提卡地点");
            mAddressPlace.setVisibility(View.VISIBLE);
            mAddressPhone.setVisibility(View.VISIBLE);
            mAddressName.setVisibility(View.VISIBLE);
            // Empty or null values leave the view's existing text in place rather than clearing
            // it.
            if (!TextUtils.isEmpty(pointDesc)) {
                mAddressName.setText(pointDesc);
            }
            if (!TextUtils.isEmpty(pointDetail)) {
                mAddressPlace.setText(pointDetail);
            }
            if (!TextUtils.isEmpty(pointPhone)) {
                mAddressPhone.setText(pointPhone);
            }
        }
    }

    /**
     * Each extra is read by a key equal to its field name, so the launching screen must use these
     * exact keys; a missing key leaves the field null.
     */
    private void getValuesFromIntent() {
        Intent i = getIntent();
        pointDetail = i.getStringExtra("pointDetail");
        pointPhone = i.getStringExtra("pointPhone");
        typeDesc = i.getStringExtra("typeDesc");
        wayDesc = i.getStringExtra("wayDesc");
        cityDesc = i.getStringExtra("cityDesc");
        districtDesc = i.getStringExtra("districtDesc");
        pointDesc = i.getStringExtra("pointDesc");
        way = i.getStringExtra("way");
        city = i.getStringExtra("city");
        district = i.getStringExtra("district");
        address = i.getStringExtra("address");
        point = i.getStringExtra("point");
        name = i.getStringExtra("name");
        phone = i.getStringExtra("phone");
        idCard = i.getStringExtra("idCard");
        type = i.getStringExtra("type");
        mFrontImgKey = i.getStringExtra("mFrontImgKey");
        mFrontImgFilePath = i.getStringExtra("mFrontImgFilePath");
        mBackImgKey = i.getStringExtra("mBackImgKey");
        mBackImgFilePath = i.getStringExtra("mBackImgFilePath");
        province = i.getStringExtra("province");
    }
}
