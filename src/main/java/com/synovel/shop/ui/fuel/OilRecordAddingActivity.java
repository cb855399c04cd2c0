/*
 * Lets the user enter one refuelling record for a car, derives the litres bought from the amount
 * paid and the unit price, and posts the record to the server. Mileage, money and price each pair
 * an editable field with a label. While the field has focus the user types in it, and when focus
 * leaves, the text moves into the label (with its unit) and into the label's tag. Those tags are
 * the committed values read by calcMoney, the checks and save, while the text watchers combine one
 * live field with the other field's tag.
 */
package com.synovel.shop.ui.fuel;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.solretra.activity.ActivityBase;
import com.solretra.util.DateUtils;
import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;
import com.solretra.widget.DatePickerFragment;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class OilRecordAddingActivity extends ActivityBase {


    /**
     * Filled by ButterKnife.inject in onCreate; each is null before that call and after reset.
     */
    @InjectView(R.id.car_name)
    protected TextView mCarName;
    @InjectView(R.id.date)
    protected TextView mDate;
    @InjectView(R.id.mileage)
    protected EditText mMileage;
    @InjectView(R.id.money)
    protected EditText mMoney;
    @InjectView(R.id.price)
    protected EditText mPrice;
    @InjectView(R.id.oil_amount)
    protected TextView mOilAmount;
    @InjectView(R.id.save)
    protected Button mSave;
    @InjectView(R.id.full)
    protected CheckBox mFull;
    @InjectView(R.id.empty)
    protected CheckBox mEmpty;
    @InjectView(R.id.last)
    protected CheckBox mLast;
    /**
     * The *Back labels show a committed value with its unit, and their tags hold the bare number
     * as a String. A tag is "" after its field is left empty, and it is unset until the first
     * focus change.
     */
    @InjectView(R.id.mileage_back)
    protected TextView mMileageBack;
    @InjectView(R.id.money_back)
    protected TextView mMoneyBack;
    @InjectView(R.id.price_back)
    protected TextView mPriceBack;
    @InjectView(R.id.oil_amount_back)
    protected TextView mOilAmountBack;
    @InjectView(R.id.content)
    protected EditText mContent;
    @InjectView(R.id.whole_container)
    TableLayout mWholeContainer;

    /**
     * Oil type maps keyed by "name" and "id"; saveOilTypesToReferences reads and reorders this
     * list.
     */
    ArrayList<HashMap<String, String>> currentOilTypes;
    /**
     * Preference file "oilTypes" opened in mode 0 (Context.MODE_PRIVATE). It is opened at
     * construction, so Utils.appContext must already be set when the activity object is created.
     */
    private SharedPreferences mSharedPref = Utils.appContext.getSharedPreferences("oilTypes", 0);
    /**
     * A single editor is shared by every saveToReference call, and each of those calls commits it.
     */
    private SharedPreferences.Editor mEditor = mSharedPref.edit();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_record);
        // Injection has to follow setContentView, because the views are looked up in the layout
        // that call inflates.
        ButterKnife.inject(this);
        initViews();
        makeAlignReady();
        Utils.addHideKeyboardAbility(mWholeContainer, this);
    }

    /**
     * Recomputes the oil amount from the committed money and price tags. The focus listeners call
     * it because the live field may have just been cleared.
     */
    private void calcMoney() {
        String money = (String) mMoneyBack.getTag();
        String price = (String) mPriceBack.getTag();
        changeOilAmount(money, price);
    }

    /**
     * Shows a DatePickerFragment under the tag "datePicker", with mDate as its target view.
     * checkDate later parses mDate's text as yyyy-MM-dd.
     */
    @OnClick(R.id.date)
    public void showDateDialog() {
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.setTextView(mDate);
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    @OnClick(R.id.save)
    public void save() {
        // Moving focus to the remark field takes it from whichever numeric field holds it. That
        // field's focus listener then commits its text into its label tag before the checks read
        // those tags.
        mContent.requestFocus();
        // When any check fails, save stops here and no request is sent.
        if (!checkBeforeSubmit()) {
            return;
        }
        try {
            // On success it posts a RefreshEvent for FuelConsumptionActivity subscribers, shows a
            // toast and a delayed points toast built from the response, then finishes the
            // activity.
            MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
                @Override
                protected void onMySuccess(JSONObject response) {
                    EventDispatcher.post(new FuelConsumptionActivity.RefreshEvent());
                    Toast.makeText(OilRecordAddingActivity.this, Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_navi_dist_const), Toast.LENGTH_SHORT).show();
                    ShihuaUtil.showPointPlusToastDelay(OilRecordAddingActivity.this, response);
                    finish();
                }
            };
            // The date comes from the field text, and mileage, money and price come from the label
            // tags. The oil amount is the label text with its " 升" suffix removed. Each check box
            // becomes "1" when checked and "0" otherwise.
            HttpEntity mEntity = Protocol.oilRecordBody(Utils.getActualText(mDate), (String) mMileageBack.getTag(), (String) mMoneyBack.getTag(), (String) mPriceBack.getTag(), Utils.getActualText(mOilAmountBack).replace(" 升", ""), mFull.isChecked() ? "1" : "0", mEmpty.isChecked() ? "1" : "0", mLast.isChecked() ? "1" : "0");
            // The same handler object fills both handler arguments of httpPostWithProgress.
            Utils.httpPostWithProgress("/https:/api/car/AddRecord", mEntity, myHttpResponseHandler, myHttpResponseHandler);
        } catch (IOException e) {
            // If building the body throws, the trace is printed, nothing is sent, and the activity
            // stays open.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the entry whose "name" equals selectedItem to the front and stores the first seven
     * entries as preference slots 0 to 6. Example: with the seven types from getOilTypes and
     * selectedItem "97号汽油", slot 0 gets id "3", and slots 1 to 6 get the rest in their previous
     * order.
     */
    private void saveOilTypesToReferences(String selectedItem) {
        ArrayList<HashMap<String,String>> newTypes = new ArrayList<>();
        for (HashMap<String,String> type : currentOilTypes) {
            if (TextUtils.equals(type.get("name"), selectedItem)) {
                // Removing an entry inside the for-each works only because the loop breaks at
                // once. currentOilTypes itself loses that entry.
                currentOilTypes.remove(type);
                newTypes.add(type);
                break;
            }
        }
        // If no name matches, newTypes keeps the original order.
        newTypes.addAll(currentOilTypes);
        // newTypes.get(i) throws IndexOutOfBoundsException when fewer than seven types are
        // present.
        for (int i = 0; i < 7; i ++) {
            HashMap<String,String> type = newTypes.get(i);
            saveToReference(type.get("name"), type.get("id"), i);
        }
    }

    /**
     * Rebuilds seven maps from the keys "0_name"/"0_id" through "6_name"/"6_id". A slot that was
     * never saved yields "" for both values, so the list always has seven entries.
     */
    private ArrayList<HashMap<String,String>> getOilsFromReferences() {
        ArrayList<HashMap<String, String>> oilTypes = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < 7; i++) {
            String name = mSharedPref.getString(i + "_name", "");
            String id = mSharedPref.getString(i + "_id", "");
            HashMap<String, String> type = new HashMap<String, String>();
            type.put("name", name);
            type.put("id", id);
            oilTypes.add(type);
        }
        return oilTypes;
    }

    /**
     * commit writes synchronously on every call, so saving seven slots performs seven separate
     * writes.
     */
    private void saveToReference(String name, String id, int index) {
        mEditor.putString(index + "_name", name);
        mEditor.putString(index + "_id", id);
        mEditor.commit();

    }

    /**
     * The checks run in this order, and && stops at the first one that fails: money, mileage,
     * price, oil amount, then the date. Each checkTagInput call receives a label whose tag holds
     * the committed value, plus a string resource id for its message.
     */
    private boolean checkBeforeSubmit() {
        return ShihuaUtil.checkTagInput(mMoneyBack, com.baidu.navisdk.R.string.nsdk_string_od_alert_data_change_restart)
                && ShihuaUtil.checkTagInput(mMileageBack, com.baidu.navisdk.R.string.nsdk_string_od_alert_useable_finish_restart)
                && ShihuaUtil.checkTagInput(mPriceBack, com.baidu.navisdk.R.string.nsdk_string_od_download_request_fail)
                && ShihuaUtil.checkTagInput(mOilAmountBack, com.baidu.navisdk.R.string.nsdk_string_od_sdcard_status_valid)
                && checkDate();
    }

    /**
     * Parsing yyyy-MM-dd gives midnight at the start of that day, so any time today is not before
     * it and only a later day is refused, with a toast. Text that cannot be parsed returns false
     * without a toast.
     */
    private boolean checkDate() {

        SimpleDateFormat stdTimeFormater = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        try {
            Date now = new Date();
            Date selectedTime = stdTimeFormater.parse(Utils.getActualText(mDate));

            if (now.before(selectedTime)) {
                Utils.showToast("所选日期不能晚于今天");
                return false;
            }
            return true;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Fills mDate through DateUtils.setDateText and shows the "carName" intent extra as the car
     * name.
     */
    private void initViews() {
        DateUtils.setDateText(mDate);
        mCarName.setText(getIntent().getStringExtra("carName"));
    }

    private void makeAlignReady() {
        // On focus gain, a committed tag value is copied back into the field for editing, and the
        // label shows only the unit 公里 (kilometres). On focus loss, an empty field sets the tag to
        // "". Otherwise the text moves into the label and the tag, and the field is set to a
        // single space. Example: typing 12000 and leaving gives the label "12000 公里" and the tag
        // "12000".
        mMileage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                TextView t = (TextView) v;
                String txtLeft = Utils.getActualText(t);
                String txtRight = (String) mMileageBack.getTag();
                if (hasFocus) {
                    if (!TextUtils.isEmpty(txtRight)) {
                        t.setText(txtRight);
                    }
                    mMileageBack.setText("公里");
                } else {
                    if (TextUtils.isEmpty(txtLeft)) {
                        mMileageBack.setTag("");
                    } else {
                        t.setText(" ");
                        mMileageBack.setText(txtLeft + " 公里");
                        mMileageBack.setTag(txtLeft);
                    }
                }
            }
        });
        // Same scheme with the unit 元 (yuan), except the field is set to "" on leaving. calcMoney
        // runs after both focus gain and focus loss.
        mMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                TextView t = (TextView) v;
                String txtLeft = Utils.getActualText(t);
                String txtRight = (String) mMoneyBack.getTag();
                if (hasFocus) {
                    if (!TextUtils.isEmpty(txtRight)) {
                        t.setText(txtRight);
                    }
                    mMoneyBack.setText("元");
                } else {
                    if (TextUtils.isEmpty(txtLeft)) {
                        mMoneyBack.setTag("");
                    } else {
                        t.setText("");
                        mMoneyBack.setText(txtLeft + " 元");
                        mMoneyBack.setTag(txtLeft);
                    }
                }
                calcMoney();
            }
        });
        // Same scheme as money, with the unit 元/升 (yuan per litre).
        mPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                TextView t = (TextView) v;
                String txtLeft = Utils.getActualText(t);
                String txtRight = (String) mPriceBack.getTag();
                if (hasFocus) {
                    if (!TextUtils.isEmpty(txtRight)) {
                        t.setText(txtRight);
                    }
                    mPriceBack.setText("元/升");
                } else {
                    if (TextUtils.isEmpty(txtLeft)) {
                        mPriceBack.setTag("");
                    } else {
                        t.setText("");
                        mPriceBack.setText(txtLeft + " 元/升");
                        mPriceBack.setTag(txtLeft);
                    }
                }
                calcMoney();
            }
        });
        // The watchers fire on every text change, including the setText calls made by the focus
        // listeners above.
        mPrice.addTextChangedListener(priceTextWatcher);
        mMoney.addTextChangedListener(moneyTextWatcher);
    }

    TextWatcher priceTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Pairs the live price text with the committed money tag. When the focus listener blanks
        // the field, price is "" and changeOilAmount returns at once, so the figure comes from the
        // calcMoney call that follows.
        @Override
        public void afterTextChanged(Editable s) {
            String money = (String) mMoneyBack.getTag();
            String price = Utils.getActualText(mPrice);
            changeOilAmount(money, price);
        }
    };

    TextWatcher moneyTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Mirror of priceTextWatcher: it pairs the live money text with the committed price
            // tag.
            String money = Utils.getActualText(mMoney);
            String price = (String) mPriceBack.getTag();
            changeOilAmount(money, price);
        }
    };

    /**
     * Shows money divided by price in the oil amount label and stores the number in its tag. If
     * either string is empty (a null tag counts as empty), it returns without changes. If either
     * string is not a valid float, it shows a toast asking for correct numbers. Zero or negative
     * price gives "0". Example: money "300" and price "7.5" give 40, formatted by
     * Utils.getTwoFloatPointFormat.
     */
    private void changeOilAmount(String money, String price) {
        if (TextUtils.isEmpty(money) || TextUtils.isEmpty(price)) {
            return;
        }
        float m;
        float p;
        try {
            m = Float.valueOf(money);
            p = Float.valueOf(price);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "金额和单价请输入正确的数字", Toast.LENGTH_LONG).show();
            return;
        }
        String amt = "0";
        if (p > 0) {
            DecimalFormat df = Utils.getTwoFloatPointFormat();
            float amount = 1F * m / p;
            amt = df.format(amount);
        }
        // The editable amount view is blanked so that only the label carries the value.
        mOilAmount.setText(" ");
        mOilAmountBack.setText(amt + " 升");
        // save reads this label's text minus " 升", while checkBeforeSubmit reads the tag.
        mOilAmountBack.setTag(amt);
    }

    /**
     * Takes the "name" of the first seven entries in order; a list with fewer than seven throws
     * IndexOutOfBoundsException.
     */
    private ArrayList<String> convertMapToNameArray(ArrayList<HashMap<String, String>> oilTypes) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            names.add(oilTypes.get(i).get("name"));
        }
        return names;
    }

    /**
     * Same as convertMapToNameArray but collects "id"; it also needs at least seven entries.
     */
    private ArrayList<String> convertMapToIdArray(ArrayList<HashMap<String, String>> oilTypes) {
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            ids.add(oilTypes.get(i).get("id"));
        }
        return ids;
    }

    /**
     * Fixed list of seven oil types with ids "1" to "7" in this order, matching the seven slots
     * used by the preference helpers.
     */
    private ArrayList<HashMap<String,String>> getOilTypes() {
        ArrayList<HashMap<String, String>> oilTypes = new ArrayList<>();

        oilTypes.add(getMyMap("90号汽油","1"));
        oilTypes.add(getMyMap("93号汽油","2"));
        oilTypes.add(getMyMap("97号汽油","3"));
        oilTypes.add(getMyMap("0号柴油","4"));
        oilTypes.add(getMyMap("90号乙醇汽油","5"));
        oilTypes.add(getMyMap("93号乙醇汽油","6"));
        oilTypes.add(getMyMap("97号乙醇汽油","7"));

        return oilTypes;
    }

    /**
     * Builds one map with the "name" and "id" keys that the helpers above read.
     */
    private HashMap<String,String> getMyMap(String name, String id) {
        HashMap<String, String> type = new HashMap<>();
        type.put("name",name);
        type.put("id",id);
        return type;
    }
}
