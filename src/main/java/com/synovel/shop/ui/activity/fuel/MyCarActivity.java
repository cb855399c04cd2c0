/*
 * Lets the user enter a car name and pick a brand, type and volume from three chained spinners
 * filled from the local CAR table, then posts the chosen car to the server. initAutoTextView loads
 * the brands; selecting a brand reloads the type spinner through getProperCursor, and selecting a
 * type reloads the volume spinner, each query filtered by the earlier spinners' current text.
 * Every spinner item carries a pinyin initial plus four spaces before the real name, added by
 * convertCursorToArray and stripped by getStringBack before any query or comparison. When a
 * Fuel.Info arrives in the intent, each rebuilt spinner is preset to its stored value; saving
 * checks the input, resolves one Car row, and on success posts a refresh event and closes.
 */
package com.synovel.shop.ui.activity.fuel;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.data.MyApplication;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.dao.Car;
import com.synovel.shop.data.dao.CarDao;
import com.synovel.shop.data.vo.Fuel;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增或编辑加油车辆信息
 */
public class MyCarActivity extends MyToolbarActivity {

    @BindView(R.id.etCarName) protected EditText mEtCarName;//爱车名称输入框
    @BindView(R.id.acBrand) protected Spinner mAcBrand;//品牌
    @BindView(R.id.acType) protected Spinner mAcType;//车型
    @BindView(R.id.acVolume) protected Spinner mAcVolume;//排量
    @BindView(R.id.btnSave) protected Button mBtnSave;
    @BindView(R.id.whole_container) LinearLayout mWholeContainer;

    /**
     * Holds the SQLite database read by getProperCursor and the DAO session queried by
     * getUniqueCar.
     */
    MyApplication mApplication;

    /**
     * 新增时为null，编辑时为Intent中传入的车辆信息
     */
    private Fuel.Info mCarInfo;
    private boolean showNext = false;//保存车辆信息后是否跳转到添加加油记录页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_car);
        ButterKnife.bind(this);
        mApplication = (MyApplication)getApplication();
        // Null when there is no "carInfo" extra, which puts the screen in add mode; it must be
        // read before initAutoTextView, which presets the brand spinner from it straight away.
        mCarInfo = (Fuel.Info) getIntent().getSerializableExtra("carInfo");

        initAutoTextView();
        initViews();
        //为父布局添加失去焦点时隐藏键盘的能力
        Utils.addHideKeyboardAbility(mWholeContainer, this);
    }

    private void initViews() {
        if (null != mCarInfo) {
            mEtCarName.setText(mCarInfo.carName);
        }

        //传入showNext时，保存成功后跳转到添加加油记录页面
        if (TextUtils.equals(getIntent().getStringExtra("showNext"), "showNext")) {
            mBtnSave.setText(Utils.resources.getString(R.string.next_step));
            showNext = true;
        }
    }

    /**
     * 使Spinner默认选择指定的text对应的item
     * @param targetText 目标item
     * @param spinner 当前要处理的spinner
     * @param adapter 当前要处理的adapter
     */
    private void makeSpinnerSelectDefaultValue(String targetText, Spinner spinner, ArrayAdapter<String> adapter) {
        // Items are compared after their prefix is stripped, so targetText must be the bare name;
        // when nothing matches, or targetText is null, index 0 (CHOICE) is selected.
        int count = adapter.getCount();
        int selection = 0; //默认选中第一项
        for (int i = 0; i < count; i ++) {//查找目标item下标
            String currentText = adapter.getItem(i);
            if (TextUtils.equals(getStringBack(currentText), targetText)) {
                selection = i;
                break;
            }
        }
        spinner.setSelection(selection);
    }

    /**
     * 根据一个汉字返回一个拼音的第一个首字母，使用了第三方库pinyin4j
     * @param chineseHanzi 汉字
     * @return 拼音的第一个字母
     */
    private String convertHanziToPinyin(char chineseHanzi) {
        // Only the first reading of a character with several is used, and only its first letter,
        // e.g. a reading starting with "z" yields "Z".
        String[] pinyinArr = PinyinHelper.toHanyuPinyinStringArray(chineseHanzi);
        if (null != pinyinArr && pinyinArr.length > 0) {
            String pinyin = pinyinArr[0];
            if (!TextUtils.isEmpty(pinyin)) {
                return ("" + pinyin.charAt(0)).toUpperCase();
            }
        }
        // Falls back to the character itself, uppercased, when the library gives no reading, so a
        // name starting with "a" sorts under "A".
        return ("" + chineseHanzi).toUpperCase();
    }

    /**
     * 将传入的list按照拼音首字母升序排序
     * @param originList 要排序的list，每项文字前面带有拼音首字母
     * @return 排好序的list，第一项为"未选"
     */
    private ArrayList<String> sortArrayByAlphabetical(ArrayList<String> originList) {
        ArrayList<String> result = new ArrayList<>();
        // Sorting the list before CHOICE is prepended keeps CHOICE at index 0, where
        // makeSpinnerSelectDefaultValue falls back and getStringBack leaves text unchanged; the
        // sort is plain string order, so items group by initial letter and then by the name's
        // character codes.
        result.add(CHOICE);//第一项添加"未选"
        Collections.sort(originList);
        result.addAll(originList);
        return result;
    }

    /**
     * 将接受到的Cursor中指定列放到新建的ArrayList中，每个item对应汉字前加对应拼音的第一个字母
     * @param cursor 要处理的cursor，处理后关闭
     * @param column 要取出的cursor中的哪一列
     * @return 返回的list，已经排好序
     */
    private ArrayList<String> convertCursorToArray(Cursor cursor, String column) {
        ArrayList<String> list = new ArrayList<>();
        // Walks from the first row until past the last; an empty cursor yields just [CHOICE]. The
        // cursor is closed here, so callers must not use it afterwards.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String name = cursor.getString(cursor.getColumnIndexOrThrow(column));
            // Item text is initial + EMPTY_SPACE + name, e.g. initial "D" and name N give "D
            // N", five characters before the name, which getStringBack's substring(5) relies on.
            list.add(convertHanziToPinyin(name.charAt(0)) + EMPTY_SPACE + name);
            cursor.moveToNext();
        }
        cursor.close();
        return sortArrayByAlphabetical(list);
    }

    /**
     * 初始化品牌、车型、排量三个联动的下拉框：
     * 选中品牌后按品牌重新生成车型下拉内容，
     * 选中车型后按品牌和车型重新生成排量下拉内容
     */
    private void initAutoTextView() {
        // The brand list has no filter and is built once per onCreate.
        Cursor brandCursor = getProperCursor(Condition.BRAND);
        final ArrayAdapter<String> brandAdapter = new ArrayAdapter<>(this, R.layout.dropdown_item_left, convertCursorToArray(brandCursor, Condition.BRAND.column));
        brandAdapter.setDropDownViewResource(R.layout.dropdown_item_left);
        //在品牌选择框中选中了一个，就执行下面的判断
        mAcBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Ignores callbacks whose view is null or not a TextView, since instanceof is
                // false for null; no type list is rebuilt then.
                if (!(view instanceof TextView)) {
                    return;
                }
                // getProperCursor reads mAcBrand's current selection, so the type list matches the
                // brand shown now; setting this new adapter makes mAcType report a selection,
                // which fires the listener below and rebuilds the volume list, so one brand change
                // runs through both spinners.
                Cursor cursor = getProperCursor(Condition.TYPE);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(MyCarActivity.this, R.layout.dropdown_item_left,
                        convertCursorToArray(cursor, Condition.TYPE.column));
                adapter.setDropDownViewResource(R.layout.dropdown_item_left);
                mAcType.setAdapter(adapter);
                if (null != mCarInfo) {//编辑时默认选中原有车型
                    makeSpinnerSelectDefaultValue(mCarInfo.tyepName, mAcType, adapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //在产品型号选择框中选中了一个，就执行下面的判断
        mAcType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!(view instanceof TextView)) {
                    return;
                }

                // Filtered by both the current brand and the current type.
                Cursor cursor = getProperCursor(Condition.VOLUME);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(MyCarActivity.this, R.layout.dropdown_item_left,
                        convertCursorToArray(cursor, Condition.VOLUME.column));
                adapter.setDropDownViewResource(R.layout.dropdown_item_left);
                mAcVolume.setAdapter(adapter);

                if (null != mCarInfo) {//编辑时默认选中原有排量
                    makeSpinnerSelectDefaultValue(mCarInfo.shihuaCarModeName, mAcVolume, adapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Setting the brand adapter starts the chain: the brand selection reloads types, and the
        // type selection reloads volumes.
        mAcBrand.setAdapter(brandAdapter);
        if (null != mCarInfo) {//编辑时默认选中原有品牌
            // In edit mode the type and volume spinners are preset by their own listeners as their
            // adapters are rebuilt, so their lists depend on the brand that ended up selected
            // here.
            makeSpinnerSelectDefaultValue(mCarInfo.brandName, mAcBrand, brandAdapter);
        }
    }

    /**
     * 返回所需的单一Cursor集合
     * @param condition 当前需要查询的列名
     * @return 该列名对应Cursor集合
     */
    private Cursor getProperCursor(Condition condition) {
        String column = condition.column;
        // Stays empty for BRAND, giving an unfiltered query.
        String where = "";
        List<String> args = new ArrayList<>();
        switch (condition) {
            case BRAND://品牌没有关联条件需要查询
                break;
            case TYPE://车型 需要品牌关联来查询车型
                where = " WHERE " + buildCondition(Condition.BRAND.column, mAcBrand, args);
                break;
            case VOLUME://排量 需要品牌和型号关联来查询
                where = " WHERE " + buildCondition(Condition.BRAND.column, mAcBrand, args)
                        + " AND " + buildCondition(Condition.TYPE.column, mAcType, args);
                break;
        }
        // GROUP BY on the target column gives one row per distinct value, so many CAR rows of one
        // brand become one brand item; for VOLUME the SQL reads SELECT <id>, <volume> FROM CAR
        // WHERE <brand> = ? AND <type> = ? GROUP BY <volume>.
        String sql = "SELECT " + CarDao.Properties.Id.columnName + ", " + column + " FROM CAR"
                + where + " GROUP BY " + column;
        return mApplication.mSqLiteDatabase.rawQuery(sql, args.toArray(new String[0]));
    }

    /**
     * 生成sql语句中用到的condition部分，比如brand = ?，对应的值加入参数列表
     * @param key 需要查询的列名，比如brand
     * @param spinner 从这个下拉框获取选中内容作为条件值
     * @param args 查询参数列表
     * @return sql语句中condition部分
     */
    private String buildCondition(String key, Spinner spinner, List<String> args) {
        // Binds the spinner's shown text without its prefix; when the spinner shows CHOICE, the
        // literal CHOICE text is bound as the value.
        args.add(getStringBack(Utils.getSpinnerText(spinner)));
        return key + " = ? ";
    }

    /**
     * 去掉“拼音+空格”前缀，返回真正的文字
     * @param origin 文字前带有拼音首字母和空格前缀
     * @return 文字真正内容
     */
    private String getStringBack(String origin) {
        // CHOICE has no prefix and is returned as is; any other text loses its first five
        // characters, the one-letter initial plus the four spaces of EMPTY_SPACE, e.g. "D    N"
        // gives "N".
        return !TextUtils.equals(origin, CHOICE) ? origin.substring(5) : origin;
    }

    @OnClick(R.id.btnSave)
    public void saveCarInfo() {
        //检验输入框是否全部输入完毕
        if (!checkBeforeSubmit()) {
            return;
        }

        try {
            //一个专属于保存操作的响应
            MyHttpResponseHandler handler = new MyHttpResponseHandler(){
                @Override
                protected void onMySuccess(JSONObject response) {
                    try {
                        // Only in showNext mode is data.carName read from the response and passed
                        // to OilRecordAddingActivity; a missing key throws JSONException, caught
                        // below, which also skips the refresh event, finish() and the toast.
                        if (showNext) {
                            JSONObject data = response.getJSONObject("data");
                            Intent intent = new Intent(MyCarActivity.this, OilRecordAddingActivity.class);
                            intent.putExtra("carName", data.getString("carName"));
                            startActivity(intent);
                        }
                        //完成编辑后，需要更新FuelConsumptionActivity页面
                        EventDispatcher.post(new FuelConsumptionActivity.RefreshEvent());
                        finish();
                        // The toast uses the application context, so it still shows after finish()
                        // has closed the activity.
                        Toast.makeText(Utils.appContext, response.optString("msg"), Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            //确定了爱车信息(名称、型号、排量等)，准备注册爱车
            Car car = getUniqueCar();
            // Stops without a request when no CAR row matches; getUniqueCar has already shown the
            // warning.
            if (car == null) {
                return;
            }
            // The body carries the entered name and the three ids of the resolved Car row;
            // building it may throw IOException or JSONException, which are caught below and only
            // logged.
            Utils.httpPostWithProgress("/https:/api/car/EditCar", Protocol.carInfoBody(Utils.getActualText(mEtCarName),
                    car.getBrandId(), car.getTypeId(), car.getVolumeId()), handler, handler);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从数据库Car表中查出唯一爱车信息（品牌、产品型号、排量）
     * @return 车辆类，查不到时提示并返回null
     */
    private Car getUniqueCar() {
        // Matches the stripped text of all three spinners; a spinner showing CHOICE is compared as
        // that literal text. When several rows match, the first one in the list is used.
        List<Car> result = mApplication.mDaoSession.getCarDao().queryBuilder()
                .where(CarDao.Properties.Brand.eq(getStringBack(Utils.getSpinnerText(mAcBrand))),
                        CarDao.Properties.Type.eq(getStringBack(Utils.getSpinnerText(mAcType))),
                        CarDao.Properties.Volume.eq(getStringBack(Utils.getSpinnerText(mAcVolume))))
                .build()
                .list();
        if (null == result || result.size() == 0) {
            Toast.makeText(Utils.appContext, Utils.resources.getString(R.string.car_select_warn), Toast.LENGTH_LONG).show();
            return null;
        }
        else {
            return result.get(0);
        }
    }

    //Car表中用于联动查询的列名，传递给getProperCursor()
    private enum Condition {
        BRAND(CarDao.Properties.Brand.columnName),
        TYPE(CarDao.Properties.Type.columnName),
        VOLUME(CarDao.Properties.Volume.columnName);

        public final String column;

        Condition(String column) {
            this.column = column;
        }
    }

    /**
     * Four spaces; with the one-character initial in front they make the five-character prefix
     * that getStringBack removes.
     */
    private final String EMPTY_SPACE = "    ";
    /**
     * Placeholder item kept at index 0 of every spinner list and never stripped.
     */
    private final String CHOICE = "未选";
    /**
     * 检测输入的信息
     * @return true代表可以提交，false代表因为有错不能提交，需要返回修改
     */
    private boolean checkBeforeSubmit() {
        // Checks run left to right and stop at the first that returns false; the name length is
        // tested only after all four pass.
        if (Utils.checkInput(mEtCarName, R.string.sinopec_car_name)
                && Utils.checkInput(mAcBrand, R.string.sinopec_car_brand)
                && Utils.checkInput(mAcType, R.string.sinopec_car_name_model)
                && Utils.checkInput(mAcVolume, R.string.sinopec_car_name_discharge)) {
            // Length of the text from Utils.getActualText: 8 characters pass, 9 are rejected.
            if (Utils.getActualText(mEtCarName).length() > 8) {
                Toast.makeText(this, "爱车名称必须8字以内", Toast.LENGTH_LONG).show();
                return false;
            } else {
                //检验合格的情况
                return true;
            }
        }
        return false;
    }
}
