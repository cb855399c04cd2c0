/*
 * Lets the user name a car and pick its brand, series and volume from three cascading spinners
 * filled from the local CAR table, then posts the choice to the server. Picking a brand re-queries
 * the distinct series for that brand, and picking a series re-queries the volumes for that brand
 * and series. Entries read as an uppercase pinyin initial, four spaces and the value, behind a
 * leading placeholder. A car passed as "carInfo" fills the name and preselects matching entries at
 * each level.
 */
package com.synovel.shop.ui.fuel;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.data.MyApplication;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.dao.Car;
import com.synovel.shop.data.dao.CarDao;
import com.synovel.shop.data.vo.Fuel;
import com.solretra.activity.ActivityBase;
import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;

import de.greenrobot.dao.query.Query;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;

import org.apache.http.HttpEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCarActivity extends ActivityBase {
    @InjectView(R.id.etCarName)
    protected EditText mEtCarName;
    @InjectView(R.id.acBrand)
    protected Spinner mAcBrand;
    @InjectView(R.id.acType)
    protected Spinner mAcType;
    @InjectView(R.id.acVolume)
    protected Spinner mAcVolume;
    @InjectView(R.id.btnSave)
    protected Button mBtnSave;

    MyApplication mApplication;
    /**
     * Set by initViews. When true, a successful save also opens OilRecordAddingActivity with the
     * car name returned by the server.
     */
    private boolean showNext = false;
    @InjectView(R.id.whole_container)
    LinearLayout mWholeContainer;
    /**
     * Car passed in the intent. It is null when adding a new car, in which case the name stays
     * empty and every spinner starts on the placeholder.
     */
    private Fuel.Info mCarInfo;

    /**
     * Separator between the pinyin initial and the value in each entry. getStringBack relies on
     * its length of four plus one initial character.
     */
    private final String EMPTY_SPACE = "    ";
    /**
     * Placeholder entry put first in every spinner list. getStringBack returns it unchanged.
     */
    private final String CHOICE = "未选";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_car);
        // Injection must come before initAutoTextView and initViews, which use the bound views.
        // mCarInfo is read before initAutoTextView because the selection listeners use it for
        // preselection.
        ButterKnife.inject(this);
        mApplication = (MyApplication) getApplication();

        mCarInfo = (Fuel.Info) getIntent().getSerializableExtra("carInfo");

        initAutoTextView();

        initViews();

        Utils.addHideKeyboardAbility(mWholeContainer, this);
    }

    private void initViews() {
        if (mCarInfo != null) {
            mEtCarName.setText(mCarInfo.carName);
        }
        // Only the exact extra value "showNext" changes the button text and the flow after saving.
        if (TextUtils.equals(getIntent().getStringExtra("showNext"), "showNext")) {
            mBtnSave.setText(Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_2));
            showNext = true;
        }
    }

    //选中与目标值相同的条目，找不到则选中第一项
    private void makeSpinnerSelectDefaultValue(String target, Spinner spinner, ArrayAdapter<String> arrayAdapter) {
        // Index 0 holds the placeholder, so an unmatched or null target leaves the spinner on it.
        int sel = 0;
        for (int i = 0; i < arrayAdapter.getCount(); i++) {
            String item = arrayAdapter.getItem(i);
            item = getStringBack(item);
            if (TextUtils.equals(item, target)) {
                sel = i;
                break;
            }
        }
        spinner.setSelection(sel);
    }

    /**
     * Returns one uppercase character. It is the first letter of the first pinyin reading, or the
     * character itself when pinyin4j gives no reading or an empty one; e.g. 'f' gives "F".
     */
    private String convertHanziToPinyin(char hanzi) {
        String[] strings = PinyinHelper.toHanyuPinyinStringArray(hanzi);
        if (strings == null || strings.length <= 0) {
            return ("" + hanzi).toUpperCase();
        }
        String result = strings[0];
        return TextUtils.isEmpty(result) ? ("" + hanzi).toUpperCase() : ("" + result.charAt(0)).toUpperCase();
    }

    /**
     * Sorts the prefixed entries in place in natural String order, so they group by initial letter
     * first. The placeholder is then put in front, outside the sort.
     */
    private ArrayList<String> sortArrayByAlphabetical(ArrayList<String> array) {
        ArrayList result = new ArrayList();
        result.add(CHOICE);
        Collections.sort(array);
        result.addAll(array);
        return result;
    }

    private ArrayList<String> convertCursorToArray(Cursor cursor, String column) {
        ArrayList<String> result = new ArrayList();
        // Reads every row and then closes the cursor, so callers must not reuse it. A query with
        // no rows still yields a list holding only the placeholder.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int index = cursor.getColumnIndexOrThrow(column);
            String temp = cursor.getString(index);
            String pingyin = convertHanziToPinyin(temp.charAt(0));
            // E.g. the value Foo becomes "F    Foo", and getStringBack turns it back into Foo.
            result.add(pingyin + EMPTY_SPACE + temp);
            cursor.moveToNext();
        }
        cursor.close();
        return sortArrayByAlphabetical(result);
    }

    /**
     * Builds the brand list once. Its listeners rebuild the series list on each brand selection
     * and the volume list on each series selection.
     */
    private void initAutoTextView() {
        //品牌 start
        Cursor brandCusor = getProperCursor(Condition.BRAND);
        ArrayAdapter<String> brandArrayAdapter = new ArrayAdapter<String>(this, R.layout.dropdown_item_left, convertCursorToArray(brandCusor, Condition.BRAND.column));
        brandArrayAdapter.setDropDownViewResource(R.layout.dropdown_item_left);
        mAcBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // instanceof is also false for a null view, so no rebuild happens when no item
                // view is given.
                if (!(view instanceof TextView)) {
                    return;
                }
                // The query reads the brand spinner's current text, so it filters by the brand
                // just selected.
                Cursor typeCursor = getProperCursor(Condition.TYPE);
                ArrayAdapter<String> typeArrayAdapter = new ArrayAdapter<String>(MyCarActivity.this, R.layout.dropdown_item_left,
                        convertCursorToArray(typeCursor, Condition.TYPE.column));
                typeArrayAdapter.setDropDownViewResource(R.layout.dropdown_item_left);
                // The new adapter gives the series spinner a fresh selection, and the series
                // listener below then rebuilds the volume list from it.
                mAcType.setAdapter(typeArrayAdapter);
                if (mCarInfo != null) {
                    makeSpinnerSelectDefaultValue(mCarInfo.tyepName, mAcType, typeArrayAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //品牌 end

        //车系 start
        mAcType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!(view instanceof TextView)) {
                    return;
                }
                // Filters by both the current brand text and the current series text; despite its
                // name, this cursor holds volumes.
                Cursor typeCursor = getProperCursor(Condition.VOLUME);
                ArrayAdapter<String> typeArrayAdapter = new ArrayAdapter<String>(MyCarActivity.this, R.layout.dropdown_item_left,
                        convertCursorToArray(typeCursor, Condition.VOLUME.column));
                typeArrayAdapter.setDropDownViewResource(R.layout.dropdown_item_left);
                mAcVolume.setAdapter(typeArrayAdapter);
                if (mCarInfo != null) {
                    // The car's shihuaCarModeName field serves as the volume value to preselect.
                    makeSpinnerSelectDefaultValue(mCarInfo.shihuaCarModeName, mAcVolume, typeArrayAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //车系 end

        mAcBrand.setAdapter(brandArrayAdapter);
        if (mCarInfo != null) {
            makeSpinnerSelectDefaultValue(mCarInfo.brandName, mAcBrand, brandArrayAdapter);
        }
    }

    /**
     * Maps each cascade level to its CarDao column name, which serves both as the selected column
     * and in WHERE clauses.
     */
    private enum Condition {BRAND(CarDao.Properties.Brand.columnName), TYPE(CarDao.Properties.Type.columnName), VOLUME(CarDao.Properties.Volume.columnName);
        public final String column;

        Condition(String column) {
            this.column = column;
        }
    }

    /**
     * Builds a query for the distinct values of one level, filtered by the levels above it. E.g.
     * TYPE gives SELECT <Id column>, <Type column> FROM CAR WHERE <Brand column> = ? GROUP BY
     * <Type column>, with the stripped brand text bound to the ?.
     */
    private Cursor getProperCursor(Condition condition) {
        String addon = "";
        String[] args = null;
        String field = condition.column;
        switch (condition) {
            case BRAND:
                addon = "";
                break;
            case TYPE:
                addon += " WHERE " + buildCondition(Condition.BRAND.column);
                // When the placeholder is selected, its text itself is bound as the brand.
                args = new String[]{getStringBack(Utils.getSpinnerText(mAcBrand))};
                break;
            case VOLUME:
                addon += " WHERE " + buildCondition(Condition.BRAND.column) + " AND " + buildCondition(Condition.TYPE.column);
                args = new String[]{getStringBack(Utils.getSpinnerText(mAcBrand)),
                        getStringBack(Utils.getSpinnerText(mAcType))};
                break;
        }
        String table = "CAR";
        String select = "SELECT " + CarDao.Properties.Id.columnName + ", " + field;
        String from = " FROM " + table;
        String where = addon;
        // Grouping by the chosen column yields one row per distinct value, so each name appears
        // once in the list.
        String groupBy = " GROUP BY " + field;
        String ordetBy = "";
        String sql = select + from + where + groupBy + ordetBy;
        return mApplication.mSqLiteDatabase.rawQuery(sql, args);
    }

    //值通过查询参数传入
    private String buildCondition(String column) {
        StringBuilder sb = new StringBuilder(column);
        sb.append(" = ? ");
        return sb.toString();
    }

    /**
     * Drops the five-character prefix, e.g. "F    Foo" becomes Foo. Any input other than the
     * placeholder must be at least five characters long, or substring throws.
     */
    private String getStringBack(String s) {
        String result = s;
        if (TextUtils.equals(s, CHOICE)) {
        } else {
            //减去了前面多余的"A" + emptyspace
            result = s.substring(EMPTY_SPACE.length() + 1);
        }
        return result;
    }


    @OnClick(R.id.btnSave)
    public void saveCarInfo() {
        // When a check fails, no lookup or request takes place.
        if (!checkBeforeSubmit()) return;
        try {
            MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
                @Override
                protected void onMySuccess(JSONObject o) {
                    try {
                        if (showNext) {
                            JSONObject data = o.getJSONObject("data");
                            Intent intent = new Intent(MyCarActivity.this, OilRecordAddingActivity.class);
                            intent.putExtra("carName", data.getString("carName"));
                            startActivity(intent);
                        }
                        EventDispatcher.post(new FuelConsumptionActivity.RefreshEvent());//通知前面的页面刷新
                        // The toast uses the application context, so it can still show after this
                        // activity finishes.
                        finish();
                        Toast.makeText(Utils.appContext, o.optString("msg"), Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            // A null car means no row matched, and getUniqueCar has already shown a toast, so no
            // request is sent.
            Car car = getUniqueCar();
            if (car != null) {
                // The server receives the ids of the matched row, not the text shown in the
                // spinners.
                HttpEntity entity = Protocol.carInfoBody(Utils.getActualText(mEtCarName), car.getBrandId(), car.getTypeId(), car.getVolumeId());
                Utils.httpPostWithProgress("/https:/api/car/EditCar", entity, responseHandler, responseHandler);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries greenDAO for rows whose brand, series and volume equal the stripped spinner texts
     * and returns the first one. With no match it shows a toast and returns null.
     */
    private Car getUniqueCar() {
        Query q = mApplication.mDaoSession.getCarDao().queryBuilder().where(
                CarDao.Properties.Brand.eq(getStringBack(Utils.getSpinnerText(mAcBrand))),
                CarDao.Properties.Type.eq(getStringBack(Utils.getSpinnerText(mAcType))),
                CarDao.Properties.Volume.eq(getStringBack(Utils.getSpinnerText(mAcVolume)))
        ).build();
        List<Car> cars = q.list();
        Car car = null;
        if (cars != null && cars.size() != 0) {
            car = cars.get(0);
        } else {
            Toast.makeText(Utils.appContext, Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_rg_menu_set_end_pt_btn), Toast.LENGTH_LONG).show();
        }
        return car;
    }

    /**
     * The && chain stops at the first check that fails, and each check has its own message
     * resource. Only after all four pass is the name limited to 8 characters, as measured by
     * Utils.getActualText.
     */
    private boolean checkBeforeSubmit() {
        boolean pass = false;
        if (Utils.checkInput(mEtCarName, com.baidu.navisdk.R.string.nsdk_string_od_downloading_alert)
                && Utils.checkInput(mAcBrand, com.baidu.navisdk.R.string.nsdk_string_od_del_navi_data_notification)
                && Utils.checkInput(mAcType, com.baidu.navisdk.R.string.nsdk_string_od_download_all_complete_alert)
                && Utils.checkInput(mAcVolume, com.baidu.navisdk.R.string.nsdk_string_od_suspending_alert)) {
            if (Utils.getActualText(mEtCarName).length() > 8) {
                Toast.makeText(this, "爱车名称必须8字以内", Toast.LENGTH_LONG).show();
            } else {
                pass = true;
            }
        }
        return pass;
    }
}
