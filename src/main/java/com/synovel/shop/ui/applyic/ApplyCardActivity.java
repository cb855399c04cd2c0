/*
 * Collects a name, phone, ID number, ID-card photo keys and a card delivery choice, then hands
 * them to ReviewCardActivity as intent extras. The delivery spinner picks one of two spinner
 * cascades fed by raw SQLite cursors: mail fills city then district from MAIL_PROVINCE, and
 * self-pickup fills city, district and pickup point from SELF_PROVINCE, where a selection rebuilds
 * the next spinner's adapter. Photo keys and paths come back from UploadIcardActivity through
 * onActivityResult. On submit, the selected spinner texts are matched against the greenDAO tables
 * to obtain region ids, and cursor adapters are swapped through replaceAdapter so replaced cursors
 * get closed.
 */
package com.synovel.shop.ui.applyic;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.Config;
import com.synovel.shop.data.MyApplication;
import com.synovel.shop.data.dao.MailProvince;
import com.synovel.shop.data.dao.MailProvinceDao;
import com.synovel.shop.data.dao.SelfProvince;
import com.synovel.shop.data.dao.SelfProvinceDao;
import com.synovel.shop.data.event.IcReviewFinishedEvent;
import com.synovel.shop.ui.ShopWebActivity;
import com.solretra.activity.ActivityBase;
import com.solretra.util.Utils;

import de.greenrobot.dao.query.Query;

public class ApplyCardActivity extends ActivityBase {

    @InjectView(R.id.name) protected EditText         mName;
    @InjectView(R.id.tvPhone) protected EditText      mTvPhone;
    @InjectView(R.id.tvIDNumber) protected EditText   mTvIDNumber;
    @InjectView(R.id.get_card_type) protected Spinner mGetCardType;
    @InjectView(R.id.city) protected Spinner          mCity;
    @InjectView(R.id.id_province) protected Spinner   mProvince;
    @InjectView(R.id.district) protected Spinner      mDistrict;
    @InjectView(R.id.self_point) protected Spinner    mSelfPoint;
    @InjectView(R.id.next) protected Button           mNext;
    @InjectView(R.id.agree_contract) protected CheckBox mAgreeContract;
    @InjectView(R.id.contract) protected TextView     mContract;
    @InjectView(R.id.img_state) protected TextView    mImgState;
    @InjectView(R.id.bottom_mail) protected EditText  mBottomMail;
    @InjectView(R.id.bottom_self) protected RelativeLayout  mBottomSelf;
    @InjectView(R.id.mail_self_desc) protected TextView mMailSelfDesc;
    @InjectView(R.id.focus_view) public EditText mFocusView;
    @InjectView(R.id.whole_container) LinearLayout mWholeContainer;

    /**
     * Set in onCreate; supplies the SQLite database behind the spinner cursors and the DAO session
     * for the lookups on submit.
     */
    MyApplication mApplication;

    /**
     * Image keys and local file paths exchanged with UploadIcardActivity; submitting requires both
     * keys to be non-empty, while the paths are only passed along.
     */
    private String mBackImgFilePath;

    private String mFrontImgFilePath;

    private String mBackImgKey;

    private String mFrontImgKey;

    /**
     * Starts true, in step with the Next button enabled in onCreate; agreeContract keeps the flag
     * and the button together afterwards.
     */
    private boolean isAgreeContract = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_apply_for_ic);
        // Injection needs the views created by setContentView, and initSpinner needs the injected
        // fields, so these steps must stay in this order.
        ButterKnife.inject(this);
        initSpinner();

        ShihuaUtil.setEnableButton(mNext, true);
        makeViewContentRightAlign();
        Utils.addHideKeyboardAbility(mWholeContainer, this);
        // initMailSpinner and initSelfSpinner, reached from the card-type selection callback, read
        // mApplication, so it has to be set before a selection is delivered.
        mApplication = (MyApplication) getApplication();

        initForm();
    }

    @OnClick(R.id.contract)
    public void showContract() {
        /*查看授权协议*/
        ShopWebActivity.show(this, "/https:/webapp/pages/shihuaRegulation.html", null);
    }

    @OnClick(R.id.agree_contract)
    public void agreeContract(CheckBox checkBox) {
        /*是否同意授权协议*/
        boolean isChecked = checkBox.isChecked();
        // Unchecking both disables Next and clears the flag that reviewCard tests, so either path
        // blocks submission.
        ShihuaUtil.setEnableButton(mNext, isChecked);
        isAgreeContract = isChecked;
    }

    /**
     * Focus first moves to mFocusView so no text field stays focused. Checks then run in order:
     * agreement, name, phone, ID number, uploaded photos, stopping at the first failure; the mail
     * address is checked only in mail mode and only after those pass. Mail mode sends the typed
     * address, self-pickup sends the point's id, name, address and phone; both send province, city
     * and district ids looked up from the spinner texts.
     */
    @OnClick(R.id.next)
    public void reviewCard() {
        /*点击审核*/
        mFocusView.requestFocus();
        if (!isAgreeContract) {
            Toast.makeText(Utils.appContext, "进行下一步之前，必须先同意用户协议", Toast.LENGTH_LONG).show();
            return;
        }
        if (!checkBeforeSubmit()) {
            return;
        }
        Intent intent = new Intent(this, ReviewCardActivity.class);

        // Any card-type text other than WAY_MAIL's name is treated as self-pickup.
        if (TextUtils.equals(getSpinnerText(mGetCardType), ShihuaUtil.IcConstant.WAY_MAIL.name)) {
            /*邮寄*/

            if (TextUtils.isEmpty(mBottomMail.getText().toString().trim())) {
                Toast.makeText(this, "邮寄地址不能为空", Toast.LENGTH_LONG).show();
                return;
            }

            // Turns the selected city and district texts into the ids stored in MAIL_PROVINCE.
            MailProvince mailProvince = getUniqueMailProvince();
            intent.putExtra("way", ShihuaUtil.IcConstant.WAY_MAIL.id);
            intent.putExtra("wayDesc", ShihuaUtil.IcConstant.WAY_MAIL.name);
            intent.putExtra("city", mailProvince.getCityId());
            intent.putExtra("cityDesc", getSpinnerText(mCity));
            intent.putExtra("district", mailProvince.getDistrictId());
            intent.putExtra("districtDesc", getSpinnerText(mDistrict));
            intent.putExtra("address", Utils.getActualText(mBottomMail));
            intent.putExtra("province", mailProvince.getProvinceId());

        } else {
            /*自提*/
            SelfProvince selfProvince = getUniqueSelfProvince();
            intent.putExtra("way", ShihuaUtil.IcConstant.WAY_SELF.id);
            intent.putExtra("wayDesc", ShihuaUtil.IcConstant.WAY_SELF.name);
            intent.putExtra("city", selfProvince.getCityId());
            intent.putExtra("cityDesc", getSpinnerText(mCity));
            intent.putExtra("district", selfProvince.getDistrictId());
            intent.putExtra("districtDesc", getSpinnerText(mDistrict));
            intent.putExtra("point", selfProvince.getSelfId());
            intent.putExtra("pointDesc", selfProvince.getSelf());
            intent.putExtra("pointDetail", selfProvince.getSelfAddress());
            intent.putExtra("pointPhone", selfProvince.getSelfTel());
            intent.putExtra("province", selfProvince.getProvinceId());
        }
        intent.putExtra("name", Utils.getActualText(mName));
        intent.putExtra("phone", Utils.getActualText(mTvPhone));
        intent.putExtra("idCard", Utils.getActualText(mTvIDNumber));
        // The card type is fixed to the personal type; the form offers no choice for it.
        intent.putExtra("type", ShihuaUtil.IcConstant.TYPE_PERSONAL.id);
        intent.putExtra("typeDesc", ShihuaUtil.IcConstant.TYPE_PERSONAL.name);
        // These four keys are the same names used when sending to and receiving from
        // UploadIcardActivity.
        intent.putExtra("mFrontImgKey", mFrontImgKey);
        intent.putExtra("mFrontImgFilePath", mFrontImgFilePath);
        intent.putExtra("mBackImgKey", mBackImgKey);
        intent.putExtra("mBackImgFilePath", mBackImgFilePath);

        startActivity(intent);
    }

    /**
     * Passes the current keys and paths, which are null until a result first arrives or initForm
     * sets the keys. The request code 1 is not inspected when the result returns.
     */
    @OnClick(R.id.upload_img)
    public void upLoadImg() {
        /*上传图片*/
        mFocusView.requestFocus();
        Intent intent = new Intent(this, UploadIcardActivity.class);
        intent.putExtra("mFrontImgKey", mFrontImgKey);
        intent.putExtra("mBackImgKey", mBackImgKey);
        intent.putExtra("mFrontImgFilePath", mFrontImgFilePath);
        intent.putExtra("mBackImgFilePath", mBackImgFilePath);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent replaces all four values, with null for any key it lacks, whatever
        // requestCode or resultCode is; a return with no data leaves them untouched.
        if (data != null) {
            mFrontImgKey = data.getStringExtra("mFrontImgKey");
            mBackImgKey = data.getStringExtra("mBackImgKey");
            mFrontImgFilePath = data.getStringExtra("mFrontImgFilePath");
            mBackImgFilePath = data.getStringExtra("mBackImgFilePath");
            mImgState.setText("修改身份证照片");
        }
    }

    /**
     * Closes this screen when an IcReviewFinishedEvent is delivered to it.
     */
    public void onEvent(IcReviewFinishedEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Passing null keeps each spinner's adapter but closes the cursor of a CursorAdapter,
        // releasing the three cursor-backed spinners; mGetCardType holds an ArrayAdapter and needs
        // nothing.
        replaceAdapter(mCity, null);
        replaceAdapter(mDistrict, null);
        replaceAdapter(mSelfPoint, null);
        super.onDestroy();
    }

    private boolean checkBeforeSubmit() {
        // Short-circuits left to right, so the photo check runs only once name, phone and ID
        // number all pass.
        return Utils.checkInput(mName, "姓名不能为空") && !Utils.isPhoneNumberError(mTvPhone) && !Utils.isIDCardError(mTvIDNumber)
                && isUploadPicAlready();
    }

    /**
     * Both keys must be non-empty; a front photo alone still fails with the same message.
     */
    private boolean isUploadPicAlready() {
        boolean result = true;

        if (TextUtils.isEmpty(mFrontImgKey) || TextUtils.isEmpty(mBackImgKey)) {
            Toast.makeText(Utils.appContext, "请先上传身份证照片", Toast.LENGTH_LONG).show();
            result = false;
        }

        return result;
    }

    private void initForm() {
        // When Config.IS_OFFLINE is set, fills the text fields and both image keys so the submit
        // checks pass without typing or uploading; the file paths stay null.
        if (Config.IS_OFFLINE) {
            mTvIDNumber.setText("132456789098765");
            mTvPhone.setText("13800000000");
            mName.setText("haHaa");
            mFrontImgKey = "qq";
            mBackImgKey = "bb";
            mImgState.setText("修改身份证照片");
        }
    }

    private void makeViewContentRightAlign() {
        Utils.makeContentRightAlignWhenBlur(mName);
        Utils.makeContentRightAlignWhenBlur(mTvPhone);
        Utils.makeContentRightAlignWhenBlur(mTvIDNumber);
    }

    /**
     * Matches on the selected city and district texts; if several rows match only the first is
     * used, and an empty result makes get(0) throw IndexOutOfBoundsException.
     */
    private MailProvince getUniqueMailProvince() {
        Query<MailProvince> query = mApplication.mDaoSession.getMailProvinceDao().queryBuilder()
                .where(MailProvinceDao.Properties.City.eq(getSpinnerText(mCity)), MailProvinceDao.Properties.District.eq(getSpinnerText(mDistrict)))
                .build();
        return query.list().get(0);
    }

    /**
     * Same as the mail lookup but also matches the pickup point name, so the returned row carries
     * that point's id, address and phone.
     */
    private SelfProvince getUniqueSelfProvince() {
        Query<SelfProvince> query = mApplication.mDaoSession.getSelfProvinceDao().queryBuilder()
                .where(SelfProvinceDao.Properties.City.eq(getSpinnerText(mCity)),
                        SelfProvinceDao.Properties.District.eq(getSpinnerText(mDistrict)),
                        SelfProvinceDao.Properties.Self.eq(getSpinnerText(mSelfPoint))).build();
        return query.list().get(0);
    }

    private void setOnTouchListenerForSpinner() {
        // 触摸下拉框时把焦点移到 mFocusView
        mGetCardType.setOnTouchListener(alignTouchListener);
        mCity.setOnTouchListener(alignTouchListener);
        mDistrict.setOnTouchListener(alignTouchListener);
        mSelfPoint.setOnTouchListener(alignTouchListener);
    }

    /**
     * Returning false leaves the touch unconsumed, so the spinner still opens its dropdown after
     * focus has moved to mFocusView.
     */
    private View.OnTouchListener alignTouchListener = new View.OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent event) {
            mFocusView.requestFocus();
            return false;
        }
    };

    /**
     * The listener is set before the adapter, so the initial selection, the first entry of
     * get_car_type, already triggers a cascade and decides which bottom section shows.
     */
    private void initSpinner() {
        setOnTouchListenerForSpinner();

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.get_car_type, R.layout.dropdown_item_right);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(R.layout.dropdown_item_right);
        mGetCardType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = (String) parent.getItemAtPosition(position);

                // Mail shows the free-text address field, anything else shows the pickup block;
                // each branch rebuilds the city spinner, whose selection then rebuilds district.
                if (TextUtils.equals(item, ShihuaUtil.IcConstant.WAY_MAIL.name)) {
                    initMailSpinner();
                    mBottomMail.setVisibility(View.VISIBLE);
                    mBottomSelf.setVisibility(View.GONE);
                    mMailSelfDesc.setText("邮寄地址");
                } else {
                    initSelfSpinner();
                    mBottomSelf.setVisibility(View.VISIBLE);
                    mMailSelfDesc.setText("提卡地点");
                    mBottomMail.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }

        });
        mGetCardType.setAdapter(adapter);
    }

    /**
     * Builds the city adapter from distinct SELF_PROVINCE cities, then wires city to reload
     * districts and district to reload pickup points, each filtered by the parent's selected
     * value. The city adapter is installed last so its first selection reaches a listener already
     * set.
     */
    private void initSelfSpinner() {
        int[] to = {R.id.text1};
        String[] from = {Condition.SELF_CITY.column};
        Cursor cursor = getSelfCursor(Condition.SELF_CITY, "", "");
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.dropdown_item_middle, cursor, from, to,
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        adapter.setDropDownViewResource(R.layout.dropdown_item_middle);

        mCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] from = {Condition.SELF_DISTRICT.column};
                int[] to = {R.id.text1};
                String city = getCursorAdapterViewColumn(parent, position, Condition.SELF_CITY.column).trim();
                SimpleCursorAdapter adapter = new SimpleCursorAdapter(ApplyCardActivity.this, R.layout.dropdown_item_middle,
                        getSelfCursor(Condition.SELF_DISTRICT, city, ""), from, to, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
                adapter.setDropDownViewResource(R.layout.dropdown_item_middle);
                replaceAdapter(mDistrict, adapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        mDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] from = {Condition.SELF_POINT.column};
                int[] to = {R.id.text1};
                String district = getCursorAdapterViewColumn(parent, position, Condition.SELF_DISTRICT.column).trim();
                SimpleCursorAdapter adapter = new SimpleCursorAdapter(ApplyCardActivity.this, R.layout.dropdown_item_right,
                        getSelfCursor(Condition.SELF_POINT, getSpinnerText(mCity), district), from, to, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
                adapter.setDropDownViewResource(R.layout.dropdown_item_right);
                replaceAdapter(mSelfPoint, adapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        replaceAdapter(mCity, adapter);
    }

    /**
     * The adapter moves the cursor to position before returning it, so the named column is read
     * from that row; an unknown column name gives index -1 and getString fails.
     */
    private static String getCursorAdapterViewColumn(AdapterView<?> parent, int position, String columnName) {
        Cursor item = (Cursor) parent.getItemAtPosition(position);
        return item.getString(item.getColumnIndex(columnName));
    }

    /**
     * Installs the new adapter before closing the old cursor, so the spinner never holds a closed
     * cursor; changeCursor(null) closes the old one. A null adapter only closes the old cursor,
     * which onDestroy relies on. Example: switching from self-pickup to mail calls this for mCity,
     * and the SELF_PROVINCE city cursor is closed once the MAIL_PROVINCE one is set.
     */
    private static void replaceAdapter(Spinner spinner, SpinnerAdapter adapter) {
        SpinnerAdapter old = spinner.getAdapter();
        if (adapter != null) {
            spinner.setAdapter(adapter);
        }
        if (old instanceof CursorAdapter) {
            ((CursorAdapter) old).changeCursor(null);
        }
    }

    /**
     * Prefers the trimmed text shown in the selected row's text1 view. Without a row view it falls
     * back to the selected item: a String for the card-type spinner, otherwise a Cursor read by
     * the column for this spinner and the current mode, e.g. mDistrict in mail mode reads
     * MAIL_DISTRICT's column. The recursive call on mGetCardType settles the mode the same way; a
     * spinner with no matching column gives an empty string.
     */
    private String getSpinnerText(Spinner spinner) {
        View view = spinner.getSelectedView();
        if (view != null) {
            view = view.findViewById(R.id.text1);
        }
        if (view != null) {
            return ((TextView) view).getText().toString().trim();
        }
        String selectText = "";
        Object item = spinner.getSelectedItem();

        if (spinner == mGetCardType) {
            selectText = (String) item;
            return selectText;
        }
        Cursor cursor = (Cursor) item;

        boolean mailWay = TextUtils.equals(getSpinnerText(mGetCardType), ShihuaUtil.IcConstant.WAY_MAIL.name);
        String condition = null;

        //该spinner为地区
        if (spinner == mCity) {
            condition = mailWay ? Condition.MAIL_CITY.column : Condition.SELF_CITY.column;
        }else if (spinner == mDistrict) {
            condition = mailWay ? Condition.MAIL_DISTRICT.column : Condition.SELF_DISTRICT.column;
        } else if (spinner == mSelfPoint){
            condition = Condition.SELF_POINT.column;
        }

        if (condition != null) {
            selectText = cursor.getString(cursor.getColumnIndex(condition));
        }

        return selectText;
    }

    /**
     * Loads every distinct MAIL_PROVINCE city with no filter and makes a city selection reload the
     * districts of that city.
     */
    private void initMailSpinner() {
        int[] to = {R.id.text1};
        String[] from = {Condition.MAIL_CITY.column};
        Cursor cursor = getMailCursor(Condition.MAIL_CITY, "");
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.dropdown_item_middle, cursor, from, to,
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        adapter.setDropDownViewResource(R.layout.dropdown_item_middle);

        mCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] from = {Condition.MAIL_DISTRICT.column};
                int[] to = {R.id.text1};
                String city = getCursorAdapterViewColumn(parent, position, Condition.MAIL_CITY.column).trim();
                SimpleCursorAdapter adapter = new SimpleCursorAdapter(ApplyCardActivity.this, R.layout.dropdown_item_middle,
                        getMailCursor(Condition.MAIL_DISTRICT, city), from, to, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
                adapter.setDropDownViewResource(R.layout.dropdown_item_middle);
                replaceAdapter(mDistrict, adapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        // Mail mode has no pickup point, so the district listener left by a self-pickup setup is
        // removed and district choices no longer rebuild mSelfPoint.
        mDistrict.setOnItemSelectedListener(null);

        replaceAdapter(mCity, adapter);
    }

    /**
     * Selects the id column beside one area column and groups by that column, so each value
     * appears once. MAIL_CITY has no filter and null args; MAIL_DISTRICT binds lastArea as the
     * city. Example: (MAIL_DISTRICT, "X") gives SELECT <id>, <district> FROM MAIL_PROVINCE WHERE
     * <city> = ? GROUP BY <district> with args {"X"}.
     */
    private Cursor getMailCursor(Condition area, String lastArea) {
        String table = "MAIL_PROVINCE";
        String what = area.column;
        String where = "";
        String[] args = null;

        switch (area) {
            case MAIL_DISTRICT:
                where = buildCondition(Condition.MAIL_CITY.column);
                args = new String[]{String.valueOf(lastArea)};
                break;
        }
        String sql = "SELECT " + MailProvinceDao.Properties.Id.columnName + ", " + what + " FROM " + table + where + " GROUP BY " + what;
        return mApplication.mSqLiteDatabase.rawQuery(sql, args);
    }

    /**
     * Same shape as getMailCursor over SELF_PROVINCE: SELF_CITY is unfiltered, SELF_DISTRICT binds
     * lastArea1 as the city, and SELF_POINT binds lastArea1 and lastArea2 in the order of its two
     * placeholders. Any other Condition gets no filter but still queries SELF_PROVINCE.
     */
    private Cursor getSelfCursor(Condition area, String lastArea1, String lastArea2) {
        String table = "SELF_PROVINCE";
        String what = area.column;
        String where = "";
        String[] args = null;

        switch (area) {
            case SELF_DISTRICT:
                where = buildCondition(Condition.SELF_CITY.column);
                args = new String[]{String.valueOf(lastArea1)};
                break;
            case SELF_POINT:
                where = buildCondition(Condition.SELF_CITY.column)
                    + buildAndCondition(Condition.SELF_DISTRICT.column);
                args = new String[]{String.valueOf(lastArea1), String.valueOf(lastArea2)};
                break;
        }
        String sql = "SELECT " + SelfProvinceDao.Properties.Id.columnName + ", " + what + " FROM " + table + where + " GROUP BY " + what;
        return mApplication.mSqLiteDatabase.rawQuery(sql, args);
    }

    /**
     * The surrounding spaces let the clause sit directly between the table name and GROUP BY; the
     * value stays a ? placeholder so selections are bound as arguments, not spliced into the SQL.
     */
    private String buildCondition(String key) {
        return " WHERE " + key + " = ? ";
    }

    private String buildAndCondition(String key) {
        return " AND " + key + " = ? ";
    }

    /**
     * Ties each cascade level to its table column; column is both the selected and grouped column
     * in the SQL and the key for reading cursor rows.
     */
    private enum Condition {
        MAIL_CITY(MailProvinceDao.Properties.City.columnName),
        MAIL_DISTRICT(MailProvinceDao.Properties.District.columnName),

        SELF_CITY(SelfProvinceDao.Properties.City.columnName),
        SELF_DISTRICT(SelfProvinceDao.Properties.District.columnName),
        SELF_POINT(SelfProvinceDao.Properties.Self.columnName);

        public final String column;

        private Condition(String column) {
            this.column = column;
        }
    }

}
