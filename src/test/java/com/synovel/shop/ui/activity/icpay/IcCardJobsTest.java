/*
 * Drives the fuel IC card screens under Robolectric against the stubserver Store. Each test logs
 * in, opens a screen from a bare FragmentActivity host, and taps views, wheel pickers and dialog
 * fragments. It then checks both the shown text and the Store's JSON once the replies have landed.
 * Replies arrive later on the main looper, so waits go through idleUntil and taps go through
 * click. Some tests edit Store.area("iccard") first to unbind cards or insert orders. The @After
 * method drains the looper and clears MonitoredActivity's static current-activity record, so one
 * test's screens and click debouncing don't carry into the next.
 */
package com.synovel.shop.ui.activity.icpay;

import static com.synovel.shop.data.TestMyApplication.next;
import static com.synovel.shop.data.TestMyApplication.text;
import static com.synovel.shop.data.TestMyApplication.login;
import static com.synovel.shop.data.TestMyApplication.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.synovel.shihua.R;
import com.synovel.shop.jump.JumpOilCardCharge;
import com.synovel.shop.ui.activity.my.BindCardAgainActivity;
import com.synovel.shop.ui.activity.my.BindCardBeforeActivity;
import com.synovel.shop.ui.activity.my.IcCardBillActivity;
import com.synovel.shop.ui.activity.my.MyIcardActivity;
import com.synovel.shop.ui.mvp_model.MyModelImpl;
import com.synovel.shop.ui.mvp_presenter.MyPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The fuel IC card: recharge, my cards and bills, binding. */
@RunWith(RobolectricTestRunner.class)
public class IcCardJobsTest {

    /** ButterKnife's click debouncing is static and re-enabled by a main-looper post: let it run before the next test. */
    @org.junit.After
    public void idleLooper() throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The current-activity record is static too: it must not point at this test's screens in the next.
        java.lang.reflect.Field current = com.solretra.activity.MonitoredActivity.class.getDeclaredField("mActivity");
        // getDeclaredField reaches the field whatever its access, setAccessible allows the write,
        // and set(null, null) passes no receiver because the field is static.
        current.setAccessible(true);
        current.set(null, null);
    }

    /** A user's tap: the looper has run since the last one (ButterKnife ignores taps until it has). */
    public static void click(Activity a, int id) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The view must exist on a; a missing id throws NullPointerException here rather than
        // failing an assertion.
        a.findViewById(id).performClick();
    }

    @Test
    public void rechargeByUnionPayWithSmsCodeRaisesTheBalance() {
        // Every test here starts with login() before opening any card screen.
        login();
        // A bare FragmentActivity is the launching context; the jump helper and presenter start
        // the real screens from it.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JumpOilCardCharge.getInstance().goToIcPreChargeActivity(home);
        IcPreChargeActivity pre = next(home, IcPreChargeActivity.class);
        // The card number comes from a request, so wait for non-empty text before comparing it.
        assertTrue(idleUntil(() -> text(pre, R.id.ic_card_text).length() > 0));
        assertEquals("1000113300000001", text(pre, R.id.ic_card_text));
        // The rebate line comes from a separate offer request; the order screen later shows the
        // same 返10元.
        assertTrue(idleUntil(() -> text(pre, R.id.charge_method_discount).contains("返10元")));
        click(pre, R.id.next);
        IcChargeConfirmActivity confirm = next(pre, IcChargeConfirmActivity.class);
        assertEquals("￥1000.00", text(confirm, R.id.pay_money));
        click(confirm, R.id.confirm);
        // One-element array: the lambda can't assign a local, so it stores the found dialog in
        // slot 0 for the lines after the wait.
        DialogFragment[] dlg = {null};
        assertTrue(idleUntil(() -> (dlg[0] = (DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("InputDialogFragment")) != null));
        ((EditText) dlg[0].getView().findViewById(com.lxj.xpopup.R.id.content)).setText(Store.smsCode("13800000000"));
        // Set before the dialog's confirm, so the payment that tap triggers finds the flag already
        // true.
        Store.paid = true;
        dlg[0].getView().findViewById(R.id.confirm).performClick();
        IcChargeOrderActivity order = next(confirm, IcChargeOrderActivity.class);
        assertTrue(idleUntil(() -> text(order, R.id.charge_order_status).length() > 0));
        assertEquals("充值成功", text(order, R.id.charge_order_status));
        assertEquals("返10元", text(order, R.id.benefit_money));
        // The first card's money must be 52000 plus 101000; read as hundredths, 101000 is 1010.00,
        // the ￥1000.00 paid plus the 返10元 rebate.
        assertEquals(52000 + 101000, Store.area("iccard").getAsJsonArray("cards").get(0).getAsJsonObject().get("money").getAsInt());
        click(order, R.id.evaluate);
        // getNextStartedActivity returns and removes the intent the evaluate tap started; only its
        // target class is checked, and the web screen is never built.
        Intent eval = shadowOf(order).getNextStartedActivity();
        assertEquals(com.synovel.shop.ui.web.EvaluateWebActivity.class.getName(), eval.getComponent().getClassName());
    }

    @Test
    public void myCardsShowBalancesBillsAndUnbind() {
        login();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyPresenter presenter = new MyPresenter();
        presenter.registerModel(new MyModelImpl());
        presenter.goMyIcCardActivity(home);
        MyIcardActivity my = next(home, MyIcardActivity.class);
        // The total line reads 共计2张 for the user's two cards; after the unbind at the end it must
        // read 总计1张 exactly.
        assertEquals("共计2张", text(my, R.id.total_card));
        // the action bar offers to add a card
        my.getSupportActionBar().getCustomView().findViewById(R.id.bar_add).performClick();
        // The add tap starts BindCardAgainActivity; its intent is consumed here and that screen is
        // never built.
        assertEquals(BindCardAgainActivity.class.getName(), shadowOf(my).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1000113300000001", text(my, R.id.ic_number));
        RecyclerView bills = my.findViewById(R.id.xRecyclerView);
        // The bill list fills from a request; four or more items must be in the adapter before it
        // is laid out.
        assertTrue(idleUntil(() -> bills.getAdapter().getItemCount() >= 4));
        // Measuring and laying out at 1000×3000 makes the RecyclerView create child views for its
        // rows; without it getChildCount is 0 and no row can be tapped.
        bills.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(3000, android.view.View.MeasureSpec.EXACTLY));
        bills.layout(0, 0, 1000, 3000);
        android.view.View first = null;
        // Scans the laid-out rows for the bill named 加油92#26.67升 and stops at the first match; if
        // none matches, first stays null and performClick throws.
        for (int i = 0; i < bills.getChildCount() && first == null; i++) {
            TextView name = bills.getChildAt(i).findViewById(R.id.name);
            if (name != null && name.getText().toString().equals("加油92#26.67升")) first = bills.getChildAt(i);
        }
        first.performClick();
        // The tapped row opens that bill's detail, whose station and order number arrive with
        // another reply.
        IcCardBillActivity bill = next(my, IcCardBillActivity.class);
        assertTrue(idleUntil(() -> text(bill, R.id.oil_station).length() > 0));
        assertEquals("西湖加油站", text(bill, R.id.oil_station));
        assertEquals("CB202405030001", text(bill, R.id.order_sn));

        // click idles the looper first, so this tap isn't swallowed by debouncing left over from
        // the row tap.
        click(my, R.id.release);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The count changes only after the unbind reply arrives and the list reloads.
        assertTrue(idleUntil(() -> text(my, R.id.total_card).equals("总计1张")));
        assertEquals("加油卡解绑成功", ShadowToast.getTextOfLatestToast());
    }

    /** The user's cards are all unbound (state arranged on the server). */
    static void unbindAll(String keepAsLastUser) {
        // Clears userId on each card held by user "1" and records keepAsLastUser as lastUserId.
        // With "" the recharge flow forwards to BindCardBeforeActivity, which asks for name and
        // ID. With "1" the My flow opens BindCardAgainActivity, which asks only for a card number.
        for (com.google.gson.JsonElement e : Store.area("iccard").getAsJsonArray("cards")) {
            if ("1".equals(e.getAsJsonObject().get("userId").getAsString())) {
                e.getAsJsonObject().addProperty("userId", "");
                e.getAsJsonObject().addProperty("lastUserId", keepAsLastUser);
            }
        }
    }

    @Test
    public void rechargeWithNoCardBindsFirstRefusingEmptyOrWrongFields() {
        login();
        unbindAll("");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JumpOilCardCharge.getInstance().goToIcPreChargeActivity(home);
        IcPreChargeActivity pre = next(home, IcPreChargeActivity.class);
        // With no card bound, the pre-charge screen forwards to the bind screen and finishes
        // itself.
        BindCardBeforeActivity bind = next(pre, BindCardBeforeActivity.class);
        assertTrue(pre.isFinishing());
        // Each row holds name, card number, ID number and expected toast. The first three rows add
        // one field at a time and are refused locally. The fourth, card …0003 with a non-matching
        // ID, is refused by the server. The fifth binds card …0001.
        String[][] steps = {{"", "", "", "姓名不能为空"}, {"王小明", "", "", "加油卡号不能为空"},
                {"王小明", "1000113300000003", "", "身份证号不能为空"},
                {"王小明", "1000113300000003", "350102199001019999", "持卡人姓名或证件号与卡片信息不符"},
                {"王小明", "1000113300000001", "350102199001011234", "加油卡绑定成功"}};
        for (String[] st : steps) {
            ((EditText) bind.findViewById(R.id.username)).setText(st[0]);
            ((EditText) bind.findViewById(R.id.card_num)).setText(st[1]);
            ((EditText) bind.findViewById(R.id.id_num)).setText(st[2]);
            // Reset first, so a toast from the previous row can't satisfy this row's wait.
            ShadowToast.reset();
            click(bind, R.id.next);
            // The failure message pairs expected and actual toast, e.g. "身份证号不能为空 / null" when no
            // toast showed.
            assertTrue(st[3] + " / " + ShadowToast.getTextOfLatestToast(), idleUntil(() -> st[3].equals(ShadowToast.getTextOfLatestToast())));
        }
        // A successful bind goes on to the card list, which now holds the one card.
        MyIcardActivity my = next(bind, MyIcardActivity.class);
        assertEquals("共计1张", text(my, R.id.total_card));
    }

    @Test
    public void bindAnotherCardByNumberForAKnownHolder() {
        login();
        unbindAll("1");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyPresenter presenter = new MyPresenter();
        presenter.registerModel(new MyModelImpl());
        presenter.goMyIcCardActivity(home);
        // With lastUserId "1" and no bound card, the My entry goes straight to
        // BindCardAgainActivity instead of the card list.
        BindCardAgainActivity again = next(home, BindCardAgainActivity.class);
        ((EditText) again.findViewById(R.id.card_num)).setText("1000113300000004");
        click(again, R.id.next);
        // Card …0004 is refused with the holder-mismatch toast; the same screen then accepts …0003
        // without being rebuilt.
        assertTrue(idleUntil(() -> "持卡人姓名或证件号与卡片信息不符".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) again.findViewById(R.id.card_num)).setText("1000113300000003");
        click(again, R.id.next);
        MyIcardActivity my = next(again, MyIcardActivity.class);
        assertEquals("共计1张", text(my, R.id.total_card));
        assertEquals("1000113300000003", text(my, R.id.ic_number));
    }

    /** Lays the list out on a tall screen and taps a view of one row. */
    static void tapRow(RecyclerView list, int row, int id) {
        // A 5000-pixel-tall layout gives each row a child view; row is a child index, which
        // matches the adapter position because the list is unscrolled.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(5000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        list.getChildAt(row).findViewById(id).performClick();
    }

    /**
     * Returns the pre-charge screen once its card number has loaded, the state the recharge tests
     * start from.
     */
    static IcPreChargeActivity openPreCharge(FragmentActivity home) {
        JumpOilCardCharge.getInstance().goToIcPreChargeActivity(home);
        IcPreChargeActivity pre = next(home, IcPreChargeActivity.class);
        assertTrue(idleUntil(() -> text(pre, R.id.ic_card_text).length() > 0));
        return pre;
    }

    static void clickDialog(FragmentActivity a, String tag, int button) {
        DialogFragment[] d = {null};
        // Waits until the tagged fragment exists and has inflated its view; the tag is the
        // assertion's message if the wait fails.
        assertTrue(tag, idleUntil(() -> (d[0] = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)) != null && d[0].getView() != null));
        d[0].getView().findViewById(button).performClick();
    }

    @Test
    public void rechargeAmountEmptyOrAboveTheMaximumIsRefused() {
        login();
        IcPreChargeActivity pre = openPreCharge(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        // The fourth amount button reveals the free-amount field, still empty here.
        click(pre, R.id.charge_btn4);
        assertEquals(android.view.View.VISIBLE, pre.findViewById(R.id.charge_money_edit_lay).getVisibility());
        click(pre, R.id.next);
        // An empty amount is refused at once, so no wait is needed.
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) pre.findViewById(R.id.charge_money_edit)).setText("6000");
        click(pre, R.id.next);
        // 6000 is above the 100–5000 range the toast names; this refusal is awaited.
        assertTrue(idleUntil(() -> "单笔充值金额需在100元至5000元之间".equals(ShadowToast.getTextOfLatestToast())));
        // Neither refusal starts a screen.
        assertEquals(null, shadowOf(pre).getNextStartedActivity());
    }

    @Test
    public void rechargeAmountThatIsNoWholeNumberDoesNotCrashTheOfferLookup() {
        login();
        IcPreChargeActivity pre = openPreCharge(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        click(pre, R.id.charge_btn4);
        ((EditText) pre.findViewById(R.id.charge_money_edit)).setText("1.5");
        // a change of pay method looks the offer up again for the typed amount
        click(pre, R.id.charge_method_text);
        // btnSubmit confirms the pay-method wheel, which looks the offer up again for "1.5"; the
        // test passes if that doesn't throw and the discount row is hidden.
        pre.findViewById(R.id.btnSubmit).performClick();
        assertEquals(android.view.View.GONE, pre.findViewById(R.id.charge_method_discount_lay).getVisibility());
    }

    @Test
    public void unsignedBankCardGoesToSigningAndTheUnpaidOrderIsResumedAndCancelled() {
        login();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IcPreChargeActivity pre = openPreCharge(home);
        // charge_card_text opens a wheel of bank cards; item 1 is the card ending 1234.
        click(pre, R.id.charge_card_text);
        ((com.synovel.shop.ui.view.CustomWheelView) pre.findViewById(R.id.options1)).setCurrentItem(1);
        click(pre, R.id.btnSubmit);
        assertTrue(text(pre, R.id.charge_card_text).endsWith("1234"));
        click(pre, R.id.next);
        IcChargeConfirmActivity confirm = next(pre, IcChargeConfirmActivity.class);
        click(confirm, R.id.confirm);
        // Confirming BandCardDialogFragment starts BindYLCardActivity to sign the card.
        clickDialog(confirm, "BandCardDialogFragment", R.id.confirm);
        Intent sign = shadowOf(confirm).getNextStartedActivity();
        assertEquals(BindYLCardActivity.class.getName(), sign.getComponent().getClassName());

        // Opening pre-charge again while that order is unpaid shows a TipDialogFragment; its
        // confirm opens the order.
        JumpOilCardCharge.getInstance().goToIcPreChargeActivity(home);
        clickDialog(home, "TipDialogFragment", R.id.confirm);
        IcChargeOrderActivity order = next(home, IcChargeOrderActivity.class);
        assertTrue(idleUntil(() -> text(order, R.id.charge_order_status).equals("待支付")));
        click(order, R.id.cancel);
        assertTrue(idleUntil(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast())));
        // After the cancel, order 0 holds status 2, whereas the unpaid order in the reward test
        // stays at 1.
        assertEquals(2, Store.area("iccard").getAsJsonArray("orders").get(0).getAsJsonObject().get("orderStatus").getAsInt());
    }

    @Test
    public void rewardRechargeFromAPageRunsTheUnionPayPluginAndAnUnpaidAnswerOpensNothing() {
        login();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // asList() is a live view of the Gson array, so add(0, …) makes IC9 the first order:
        // unpaid (status 1), for user "1".
        Store.area("iccard").getAsJsonArray("orders").asList().add(0, Store.json(Store.map("orderSn", "IC9", "userId", "1", "payType", 1,
                "orderStatus", 1, "paidTime", "")));
        new com.synovel.shop.ui.web.ShopJsInterface(new android.webkit.WebView(page), page)
                .icRechargeWithReward("IC9", "TN9", "00", "/webapp/shihuaICBenefit/result");
        // The plugin's arguments are static, so the TN passed in can be checked before the plugin
        // screen is built.
        assertEquals("TN9", com.solretra.function.pay.UPPaymentAssistActivity.args.orderTn);
        com.solretra.function.pay.UPPaymentAssistActivity plugin = next(page, com.solretra.function.pay.UPPaymentAssistActivity.class);
        assertTrue(idleUntil(plugin::isFinishing));
        // 600 ms of looper time lets any delayed follow-up to the plugin's finish run before
        // checking that nothing was started.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        // The unpaid answer leaves IC9's status at 1.
        assertEquals(1, Store.area("iccard").getAsJsonArray("orders").get(0).getAsJsonObject().get("orderStatus").getAsInt());
    }

    @Test
    public void rechargeTicketsThatMayNotStackAreRefusedAndTheChosenOneIsTakenOffThePayment() {
        login();
        IcPreChargeActivity pre = openPreCharge(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        // charge_btn3 picks the amount that the confirm screen below shows as 2000: ￥1950.00 to
        // pay plus the ￥50.00 ticket.
        pre.findViewById(R.id.charge_btn3).performClick();
        click(pre, R.id.charge_discount);
        // Waits for the ticket screen's for-result start carrying IC_CHARGE_TICKET; f keeps it to
        // build that screen and to return its result.
        org.robolectric.shadows.ShadowActivity.IntentForResult[] f = {null};
        assertTrue(idleUntil(() -> (f[0] = shadowOf(pre).getNextStartedActivityForResult()) != null
                && f[0].intent.hasExtra(IcChargeTicketActivity.IC_CHARGE_TICKET)));
        // The same start is also queued as a plain started activity; taking it here keeps it from
        // being read later as a different start.
        shadowOf(pre).getNextStartedActivity();
        IcChargeTicketActivity ticket = Robolectric.buildActivity(IcChargeTicketActivity.class, f[0].intent).setup().get();
        RecyclerView list = ticket.findViewById(R.id.list_view);
        // Two tickets are offered; selecting both and submitting is refused because they may not
        // stack.
        assertEquals(2, list.getAdapter().getItemCount());
        tapRow(list, 0, R.id.select_click);
        tapRow(list, 1, R.id.select_click);
        shadowOf(ticket).clickMenuItem(R.id.action_submit);
        assertTrue(idleUntil(() -> ticket.getSupportFragmentManager().findFragmentByTag("TipDialogFragment") != null));
        DialogFragment tip = (DialogFragment) ticket.getSupportFragmentManager().findFragmentByTag("TipDialogFragment");
        assertEquals("存在不可叠加的充值券", ((TextView) tip.getView().findViewById(R.id.content)).getText().toString());
        tip.getView().findViewById(R.id.confirm).performClick();
        // A second tap on row 0 deselects it, leaving only row 1 chosen.
        tapRow(list, 0, R.id.select_click);
        shadowOf(ticket).clickMenuItem(R.id.action_submit);
        assertTrue(idleUntil(ticket::isFinishing));
        // Hands the ticket screen's result back to pre under the intent that started it, as the
        // framework would.
        shadowOf(pre).receiveResult(f[0].intent, Activity.RESULT_OK, shadowOf(ticket).getResultIntent());
        assertEquals("已选1张，共减50元", text(pre, R.id.charge_discount));
        click(pre, R.id.next);
        IcChargeConfirmActivity confirm = next(pre, IcChargeConfirmActivity.class);
        assertEquals("￥50.00", text(confirm, R.id.discount_money));
        assertEquals("￥1950.00", text(confirm, R.id.pay_money));
    }

    @Test
    public void rechargeByWeChatAsksWeChatAtOnceFromTheConfirmAndTheOrderScreens() {
        login();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IcPreChargeActivity pre = openPreCharge(home);
        click(pre, R.id.charge_method_text);
        ((com.synovel.shop.ui.view.CustomWheelView) pre.findViewById(R.id.options1)).setCurrentItem(1);
        // Item 1 of the pay-method wheel is WeChat; btnSubmit confirms the choice.
        pre.findViewById(R.id.btnSubmit).performClick();
        click(pre, R.id.next);
        IcChargeConfirmActivity confirm = next(pre, IcChargeConfirmActivity.class);
        click(confirm, R.id.confirm);
        // no wait and no made-up failure: WeChat is asked at once (it is not installed here)
        assertTrue(idleUntil(() -> "微信未安装，您可以使用银联支付".equals(ShadowToast.getTextOfLatestToast())));
        // the unpaid order's page (as WeChat's answer opens it) asks WeChat at once too
        ShadowToast.reset();
        // Opens the order screen directly with the first order's number and the WEIXIN pay type.
        IcChargeOrderActivity.actionStart(home, Store.area("iccard").getAsJsonArray("orders").get(0).getAsJsonObject().get("orderSn").getAsString(), IcPreChargeActivity.WEIXIN);
        IcChargeOrderActivity order = next(home, IcChargeOrderActivity.class);
        assertTrue(idleUntil(() -> text(order, R.id.charge_order_status).equals("待支付")));
        click(order, R.id.confirm);
        assertTrue(idleUntil(() -> "微信未安装，您可以使用银联支付".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void rechargeByAlipayLeftUnpaidShowsTheOrderAwaitingPayment() {
        login();
        IcPreChargeActivity pre = openPreCharge(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        click(pre, R.id.charge_method_text);
        ((com.synovel.shop.ui.view.CustomWheelView) pre.findViewById(R.id.options1)).setCurrentItem(2);
        // Item 2 is Alipay, and 支付宝 must then show on the pre-charge, confirm and order screens.
        pre.findViewById(R.id.btnSubmit).performClick();
        assertEquals("支付宝", text(pre, R.id.charge_method_text));
        click(pre, R.id.next);
        IcChargeConfirmActivity confirm = next(pre, IcChargeConfirmActivity.class);
        assertEquals("支付宝", text(confirm, R.id.charge_method));
        click(confirm, R.id.confirm);
        IcChargeOrderActivity order = next(confirm, IcChargeOrderActivity.class);
        assertTrue(idleUntil(() -> text(order, R.id.charge_order_status).equals("待支付")));
        assertEquals("支付宝", text(order, R.id.pay_type));
    }
}
