/*
 * Shows a car's fuel consumption summary: a line chart of per-record fuel values plus average and
 * total figures, filled from a server response. onCreate inflates the layout, injects the views,
 * configures the chart and draws a placeholder, then starts a daemon runnable whose doJob posts
 * the request. A successful parse stores the car info and passes it to initViews, which builds the
 * chart labels and entries and sets the text fields. mCarInfo is the shared state: it stays null
 * until the first good response, and the add-record and car-editing paths read it. A RefreshEvent
 * starts the same request again.
 */
package com.synovel.shop.ui.fuel;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.LimitLine;
import com.github.mikephil.charting.utils.XLabels;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.vo.Fuel;
import com.solretra.activity.ActivityBase;
import com.solretra.app.R;
import com.solretra.util.DateUtils;
import com.solretra.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import net.simonvt.messagebar.MessageBar;

public class FuelConsumptionActivity extends ActivityBase implements Utils.DaemonJob, MessageBar.OnMessageClickListener {
    @InjectView(com.synovel.shihua.R.id.car_name) protected TextView mCarName;
    @InjectView(com.synovel.shihua.R.id.fuel_consumption) protected TextView mFuelConsumption;
    @InjectView(com.synovel.shihua.R.id.ranking) protected TextView mRanking;
    @InjectView(com.synovel.shihua.R.id.legend) protected TextView mLegend;
    @InjectView(com.synovel.shihua.R.id.chart) protected LineChart mChart;
    @InjectView(com.synovel.shihua.R.id.shadow) protected ImageView mShadow;
    @InjectView(com.synovel.shihua.R.id.text_show) protected TextView mTextShow;
    @InjectView(com.synovel.shihua.R.id.avg_consumption) protected TextView mAvgConsumption;
    @InjectView(com.synovel.shihua.R.id.total_consumption) protected TextView mTotalConsumption;
    @InjectView(com.synovel.shihua.R.id.avg_fee) protected TextView mAvgFee;
    @InjectView(com.synovel.shihua.R.id.total_fee) protected TextView mTotalFee;
    @InjectView(com.synovel.shihua.R.id.avg_store_price) protected TextView mAvgStorePrice;
    @InjectView(com.synovel.shihua.R.id.total_days) protected TextView mTotalDays;
    @InjectView(com.synovel.shihua.R.id.avg_roads) protected TextView mAvgRoads;
    @InjectView(com.synovel.shihua.R.id.total_roads) protected TextView mTotalRoads;
    @InjectView(com.synovel.shihua.R.id.wholeClickArea) RelativeLayout mWholeClickArea;
    @InjectView(com.synovel.shihua.R.id.img_crown) ImageView mImgCrown;
    @InjectView(com.synovel.shihua.R.id.total_consume_desc) protected TextView mTotalConsumeDesc;
    @InjectView(com.synovel.shihua.R.id.total_fee_desc) protected TextView mTotalFeeDesc;
	@InjectView(com.synovel.shihua.R.id.total_time_desc) protected TextView mTotalTimeDesc;
    @InjectView(com.synovel.shihua.R.id.total_miles_desc) protected TextView mTotalMilesDesc;
    
    /**
     * Null until a response with data is parsed. addOilRecord checks it, but changeMyCarInfo
     * passes it on as it is, possibly null.
     */
    private Fuel.Info mCarInfo;
    private Fuel mFuel;
    private boolean canDraw = false;
    /**
     * This is read from Utils.resources when the activity object is constructed, before onCreate
     * runs, so those resources must already be set by then.
     */
    int colorRed = Utils.resources.getColor(R.color.red);

    @OnClick(com.synovel.shihua.R.id.wholeClickArea)
    public void onWholeAreaClicked(){
        addOilRecord();
    }

    @OnClick(com.synovel.shihua.R.id.car_name)
    public void changeCarInfo(){
        changeMyCarInfo();
    }

    @OnClick(com.synovel.shihua.R.id.history_list)
    public void seeHistoryList(){
        Utils.startActivity(this, OilRecordHistoryActivity.class);
    }

    @OnClick(com.synovel.shihua.R.id.ranking)
    public void showRanking(){
        Intent intent = new Intent(this,RankingActivity.class);
        startActivity(intent);
    }

    /**
     * Starts a fresh daemon runnable, repeating the fetch that getFuelData starts, so the figures
     * and chart reload when a refresh is requested.
     */
    public void onEvent(RefreshEvent e) {
        Utils.DaemonRunnable daemonRunnable = new Utils.DaemonRunnable(this);
        Utils.startDemonThread(daemonRunnable);
    }

    public static class RefreshEvent {
    }

    @Override
    public void onMessageClick(Parcelable parcelable) {

    }

    private void changeMyCarInfo(){
        Intent intent =new Intent(this,MyCarActivity.class);
        intent.putExtra("carInfo",mCarInfo);
        startActivity(intent);

    }

    private void addOilRecord(){
        // Until the first response arrives there is no version to decide from, so only a toast is
        // shown.
        if(mCarInfo == null){
            Toast.makeText(this,"网络延迟,未获取到数据,请稍等",Toast.LENGTH_LONG).show();
        }else {
            // mCarInfo.version picks the path. "1" opens the record-adding screen with the car
            // name. "0" or any other value, null included, opens the car screen with the showNext
            // extra; TextUtils.equals compares a null version without throwing.
            if(TextUtils.equals("0",mCarInfo.version)){
                addMyCar();
            }else if(TextUtils.equals("1",mCarInfo.version)){
                Intent intent = new Intent(this,OilRecordAddingActivity.class);
                intent.putExtra("carName",mCarInfo.carName);
                startActivity(intent);
            }else {
                addMyCar();
            }

        }
    }

    private void addMyCar() {
        Intent intent = new Intent(this,MyCarActivity.class);
        intent.putExtra("carInfo",mCarInfo);
        intent.putExtra("showNext","showNext");
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The message bar is posted 200 ms ahead on the main handler. onCreate itself runs on the
        // main thread, so the runnable only runs after onCreate returns and the content view
        // exists.
        Utils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ShihuaUtil.showMessageBar(FuelConsumptionActivity.this, "两次加满油或燃油灯亮可算油耗");
            }
        },200);

        super.onCreate(savedInstanceState);
        setContentView(com.synovel.shihua.R.layout.activity_fuel_consumption);
        // Injection must come before getFuelData, which configures the chart through the injected
        // mChart field.
        ButterKnife.inject(this);

        getFuelData();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.synovel.shihua.R.menu.add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            // The add menu item takes the same path as tapping the whole click area.
            case com.synovel.shihua.R.id.add:
                addOilRecord();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setTextViewProperValue(TextView textView, String emptyValue,
                                        String value, String ... prefixAndStuffix){
        // A null or empty value shows emptyValue. Otherwise the prefix and suffix wrap the value
        // only when exactly two strings are passed; with none, one or three, the raw value is
        // shown.
        if(TextUtils.isEmpty(value)){
            textView.setText(emptyValue);
        } else {
            if(prefixAndStuffix!=null && prefixAndStuffix.length == 2){
                textView.setText(prefixAndStuffix[0] +value+prefixAndStuffix[1]);
            }else {
                textView.setText(value);
            }
        }
    }

    private void unpackStats(ArrayList<Fuel.Record> stats) {
        int count = 0;
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals = new ArrayList<Entry>();

        if(stats!=null && stats.size() !=0){
            for(Fuel.Record record : stats){
               // The label keeps the first ten characters of oilTime with dashes turned into
               // slashes, so yyyy-MM-dd hh:mm becomes yyyy/MM/dd. An oilTime shorter than ten
               // characters throws StringIndexOutOfBoundsException, and Float.valueOf throws on
               // non-numeric fuel text.
               String date = record.oilTime.substring(0,10).replace('-','/');
                float data = Float.valueOf(record.getRecentOil());
                fillChartData(xVals, yVals, date, data, count);
                ++count;
            }
            // With a single record, an empty padding label and a placeholder entry at x index -1
            // are added so the chart has at least two x labels.
            if(xVals.size() <2){
                xVals.add("");
                yVals.add(new Entry(0F, -1));
            }
            // the last label drops its year part
            int i = xVals.size()-1;
            String dateStamp = xVals.get(i);
            // Keeps what follows the first slash, so yyyy/MM/dd becomes MM/dd. With one record the
            // padding label is last: indexOf returns -1, the substring starts at 0, and the empty
            // label stays empty while the real label keeps its year.
            int mIndex =dateStamp.indexOf("/")+1;
            xVals.set(i, dateStamp.substring(mIndex, dateStamp.length()));
            setChartData(xVals, yVals);
        }else {
            drawEmptyChart();
        }
    }

    private void fillChartData(ArrayList<String> xVals, ArrayList<Entry> yVals,
                               String date, float data, int index) {
        // An empty date skips the record, but the caller still advances the index, so later
        // entries stay placed by their record order.
        if(!TextUtils.isEmpty(date)){
            xVals.add(date);
            yVals.add(new Entry(data, index));
        }
    }

    private void initViews(Fuel.Info info) {
        unpackStats(info.stats);
        setTextViewProperValue(mCarName,"我的爱车",info.carName);
        setTextViewProperValue(mFuelConsumption, "您尚未录入油耗数据，暂无排名", info.getRecentOil(), "最近油耗","升/百公里");
        setTextViewProperValue(mRanking,"暂无节油排名",""+info.getTop(),"节油排名第 ", " 名");

        // With records, the crown shows and both the shadow and the whole-area click layout are
        // hidden. With none, the shadow and click layout show, and a tap on the layout leads to
        // addOilRecord.
        canDraw = info.stats != null && info.stats.size()!=0;
        mImgCrown.setVisibility(canDraw?View.VISIBLE:View.GONE);
        mShadow.setVisibility(canDraw?View.GONE:View.VISIBLE );
        mWholeClickArea.setVisibility(!canDraw?View.VISIBLE:View.GONE );

        // Only the mileage and unit-price averages go through this DecimalFormat; the other
        // figures are shown as the Fuel.Info getters return them.
        DecimalFormat df = Utils.getTwoFloatPointFormat();
        mAvgConsumption.setText(info.getAvgOil());
        mAvgFee.setText(info.getAvgMoney());
        mAvgRoads.setText(""+df.format(info.getAvgMileage()));
        mAvgStorePrice.setText(""+df.format(info.getAvgUnivalent()));

        mTotalConsumption.setText(info.getSumOil());
        mTotalFee.setText(info.getSumMoney());
        mTotalDays.setText(info.getSumTime());
        mTotalRoads.setText(info.getSumMileage());
    }

    private void initViewsWithServerData(final Utils.DaemonRunnable daemonRunnable) {
        MyHttpResponseHandler myHandler = new MyHttpResponseHandler() {
            @Override
            public void onMyJsonSuccess(String jsonSuccess) {
                // Only a parse with non-null data marks the job done and updates the views. Any
                // other response leaves mCarInfo and the screen as they were.
                mFuel = Fuel.formJson(jsonSuccess);
                if(mFuel!=null && mFuel.data!=null){
                    daemonRunnable.setJobDone(true);
                    mCarInfo = mFuel.data;
                    initViews(mCarInfo);
                }
            }
        };
        Utils.httpPost("/https:/api/car/MonthRecord", Protocol.basicEntity(),myHandler);
    }

    @Override
    public void doJob(Utils.DaemonRunnable daemonRunnable) {
        initViewsWithServerData(daemonRunnable);
    }

    private void getFuelData() {
        // The chart is configured and a placeholder is drawn before the request starts, so an axis
        // is on screen while the response is pending.
        setupChartLib();
        drawEmptyChart();

        Utils.DaemonRunnable daemonRunnable = new Utils.DaemonRunnable(this);
        Utils.startDemonThread(daemonRunnable);
    }


    private void setupChartLib() {
        mChart.setStartAtZero(true);
        mChart.setDrawBorder(false);
        mChart.setHighlightEnabled(true);

        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(false);
        mChart.setDescription("");
        mChart.setDrawLegend(false);
        mChart.setDrawYValues(false);
        mChart.setDrawXLabels(true);
        mChart.setHighlightIndicatorEnabled(false);

        // Both the x and y axes animate over 2700 milliseconds.
        mChart.animateXY(2700, 2700);

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        MyMarkerView mv = new MyMarkerView(this, com.synovel.shihua.R.layout.custom_marker_view);

        // define an offset to change the original position of the marker
        mv.setOffsets(-mv.getMeasuredWidth() / 2, -mv.getMeasuredHeight());

        // set the marker to the chart
        mChart.setMarkerView(mv);

        XLabels xl = mChart.getXLabels();
        // X labels are drawn below the plot area.
        xl.setPosition(XLabels.XLabelPosition.BOTTOM);

    }

    /**
     * Three fixed labels with no entries give an axis without a line. This is used before data
     * arrives and again when the response holds no records.
     */
    private void drawEmptyChart(){
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add("01/01");
        xVals.add("02/02");
        xVals.add("03/04");
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        setChartData(xVals, yVals);
    }

    /**
     * fill the chart with data
     */
    private void setChartData(ArrayList<String> xVals, ArrayList<Entry> yVals) {

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(yVals, "EmptyDataSet");
        set1.setColor(colorRed);
        set1.setCircleColor(colorRed);
        set1.setLineWidth(2f);
        set1.setCircleSize(4f);

        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set1);
        LineData data = new LineData(xVals, dataSets);

        // invisible limit line at the maximum y value
        LimitLine ll1 = new LimitLine(set1.getYMax());
        // The limit line sits at the data set's maximum y, but with zero width, a transparent
        // color and no value label it is not visible.
        ll1.setLineWidth(0f);
        ll1.setLineColor(Color.TRANSPARENT);
        ll1.setDrawValue(false);
        data.addLimitLine(ll1);
        mChart.setData(data);
        // invalidate makes the chart redraw with the newly set data.
        mChart.invalidate();
    }


    /**
     * For each month i from start to end, appends 31 day labels, one per day 1 to 31 whatever the
     * month's length. Each label maps to (i - start + baseOffset) * 31 + k, so with start 3 and
     * baseOffset 0, day 1 of month 4 maps to 1 * 31 + 1 = 32. It returns the number of months
     * covered, end - start + 1, or 0 when start exceeds end.
     */
    private int calcDate(ArrayList<String> xVals, HashMap<String, Integer> map, int start, int end,
                          int year, int baseOffset) {
        int count = 0;
        for(int i =start; i<=end; ++i){
            ++count;
            for (int k = 1; k < 32; ++k) {
                String record = year+"/" + DateUtils.pendingZeroIfNeeded(i)
                        +"/" + DateUtils.pendingZeroIfNeeded(k);
                xVals.add(record );
                map.put(record, (i-start +baseOffset) * 31 + k );
            }
        }
        return count;
    }
}
