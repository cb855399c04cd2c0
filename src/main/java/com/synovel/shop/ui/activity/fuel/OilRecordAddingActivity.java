/*
 * Screen for entering one fuel-up record: date, mileage, money paid and price per litre, with the
 * litres worked out from money and price. Each numeric input is edited in its EditText, but once
 * focus leaves, the value moves into the tag of the matching "back" label, and those tags are what
 * the calculation and the upload read. onCreate binds the views, fills in the date and car name,
 * then installs the focus listeners and text watchers. save() first pulls focus away to commit the
 * field being edited, then validates, posts the record, and on success raises a refresh event and
 * closes. Helpers also keep a seven-slot list of oil type names and ids in the "oilTypes"
 * preferences, keyed by slot index.
 */
package com.synovel.shop.ui.activity.fuel;

import android.content.Context;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavan.mssclient.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.DateUtils;
import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;
import com.solretra.widget.DatePickerFragment;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class OilRecordAddingActivity extends MyToolbarActivity {

    /**
     * Opened while the activity object is being constructed, so Utils.appContext must already be
     * set by then; the editor below is created once and reused by every saveToReference call.
     */
    private SharedPreferences mSharedPref = Utils.appContext.getSharedPreferences("oilTypes", Context.MODE_PRIVATE);
    private SharedPreferences.Editor mEditor = mSharedPref.edit();
    /**
     * Read and reordered by saveOilTypesToReferences, which needs it set beforehand and holding at
     * least seven entries, since that method reads slots 0 to 6.
     */
    ArrayList<HashMap<String, String>> currentOilTypes;
    @BindView(R.id.car_name)
    protected TextView mCarName;
    @BindView(com.synovel.shihua.R.id.date)
    protected TextView mDate;
    @BindView(com.synovel.shihua.R.id.mileage)
    protected EditText mMileage;
    @BindView(R.id.money)
    protected EditText mMoney;
    @BindView(com.synovel.shihua.R.id.price)
    protected EditText mPrice;
    @BindView(com.synovel.shihua.R.id.oil_amount)
    protected TextView mOilAmount;
    @BindView(com.synovel.shihua.R.id.save)
    protected Button mSave;
    @BindView(com.synovel.shihua.R.id.full)
    protected CheckBox mFull;
    @BindView(com.synovel.shihua.R.id.empty)
    protected CheckBox mEmpty;
    @BindView(com.synovel.shihua.R.id.last)
    protected CheckBox mLast;
    @BindView(com.synovel.shihua.R.id.mileage_back)
    protected TextView mMileageBack;
    @BindView(com.synovel.shihua.R.id.money_back)
    protected TextView mMoneyBack;
    @BindView(com.synovel.shihua.R.id.price_back)
    protected TextView mPriceBack;
    @BindView(com.synovel.shihua.R.id.oil_amount_back)
    protected TextView mOilAmountBack;
    /**
     * Serves only as a focus target: save() focuses it so that whichever input is being edited
     * loses focus and commits its value into a tag.
     */
    @BindView(com.lxj.xpopup.R.id.content)
    protected EditText mContent;
    @BindView(com.synovel.shihua.R.id.whole_container)
    TableLayout mWholeContainer;
    /**
     * While the price is typed, its live text is paired with the money already committed to the
     * money label's tag, because the money input itself is emptied once it loses focus.
     */
    TextWatcher priceTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            String money = (String) mMoneyBack.getTag();
            String price = Utils.getActualText(mPrice);
            changeOilAmount(money, price);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.synovel.shihua.R.layout.activity_oil_record);
        ButterKnife.bind(this);
        initViews();
        makeAlignReady();
        Utils.addHideKeyboardAbility(mWholeContainer, this);
    }

    /**
     * Mirror of the price watcher: live money text paired with the committed price tag. It also
     * fires when a focus listener rewrites mMoney, for example with an empty string on blur, and
     * changeOilAmount then returns early on the empty money.
     */
    TextWatcher moneyTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            String money = Utils.getActualText(mMoney);
            String price = (String) mPriceBack.getTag();
            changeOilAmount(money, price);
        }
    };

    /**
     * Recomputes from the two committed tags only; the money and price focus listeners call it
     * after every focus change.
     */
    private void calcMoney() {
        String money = (String) mMoneyBack.getTag();
        String price = (String )mPriceBack.getTag();
        changeOilAmount(money, price);
    }

    @OnClick(com.synovel.shihua.R.id.date)
    public void showDateDialog() {
        // The picker writes the chosen date straight into mDate; checkBeforeSubmit later parses
        // that text as yyyy-MM-dd.
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setTextView(mDate);
        datePickerFragment.show(getSupportFragmentManager(), "datePicker");
    }

    @OnClick(com.synovel.shihua.R.id.save)
    public void save() {
        // Must run before the checks: the input that still has focus only copies its value into
        // its tag when focus leaves, so without this the last typed value would be missing from
        // the upload.
        mContent.requestFocus();
        if (!checkBeforeSubmit()) {
            return;
        }
        try {
            // Success path only: posts the refresh event for the fuel consumption screen, shows
            // the success and points toasts, then closes this screen.
            MyHttpResponseHandler handler = new MyHttpResponseHandler() {
                @Override
                protected void onMySuccess(JSONObject response) {
                    EventDispatcher.post(new FuelConsumptionActivity.RefreshEvent());
                    Toast.makeText(OilRecordAddingActivity.this, Utils.resources.getString(com.synovel.shihua.R.string.fuel_add_success), Toast.LENGTH_SHORT).show();
                    ShihuaUtil.showPointPlusToastDelay(OilRecordAddingActivity.this, response);
                    finish();
                }
            };
            // Mileage, money and price come from the tags, the date from its label text, and the
            // litres from the label with the " 升" suffix cut off (e.g. "40.00 升" becomes "40.00");
            // each checkbox is sent as "1" or "0". If building the request throws, the trace is
            // printed and the screen stays open.
            Utils.httpPostWithProgress("/https:/api/car/AddRecord", Protocol.oilRecordBody(Utils.getActualText(mDate), (String) mMileageBack.getTag(), (String) mMoneyBack.getTag(), (String) mPriceBack.getTag(), Utils.getActualText(mOilAmountBack).replace(" 升", ""), mFull.isChecked() ? "1" : "0", mEmpty.isChecked() ? "1" : "0", mLast.isChecked() ? "1" : "0"), handler, handler);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the entry whose name matches to the front and writes the first seven entries into
     * slots 0 to 6. Example: names [A, B, C, D, E, F, G] with oilName "C" are stored as [C, A, B,
     * D, E, F, G]; with no match the order is kept. Breaking right after remove stops the for-each
     * loop from going on over the changed list.
     */
    private void saveOilTypesToReferences(String oilName) {
        ArrayList<HashMap<String, String>> temp = new ArrayList<>();
        for (HashMap<String, String> type : currentOilTypes) {
            if (TextUtils.equals(type.get("name"), oilName)) {
                currentOilTypes.remove(type);
                temp.add(type);
                break;
            }
        }
        temp.addAll(currentOilTypes);
        for (int i = 0; i < 7; i++) {
            HashMap<String, String> config = temp.get(i);
            saveToReference(config.get("name"), config.get("id"), i);
        }
    }

    /**
     * Always returns seven maps; a slot never written gives "" for both name and id.
     */
    private ArrayList<HashMap<String, String>> getOilsFromReferences() {
        ArrayList<HashMap<String, String>> result = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            String oilName = mSharedPref.getString(i + "_name", "");
            String oilId = mSharedPref.getString(i + "_id", "");
            HashMap<String, String> map = new HashMap<>();
            map.put("name", oilName);
            map.put("id", oilId);
            result.add(map);
        }
        return result;
    }

    /**
     * commit() writes synchronously, so saveOilTypesToReferences does seven disk writes, one per
     * slot.
     */
    private void saveToReference(String name, String id, int sequence) {
        mEditor.putString(sequence + "_name", name);
        mEditor.putString(sequence + "_id", id);
        mEditor.commit();
    }

    private boolean checkBeforeSubmit() {
        // The && chain stops at the first tag check that returns false, checking money, then
        // mileage, then price, then litres.
        if (ShihuaUtil.checkTagInput(mMoneyBack, com.synovel.shihua.R.string.sinopec_money_prompt) && ShihuaUtil.checkTagInput(mMileageBack, com.synovel.shihua.R.string.sinopec_mileage_prompt) && ShihuaUtil.checkTagInput(mPriceBack, com.synovel.shihua.R.string.sinopec_price_toast) && ShihuaUtil.checkTagInput(mOilAmountBack, com.synovel.shihua.R.string.sinopec_oil_amount_toast)) {
            SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            try {
                // The parsed date is midnight at the start of that day, so today passes (midnight
                // is not after now) and only a future day is refused with a toast. Text that does
                // not parse ends up returning false.
                if (new Date().before(mDateFormat.parse(Utils.getActualText(mDate)))) {
                    Utils.showToast("所选日期不能晚于今天");
                    return false;
                } else {
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void initViews() {
        // The date label gets its initial text from DateUtils, and the car name comes from the
        // "carName" intent extra.
        DateUtils.setDateText(mDate);
        mCarName.setText(getIntent().getStringExtra("carName"));
    }

    // While editing, the input holds the value; once focus leaves, the value moves into the unit label and its tag.
    private void makeAlignReady() {
        // Gaining focus puts the committed value back into the input and leaves only the unit "公里"
        // on the label. Losing focus with an empty input clears the tag. Otherwise the input is
        // blanked and, for example, "12345" becomes the label "12345 公里" with tag "12345".
        mMileage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                TextView view = (TextView) v;
                String inputText = Utils.getActualText(view);
                String unitText = (String) mMileageBack.getTag();
                if (hasFocus) {
                    if (!TextUtils.isEmpty(unitText)) {
                        view.setText(unitText);
                    }
                    mMileageBack.setText("公里");
                } else {
                    if (TextUtils.isEmpty(inputText)) {
                        mMileageBack.setTag("");
                    } else {
                        view.setText(" ");
                        mMileageBack.setText(inputText + " 公里");
                        mMileageBack.setTag(inputText);
                    }
                }
            }
        });
        // Same hand-off for money with the unit "元", plus a recalculation from both tags after
        // every focus change. The setText calls here also trigger moneyTextWatcher.
        mMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                TextView view = (TextView) v;
                String inputText = Utils.getActualText(view);
                String unitText = (String) mMoneyBack.getTag();
                if (hasFocus) {
                    if (!TextUtils.isEmpty(unitText)) {
                        view.setText(unitText);
                    }
                    mMoneyBack.setText("元");
                } else {
                    if (TextUtils.isEmpty(inputText)) {
                        mMoneyBack.setTag("");
                    } else {
                        view.setText("");
                        mMoneyBack.setText(inputText + " 元");
                        mMoneyBack.setTag(inputText);
                    }
                }
                calcMoney();
            }
        });
        // Same as money, with the unit "元/升" and the price tag; the setText calls here trigger
        // priceTextWatcher.
        mPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                TextView view = (TextView) v;
                String inputText = Utils.getActualText(view);
                String unitText = (String) mPriceBack.getTag();
                if (hasFocus) {
                    if (!TextUtils.isEmpty(unitText)) {
                        view.setText(unitText);
                    }
                    mPriceBack.setText("元/升");
                } else {
                    if (TextUtils.isEmpty(inputText)) {
                        mPriceBack.setTag("");
                    } else {
                        view.setText("");
                        mPriceBack.setText(inputText + " 元/升");
                        mPriceBack.setTag(inputText);
                    }
                }
                calcMoney();
            }
        });
        // The watchers give live recalculation while typing; the focus listeners cover values
        // committed to tags.
        mPrice.addTextChangedListener(priceTextWatcher);
        mMoney.addTextChangedListener(moneyTextWatcher);
    }

    // Oil amount in litres = money / price per litre.
    private void changeOilAmount(String money, String price) {
        float moneyNum = 0;
        float priceNum = 0;
        // If either value is missing, the current litres display is left unchanged.
        if (TextUtils.isEmpty(money) || TextUtils.isEmpty(price)) {
            return;
        }
        try {
            moneyNum = Float.valueOf(money);
            priceNum = Float.valueOf(price);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "金额和单价请输入正确的数字", Toast.LENGTH_LONG).show();
            return;
        }
        String result;
        // Example: money "300" and price "7.5" give 300 / 7.5 = 40, formatted by
        // Utils.getTwoFloatPointFormat(); a price of zero or below gives "0" rather than dividing.
        if (priceNum > 0) {
            result = Utils.getTwoFloatPointFormat().format(1.0f * moneyNum / priceNum);
        } else {
            result = "0";
        }
        // The label shows the number plus " 升", while its tag keeps the bare number that
        // checkBeforeSubmit checks.
        mOilAmount.setText(" ");
        mOilAmountBack.setText(result + " 升");
        mOilAmountBack.setTag(result);
    }

    /**
     * Takes the names of the first seven entries in order; a list shorter than seven throws
     * IndexOutOfBoundsException.
     */
    private ArrayList<String> convertMapToNameArray(ArrayList<HashMap<String, String>> array) {
        ArrayList<String> temp = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            temp.add(array.get(i).get("name"));
        }
        return temp;
    }

    /**
     * Same as the name extraction, but collects the "id" values.
     */
    private ArrayList<String> convertMapToIdArray(ArrayList<HashMap<String, String>> array) {
        ArrayList<String> temp = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            temp.add(array.get(i).get("id"));
        }
        return temp;
    }

    /**
     * Fixed list of seven fuel grades with ids "1" to "7" in this order, which matches the seven
     * slots used by the preference helpers.
     */
    private ArrayList<HashMap<String, String>> getOilTypes() {
        ArrayList<HashMap<String, String>> array = new ArrayList<>();
        array.add(getMyMap("90号汽油","1"));
        array.add(getMyMap("93号汽油","2"));
        array.add(getMyMap("97号汽油","3"));
        array.add(getMyMap("0号柴油","4"));
        array.add(getMyMap("90号乙醇汽油","5"));
        array.add(getMyMap("93号乙醇汽油","6"));
        array.add(getMyMap("97号乙醇汽油","7"));
        return array;
    }

    /**
     * Builds the two-key "name"/"id" map shape that every oil-type helper here reads and writes.
     */
    private HashMap<String, String> getMyMap(String name, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("id", id);
        return map;
    }
}
