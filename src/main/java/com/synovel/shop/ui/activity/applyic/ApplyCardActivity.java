/*
 * Collects a personal card application: name, phone, ID number, two ID photo keys from an upload
 * screen, and either a mailing address or a pickup point. Spinners cascade from delivery way to
 * city to district (and pickup point in self mode), each level reloaded from a grouped raw SQL
 * query on the MAIL_PROVINCE or SELF_PROVINCE table. On submit, the inputs are validated, the
 * matching DAO row is looked up by the selected spinner texts, and everything is passed as Intent
 * extras to ReviewCardActivity. The photo fields survive round trips to UploadIcardActivity
 * through both its launch and its result Intents.
 */
package com.synovel.shop.ui.activity.applyic;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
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

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.cursoradapter.widget.SimpleCursorAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.util.ShihuaUtil.IcConstant;
import com.synovel.shop.data.Config;
import com.synovel.shop.data.MyApplication;
import com.synovel.shop.data.dao.MailProvince;
import com.synovel.shop.data.dao.MailProvinceDao;
import com.synovel.shop.data.dao.SelfProvince;
import com.synovel.shop.data.dao.SelfProvinceDao;
import com.synovel.shop.data.event.IcReviewFinishedEvent;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.Utils;
import org.greenrobot.eventbus.Subscribe;

public class ApplyCardActivity extends MyToolbarActivity {

    @BindView(R.id.tvPhone)
    protected EditText mTvPhone;

    @BindView(R.id.tvIDNumber)
    protected EditText mTvIDNumber;

    @BindView(R.id.next)
    protected Button mNext;

    @BindView(R.id.agree_contract)
    protected CheckBox mAgreeContract;
    @BindView(R.id.contract)
    protected TextView mContract;
    @BindView(R.id.img_state)
    protected TextView mImgState;

    @BindView(R.id.get_card_type)
    protected Spinner mGetCardType;

    @BindView(R.id.city)
    protected Spinner mCity;
    @BindView(R.id.district)
    protected Spinner mDistrict;

    @BindView(R.id.mail_self_desc)
    protected TextView mMailSelfDesc;
    @BindView(R.id.bottom_mail)
    protected EditText mBottomMail;
    @BindView(R.id.bottom_self)
    protected RelativeLayout mBottomSelf;
    @BindView(R.id.self_point)
    protected Spinner mSelfPoint;

    @BindView(R.id.id_province)
    protected Spinner mProvince;

    @BindView(R.id.name)
    protected EditText mName;

    /**
     * Starts true to match the enabled Next button set in onCreate; agreeContract keeps it equal
     * to the checkbox state afterwards.
     */
    private boolean isAgreeContract = true;

    MyApplication mApplication;

    @BindView(R.id.whole_container)
    LinearLayout mWholeContainer;

    @BindView(R.id.focus_view)
    public EditText mFocusView;
    /**
     * Shared by the four spinners. It moves focus to the hidden mFocusView so any text field being
     * edited loses focus when a dropdown is touched.
     */
    private View.OnTouchListener alignTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mFocusView.requestFocus();
            // Returning false leaves the touch unconsumed, so the spinner still opens its
            // dropdown.
            return false;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_ic);
        ButterKnife.bind(this);
        // Runs before the adapters exist; setting the way adapter triggers the first selection
        // callback, which loads the city, district and pickup cascade.
        initSpinner();
        ShihuaUtil.setEnableButton(mNext, true);
        makeViewContentRightAlign();
        Utils.addHideKeyboardAbility(mWholeContainer, this);
        mApplication = (MyApplication) getApplication();
        // Runs last because it may overwrite fields and photo keys that were bound above.
        initForm();
    }

    @OnClick(R.id.contract)
    public void showContract() {
        ShopWebActivity.show(this, "/https:/webapp/pages/shihuaRegulation.html", null);
    }

    /**
     * Keeps the button state and isAgreeContract in step with the checkbox; reviewCard checks the
     * flag again as a second guard.
     */
    @OnClick(R.id.agree_contract)
    public void agreeContract(CheckBox checkBox) {
        boolean isChecked = checkBox.isChecked();
        ShihuaUtil.setEnableButton(mNext, isChecked);
        isAgreeContract = isChecked;
    }

    /**
     * Checks run in order (agreement, then field checks, then the mail address) and any failure
     * returns before the review screen starts. The DAO lookup uses the texts now shown in the
     * spinners, so the extras match what the user sees.
     */
    @OnClick(R.id.next)
    public void reviewCard() {
        // Moves focus away from the form fields before their values are read.
        mFocusView.requestFocus();
        if (!isAgreeContract) {
            Toast.makeText(Utils.appContext, "进行下一步之前，必须先同意用户协议", Toast.LENGTH_LONG).show();
            return;
        }
        if (!checkBeforeSubmit()) {
            return;
        }
        Intent intent = new Intent(this, ReviewCardActivity.class);

        // Both the mode decision and the DAO lookups depend on getSpinnerText returning the exact
        // display strings stored in the tables.
        if (TextUtils.equals(getSpinnerText(mGetCardType), IcConstant.WAY_MAIL.name)) {
            if (TextUtils.isEmpty(mBottomMail.getText().toString().trim())) {
                Toast.makeText(this, "邮寄地址不能为空", Toast.LENGTH_LONG).show();
                return;
            }
            // The ids sent as extras come from the DAO row matching the selected city and
            // district, not from the spinner cursors.
            MailProvince mailP = getUniqueMailProvince();
            intent.putExtra("way", IcConstant.WAY_MAIL.id);
            intent.putExtra("wayDesc", IcConstant.WAY_MAIL.name);
            intent.putExtra("city", mailP.getCityId());
            intent.putExtra("cityDesc", getSpinnerText(mCity));
            intent.putExtra("district", mailP.getDistrictId());
            intent.putExtra("districtDesc", getSpinnerText(mDistrict));
            intent.putExtra("address", Utils.getActualText(mBottomMail));
            intent.putExtra("province", mailP.getProvinceId());
        } else {
            // Pickup mode also matches the selected point name, and the point's id, name, address
            // and phone all come from that one row.
            SelfProvince selfP = getUniqueSelfProvince();
            intent.putExtra("way", IcConstant.WAY_SELF.id);
            intent.putExtra("wayDesc", IcConstant.WAY_SELF.name);
            intent.putExtra("city", selfP.getCityId());
            intent.putExtra("cityDesc", getSpinnerText(mCity));
            intent.putExtra("district", selfP.getDistrictId());
            intent.putExtra("districtDesc", getSpinnerText(mDistrict));
            intent.putExtra("point", selfP.getSelfId());
            intent.putExtra("pointDesc", selfP.getSelf());
            intent.putExtra("pointDetail", selfP.getSelfAddress());
            intent.putExtra("pointPhone", selfP.getSelfTel());
            intent.putExtra("province", selfP.getProvinceId());
        }
        intent.putExtra("name", Utils.getActualText(mName));
        intent.putExtra("phone", Utils.getActualText(mTvPhone));
        intent.putExtra("idCard", Utils.getActualText(mTvIDNumber));
        intent.putExtra("type", IcConstant.TYPE_PERSONAL.id);
        intent.putExtra("typeDesc", IcConstant.TYPE_PERSONAL.name);

        // Photo keys and file paths are passed through so the review screen gets the same images
        // the upload screen returned.
        intent.putExtra("mFrontImgKey", mFrontImgKey);
        intent.putExtra("mFrontImgFilePath", mFrontImgFilePath);

        intent.putExtra("mBackImgKey", mBackImgKey);
        intent.putExtra("mBackImgFilePath", mBackImgFilePath);

        startActivity(intent);
    }


    /**
     * Written only by onActivityResult and initForm. They stay null until a photo result arrives,
     * which isUploadPicAlready treats as not uploaded.
     */
    private String mFrontImgKey, mBackImgKey, mFrontImgFilePath, mBackImgFilePath;

    /**
     * Sends the current keys and paths so the upload screen can show photos already chosen; the
     * result comes back through onActivityResult.
     */
    @OnClick(R.id.img_state)
    public void upLoadImg() {
        mFocusView.requestFocus();
        Intent intent = new Intent(this, UploadIcardActivity.class);
        intent.putExtra("mFrontImgKey", mFrontImgKey);
        intent.putExtra("mBackImgKey", mBackImgKey);
        intent.putExtra("mFrontImgFilePath", mFrontImgFilePath);
        intent.putExtra("mBackImgFilePath", mBackImgFilePath);
        startActivityForResult(intent, 1);
    }

    /**
     * requestCode and resultCode are not checked. Any returned Intent replaces all four fields,
     * and a missing extra sets that field to null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            mFrontImgKey = data.getStringExtra("mFrontImgKey");
            mBackImgKey = data.getStringExtra("mBackImgKey");
            mFrontImgFilePath = data.getStringExtra("mFrontImgFilePath");
            mBackImgFilePath = data.getStringExtra("mBackImgFilePath");
            mImgState.setText("修改身份证照片");
        }
    }

    /**
     * When an IcReviewFinishedEvent is delivered, this form closes as well.
     */
    @Subscribe
    public void onEvent(IcReviewFinishedEvent event) {
        finish();
    }

    /**
     * The && chain stops at the first failing check, so at most one error is reported per tap. The
     * photo check comes last and shows its own toast.
     */
    private boolean checkBeforeSubmit() {
        return Utils.checkInput (mName, "姓名不能为空")
                && !Utils.isPhoneNumberError(mTvPhone)
                && !Utils.isIDCardError(mTvIDNumber)
                && isUploadPicAlready();
    }

    /**
     * Only the keys are required; the file paths may be empty.
     */
    private boolean isUploadPicAlready() {
        if (TextUtils.isEmpty(mFrontImgKey) || TextUtils.isEmpty(mBackImgKey)) {
            Toast.makeText(Utils.appContext, "请先上传身份证照片", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Only when Config.IS_OFFLINE is set, the form is filled with fixed sample values and
     * placeholder photo keys so the flow can be run without real input.
     */
    private void initForm() {
        if (Config.IS_OFFLINE) {
            mTvIDNumber.setText("132456789098765");
            mTvPhone.setText("13000000000");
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
     * Expects at least one row matching the selected city and district; if none match,
     * list().get(0) throws. Extra matches are ignored and the first row wins.
     */
    private MailProvince getUniqueMailProvince() {
        return mApplication.mDaoSession.getMailProvinceDao().queryBuilder().where(
                MailProvinceDao.Properties.City.eq(getSpinnerText(mCity)),
                MailProvinceDao.Properties.District.eq(getSpinnerText(mDistrict))
        ).build().list().get(0);
    }

    /**
     * Same as the mail lookup, with the pickup point name as a third filter; any duplicate rows
     * resolve to the first.
     */
    private SelfProvince getUniqueSelfProvince() {
        return mApplication.mDaoSession.getSelfProvinceDao().queryBuilder().where(
                SelfProvinceDao.Properties.City.eq(getSpinnerText(mCity)),
                SelfProvinceDao.Properties.District.eq(getSpinnerText(mDistrict)),
                SelfProvinceDao.Properties.Self.eq(getSpinnerText(mSelfPoint))
        ).build().list().get(0);
    }

    private void setOnTouchListenerForSpinner() {
        mGetCardType.setOnTouchListener(alignTouchListener);
        mCity.setOnTouchListener(alignTouchListener);
        mDistrict.setOnTouchListener(alignTouchListener);
        mSelfPoint.setOnTouchListener(alignTouchListener);
    }

    /**
     * The listener is set before setAdapter so that the initial selection made when the adapter is
     * attached reaches it.
     */
    private void initSpinner() {
        setOnTouchListenerForSpinner();

        ArrayAdapter<CharSequence> getCardType = ArrayAdapter.createFromResource(this,
                R.array.way_array, R.layout.dropdown_item_right);
        getCardType.setDropDownViewResource(R.layout.dropdown_item_right);

        // Each change of way rebuilds the city adapter and its listeners for that mode, then
        // switches between the mail address field and the pickup block.
        mGetCardType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String way = (String) parent.getItemAtPosition(pos);
                if (TextUtils.equals(way, IcConstant.WAY_MAIL.name)) {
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
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mGetCardType.setAdapter(getCardType);
    }


    /*
    初始化自提的城市、区县和提卡地点下拉框
     */
    private void initSelfSpinner() {
        int[] to = new int[]{R.id.text1};
        String[] from = new String[]{Condition.SELF_CITY.column};
        // Empty city and district strings make getSelfCursor build no WHERE clause, so this lists
        // every distinct pickup city.
        SimpleCursorAdapter cityAdapter = new SimpleCursorAdapter(this, R.layout.dropdown_item_middle, getSelfCursor(Condition.SELF_CITY, "", ""), from, to, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        cityAdapter.setDropDownViewResource(R.layout.dropdown_item_middle);
        /*
        添加控件的监听
         */
        mCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String[] from = new String[]{Condition.SELF_DISTRICT.column};
                int[] to = new int[]{R.id.text1};
                // The city is read from the clicked cursor row, not from the spinner view, because
                // that view may not show the new selection yet.
                String city = getCursorAdapterViewColumn(parent, pos, Condition.SELF_CITY.column).trim();
                SimpleCursorAdapter districtAdapter = new SimpleCursorAdapter(ApplyCardActivity.this, R.layout.dropdown_item_middle, getSelfCursor(Condition.SELF_DISTRICT, city, ""), from, to, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
                districtAdapter.setDropDownViewResource(R.layout.dropdown_item_middle);
                setCursorAdapter(mDistrict, districtAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // This district listener stays on mDistrict until initMailSpinner clears it, so in self
        // mode each district change reloads the pickup points.
        mDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String[] from = new String[]{Condition.SELF_POINT.column};
                int[] to = new int[]{R.id.text1};
                String district = getCursorAdapterViewColumn(parent, pos, Condition.SELF_DISTRICT.column).trim();
                // The city comes from getSpinnerText(mCity). Example: city A and district B give a
                // query filtered by city A and district B, grouped by point name.
                SimpleCursorAdapter selfAdapter = new SimpleCursorAdapter(ApplyCardActivity.this, R.layout.dropdown_item_right, getSelfCursor(Condition.SELF_POINT, getSpinnerText(mCity), district), from, to, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
                selfAdapter.setDropDownViewResource(R.layout.dropdown_item_right);
                setCursorAdapter(mSelfPoint, selfAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Attaching the city adapter last starts the chain: city selection loads districts, and
        // district selection loads points.
        setCursorAdapter(mCity, cityAdapter);
    }

    private static String getCursorAdapterViewColumn(AdapterView<?> adapter, int pos, String column) {
        Cursor cursor = (Cursor) adapter.getItemAtPosition(pos);
        // Reads the named column from the row at pos in a cursor-backed adapter; the column must
        // be in the query's SELECT list.
        return cursor.getString(cursor.getColumnIndex(column));
    }

    /**
     * Sets the adapter on the spinner and closes the cursor of the adapter it replaces.
     */
    private static void setCursorAdapter(Spinner spinner, SimpleCursorAdapter adapter) {
        // The old adapter is fetched before it is replaced so its cursor can be released
        // afterwards.
        SpinnerAdapter old = spinner.getAdapter();
        spinner.setAdapter(adapter);
        // changeCursor(null) closes the old cursor. The first call on a spinner, or one replacing
        // a non-cursor adapter, closes nothing.
        if (old instanceof SimpleCursorAdapter) {
            ((SimpleCursorAdapter) old).changeCursor(null);
        }
    }

    /**
     * Returns the trimmed label shown in the selected row's text1 view. Before that view exists,
     * it reads the selected item instead: a String for the way spinner, or a cursor column picked
     * by spinner and current mode. It returns an empty string for any other spinner.
     */
    private String getSpinnerText(Spinner spinner) {
       String value = "";
       View currentUsedView = spinner.getSelectedView();
       if (currentUsedView != null) {
           currentUsedView = currentUsedView.findViewById(R.id.text1);
       }
       if (currentUsedView != null) {
           return ((TextView) currentUsedView).getText().toString().trim();
       }
       Object item = spinner.getSelectedItem();
       // The way spinner is backed by a string-array ArrayAdapter, so its item is the text itself.
       // Returning here also ends the recursive call made below.
       if (spinner == mGetCardType) {
           return (String)item;
       }
       Cursor cursor = (Cursor)item;
       // The column depends on the mode because mail and pickup cursors come from different
       // tables.
       boolean isMail = TextUtils.equals(getSpinnerText(mGetCardType), IcConstant.WAY_MAIL.name);
       String column = null;
       if (spinner == mCity) {
           column = isMail ? Condition.MAIL_CITY.column : Condition.SELF_CITY.column;
       } else if (spinner == mDistrict) {
           column = isMail ? Condition.MAIL_DISTRICT.column : Condition.SELF_DISTRICT.column;
       } else if (spinner == mSelfPoint) {
           column = Condition.SELF_POINT.column;
       }
       if (column != null) {
           return cursor.getString(cursor.getColumnIndex(column));
       }
       return value;
   }

    /*
    初始化邮寄的城市和区县下拉框
     */
    private void initMailSpinner() {
        int[] to = new int[]{R.id.text1};
        String[] from = new String[]{Condition.MAIL_CITY.column};
        SimpleCursorAdapter cityAdapter = new SimpleCursorAdapter(this, R.layout.dropdown_item_middle, getMailCursor(Condition.MAIL_CITY, ""), from, to, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        cityAdapter.setDropDownViewResource(R.layout.dropdown_item_middle);
        /*
        添加控件的监听
         */
        mCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String[] from = new String[]{Condition.MAIL_DISTRICT.column};
                int[] to = new int[]{R.id.text1};
                String city = getCursorAdapterViewColumn(parent, pos, Condition.MAIL_CITY.column).trim();
                SimpleCursorAdapter districtAdapter = new SimpleCursorAdapter(ApplyCardActivity.this, R.layout.dropdown_item_middle, getMailCursor(Condition.MAIL_DISTRICT, city), from, to, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
                districtAdapter.setDropDownViewResource(R.layout.dropdown_item_middle);
                setCursorAdapter(mDistrict, districtAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Clears the pickup district listener so district changes in mail mode do not query pickup
        // points.
        mDistrict.setOnItemSelectedListener(null);
        setCursorAdapter(mCity, cityAdapter);
    }

    /**
     * For MAIL_CITY, param is ignored and all distinct cities are returned. For MAIL_DISTRICT, the
     * result is limited to the given city.
     */
    private Cursor getMailCursor(Condition condition, String param) {
        String from = condition.column;
        String where = "";
        switch (condition) {
            case MAIL_DISTRICT:
                where = buildCondition(Condition.MAIL_CITY.column, param);
                break;
            default:
                break;
        }
        String id = MailProvinceDao.Properties.Id.columnName;
        // GROUP BY on the shown column gives one row per distinct value. The id column is selected
        // too, because the cursor adapters read a row id from each row.
        String querySql = "SELECT " + id + ", " + from + " FROM "+ "MAIL_PROVINCE" + where +  " GROUP BY " + from;
        return mApplication.mSqLiteDatabase.rawQuery(querySql, null);
    }

    /**
     * Filters narrow with depth: SELF_CITY has no filter, SELF_DISTRICT filters by city, and
     * SELF_POINT filters by city and district. Unused arguments are ignored.
     */
    private Cursor getSelfCursor(Condition condition, String city, String district) {
        String from = condition.column;
        String where = "";
        switch (condition) {
            case SELF_DISTRICT:
                where = buildCondition(Condition.SELF_CITY.column, city);
                break;
            case SELF_POINT:
                where = buildCondition(Condition.SELF_CITY.column, city) + buildAndCondition(Condition.SELF_DISTRICT.column, district);
                break;
            default:
                break;
        }
        String id = SelfProvinceDao.Properties.Id.columnName;
        // Each part returned by buildCondition and buildAndCondition starts and ends with a space,
        // so this concatenation stays valid SQL.
        String querySql = "SELECT " + id + ", " + from + " FROM "+ "SELF_PROVINCE" + where +  " GROUP BY " + from;
        return mApplication.mSqLiteDatabase.rawQuery(querySql, null);
    }

    /**
     * Writes the value as a double-quoted literal. For example, a value of a"b becomes = "a""b".
     */
    private String buildCondition(String column, String param) {
        return " WHERE " + column + " = \"" + escapeQuotes(param) + "\" ";
    }

    private String buildAndCondition(String column, String param) {
        return " AND " + column + " = \"" + escapeQuotes(param) + "\" ";
    }

    // 双引号转义，防止取值破坏 SQL 语句
    private static String escapeQuotes(String param) {
        // A null param stays null, and the concatenation in the callers then writes the text null
        // between the quotes.
        return param == null ? null : param.replace("\"", "\"\"");
    }

    /**
     * Maps each spinner level to its column in the mail or pickup table; the column names come
     * from the DAO properties.
     */
    private enum  Condition {
        MAIL_CITY(MailProvinceDao.Properties.City.columnName),
        MAIL_DISTRICT(MailProvinceDao.Properties.District.columnName),
        SELF_CITY(SelfProvinceDao.Properties.City.columnName),
        SELF_DISTRICT(SelfProvinceDao.Properties.District.columnName),
        SELF_POINT(SelfProvinceDao.Properties.Self.columnName);
        public final String column;

        Condition(String name) {
            this.column = name;
        }
    }
}
