/*
 * Shows a car's fuel-consumption statistics as a line chart of past records plus averages and
 * totals fetched from a server. onCreate binds the views, configures the chart and draws an empty
 * placeholder. It then starts a daemon runnable whose doJob posts the request. A successful
 * response is stored in mFuel and mCarInfo and fills the views. A RefreshEvent repeats the fetch.
 * Clicks and the add menu item open car-info, record-adding or history screens, and which one
 * opens depends on mCarInfo, which stays null until the first successful response.
 */
package com.synovel.shop.ui.activity.fuel;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.LimitLine;
import com.github.mikephil.charting.utils.XLabels;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.vo.Fuel;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.app.R;
import com.solretra.util.DateUtils;
import com.solretra.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import net.simonvt.messagebar.MessageBar;
import org.greenrobot.eventbus.Subscribe;

public class FuelConsumptionActivity extends MyToolbarActivity implements Utils.DaemonJob, MessageBar.OnMessageClickListener {
    @BindView(com.mellavan.mssclient.R.id.car_name)
    protected TextView mCarName;
    @BindView(com.synovel.shihua.R.id.fuel_consumption)
    protected TextView mFuelConsumption;
    @BindView(com.synovel.shihua.R.id.ranking)
    protected TextView mRanking;
    @BindView(com.synovel.shihua.R.id.legend)
    protected TextView mLegend;
    @BindView(com.synovel.shihua.R.id.chart)
    protected LineChart mChart;
    @BindView(com.synovel.shihua.R.id.shadow)
    protected ImageView mShadow;
    @BindView(com.synovel.shihua.R.id.text_show)
    protected TextView mTextShow;
    @BindView(com.synovel.shihua.R.id.avg_consumption)
    protected TextView mAvgConsumption;
    @BindView(com.synovel.shihua.R.id.total_consumption)
    protected TextView mTotalConsumption;
    @BindView(com.synovel.shihua.R.id.avg_fee)
    protected TextView mAvgFee;
    @BindView(com.synovel.shihua.R.id.total_fee)
    protected TextView mTotalFee;
    @BindView(com.synovel.shihua.R.id.avg_store_price)
    protected TextView mAvgStorePrice;
    @BindView(com.synovel.shihua.R.id.total_days)
    protected TextView mTotalDays;
    @BindView(com.synovel.shihua.R.id.avg_roads)
    protected TextView mAvgRoads;
    @BindView(com.synovel.shihua.R.id.total_roads)
    protected TextView mTotalRoads;

    @BindView(com.synovel.shihua.R.id.wholeClickArea)
    RelativeLayout mWholeClickArea;

    @BindView(com.synovel.shihua.R.id.img_crown)
    ImageView mImgCrown;

    @BindView(com.synovel.shihua.R.id.total_consume_desc)
    protected TextView mTotalConsumeDesc;
    @BindView(com.synovel.shihua.R.id.total_fee_desc)
    protected TextView mTotalFeeDesc;
    @BindView(com.synovel.shihua.R.id.total_time_desc)
    protected TextView mTotalTimeDesc;
    @BindView(com.synovel.shihua.R.id.total_miles_desc)
    protected TextView mTotalMilesDesc;

    /**
     * Set by initViews: true once the server returned at least one record.
     */
    private boolean canDraw = false;
    /**
     * Read once when the activity object is built; used for both the line and its circles.
     */
    int colorRed = Utils.resources.getColor(R.color.red);

    @OnClick({com.synovel.shihua.R.id.wholeClickArea})
    public void onWholeAreaClicked() {
        addOilRecord();
    }

    @OnClick(com.mellavan.mssclient.R.id.car_name)
    public void changeCarInfo() {
        changeMyCarInfo();
    }

    @OnClick(com.synovel.shihua.R.id.history_list)
    public void seeHistoryList() {
        Utils.startActivity(this, OilRecordHistoryActivity.class);
    }

    @OnClick(com.synovel.shihua.R.id.ranking)
    public void showRanking() {
        startActivity(new Intent(this, RankingActivity.class));
    }

    /**
     * Empty marker event; onEvent answers each one by reloading from the server.
     */
    public static class RefreshEvent {

    }

    ;

    @Subscribe
    public void onEvent(RefreshEvent event) {
        // Each event starts a new daemon runnable, so doJob runs again and repeats the request and
        // the view filling.
        Utils.startDemonThread(new Utils.DaemonRunnable(this));
    }

    private void changeMyCarInfo() {
        Intent it = new Intent(this, MyCarActivity.class);
        // mCarInfo is still null if no successful response has arrived yet.
        it.putExtra("carInfo", mCarInfo);
        startActivity(it);
    }

    private void addOilRecord() {
        if (null == mCarInfo) {
            Toast.makeText(this, "网络延迟,未获取到数据,请稍等", Toast.LENGTH_LONG).show();
            return;
        }
        // Only "0" and "1" are told apart; any other version, null included, also goes to
        // addMyCar.
        if (TextUtils.equals("0", mCarInfo.version)) {//未录入
            addMyCar();
        } else if (TextUtils.equals("1", mCarInfo.version)) {//已录入
            Intent it = new Intent(this, OilRecordAddingActivity.class);
            it.putExtra("carName", mCarInfo.carName);
            startActivity(it);
        } else {//出现异常
            addMyCar();
        }
    }

    private void addMyCar() {
        Intent intent = new Intent(this, MyCarActivity.class);
        intent.putExtra("carInfo", mCarInfo);
        // Unlike changeMyCarInfo, this adds the "showNext" extra to the same MyCarActivity launch.
        intent.putExtra("showNext", "showNext");
        startActivity(intent);
    }

    /**
     * mFuel holds the whole parsed response; mCarInfo is its data part and stays null until a
     * response with data arrives.
     */
    private Fuel mFuel;
    private Fuel.Info mCarInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.synovel.shihua.R.layout.activity_fuel_consumption);
        ButterKnife.bind(this);

        getFuelData();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.synovel.shihua.R.menu.add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // A handled item returns true; every other item goes to the superclass.
        switch (id) {
            case R.id.add:
                addOilRecord();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Null or empty source shows the placeholder; exactly two surroundings wrap it as prefix and
     * suffix, e.g. source "7.5" with "a", "b" gives "a7.5b"; any other count shows source alone.
     */
    private void setTextViewProperValue(TextView tv, String placeholder, String source, String... surroundings) {
        if (TextUtils.isEmpty(source)) {
            tv.setText(placeholder);
        } else if (null != surroundings && 2 == surroundings.length) {
            tv.setText(surroundings[0] + source + surroundings[1]);
        } else {
            tv.setText(source);
        }
    }

    private void unpackStats(ArrayList<Fuel.Record> stats) {
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals = new ArrayList<Entry>();

        // Null and empty lists both fall back to the placeholder chart.
        if (null == stats || 0 == stats.size()) {
            drawEmptyChart();
        } else {
            int cnt = 0;

            for (Fuel.Record record : stats) {
                // Assumes oilTime has at least 10 characters; "2015-03-08 10:00" becomes
                // "2015/03/08", and a shorter string throws.
                String date = record.oilTime.substring(0, 10).replace('-', '/');
                // Float.valueOf throws NumberFormatException if the recent-oil text is not a
                // number; the x index is the record's position in stats.
                fillChartData(xVals, yVals, date, Float.valueOf(record.getRecentOil()), cnt);
                cnt++;
            }

            // A single record gets a second, empty label and an extra entry built with value 0 and
            // index -1, so the chart always has at least two x labels.
            if (2 > xVals.size()) {
                xVals.add("");
                yVals.add(new Entry(0, -1));
            }

            // remove date year on x axis
            int len = xVals.size();
            // Only the last label loses its year: "2015/03/08" becomes "03/08", while a padded ""
            // stays "" because indexOf returns -1 and the substring starts at 0.
            String lastOne = xVals.get(len - 1);
            xVals.set(len - 1, lastOne.substring(lastOne.indexOf("/") + 1, lastOne.length()));
            setChartData(xVals, yVals);
        }
    }

    private void fillChartData(ArrayList<String> xVals, ArrayList<Entry> yVals, String date, float dataVal, int index) {
        if (!TextUtils.isEmpty(date)) {
            xVals.add(date);
            yVals.add(new Entry(dataVal, index));
        }
    }

    private void initViews(Fuel.Info data) {
        // The chart is rebuilt before the text views are filled.
        unpackStats(data.stats);
        setTextViewProperValue(mCarName, "我的爱车", data.carName);
        setTextViewProperValue(mFuelConsumption, "您尚未录入油耗数据，暂无排名", data.getRecentOil(), "最近油耗", "升/百公里");
        setTextViewProperValue(mRanking, "暂无节油排名", data.getTop() + "", "节油排名第 ", " 名");

        // Like unpackStats, this line treats null stats as empty.
        canDraw = (null != data.stats && data.stats.size() != 0);
        // With records the crown shows and the shadow and click area hide; without records the
        // shadow and the click area cover the chart, and a tap on that area leads to addOilRecord.
        mImgCrown.setVisibility(canDraw ? View.VISIBLE : View.GONE);
        mShadow.setVisibility(canDraw ? View.GONE : View.VISIBLE);
        mWholeClickArea.setVisibility(canDraw ? View.GONE : View.VISIBLE);

        mAvgConsumption.setText(data.getAvgOil());

        // Only the average unit price and average mileage pass through this format; the other
        // values are shown as the getters return them.
        DecimalFormat fFormat = Utils.getTwoFloatPointFormat();
        mTotalConsumption.setText(data.getSumOil());
        mAvgFee.setText(data.getAvgMoney());
        mTotalFee.setText(data.getSumMoney());
        mAvgStorePrice.setText("" + fFormat.format(data.getAvgUnivalent()));
        mTotalDays.setText(data.getSumTime());
        mAvgRoads.setText("" + fFormat.format(data.getAvgMileage()));
        mTotalRoads.setText(data.getSumMileage());
    }

    private void initViewsWithServerData(final Utils.DaemonRunnable daemonRunnable) {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMyJsonSuccess(String response) {
                mFuel = Fuel.formJson(response);
                // The job is marked done and the views filled only when parsing gives a Fuel with
                // data; otherwise setJobDone is not called and mCarInfo keeps its old value.
                if (null != mFuel && null != mFuel.data) {
                    daemonRunnable.setJobDone(true);
                    mCarInfo = mFuel.data;
                    initViews(mCarInfo);
                }
            }
        };
        Utils.httpPost("/https:/api/car/MonthRecord", Protocol.basicEntity(), handler);
    }

    @Override
    public void doJob(Utils.DaemonRunnable daemonRunnable) {
        initViewsWithServerData(daemonRunnable);
    }

    private void getFuelData() {
        // The chart is configured before the placeholder is drawn, and the placeholder stays until
        // a response replaces it.
        setupChartLib();
        drawEmptyChart();
        Utils.startDemonThread(new Utils.DaemonRunnable(this));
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

        // Both axes animate over 2700 ms whenever the chart is first drawn.
        mChart.animateXY(2700, 2700);

        MyMarkerView mv = new MyMarkerView(this, com.synovel.shihua.R.layout.custom_marker_view);
        // Offsetting by minus half the width and minus the full height puts the marker centered
        // above the touched point.
        mv.setOffsets(-mv.getMeasuredWidth() / 2, -mv.getMeasuredHeight());
        mChart.setMarkerView(mv);

        mChart.getXLabels().setPosition(XLabels.XLabelPosition.BOTTOM);
    }

    /**
     * Three x labels with no entries draw the axis labels without any line.
     */
    private void drawEmptyChart() {
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals = new ArrayList<Entry>();

        xVals.add("01/01");
        xVals.add("02/02");
        xVals.add("03/04");

        setChartData(xVals, yVals);
    }

    private void setChartData(ArrayList<String> xVals, ArrayList<Entry> yVals) {
        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(yVals, "EmptyDataSet");
        set1.setColor(colorRed);
        set1.setCircleColor(colorRed);
        set1.setLineWidth(2f);
        set1.setCircleSize(4f);

        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set1); // add the datasets

        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);
        // The limit line sits at the data set's largest y value but has zero width, a transparent
        // color and no value label.
        LimitLine limitLine = new LimitLine(set1.getYMax());
        limitLine.setLineWidth(0);
        limitLine.setLineColor(Color.TRANSPARENT);
        limitLine.setDrawValue(false);
        data.addLimitLine(limitLine);

        // set data
        mChart.setData(data);
        // do not forget to refresh the chart
        mChart.invalidate();
    }

    /**
     * Appends labels in year/month/day form to xVals and maps each label to a position in
     * date_index; for start 3 and end 5 it adds 93 labels and returns 3, and it returns 0 when
     * start is after end.
     */
    private int calcDate(ArrayList<String> xVals, HashMap<String, Integer> date_index, int start, int end, int year, int index) {
        int monthCount = 0;

        // Every month gets days 1 to 31, so labels such as "2015/02/30" are produced too. The
        // position is (index + monthCount) * 31 + day. With index 2, second month (monthCount 1)
        // and day 5, that is 3 * 31 + 5 = 98.
        for (int month = start; month <= end; month++, monthCount++) {
            int dayOfMonth = 0;
            dayOfMonth = 32;

            for (int day = 1; day < dayOfMonth; day++) {
                String full_date = year + "/" + DateUtils.pendingZeroIfNeeded(month) + "/" + DateUtils.pendingZeroIfNeeded(day);
                xVals.add(full_date);

                date_index.put(full_date, (index + monthCount) * 31 + day);
            }
        }

        // number of months filled in
        return monthCount;
    }

    @Override
    public void onMessageClick(Parcelable token) {
    }
}
