/*
 * Robolectric tests for the car wash flows: a scanned machine's screen, choosing or buying a
 * coupon, the washing status, the coupon lists and the wash shops. All data comes from the stub
 * `Store`. Before each test the user is logged in, location permissions are granted and a fix is
 * stored next to machine WM001. One test sets `Store.paid` to make payments succeed, and the
 * `@After` hook resets it. The helpers chain: `scan` or `scanned` gives the machine screen's
 * intent, `washWithTheFirstCoupon` walks that screen to the washing screen's intent, and `shows`
 * opens that screen and waits for a status.
 */
package com.synovel.shop.ui.activity.wash;

import static com.synovel.shop.data.TestMyApplication.idleUntil;
import static com.synovel.shop.data.TestMyApplication.login;
import static com.synovel.shop.ui.activity.points.PointsJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.synovel.shihua.R;
import com.synovel.shihua.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyApplication;
import com.synovel.shop.data.entity.AppIconData;
import com.synovel.shop.jump.HomeJump;
import com.synovel.shop.ui.mvp_model.ShihuaHomeModelImpl;
import com.synovel.shop.ui.mvp_presenter.ShihuaHomePresenter;
import com.synovel.shop.ui.activity.washcar.WashCarListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Car wash: a scanned machine, its coupons, buying one, my wash coupons, the wash shops. */
@RunWith(RobolectricTestRunner.class)
public class WashJobsTest {

    @After
    public void unpaid() {
        // `Store.paid` is static, so it is reset after each test so the next one starts with
        // payments failing.
        Store.paid = false;
    }

    @Before
    public void loggedInBesideTheMachine() throws Exception {
        MyApplication.getInstance().initSDK();
        login();
        Application app = ApplicationProvider.getApplicationContext();
        // With the permissions granted, the machine screens can use the stored fix for their
        // distance check.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // a fix (AMap coordinates) a few metres from machine WM001 (Baidu coordinates)
        ShihuaUtil.sLocationSharedPref.edit().putString("lat", "30.2710").putString("lng", "120.1395").commit();
    }

    /** A click, then the frame after it (ButterKnife takes one click a frame). */
    static void click(View v) {
        v.performClick();
        // The idle also runs the work each click queues before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home screen's handling of a scanned wash code (deviceSn, washCompanyKey): the screen it opens. */
    static Intent scan(String deviceSn) {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The presenter needs its model registered before `requestUser`; the callback then makes
        // the same jump the home screen makes.
        ShihuaHomePresenter presenter = new ShihuaHomePresenter(home.getApplicationContext());
        presenter.registerModel(new ShihuaHomeModelImpl());
        presenter.requestUser(deviceSn, "wash1", (user, ok) -> presenter.jumpToWash(home, user, deviceSn, "wash1"));
        // Peek rather than get, so the intent stays queued for the line below.
        assertTrue(idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null));
        return shadowOf(home).getNextStartedActivity();
    }

    static Intent scanned(String deviceSn) {
        // Builds the machine screen's intent directly, skipping the scan.
        return new Intent(ApplicationProvider.getApplicationContext(), WashCarHomeActivity.class)
                .putExtra("device_sn", deviceSn).putExtra("wash_company_key", "wash1");
    }

    static void confirm() {
        // Waits for a dialog that is actually showing.
        assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Clearing the latest dialog makes the next `confirm` wait for a new one instead of
        // finding this one again.
        ShadowAlertDialog.reset();
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** On a scanned machine's screen, the notes agreed, the first usable coupon starts a wash: the washing screen's intent. */
    static Intent washWithTheFirstCoupon(WashCarHomeActivity home) {
        // Agreeing to the notes comes first; without it the start button only shows a toast, as
        // the first test checks.
        click(home.findViewById(R.id.llSelect));
        click(home.findViewById(R.id.btnStart));
        assertTrue(idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WashCouponActivity.class.getName(), next.getComponent().getClassName());

        WashCouponActivity coupons = Robolectric.buildActivity(WashCouponActivity.class, next).setup().get();
        RecyclerView list = coupons.findViewById(R.id.rvWashList);
        // Waits until a coupon row is bound before selecting it.
        assertTrue(idleUntil(() -> list.findViewById(R.id.select_click) != null));
        click(list.findViewById(R.id.select_click));
        click(coupons.findViewById(R.id.btnConfirm));
        confirm();
        assertTrue(idleUntil(() -> shadowOf(coupons).peekNextStartedActivity() != null));
        Intent washing = shadowOf(coupons).getNextStartedActivity();
        assertEquals(WashingActivity.class.getName(), washing.getComponent().getClassName());
        return washing;
    }

    /** Whether the washing screen comes to show this state of the wash. */
    static boolean shows(Intent washing, int state) {
        // A fresh washing screen each call, so the status comes from a new query to the stub.
        WashingActivity screen = Robolectric.buildActivity(WashingActivity.class, washing).setup().get();
        TextView text = screen.findViewById(R.id.tvWashStatus);
        return idleUntil(() -> screen.getString(state).contentEquals(text.getText()));
    }

    @Test
    public void scannedMachineAgreedThenACouponStartsTheWashAndAnotherOnceItHasEnded() {
        WashCarHomeActivity home = Robolectric.buildActivity(WashCarHomeActivity.class, scan("WM001")).setup().get();
        TextView title = home.findViewById(R.id.title);
        // The title is filled from the stub's machine record for WM001.
        assertTrue(idleUntil(() -> "西湖站自助洗车机".contentEquals(title.getText())));
        WebView note = home.findViewById(R.id.wbContent);
        assertTrue(idleUntil(() -> shadowOf(note).getLastLoadDataWithBaseURL() != null));
        // The notes are loaded into the web view as data.
        assertTrue(shadowOf(note).getLastLoadDataWithBaseURL().data.contains("洗车区域"));
        // Start before agreeing: no screen opens, only the toast.
        click(home.findViewById(R.id.btnStart));
        assertTrue(idleUntil(() -> "请确认您阅读并了解了注意事项".equals(ShadowToast.getTextOfLatestToast())));
        Intent washing = washWithTheFirstCoupon(home);
        // Using coupon WC701 sets its stored status to "2".
        assertEquals("2", Store.str(Store.find(Store.list(Store.area("wash"), "washCoupons"), "washCouponNo", "WC701"), "couponStatus"));
        assertTrue(shows(washing, R.string.washing_status_on));
        // scanning again while washing reopens the wash in progress
        assertEquals(WashingActivity.class.getName(), scan("WM001").getComponent().getClassName());

        // the machine's set wash time is over (as if its ten minutes had passed): then a scan starts another
        Store.find(Store.list(Store.area("wash"), "sessions"), "orderSn", washing.getStringExtra("order_sn"))
                .addProperty("endsAt", System.currentTimeMillis());
        // With the end time in the past, the screen shows the wash as done.
        assertTrue(shows(washing, R.string.washing_status_done));
        Intent again = scan("WM001");
        assertEquals(WashCarHomeActivity.class.getName(), again.getComponent().getClassName());
        WashCarHomeActivity second = Robolectric.buildActivity(WashCarHomeActivity.class, again).setup().get();
        assertTrue(idleUntil(() -> "西湖站自助洗车机".contentEquals(((TextView) second.findViewById(R.id.title)).getText())));
        Intent next = washWithTheFirstCoupon(second);
        // The second wash takes the next usable coupon, WC702.
        assertEquals("2", Store.str(Store.find(Store.list(Store.area("wash"), "washCoupons"), "washCouponNo", "WC702"), "couponStatus"));
        assertTrue(shows(next, R.string.washing_status_on));
    }

    @Test
    public void noUsableCouponLeadsToBuyingOneWhichStaysUnpaidUntilBillingPays() {
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), WashCouponActivity.class)
                .putExtra("device_sn", "WM003").putExtra("wash_company_key", "wash2");
        WashCouponActivity coupons = Robolectric.buildActivity(WashCouponActivity.class, i).setup().get();
        // Machine WM003 under wash2 has no usable coupon for this user, so the coupon screen goes
        // straight to buying.
        assertTrue(idleUntil(() -> shadowOf(coupons).peekNextStartedActivity() != null));
        Intent buyIntent = shadowOf(coupons).getNextStartedActivity();
        assertEquals(BuyWashCouponActivity.class.getName(), buyIntent.getComponent().getClassName());

        BuyWashCouponActivity buy = Robolectric.buildActivity(BuyWashCouponActivity.class, buyIntent).setup().get();
        RecyclerView offers = buy.findViewById(R.id.rvWashList);
        assertTrue(idleUntil(() -> offers.findViewById(R.id.llClick) != null));
        click(offers.findViewById(R.id.llClick));
        confirm();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView payTypes = sheet.findViewById(R.id.rvPayType);
        // The payment sheet lists two pay types; the first is chosen.
        assertTrue(idleUntil(() -> payTypes.getChildCount() == 2));
        click(payTypes.getChildAt(0).findViewById(R.id.rlContent));
        JsonArray orders = Store.list(Store.area("wash"), "saleOrders");
        // An unpaid attempt still creates a sale order but adds no wash2 coupon.
        assertTrue(idleUntil(() -> orders.size() == 1));
        assertEquals(0, Store.filter(Store.list(Store.area("wash"), "washCoupons"), "washCompanyKey", "wash2").size());

        // With payments marked paid, a second purchase makes a second order and a coupon.
        Store.paid = true;
        click(offers.findViewById(R.id.llClick));
        confirm();
        click(payTypes.getChildAt(0).findViewById(R.id.rlContent));
        assertTrue(idleUntil(() -> orders.size() == 2));
        assertEquals(1, Store.filter(Store.list(Store.area("wash"), "washCoupons"), "washCompanyKey", "wash2").size());
        // WeChat reports the payment back to its callback screen
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // A response with error code 0 is handled as a successful payment; after its dialog is
        // confirmed, the buy screen moves on to washing.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        confirm();
        assertTrue(idleUntil(() -> shadowOf(buy).peekNextStartedActivity() != null));
        assertEquals(WashingActivity.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void couponsOnSaleLoadTheirNextPageAtTheEnd() {
        for (int i = 0; i < 10; i++) {
            // Ten more offers for wash1 on top of the stub's 2.
            Store.list(Store.area("wash"), "sales").add(Store.json(Store.map("washCouponSaleNo", "SP" + i, "washCouponTemplateNo", "T1",
                    "name", "洗车券" + i, "saleMoney", "9.9", "money", "15", "washCompanyName", "自助洗车", "washCompanyKey", "wash1")));
        }
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), BuyWashCouponActivity.class)
                .putExtra("device_sn", "WM001").putExtra("wash_company_key", "wash1");
        ActivityController<BuyWashCouponActivity> screen = Robolectric.buildActivity(BuyWashCouponActivity.class, i).setup();
        BuyWashCouponActivity buy = screen.get();
        RecyclerView offers = buy.findViewById(R.id.rvWashList);
        // The first page fills the list with 10.
        assertTrue(idleUntil(() -> buy.mBuyWashCouponList.size() == 10));
        offers.scrollToPosition(offers.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        offers.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // 10 a page: the other 2 of the 12 on sale, each once
        assertTrue(idleUntil(() -> buy.mBuyWashCouponList.size() != 10));
        // An exact 12 also fails if a page were added twice.
        assertEquals(12, buy.mBuyWashCouponList.size());
        screen.pause().stop().destroy(); // so it leaves the other tests' pay results alone
    }

    @Test
    public void aCouponShowsTheStationsThatTakeItAndTheWarningsOpen() {
        WashCouponActivity coupons = Robolectric.buildActivity(WashCouponActivity.class, scanned("WM001")).setup().get();
        RecyclerView list = coupons.findViewById(R.id.rvWashList);
        // Waits for a bound coupon row that has the stores link.
        assertTrue(idleUntil(() -> list.findViewById(R.id.llTrialStore) != null));
        click(list.findViewById(R.id.llTrialStore));
        Intent stores = shadowOf(coupons).getNextStartedActivity();
        WashTrialStoreActivity trial = Robolectric.buildActivity(WashTrialStoreActivity.class, stores).setup().get();
        View rows = trial.findViewById(R.id.rvStore);
        assertTrue(idleUntil(() -> texts(rows).contains("西湖加油站|")));
        // The store at the user's fix shows "0.0km"; the other station's store is not listed for
        // this coupon.
        assertTrue(texts(rows), texts(rows).contains("0.0km|") && !texts(rows).contains("滨江"));

        WarnCarActivity warn = Robolectric.buildActivity(WarnCarActivity.class).setup().get();
        assertEquals(warn.getString(R.string.precautions), ((TextView) warn.findViewById(R.id.tvTitle)).getText().toString());
        click(warn.findViewById(R.id.confirm));
        // Confirm closes the warnings screen.
        assertTrue(warn.isFinishing());
    }

    @Test
    public void myWashCouponsListUnusedAndUsed() {
        MyWashCouponActivity mine = Robolectric.buildActivity(MyWashCouponActivity.class).setup().get();
        // Fragment 0 holds the unused coupons and fragment 1 the used ones; each must list only
        // its own.
        View unused = mine.getSupportFragmentManager().getFragments().get(0).getView();
        View used = mine.getSupportFragmentManager().getFragments().get(1).getView();
        assertTrue(idleUntil(() -> texts(unused).contains("CODE701") && texts(used).contains("CODE700")));
        assertTrue(!texts(unused).contains("CODE700") && !texts(used).contains("CODE701"));
    }

    @Test
    public void washShopsOpenTheShopPageWithTheUsersKey() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A sub-item with linkStyle "18" opens the wash shop list.
        HomeJump.itemClick(home, new Gson().fromJson("{\"linkStyle\":\"18\"}", AppIconData.SubItemsBean.class));
        Intent next = shadowOf(home).getNextStartedActivity();
        WashCarListActivity shops = Robolectric.buildActivity(WashCarListActivity.class, next).setup().get();
        RecyclerView list = shops.findViewById(R.id.my_wash_car_shop_list);
        assertTrue(idleUntil(() -> texts(list).contains("油站自助洗车机")));
        click(list.getChildAt(0));
        assertTrue(idleUntil(() -> shadowOf(shops).peekNextStartedActivity() != null));
        String extras = String.valueOf(shadowOf(shops).getNextStartedActivity().getExtras());
        // The page URL the shop opens carries the shop key and the user's access key.
        assertTrue(extras, extras.contains("/stub/page?n=wash1&accessKey=AK100001"));
    }

    @Test
    public void aMachineOutOfServiceOrTooFarAwayDoesNotStart() {
        WashCarHomeActivity down = Robolectric.buildActivity(WashCarHomeActivity.class, scanned("WM002")).setup().get();
        assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        // WM002 is out of service in the stub; its dialog message is checked word for word.
        assertEquals("暂停服务\n设备维护中，请稍后再试", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Moving the latitude from 30.2710 to 30.2500 puts the fix about 2.3 km south of the
        // machine, since 0.021 degrees of latitude is roughly 2.3 km.
        ShihuaUtil.sLocationSharedPref.edit().putString("lat", "30.2500").putString("lng", "120.1395").commit();
        WashCarHomeActivity far = Robolectric.buildActivity(WashCarHomeActivity.class, scanned("WM001")).setup().get();
        click(far.findViewById(R.id.llSelect));
        click(far.findViewById(R.id.btnStart));
        assertTrue(idleUntil(() -> "请在洗车机前进行洗车操作".equals(ShadowToast.getTextOfLatestToast())));
        // Too far away: only the toast appears and no screen is started.
        assertEquals(null, shadowOf(far).peekNextStartedActivity());
    }
}
