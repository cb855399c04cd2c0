/*
 * Shows a read-only summary of an IC card application built from Intent extras, and posts it to
 * the server when the submit button is tapped. onCreate binds the views, copies every extra into a
 * field, then fills the views from those fields, so the fields must be loaded before initViews
 * runs. Tapping either ID image opens ZoomActivity on the local file. When the server reports
 * success, the handler records the new progress stage in shared settings, announces it with an
 * IcReviewFinishedEvent, opens the progress screen and closes this one.
 */
package com.synovel.shop.ui.activity.applyic;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.Imageutils;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.ui.mvp_presenter.FromWebToPagePresenter;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.IcReviewFinishedEvent;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.EventDispatcher;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.apache.http.HttpEntity;

public class ReviewCardActivity extends MyToolbarActivity {
    @BindView(com.mellavan.mssclient.R.id.name)
    protected TextView mName;
    @BindView(R.id.card_type)
    protected TextView mCardType;
    @BindView(com.mellavan.mssclient.R.id.phone)
    protected TextView mPhone;
    @BindView(R.id.id_card)
    protected TextView mIdCard;
    @BindView(R.id.get_address)
    protected TextView mGetAddress;
    @BindView(R.id.img_front)
    protected ImageView mImgFront;
    @BindView(R.id.img_back)
    protected ImageView mImgBack;
    @BindView(R.id.district)
    protected TextView mDistrict;
    @BindView(R.id.get_card_type)
    protected TextView mGetCardType;
    @BindView(R.id.address_name_desc)
    protected TextView mAddressName;
    @BindView(R.id.address_place)
    protected TextView mAddressPlace;
    @BindView(R.id.address_phone)
    protected TextView mAddressPhone;
    @BindView(R.id.submit)
    protected Button mSubmit;
    /**
     * Filled once by getValuesFromIntent from extras of the same names, so a missing extra leaves
     * the field null. The *Desc fields, pointDetail and pointPhone only feed the screen. The image
     * keys only go into the request body. The image file paths are used only locally, for preview
     * and zoom.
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
    private String mFrontImgKey;
    private String mFrontImgFilePath;
    private String mBackImgKey;
    private String mBackImgFilePath;
    private String province;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icard_review);
        // Binding must come first, because initViews writes straight into the bound view fields.
        ButterKnife.bind(this);
        // Must run before initViews, which reads every field this call sets.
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
     * The path is handed over unchanged under the "imgFilePath" extra, so a null path reaches
     * ZoomActivity as null.
     */
    private void startZoomActivity(String imgFilePath) {
        Intent intent = new Intent(ReviewCardActivity.this, ZoomActivity.class);
        intent.putExtra("imgFilePath", imgFilePath);
        Utils.startActivity(ReviewCardActivity.this, intent);
    }

    @OnClick(R.id.submit)
    public void submit() {
        try {
            // Only the success callback is overridden. The steps run in order: save the progress
            // stage, show a toast, broadcast the event, open IcProgressActivityKyu, then finish so
            // Back does not return to this summary.
            MyHttpResponseHandler handler = new MyHttpResponseHandler() {
                @Override
                public void onMySuccess(JSONObject response) {
                    // Stores LOCAL_PROGRESS's id under the apply-IC preference key, so later
                    // readers of that setting see that the application was submitted.
                    SettingsManager.getSettings().edit().putInt(FromWebToPagePresenter.ApplyIcConstant.PREFERENCE_KEY.desc, FromWebToPagePresenter.ApplyIcConstant.LOCAL_PROGRESS.id).apply();
                    Toast.makeText(Utils.appContext, "已成功提交申请", Toast.LENGTH_LONG).show();
                    EventDispatcher.post(new IcReviewFinishedEvent());
                    Utils.startActivity(ReviewCardActivity.this, IcProgressActivityKyu.class);
                    finish();
                }
            };
            // The body uses the code values (type, way, point, province, city, district), not the
            // *Desc display text. If building it throws JSONException or IOException, the catch
            // blocks below only print the trace, so no request is sent and the user sees nothing.
            HttpEntity body = Protocol.getApplyCardBody(type, name, idCard, mFrontImgKey, mBackImgKey, phone, way, point, province, city, district, address);
            String action = "/https:/api/shihuaCard/postCardApply";
            Utils.httpPostWithProgress(action, body, handler, handler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void initViews() {
        mName.setText(name);
        mCardType.setText(typeDesc);
        mPhone.setText(phone);
        mIdCard.setText(idCard);
        // decodeFile yields null when the path is missing or unreadable. Imageutils.createBitmap
        // combines the decoded photo with the watermark drawable, so the preview always carries
        // the watermark.
        mImgFront.setImageBitmap(Imageutils.createBitmap(BitmapFactory.decodeFile(mFrontImgFilePath), BitmapFactory.decodeResource(getResources(), R.drawable.submit_idcard_watermark)));
        mImgBack.setImageBitmap(Imageutils.createBitmap(BitmapFactory.decodeFile(mBackImgFilePath), BitmapFactory.decodeResource(getResources(), R.drawable.submit_idcard_watermark)));
        mDistrict.setText(districtDesc);
        mGetCardType.setText(wayDesc);
        // The mail/pickup choice compares the display text wayDesc with WAY_MAIL.name, not the
        // code value `way`. For mail, the heading reads "mailing address" and the address is shown
        // in the mAddressPhone view, while the place and name rows are hidden. Any other value
        // shows all three rows with the pickup point's name, detail and phone.
        if (TextUtils.equals(wayDesc, ShihuaUtil.IcConstant.WAY_MAIL.name)) {
            mGetAddress.setText("邮寄地址");
            mAddressPhone.setVisibility(View.VISIBLE);
            // An empty or null value leaves whatever text the layout already holds, instead of
            // blanking the view.
            if (!TextUtils.isEmpty(address)) {
                mAddressPhone.setText(address);
            }
            mAddressPlace.setVisibility(View.GONE);
            mAddressName.setVisibility(View.GONE);
        } else {
            mGetAddress.setText("提卡地点");
            mAddressPlace.setVisibility(View.VISIBLE);
            mAddressPhone.setVisibility(View.VISIBLE);
            mAddressName.setVisibility(View.VISIBLE);
            // Each pickup field is checked on its own, so a missing pointDesc still lets
            // pointDetail and pointPhone appear.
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

    private void getValuesFromIntent() {
        Intent intent = getIntent();
        pointDetail = intent.getStringExtra("pointDetail");
        pointPhone = intent.getStringExtra("pointPhone");
        typeDesc = intent.getStringExtra("typeDesc");
        wayDesc = intent.getStringExtra("wayDesc");
        cityDesc = intent.getStringExtra("cityDesc");
        districtDesc = intent.getStringExtra("districtDesc");
        pointDesc = intent.getStringExtra("pointDesc");
        way = intent.getStringExtra("way");
        city = intent.getStringExtra("city");
        district = intent.getStringExtra("district");
        address = intent.getStringExtra("address");
        point = intent.getStringExtra("point");
        name = intent.getStringExtra("name");
        phone = intent.getStringExtra("phone");
        idCard = intent.getStringExtra("idCard");
        type = intent.getStringExtra("type");
        mFrontImgKey = intent.getStringExtra("mFrontImgKey");
        mFrontImgFilePath = intent.getStringExtra("mFrontImgFilePath");
        mBackImgKey = intent.getStringExtra("mBackImgKey");
        mBackImgFilePath = intent.getStringExtra("mBackImgFilePath");
        province = intent.getStringExtra("province");
    }
}
