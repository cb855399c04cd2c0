/*
 * Robolectric tests that walk the fuel-payment flow screen by screen. Each step performs the
 * user's taps, takes the intent the screen queued with next, and starts the following screen from
 * a parcelled copy of that intent, so extras must survive marshalling as they would between real
 * screens. Answers come from the stub server, whose Store the tests read and, through Store.paid,
 * change. payWays, scan and nozzleTwosOrders chain the shared opening steps of home icon, pay-way
 * choice, code scan, and nozzle and order pick, which is why most tests call login first. Loads
 * and toasts arrive after main-looper work, so checks wait through idleUntil.
 */
package com.synovel.shop.ui.activity.oilpay;

import static com.synovel.shop.data.TestMyApplication.text;
import static com.synovel.shop.data.TestMyApplication.login;
import static com.synovel.shop.data.TestMyApplication.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.solretra.function.pay.Payment;
import com.solretra.function.pay.PaymentManager;
import com.solretra.function.pay.UPPaymentAssistActivity;
import com.solretra.function.web.WebActivity;
import com.solretra.util.GsonUtils;
import com.synovel.shihua.R;
import com.synovel.shihua.apshare.ShareEntryActivity;
import com.synovel.shihua.ddshare.DDShareActivity;
import com.synovel.shihua.wxapi.WXEntryActivity;
import com.synovel.shihua.wxapi.WXPayEntryActivity;
import com.synovel.shihua.yxapi.YXEntryActivity;
import com.synovel.shop.data.Config;
import com.synovel.shop.data.entity.AppIconData;
import com.synovel.shop.data.entity.OilPayStationData;
import com.synovel.shop.jump.HomeJump;
import com.synovel.shop.jump.JumpOilFillingGas;
import com.synovel.shop.ui.activity.my.LoginActivity;
import com.synovel.shop.ui.web.ShopJsInterface;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.synovel.shop.ui.web.YLPayWebActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Paying for fuel at the pump: the pay ways, the station, the order form, confirm, pay, the result. */
@RunWith(RobolectricTestRunner.class)
public class OilPayJobsTest {

    /**
     * STATION1 and STATION2 differ in device user id and duty code; the tests use STATION2 for the
     * station whose nozzle 2 has open pump orders and which lacks BestPay.
     */
    static final String STATION1 = "http://pay.station.test/q?deviceUserId=D1001&dutyCode=DUTY01";
    static final String STATION2 = "http://pay.station.test/q?deviceUserId=D1002&dutyCode=DUTY02";

    @After
    public void settle() {
        // Runs whatever is still queued on the main looper after each test, so work posted by the
        // last step finishes before teardown.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity a) {
        // A one-element array, because the lambda cannot assign a local; the intent is kept inside
        // the wait because getNextStartedActivity removes it from the queue.
        Intent[] i = {null};
        idleUntil(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        // The message names the screen and the latest toast, which is usually the reason nothing
        // started.
        assertNotNull("no screen started from " + a.getClass().getSimpleName() + " toast " + ShadowToast.getTextOfLatestToast(), i[0]);
        return i[0];
    }

    /** Home "fill up": login check, no unfinished order, the pay ways → OilPayTypeSelActivity. */
    private static OilPayTypeSelActivity payWays() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // This icon needs login, and the tests log in first so the login check passes and the
        // pay-way screen starts.
        HomeJump.itemClick(home, GsonUtils.getInstance().getGson()
                .fromJson("{\"title\":\"去加油\",\"linkStyle\":\"1\",\"needLogin\":\"1\"}", AppIconData.SubItemsBean.class));
        Intent sel = next(home);
        assertEquals(OilPayTypeSelActivity.class.getName(), sel.getComponent().getClassName());
        // The camera permission is granted before the pay-way screen is built, so picking a way
        // goes on to the scanner.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(OilPayTypeSelActivity.class, sel).setup().get();
    }

    /** Picks the channel (0 UnionPay, 1 WeChat, 2 BestPay, 3 Alipay) and scans the station's code. */
    private static Intent scan(OilPayTypeSelActivity typeSel, int way, String code) {
        // With id 0, click taps the whole row at index way, for example row 3 for Alipay.
        click(typeSel.findViewById(R.id.pay_sel_list), way, 0);
        Intent scan = next(typeSel);
        // The scanner's answer is fed back as a result with the code under the qrcode extra, and
        // the next intent is what the pay-way screen starts from it.
        shadowOf(typeSel).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qrcode", code));
        return next(typeSel);
    }

    /** Clicks the given row of a list, or the view with that id in the row-th row holding one (headers have none). */
    private static void click(RecyclerView list, int row, int id) {
        // Laying out first makes the RecyclerView bind its rows; without it getChildCount can be
        // 0.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // With an id, rows lacking that view give null and are skipped. The post-decrement
            // compares before counting down, so row 1 with id llOrder clicks the second row that
            // holds an llOrder.
            View v = id == 0 ? list.getChildAt(i) : list.getChildAt(i).findViewById(id);
            if (v != null && row-- == 0) {
                v.performClick();
                break;
            }
        }
        // Laying out again binds what the click changed before the caller reads the list.
        layout(list);
    }

    private static void layout(View v) {
        // A fixed 1000-pixel width and unbounded height let every row be laid out, not only those
        // that would fit a screen.
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, 1000, v.getMeasuredHeight());
    }

    private static <T extends Activity> T start(Class<T> c, Intent i) {
        // Fails early if the intent targets another screen than c.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, parceled(i)).setup().get();
    }

    /** The intent as the system hands it on: through a Parcel (Robolectric would pass the same objects). */
    private static Intent parceled(Intent i) {
        Parcel p = Parcel.obtain();
        // Rewinding to position 0 after writing lets the copy be read from the start.
        i.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        // The test's class loader lets Parcelable extras of app classes be read back.
        copy.setExtrasClassLoader(OilPayJobsTest.class.getClassLoader());
        // The parcel is recycled only after the copy has been fully read.
        p.recycle();
        return copy;
    }

    /** The nozzle screen the pay form opened lists the station's four nozzles; nozzle 2 lists its open pump orders. */
    private static OilOrderSelectActivity nozzleTwosOrders(OilPayPreOrderActivity pre) {
        // The scanned station opens the nozzle screen from the pay form, so next(pre) returns it.
        SelectOilGunActivity guns = start(SelectOilGunActivity.class, next(pre));
        RecyclerView gunList = guns.findViewById(R.id.rvGunList);
        // Waits for all four nozzles to load, which the row index below relies on.
        assertTrue(idleUntil(() -> gunList.getAdapter() != null && gunList.getAdapter().getItemCount() == 4));
        // Row index 1 is nozzle 2.
        click(gunList, 1, 0);
        OilOrderSelectActivity orders = start(OilOrderSelectActivity.class, next(guns));
        RecyclerView orderList = orders.findViewById(R.id.rvOrderList);
        assertTrue(idleUntil(() -> {
            // The orders load later, so the list is laid out again at each poll before its rows
            // are searched.
            layout(orderList);
            return orderList.findViewById(R.id.llOrder) != null;
        }));
        return orders;
    }

    /** A tap after the previous one has settled (ButterKnife ignores taps in the same frame). */
    private static void tap(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    @Test
    public void fillUpWithUnionPayFromThePayWaysToTheResult() {
        login();
        Intent form = scan(payWays(), 0, STATION1);
        OilPayPreOrderActivity pre = start(OilPayPreOrderActivity.class, form);
        TextView card = pre.findViewById(R.id.charge_card_text);
        assertTrue(idleUntil(() -> card.getText().toString().contains("1234")));
        // Picks a fuel grade; the amount then comes from the edit field.
        pre.findViewById(R.id.pay_order_oil_btn2).performClick();
        ((EditText) pre.findViewById(R.id.payment)).setText("200");
        pre.findViewById(R.id.pay_order_next).performClick();
        Intent confirm = next(pre);
        assertEquals(OilPayConfirmActivity.class.getName(), confirm.getComponent().getClassName());

        OilPayConfirmActivity conf = Robolectric.buildActivity(OilPayConfirmActivity.class, confirm).setup().get();
        // The confirm screen shows the amount with two decimals and the currency sign.
        assertEquals("200.00元", ((TextView) conf.findViewById(R.id.confirm_pay_order_money)).getText().toString());
        conf.findViewById(R.id.confirm_pay_order_confirm).performClick();
        Intent web = next(conf);
        assertEquals(YLPayWebActivity.class.getName(), web.getComponent().getClassName());
        // Cancelling the UnionPay web page answers RESULT_CANCELED, after which the confirm screen
        // opens the order result screen.
        shadowOf(conf).receiveResult(web, Activity.RESULT_CANCELED, null);
        Intent result = next(conf);
        assertEquals(YlOilPayOrderActivity.class.getName(), result.getComponent().getClassName());

        // The controller is kept so the screen can be paused and resumed below.
        ActivityController<YlOilPayOrderActivity> c = Robolectric.buildActivity(YlOilPayOrderActivity.class, parceled(result)).setup();
        YlOilPayOrderActivity order = c.get();
        assertTrue(idleUntil(() -> "等待支付".equals(text(order, R.id.pay_result_pay_status_text))));
        // Evaluation is hidden while the order is unpaid.
        assertEquals(View.GONE, order.findViewById(R.id.evaluate).getVisibility());

        // continue paying; a test may set the pay step paid: the order shows paid and can be evaluated
        Store.paid = true;
        order.findViewById(R.id.continue_order).performClick();
        Intent page = next(order);
        assertEquals(ShopWebActivity.class.getName(), page.getComponent().getClassName());
        // Pausing and resuming makes the screen query the order again, and the query now returns
        // the paid status.
        c.pause().resume();
        assertTrue(idleUntil(() -> "交易成功".equals(text(order, R.id.pay_result_pay_status_text))));
        // Once paid, the pay buttons hide and evaluation opens a web page keyed by the order
        // number.
        assertEquals(View.GONE, order.findViewById(R.id.btn_layout).getVisibility());
        order.findViewById(R.id.evaluate).performClick();
        Intent evaluate = next(order);
        assertTrue(evaluate.getStringExtra(WebActivity.Params.URL.name()).contains("#/evaluate?orderSn="));

        // the result's pop-up ad shows its picture over the page and closes (the picture loader
        // starts as SplashActivity starts it once the user has agreed)
        com.synovel.shop.data.MyApplication.getInstance().initSDK();
        order.showAdTrumpetDialog(Config.SERVER + "/stub/img?n=pop", "");
        DialogFragment[] ad = {null};
        // Waits until the fragment exists and its dialog has been built, since the dialog is
        // created after the fragment is added.
        assertTrue(idleUntil(() -> (ad[0] = (DialogFragment) order.getSupportFragmentManager().findFragmentByTag("AdDialog")) != null
                && ad[0].getDialog() != null));
        assertTrue(ad[0].getDialog().findViewById(R.id.fragment_advertising_img).isShown());
        ad[0].getDialog().findViewById(R.id.fragment_advertising_del).performClick();
        // The delete button dismisses the dialog, which removes the fragment.
        assertTrue(idleUntil(() -> order.getSupportFragmentManager().findFragmentByTag("AdDialog") == null));
    }

    @Test
    public void nozzleAndItsOpenOrderThenWeChatLeavesItUnpaidAndWeChatsAnswerOpensTheOrder() {
        login();
        // Way 1 is WeChat at STATION2.
        OilPayPreOrderActivity pre = start(OilPayPreOrderActivity.class, scan(payWays(), 1, STATION2));
        OilOrderSelectActivity orders = nozzleTwosOrders(pre);
        RecyclerView orderList = orders.findViewById(R.id.rvOrderList);
        // Picking the first open order and confirming returns to a new pay form filled from that
        // order: nozzle 2 and its 200.00.
        click(orderList, 0, R.id.llOrder);
        orders.findViewById(R.id.btnConfirm).performClick();
        OilPayPreOrderActivity form = start(OilPayPreOrderActivity.class, next(orders));
        assertTrue(text(form, R.id.tvOrderDetail).startsWith("2号油枪"));
        assertEquals("200.00", text(form, R.id.payment));

        form.findViewById(R.id.pay_order_next).performClick();
        OilPayConfirmActivity conf = start(OilPayConfirmActivity.class, next(form));
        assertEquals("200.00元", text(conf, R.id.confirm_pay_pay_money));
        conf.findViewById(R.id.confirm_pay_order_confirm).performClick();
        // WeChat is not installed under Robolectric, so the confirm screen shows this toast
        // instead of leaving.
        assertTrue(idleUntil(() -> "微信未安装，您可以使用银联支付".equals(ShadowToast.getTextOfLatestToast())));

        // WeChat's answer to a pay request comes to WXPayEntryActivity, which opens the order
        Application app = ApplicationProvider.getApplicationContext();
        Bundle resp = new Bundle();
        PayResp cancelled = new PayResp();
        // A cancelled pay response is written into a bundle, in the form WeChat's SDK reads back.
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        cancelled.toBundle(resp);
        String content = "weixin://sendresp?appid=" + com.solretra.app.Config.WX_APP_ID;
        // The answer arrives as an intent carrying that response and the message extras WeChat's
        // SDK sends alongside it.
        Intent back = new Intent(app, WXPayEntryActivity.class).putExtras(resp)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
        Robolectric.buildActivity(WXPayEntryActivity.class, back).setup();
        // The entry screen reports the cancel as this toast.
        assertEquals("用户取消订单", ShadowToast.getTextOfLatestToast());
        // The entry screen starts the order through the application, so the intent is read from
        // the application's shadow.
        WXOilPayOrderActivity order = start(WXOilPayOrderActivity.class, shadowOf(app).getNextStartedActivity());
        assertTrue(idleUntil(() -> "等待支付".equals(text(order, R.id.pay_result_pay_status_text))));
    }

    @Test
    public void theOrderPickedStaysPickedWhenAllOrdersAreUnfolded() {
        login();
        OilOrderSelectActivity orders = nozzleTwosOrders(start(OilPayPreOrderActivity.class, scan(payWays(), 1, STATION2)));
        RecyclerView orderList = orders.findViewById(R.id.rvOrderList);
        click(orderList, 0, R.id.llOrder);
        // The unfold tap goes through tap so it is not dropped as part of the previous click's
        // frame.
        tap(orders, R.id.tvUnfold);
        layout(orderList);
        int rows = 0;
        for (int i = 0; i < orderList.getChildCount(); i++) rows += orderList.getChildAt(i).findViewById(R.id.llOrder) != null ? 1 : 0;
        // After unfolding, both open orders show; the earlier pick survives, so confirm still
        // fills 200.00.
        assertEquals(2, rows);
        tap(orders, R.id.btnConfirm);
        assertEquals("200.00", text(start(OilPayPreOrderActivity.class, next(orders)), R.id.payment));
    }

    @Test
    public void aCouponLowersTheAlipayOrderAndTheUnpaidAnswerShowsThePendingOrder() {
        login();
        OilPayPreOrderActivity pre = start(OilPayPreOrderActivity.class, scan(payWays(), 3, STATION1));
        ((EditText) pre.findViewById(R.id.payment)).setText("300");
        // the usable-coupon count follows the grade: one coupon is for any grade, one for 95# only
        Object[][] grades = {{R.id.pay_order_oil_btn2, "1张可用"}, {R.id.pay_order_oil_btn3, "2张可用"}, {R.id.pay_order_oil_btn2, "1张可用"}};
        for (Object[] g : grades) {
            pre.findViewById((Integer) g[0]).performClick();
            // g[1] also serves as the failure message.
            assertTrue((String) g[1], idleUntil(() -> g[1].equals(text(pre, R.id.tvCoupon))));
        }
        pre.findViewById(R.id.pay_order_oil_coupon_select).performClick();
        Intent pick = next(pre);
        OilCouponSelActivity coupons = start(OilCouponSelActivity.class, pick);
        RecyclerView list = coupons.findViewById(R.id.oil_coupon_list);
        // For the chosen grade only one coupon is listed.
        assertTrue(idleUntil(() -> coupons.mOilCouponList.size() == 1));
        click(list, 0, R.id.select_click);
        // The submit item sets the result and finishes the coupon screen.
        shadowOf(coupons).clickMenuItem(R.id.action_submit);
        assertTrue(idleUntil(coupons::isFinishing));
        // The result is handed back by hand, parcelled as the system would hand it.
        shadowOf(pre).receiveResult(pick, shadowOf(coupons).getResultCode(), parceled(shadowOf(coupons).getResultIntent()));
        pre.findViewById(R.id.pay_order_next).performClick();
        OilPayConfirmActivity conf = start(OilPayConfirmActivity.class, next(pre));
        assertEquals("10.00元", text(conf, R.id.confirm_pay_discount_money2));
        // 300 less the 10.00 coupon leaves 290.00 to pay.
        assertEquals("290.00元", text(conf, R.id.confirm_pay_pay_money));
        conf.findViewById(R.id.confirm_pay_order_confirm).performClick();
        AliOilPayOrderActivity order = start(AliOilPayOrderActivity.class, next(conf));
        // Waiting for any status and then asserting the exact one makes a wrong status fail with
        // its value rather than by timeout.
        assertTrue(idleUntil(() -> text(order, R.id.pay_result_pay_status_text).length() > 0));
        assertEquals("等待支付", text(order, R.id.pay_result_pay_status_text));
    }

    @Test
    public void aQuickSecondTapOnANozzleOrATimeBeforeTheListRedrawsIsIgnored() {
        login();
        SelectOilGunActivity guns = start(SelectOilGunActivity.class, next(start(OilPayPreOrderActivity.class, scan(payWays(), 1, STATION2))));
        RecyclerView gunList = guns.findViewById(R.id.rvGunList);
        assertTrue(idleUntil(() -> gunList.getAdapter() != null && gunList.getAdapter().getItemCount() == 4));
        layout(gunList);
        View nozzle2 = gunList.getChildAt(1);
        nozzle2.performClick();
        // Both taps fall in the same frame, so the second is ignored and only the first starts the
        // order screen.
        nozzle2.performClick();
        OilOrderSelectActivity orders = start(OilOrderSelectActivity.class, next(guns));
        RecyclerView times = orders.findViewById(R.id.rvTimeList);
        layout(times);
        // Child 1 of the time list is the 30-minute choice; after two quick taps the field must
        // still read 30.
        View minutes30 = times.getChildAt(1);
        minutes30.performClick();
        minutes30.performClick();
        assertEquals("30", text(orders, R.id.etTime));
    }

    @Test
    public void aQuickSecondTapOnAPickedCouponsRemoveButtonIsIgnored() {
        login();
        OilPayPreOrderActivity pre = start(OilPayPreOrderActivity.class, scan(payWays(), 3, STATION1));
        ((EditText) pre.findViewById(R.id.payment)).setText("300");
        pre.findViewById(R.id.pay_order_oil_btn2).performClick();
        assertTrue(idleUntil(() -> "1张可用".equals(text(pre, R.id.tvCoupon))));
        pre.findViewById(R.id.pay_order_oil_coupon_select).performClick();
        Intent pick = next(pre);
        OilCouponSelActivity coupons = start(OilCouponSelActivity.class, pick);
        assertTrue(idleUntil(() -> coupons.mOilCouponList.size() == 1));
        click(coupons.findViewById(R.id.oil_coupon_list), 0, R.id.select_click);
        shadowOf(coupons).clickMenuItem(R.id.action_submit);
        assertTrue(idleUntil(coupons::isFinishing));
        shadowOf(pre).receiveResult(pick, shadowOf(coupons).getResultCode(), parceled(shadowOf(coupons).getResultIntent()));
        // Lets the pay form rebuild its picked-coupon list from the returned result.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView picked = pre.findViewById(R.id.my_pay_order_coupon_list);
        layout(picked);
        View remove = picked.getChildAt(0).findViewById(R.id.x_image);
        remove.performClick();
        remove.performClick();
        // Two quick taps on the only coupon's remove button must leave the list empty.
        assertEquals(0, picked.getAdapter().getItemCount());
    }

    @Test
    public void anUnpaidBestPayOrderIsOfferedForResumeAtHomeAndCanBeCancelled() {
        login();
        OilPayPreOrderActivity pre = start(OilPayPreOrderActivity.class, scan(payWays(), 2, STATION1));
        // BestPay with the third grade and 100; confirming opens the BestPay order screen
        // directly, carrying its number under ORDER_SN.
        pre.findViewById(R.id.pay_order_oil_btn3).performClick();
        ((EditText) pre.findViewById(R.id.payment)).setText("100");
        pre.findViewById(R.id.pay_order_next).performClick();
        OilPayConfirmActivity conf = start(OilPayConfirmActivity.class, next(pre));
        conf.findViewById(R.id.confirm_pay_order_confirm).performClick();
        Intent pending = next(conf);
        assertEquals(BestOilPayOrderActivity.class.getName(), pending.getComponent().getClassName());
        String orderSn = pending.getStringExtra(BestOilPayOrderActivity.ORDER_SN);

        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fill-up request from a fresh home finds the unpaid order and offers it in a tip
        // dialog; confirming opens that order.
        JumpOilFillingGas.getRequest().request(home);
        assertTrue(idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("TipDialogFragment") != null));
        DialogFragment tip = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("TipDialogFragment");
        tip.getDialog().findViewById(R.id.confirm).performClick();
        BestOilPayOrderActivity order = start(BestOilPayOrderActivity.class, next(home));
        assertTrue(idleUntil(() -> "等待支付".equals(text(order, R.id.pay_result_pay_status_text))));
        assertEquals(orderSn, text(order, R.id.pay_result_order_sn));

        // Cancelling finishes the order screen with a toast, so the next request finds nothing
        // unpaid and opens the pay-way screen.
        order.findViewById(R.id.cancel_order).performClick();
        assertTrue(idleUntil(order::isFinishing));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        JumpOilFillingGas.getRequest().request(home);
        assertEquals(OilPayTypeSelActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void thirdPartyCallbacksAreDeclaredAndStartAndTheUnionPayPluginAnswersCancelled() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        for (Class<? extends Activity> c : Arrays.asList(WXEntryActivity.class, YXEntryActivity.class,
                ShareEntryActivity.class, DDShareActivity.class, UPPaymentAssistActivity.class, WXPayEntryActivity.class)) {
            // getActivityInfo throws for a screen missing from the manifest, hence the throws
            // clause.
            assertNotNull(app.getPackageManager().getActivityInfo(new ComponentName(app, c), 0));
        }
        for (Class<? extends Activity> c : Arrays.asList(WXEntryActivity.class, YXEntryActivity.class,
                ShareEntryActivity.class, DDShareActivity.class)) {
            // These four entry screens are started without an intent to check that they set up
            // without throwing.
            Robolectric.buildActivity(c).setup();
        }
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Payment.Result[] result = {null};
        // The callback stores the result so the test can wait for it; the manager starts the
        // UnionPay plugin screen.
        PaymentManager.getInstance().pay(new Payment.Args(home, "TN100", "00"), r -> result[0] = r);
        UPPaymentAssistActivity plugin = start(UPPaymentAssistActivity.class, next(home));
        // Under Robolectric the plugin answers cancelled and finishes itself.
        assertTrue(idleUntil(() -> result[0] != null));
        assertEquals(Payment.Result.Canceled, result[0]);
        assertTrue(plugin.isFinishing());
    }

    @Test
    public void theOlderPayScreensRunOnTheServersData() {
        login();
        Intent form = scan(payWays(), 1, STATION1);
        // The station data the new pay form would receive is read from its extra and handed to the
        // older screen.
        OilPayStationData station = GsonUtils.getInstance().getGson().fromJson(
                form.getStringExtra(OilPayPreOrderActivity.PRE_ORDER_DATA), OilPayStationData.class);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OilPrePayActivity.actionWXStart(home, station);
        OilPrePayActivity old = start(OilPrePayActivity.class, next(home));
        assertEquals("西湖加油站", text(old, R.id.pay_order_oil_station));
        old.findViewById(R.id.pay_order_oil_btn3).performClick();
        // The third grade shows a price of 8.00, so an amount of 80 is stored as 8000 hundredths
        // and 80 / 8.00 gives 10.00 litres.
        assertTrue(idleUntil(() -> "8.00".equals(text(old, R.id.oil_money))));
        ((EditText) old.findViewById(R.id.pay_order_money)).setText("80");
        old.findViewById(R.id.pay_order_next).performClick();
        // The older form finishes once the order is stored in the stub.
        assertTrue(idleUntil(old::isFinishing));
        JsonObject order = Store.list(Store.area("oilpay"), "orders").get(0).getAsJsonObject();
        assertEquals(8000, order.get("orderMoney").getAsInt());
        assertEquals("10.00", order.get("oilLiter").getAsString());

        ConfirmPayActivity.actionWxStart(home, 8000, 0, 8000, order.get("paymentSn").getAsString(),
                ConfirmPayActivity.WX_PAY, order.get("orderSn").getAsString());
        ConfirmPayActivity confirm = start(ConfirmPayActivity.class, next(home));
        // The amounts are passed in hundredths, so 8000 shows as 80.00.
        assertEquals("80.00元", text(confirm, R.id.confirm_pay_pay_money));
        YlPayResultActivity.actionStart(home, order.get("orderSn").getAsString());
        YlPayResultActivity result = start(YlPayResultActivity.class, next(home));
        // The result screen loads the order by its number and shows that number once loaded.
        assertTrue(idleUntil(() -> order.get("orderSn").getAsString().equals(text(result, R.id.pay_result_order_sn))));
    }

    @Test
    public void theStationsAggregateCodePaysItsOpenPumpOrder() {
        login();
        // A tk code is the station's aggregate code, and the form is told so through PAY_STORE.
        Intent form = scan(payWays(), 0, "http://pay.station.test/q?tk=TK1001");
        assertEquals(OilPayPreOrderActivity.JU_HE_PAY, form.getIntExtra(OilPayPreOrderActivity.PAY_STORE, 0));
        OilPayPreOrderActivity pre = start(OilPayPreOrderActivity.class, form);
        assertEquals("200.00", text(pre, R.id.payment));
        // The amount comes from the open pump order and cannot be edited.
        assertTrue(!pre.findViewById(R.id.payment).isEnabled());
        assertTrue(idleUntil(() -> text(pre, R.id.charge_card_text).contains("1234")));
        tap(pre, R.id.pay_order_next);
        OilPayConfirmActivity conf = start(OilPayConfirmActivity.class, next(pre));
        assertEquals("200.00元", text(conf, R.id.confirm_pay_pay_money));
        assertEquals("#95", text(conf, R.id.oil_type));
        JsonObject pump = Store.find(Store.list(Store.area("oilpay"), "stationOrders"), "tranNo", "T10001");
        // After confirm, the stub marks pump order T10001 as taken by the new order's number.
        assertEquals(conf.getIntent().getStringExtra(OilPayConfirmActivity.ORDER_SN), pump.get("takenBy").getAsString());
    }

    @Test
    public void theHomesScannerWithABareCtkCodeListsThatStationsNozzlesAndPumpOrders() {
        // The home screen is built as after consent.
        com.synovel.shop.data.MyApplication.getInstance().initSDK();
        login();
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        com.synovel.shop.ui.activity.homore.ShihuaHomeActivity home =
                Robolectric.buildActivity(com.synovel.shop.ui.activity.homore.ShihuaHomeActivity.class).setup().get();
        // Clears intents the home screen queued while setting up, so next(home) returns the
        // scanner.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.scanner).performClick();
        Intent scan = next(home);
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qrcode", "http://pay.station.test/q?ctk=TK1002"));
        OilPayPreOrderActivity pre = start(OilPayPreOrderActivity.class, next(home));
        // the station lets the user pick the pump order: the nozzle screen opens at once
        nozzleTwosOrders(pre);
    }

    @Test
    public void aStationWithoutTheChosenPayWayOpensTheFormAndAsksForAPayWay() {
        login();
        // 滨江 takes UnionPay, WeChat and Alipay: scanned for BestPay, no pay way is preselected
        OilOrderSelectActivity orders = nozzleTwosOrders(start(OilPayPreOrderActivity.class, scan(payWays(), 2, STATION2)));
        click(orders.findViewById(R.id.rvOrderList), 0, R.id.llOrder);
        orders.findViewById(R.id.btnConfirm).performClick();
        OilPayPreOrderActivity form = start(OilPayPreOrderActivity.class, next(orders));
        tap(form, R.id.pay_order_next);
        // With no pay way preselected, next only toasts and starts nothing.
        assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void refusalsLoginAStrangeCodeAnEndedShiftNoGradeNoAmountAZeroAmountABigNozzleNumber() {
        // a page's scApp.mobileRefuelPay() while logged out leads to the login
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A web page's bridge call while logged out starts the login screen.
        new ShopJsInterface(new WebView(page), page).mobileRefuelPay();
        assertEquals(LoginActivity.class.getName(), next(page).getComponent().getClassName());

        login();
        OilPayTypeSelActivity sel = payWays();
        click(sel.findViewById(R.id.pay_sel_list), 0, 0);
        Intent scan = next(sel);
        // A code that is not a station link is rejected at once, so the toast is checked without
        // waiting.
        shadowOf(sel).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qrcode", "D1001 DUTY01"));
        assertEquals("无效二维码，请重新尝试", ShadowToast.getTextOfLatestToast());
        // The stub treats duty code DUTY00 as an ended shift; its answer comes after a request, so
        // this waits.
        shadowOf(sel).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qrcode", STATION1.replace("DUTY01", "DUTY00")));
        assertTrue(idleUntil(() -> "当前班次已结束，请重新扫码".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, shadowOf(sel).getNextStartedActivity());

        Intent form = scan(sel, 0, STATION1);
        OilPayPreOrderActivity pre = start(OilPayPreOrderActivity.class, form);
        assertTrue(idleUntil(() -> text(pre, R.id.charge_card_text).contains("1234")));
        tap(pre, R.id.pay_order_next);
        // The checks run in order: grade first, then amount.
        assertEquals("请选择油品标号！", ShadowToast.getTextOfLatestToast());
        pre.findViewById(R.id.pay_order_oil_btn2).performClick();
        tap(pre, R.id.pay_order_next);
        assertEquals("请输入加油金额！", ShadowToast.getTextOfLatestToast());
        ((EditText) pre.findViewById(R.id.payment)).setText("0");
        tap(pre, R.id.pay_order_next);
        assertTrue(idleUntil(() -> "请输入正确的加油金额".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) pre.findViewById(R.id.payment)).setText(".");
        tap(pre, R.id.pay_order_next);
        assertEquals("请输入加油金额！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(pre).getNextStartedActivity());
        // None of the refused attempts may leave an order with pay status 2.
        assertEquals(null, Store.find(Store.list(Store.area("oilpay"), "orders"), "payStatus", "2"));

        // Opens the nozzle screen directly with the form's station data, skipping the pay form's
        // own route there.
        SelectOilGunActivity.SelectOilGunStart(pre, form.getStringExtra(OilPayPreOrderActivity.PRE_ORDER_DATA), "D1001", "DUTY01", 1);
        SelectOilGunActivity guns = start(SelectOilGunActivity.class, next(pre));
        ((EditText) guns.findViewById(R.id.et_station)).setText("1000");
        tap(guns, R.id.btnSearch);
        // Nozzle numbers above 999 are refused, so 1000 starts nothing.
        assertEquals("油枪号最大不得超过999号", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(guns).getNextStartedActivity());
    }
}
