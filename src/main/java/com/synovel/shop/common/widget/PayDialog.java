/*
 * Builds and shows two modal dialogs from one inflated pay_dialog layout. One is a payment dialog
 * where a checkbox chooses between the original total and the total minus a points deduction; the
 * other is a points-consumption dialog that hides the goods section. Both get a city spinner from
 * setUpDialogContentView, and its selection writes the city id into the shared field
 * mSelectedCityId. Confirm will not proceed until that field is non-empty, then reports to a
 * DialogClickListener and dismisses; cancel dismisses first and reports 200 ms later. Dialogs
 * created by one PayDialog instance share the same selected city.
 */
package com.synovel.shop.common.widget;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.api.navi.R;
import com.solretra.activity.MonitoredActivity;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.Utils;

import java.text.DecimalFormat;
import java.util.HashMap;

public class PayDialog {
    /**
     * Parallel arrays read when the instance is created: the name at index i pairs with the id at
     * the same index.
     */
    String[] mCityNames = Utils.resources.getStringArray(R.array.pay_city_names);
    String[] mCityIds = Utils.resources.getStringArray(R.array.pay_city_ids);
    /**
     * Stays null until the spinner reports a row whose text is a key of mCityNameIdMap; the hint
     * row maps to null, which confirm treats as no city chosen.
     */
    String mSelectedCityId;
    HashMap<String,String> mCityNameIdMap;

    public PayDialog(){
        // 9 is only an initial capacity; the map grows for longer arrays.
        mCityNameIdMap = new HashMap<>(9);
        // The loop runs over mCityNames, so mCityIds must be at least as long or an
        // ArrayIndexOutOfBoundsException is thrown; if a name repeats, the later id wins.
        for (int i = 0; i < mCityNames.length; i++) {
            mCityNameIdMap.put(mCityNames[i],mCityIds[i]);
        }
    }

    /**
     *
     * @param allUserScore 全部积分
     * @param deductFen 抵扣分
     * @param totalMoney 总价
     * @param mDialogClickListener 取消/确认回调
     */
    public Dialog showPayDialog(String allUserScore, double deductFen, final double totalMoney, final DialogClickListener mDialogClickListener){
        DecimalFormat twoFloatPointFormat = Utils.getTwoFloatPointFormat();
        // The deduction goes through its string form into Utils.fen2YuanWith2Float and is parsed
        // back with Double.valueOf, so that helper must return a numeric string or a
        // NumberFormatException is thrown before any dialog is built.
        final double deductMoney = Double.valueOf(Utils.fen2YuanWith2Float(deductFen + ""));
        final String originMoney = twoFloatPointFormat.format(totalMoney);
        // Both prices are fixed strings computed once; for example totalMoney 25 with deductMoney
        // 5 gives the formatted 25 as originMoney and the formatted 20 as realMoneyString.
        final String realMoneyString = twoFloatPointFormat.format(totalMoney - deductMoney);

        final Dialog mDialog = new Dialog(MonitoredActivity.getCurrent(), com.synovel.shihua.R.style.DialogStyle);
        View rootView = setUpDialogContentView(mDialog);
        mDialog.setContentView(rootView);
        final CheckBox mCheckMark = (CheckBox) rootView.findViewById(com.synovel.shihua.R.id.check_mark);
        TextView mMoneyDesc = (TextView) rootView.findViewById(com.synovel.shihua.R.id.money_desc);
        TextView mOriginMoney = (TextView) rootView.findViewById(com.synovel.shihua.R.id.original_money);
        final TextView mRealMoney = (TextView) rootView.findViewById(com.synovel.shihua.R.id.real_money);

        // deductMoney is concatenated as a raw double, so 5 shows as "5.0" rather than going
        // through the two-decimal format.
        mMoneyDesc.setText("可用"+allUserScore+"积分抵用" + deductMoney +"元");
        mOriginMoney.setText(originMoney+"元");
        // The starting price follows whatever checked state the layout gives the checkbox.
        mRealMoney.setText((mCheckMark.isChecked()? realMoneyString:originMoney)+"元");

        mCheckMark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only swaps between the two precomputed strings; nothing is recalculated on
                // toggle.
                mRealMoney.setText((mCheckMark.isChecked()? realMoneyString:originMoney) +"元");
            }
        });

        rootView.findViewById(com.synovel.shihua.R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss happens at once, and the listener's cancel is posted on a Handler for
                // the clicking thread's looper to run about 200 ms later.
                mDialog.dismiss();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDialogClickListener.cancel();
                    }
                },200);
            }
        });

        rootView.findViewById(com.synovel.shihua.R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The work is posted rather than run inside the click; with no city selected a
                // toast is shown and the dialog stays open so a city can still be picked.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(TextUtils.isEmpty(mSelectedCityId)){
                            Utils.showToast("请选择提货城市");
                            return;
                        }
                        // When checked, the whole allUserScore string is reported as used, not the
                        // deduction amount; unchecked reports "0". finalPrice is the same string
                        // the dialog displays.
                        String useScore = mCheckMark.isChecked() ? allUserScore : "0";
                        String finalPrice = mCheckMark.isChecked() ? realMoneyString : originMoney;
                        mDialogClickListener.confirm(useScore,finalPrice,mSelectedCityId);
                        // Dismiss comes after confirm, so the listener runs while the dialog is
                        // still showing.
                        mDialog.dismiss();
                    }
                });
            }
        });
        mDialog.show();
        return mDialog;
    }

    /**
     * Reuses the pay layout for a points-consumption prompt. The goods group is hidden, and the
     * given text becomes both the title and the confirm label. Confirm reports empty score and
     * price strings with only the selected city id.
     */
    public Dialog ShowConsumePointDialog(String conmsumePerson, final DialogClickListener mDialogClickListener){
        final Dialog mDialog = new Dialog(MonitoredActivity.getCurrent(), com.synovel.shihua.R.style.DialogStyle);
        View rootView = setUpDialogContentView(mDialog);
        mDialog.setContentView(rootView);

        RelativeLayout goodGroup = (RelativeLayout) rootView.findViewById(com.synovel.shihua.R.id.good_specific_group);
        RelativeLayout contentGroup = (RelativeLayout) rootView.findViewById(com.synovel.shihua.R.id.content_group);
        TextView tv_title = (TextView) rootView.findViewById(butterknife.R.id.title);
        TextView tv_confirm = (TextView) rootView.findViewById(com.synovel.shihua.R.id.confirm);

        ViewGroup.MarginLayoutParams contentGroupLayoutParams = (ViewGroup.MarginLayoutParams) contentGroup.getLayoutParams();
        // Edits the content group's existing margin params (10dp top, 13dp bottom) before the
        // dialog is shown, so the first layout pass uses them.
        contentGroupLayoutParams.setMargins(0, (int) Utils.dp(Utils.appContext,10), 0, (int) Utils.dp(Utils.appContext,13));
        tv_title.setText(conmsumePerson);
        tv_confirm.setText(conmsumePerson);
        goodGroup.setVisibility(View.GONE);

        rootView.findViewById(com.synovel.shihua.R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDialogClickListener.cancel();
                    }
                },200);
            }
        });

        rootView.findViewById(com.synovel.shihua.R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDialogClickListener.cancel();
                    }
                },200);
            }
        });

        rootView.findViewById(com.synovel.shihua.R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(TextUtils.isEmpty(mSelectedCityId)){
                            Utils.showToast("请选择提货城市");
                            return;
                        }
                        // Uses the same city check as the payment dialog; score and price are
                        // empty because this dialog computes neither.
                        mDialogClickListener.confirm("","",mSelectedCityId);
                        mDialog.dismiss();
                    }
                });
            }
        });

        mDialog.show();
        return mDialog;
    }

    /**
     * confirm's third argument receives the value from mCityIds for the chosen row, not a display
     * name.
     */
    public interface DialogClickListener{
        public void cancel();
        public void confirm(String score,String price,String cityName);
    }

    /**
     * Shared setup for both dialogs: marks the dialog non-cancelable so the back key does not
     * cancel it, inflates the layout, wires the city spinner to mSelectedCityId and sizes the
     * window.
     */
    private View setUpDialogContentView(Dialog mDialog){
        mDialog.setCancelable(false);
        View rootView = LayoutInflater.from(MonitoredActivity.getCurrent()).inflate(com.synovel.shihua.R.layout.pay_dialog, null);
        Spinner mCitySpinner = (Spinner) rootView.findViewById(com.synovel.shihua.R.id.city_spinner);
        mCitySpinner.setAdapter(getCityHintSpinnerAdapter());
        mCitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The id is looked up by the row's shown text; for the hint row at position 0 that
                // text is not a city name, so the lookup gives null.
                String cityName = Utils.getActualText((TextView) view);
                mSelectedCityId = mCityNameIdMap.get(cityName);
            }

            // Leaves mSelectedCityId unchanged.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        Window mWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        Configuration mConfiguration = Utils.resources.getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        // Width is 8/10 of screen height in landscape and of screen width otherwise; integer
        // division happens first, so a 1085-pixel side gives 1085/10*8 = 864.
        if(ori == Configuration.ORIENTATION_LANDSCAPE){
            lp.width = DeviceInfoUtils.getScreenHeight(Utils.appContext)/10*8;
        }else{
            lp.width = DeviceInfoUtils.getScreenWidth(Utils.appContext)/10*8;
        }
        mWindow.setAttributes(lp);
        return rootView;
    }

    /**
     * Builds an adapter whose position 0 is a hint and whose positions 1 onward are the cities, so
     * spinner position p matches mCityNames[p - 1].
     */
    private ArrayAdapter<String> getCityHintSpinnerAdapter() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                Utils.appContext, com.synovel.shihua.R.layout.city_spinner_drop_down_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final View view = super.getView(position, convertView, parent);
                // The closed spinner shows position 0 as gray hint text with an empty value.
                if (position == 0) {
                    TextView tv = (TextView) view.findViewById(android.R.id.text1);
                    tv.setText("");
                    tv.setHint(getItem(0)); // 显示 hint
                    tv.setTextColor(Utils.resources.getColor(com.solretra.app.R.color.text_light_gray));
                }
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view;
                // In the drop-down list the hint row is replaced by a hidden zero-height view so
                // it cannot be picked.
                if (position == 0) {
                    // 隐藏 Hint line
                    TextView tv = new TextView(getContext());
                    tv.setHeight(0);
                    tv.setVisibility(View.GONE);
                    view = tv;
                } else {
                    // Default line 间距 style
                    view = super.getDropDownView(position, null, parent);
                }
                parent.setVerticalScrollBarEnabled(false);
                return view;
            }
        };

        // Added first so it sits at position 0, which both overrides treat as the hint.
        adapter.add("请选择城市,不能异地提货");
        for (int i = 0; i < mCityNames.length; i++) {
            adapter.add(mCityNames[i]);
        }
        adapter.setDropDownViewResource(com.synovel.shihua.R.layout.city_spinner_drop_down_item);
        return adapter;
    }


}
