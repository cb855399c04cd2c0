/*
 * Covers the fuel consumption screens for a logged-in user and checks them against the server's
 * seeded fuel data: three fill-up records and one car. The screens are reached from the home icon
 * with linkStyle "4" or from buttons on the summary, and each is built from the Intent its parent
 * recorded. Changes are checked both on screen and in Store, the server's state, after idling
 * until the screen reacts. rows, enter and pick wrap the way list rows, fields that take their
 * value on losing focus, and spinners have to be driven.
 */
package com.synovel.shop.ui.activity.fuel;

import static com.synovel.shop.data.TestMyApplication.text;
import static com.synovel.shop.data.TestMyApplication.login;
import static com.synovel.shop.data.TestMyApplication.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.view.View;
import android.app.AlertDialog;
import org.robolectric.shadows.ShadowAlertDialog;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solretra.util.Utils;
import com.synovel.shihua.R;
import com.synovel.shop.data.entity.AppIconData;
import com.synovel.shop.jump.HomeJump;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Store;

/** Fuel consumption: the month's summary and chart, the car, adding, listing, showing and deleting records, the ranking. */
@RunWith(RobolectricTestRunner.class)
public class FuelJobsTest {

    @Test
    public void summaryThenTheCarThenANewRecord() {
        FuelConsumptionActivity fuel = fuelScreen();
        // The month's average and total come from the seeded records. The total may be formatted
        // with a trailing ".0", so that is stripped before comparing to 850.
        assertEquals("8.06", text(fuel, R.id.avg_consumption));
        assertEquals("850", text(fuel, R.id.total_fee).replace(".0", ""));
        // The chart holds one x value per point, two for the seeded month.
        assertEquals(2, fuel.mChart.getData().getXVals().size());

        fuel.findViewById(R.id.car_name).performClick();
        MyCarActivity car = Robolectric.buildActivity(MyCarActivity.class, shadowOf(fuel).getNextStartedActivity()).setup().get();
        assertEquals("我的小白", car.mEtCarName.getText().toString());
        // Brand, type and volume are picked in that order, and pick idles the looper after each
        // selection.
        pick(car.mAcBrand, "大众");
        pick(car.mAcType, "帕萨特");
        pick(car.mAcVolume, "2.0T");
        car.mEtCarName.setText("小红");
        car.mBtnSave.performClick();
        assertTrue(idleUntil(car::isFinishing));
        JsonObject saved = Store.list(Store.area("fuel"), "cars").get(0).getAsJsonObject();
        assertEquals("小红", Store.str(saved, "carName"));
        // The displacement id stored by the server is the one that belongs to the 2.0T choice.
        assertEquals("1003", Store.str(saved, "shihuaCarDisplacementId"));

        shadowOf(fuel).clickMenuItem(R.id.add);
        OilRecordAddingActivity add = Robolectric.buildActivity(OilRecordAddingActivity.class, shadowOf(fuel).getNextStartedActivity()).setup().get();
        enter(add.mMileage, "11400");
        enter(add.mMoney, "300");
        enter(add.mPrice, "7.5");
        add.mContent.requestFocus();
        // Moving focus off the price field fills in the derived amount: 300 yuan at 7.5 per litre
        // gives 300 / 7.5 = 40.00 litres.
        assertEquals("40.00 升", add.mOilAmountBack.getText().toString());
        add.mSave.performClick();
        assertTrue(idleUntil(add::isFinishing));
        // Four records in Store: the three seeded ones plus this one.
        assertEquals(4, Store.list(Store.area("fuel"), "records").size());
        // the open summary fetched the month again: the new car, the fourth fill-up and its fee
        assertTrue(idleUntil(() -> text(fuel, R.id.total_fee).replace(".0", "").equals("1150")));
        assertEquals("小红", text(fuel, R.id.car_name));
        // The fill-up count on the summary now includes the new record.
        assertEquals("4", text(fuel, R.id.total_days));
    }

    @Test
    public void aRecordWithoutMoneyOrDatedLaterThanTodayIsRefused() {
        login();
        // Built without an Intent: the adding screen opens on its own once the user is logged in.
        OilRecordAddingActivity add = Robolectric.buildActivity(OilRecordAddingActivity.class).setup().get();
        enter(add.mMileage, "11400");
        enter(add.mPrice, "7.5");
        add.mSave.performClick();
        assertEquals(Utils.resources.getString(R.string.sinopec_money_prompt), ShadowToast.getTextOfLatestToast());
        // Lets the first toast's queued work run before the second save.
        shadowOf(Looper.getMainLooper()).idle();

        enter(add.mMoney, "300");
        add.mDate.setText("2999-01-01");
        add.mSave.performClick();
        assertEquals("所选日期不能晚于今天", ShadowToast.getTextOfLatestToast());
        // Neither refused save reached the server, so Store still has only the three seeded
        // records.
        assertEquals(3, Store.list(Store.area("fuel"), "records").size());
    }

    @Test
    public void historyNewestFirstThenShowAndDeleteThenTheRanking() {
        FuelConsumptionActivity fuel = fuelScreen();
        fuel.findViewById(R.id.history_list).performClick();
        OilRecordHistoryActivity history = Robolectric.buildActivity(OilRecordHistoryActivity.class, shadowOf(fuel).getNextStartedActivity()).setup().get();
        // The history list is the ListView inside the first fragment's pull-to-refresh view.
        ListView list = ((OilRecordHistoryFragment) history.getSupportFragmentManager().getFragments().get(0)).mPtrView.getRefreshableView();
        assertTrue(idleUntil(() -> rows(list).size() == 3));
        // Rows come newest first, so the latest seeded fill-up is at index 0.
        assertEquals("2024-04-28", ((TextView) rows(list).get(0).findViewById(R.id.gas_date)).getText().toString());
        assertEquals("8.33升/百公里", ((TextView) rows(list).get(1).findViewById(R.id.gas_avg)).getText().toString());

        View first = rows(list).get(0);
        // Item positions count the header views, so the first data row sits at position
        // getHeaderViewsCount().
        list.performItemClick(first, list.getHeaderViewsCount(), 0);
        Intent open = shadowOf(history).getNextStartedActivityForResult().intent;
        OilHistoryItemDetailActivity detail = Robolectric.buildActivity(OilHistoryItemDetailActivity.class, open).setup().get();
        assertTrue(idleUntil(() -> detail.mDate.getText().toString().equals("2024-04-28")));
        assertEquals("280 元", detail.mMoney.getText().toString());
        detail.mBtnDelete.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(detail::isFinishing));
        // The detail's result code is handed back to the history screen. The list is then looked
        // up again through the fragment rather than through the earlier reference, and must drop
        // to two rows.
        shadowOf(history).receiveResult(open, shadowOf(detail).getResultCode(), null);
        assertTrue(idleUntil(() -> rows(((OilRecordHistoryFragment) history.getSupportFragmentManager().getFragments().get(0)).mPtrView.getRefreshableView()).size() == 2));

        fuel.findViewById(R.id.ranking).performClick();
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class, shadowOf(fuel).getNextStartedActivity()).setup().get();
        ListView top = ((RankingFragment) ranking.getSupportFragmentManager().getFragments().get(0)).mPtrView.getRefreshableView();
        assertTrue(idleUntil(() -> rows(top).size() == 3));
        assertEquals("8.33升/百公里", ((TextView) rows(top).get(1).findViewById(R.id.tvSpeed)).getText().toString());
        // The ranking shows the phone number masked, keeping its first three and last four digits.
        assertEquals("138****0000", ((TextView) rows(top).get(1).findViewById(R.id.tvPhoneNumber)).getText().toString());
    }

    /** The list's rows as the adapter makes them (headers left out). */
    static java.util.List<View> rows(ListView list) {
        // Builds each data row with getView and a null convertView, skipping the header rows at
        // the start and the footer rows at the end. For example, one header, three records and one
        // footer give a count of 5, and i runs from 1 to 3. A list with no adapter gives an empty
        // list.
        java.util.List<View> out = new java.util.ArrayList<>();
        android.widget.ListAdapter a = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); a != null && i < a.getCount() - list.getFooterViewsCount(); i++) {
            out.add(a.getView(i, null, list));
        }
        return out;
    }

    /**
     * Logs in, taps icon style "4" and builds the summary from the started Intent. The wait for
     * the seeded car's name shows the month has been loaded before the screen is returned.
     */
    static FuelConsumptionActivity fuelScreen() {
        login();
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeJump.itemClick(from, new Gson().fromJson("{\"linkStyle\":\"4\"}", AppIconData.SubItemsBean.class));
        FuelConsumptionActivity fuel = Robolectric.buildActivity(FuelConsumptionActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> text(fuel, R.id.car_name).equals("我的小白")));
        return fuel;
    }

    /** Types into a field and leaves it, as the screen's fields take their value when left. */
    static void enter(EditText field, String value) {
        // Focus first and clear it afterwards, so a focus-change listener on the field sees the
        // new text.
        field.requestFocus();
        field.setText(value);
        field.clearFocus();
    }

    /**
     * Selects each item whose text ends in a space followed by the name. If several match, the
     * last one wins; if none match, the selection stays as it was.
     */
    static void pick(Spinner spinner, String name) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).endsWith(" " + name)) {
                spinner.setSelection(i);
            }
        }
        // Advances the main looper by 100 ms so work posted by the selection, including delayed
        // work, runs before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
