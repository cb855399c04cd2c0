/*
 * Drives the mall screens under Robolectric, starting most journeys from a ShopJsInterface call
 * made as a web page would. From there it walks through shops, search, product details, cart,
 * service orders, checkout, after-sales and rating. fromPage and the imported next turn each
 * started intent into a built activity, idleUntil makes each check wait until the screen's
 * asynchronous reply has filled it, and the view helpers read text and freshly drawn list rows.
 * Results are checked both on screen and in the Store's mall area, whose members, cart and orders
 * entries the screens change. Tests that act for a user call login first; the guest test and the
 * shop-search test do not.
 */
package com.synovel.shihua.mall;

import static com.synovel.shop.data.TestMyApplication.next;
import static com.synovel.shop.data.TestMyApplication.login;
import static android.os.Looper.getMainLooper;
import static com.synovel.shop.data.TestMyApplication.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solretra.activity.MonitoredActivity;
import com.solretra.function.pay.UPPaymentAssistActivity;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.model.AddrModel;
import com.synovel.shihua.mall.model.GoodsModel;
import com.synovel.shihua.mall.model.SelCartModel;
import com.synovel.shihua.mall.ui.car.CarServiceOrderPage;
import com.synovel.shihua.mall.ui.car.CarServicePage;
import com.synovel.shihua.mall.ui.goods.GoodsDetailPage;
import com.synovel.shihua.mall.ui.goods.GoodsInfoPage;
import com.synovel.shihua.mall.ui.goods.GoodsListPage;
import com.synovel.shihua.mall.ui.goods.SearchPage;
import com.synovel.shihua.mall.ui.main.AutoServicePage;
import com.synovel.shihua.mall.ui.main.BrandPage;
import com.synovel.shihua.mall.ui.main.CartPage;
import com.synovel.shihua.mall.ui.main.MallPage;
import com.synovel.shihua.mall.ui.main.SellerPage;
import com.synovel.shihua.mall.ui.main.TypePage;
import com.synovel.shihua.mall.ui.mine.StorePage;
import com.synovel.shihua.mall.ui.mine.address.AddNewAddressPage;
import com.synovel.shihua.mall.ui.mine.address.AddressPage;
import com.synovel.shihua.mall.ui.order.BankDialog;
import com.synovel.shihua.mall.ui.order.CompanyTitlePage;
import com.synovel.shihua.mall.ui.order.OrderCommentPage;
import com.synovel.shihua.mall.ui.order.OrderConfirmPage;
import com.synovel.shihua.mall.ui.order.OrderDetailPage;
import com.synovel.shihua.mall.ui.order.OrderPage;
import com.synovel.shihua.mall.ui.order.OrderService;
import com.synovel.shihua.mall.ui.order.OrderServiceResultPage;
import com.synovel.shihua.mall.ui.widget.SlideVerifyDialog;
import com.synovel.shihua.mall.ui.widget.TimerView;
import com.synovel.shop.data.MyApplication;
import com.synovel.shop.ui.activity.my.LoginActivity;
import com.synovel.shop.ui.web.ShopJsInterface;

import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The mall: reached from the web pages through scApp, on the stand-in mall server. */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    /**
     * Runs before every test, so each one starts after the SDK set-up.
     */
    @Before
    public void startedAfterConsent() {
        // What the splash does on every start once the user has agreed.
        MyApplication.getInstance().initSDK();
    }

    /** A web page's scApp: calls a method as the page would and returns the screen it started. */
    private <T extends Activity> T fromPage(Class<T> cls, Consumer<ShopJsInterface> call) {
        // A plain monitored activity hosts the WebView and the interface, and records which screen
        // the call starts.
        MonitoredActivity web = Robolectric.buildActivity(MonitoredActivity.class).setup().get();
        call.accept(new ShopJsInterface(new WebView(web), web));
        // getNextStartedActivity removes the intent from the queue; if the call started nothing,
        // next is null and the following line fails the test.
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // The page is built from the very intent the call made, so ids passed in its extras reach
        // the new screen.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    @Test
    public void shopFromAPageShowsItsDetailsAndGoodsAndIsAddedToFavourites() {
        login();
        SellerPage seller = fromPage(SellerPage.class, js -> js.showShopDetail("1"));
        // Waiting on the shop name means the detail reply has been bound, so the rating and goods
        // list below can be read at once.
        assertTrue(idleUntil(() -> "车管家汽车服务(西湖店)".equals(text(seller, R.id.name))));
        assertEquals("4.8(用户评价:12)", text(seller, R.id.comment));
        assertEquals(3, ((ListView) seller.findViewById(R.id.seller_all_goods_list)).getAdapter().getCount());

        // A menu item with the store id stands in for the user's tap on the favourite action.
        seller.onOptionsItemSelected(new RoboMenuItem(R.id.action_store));
        assertTrue(idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        // The favourite is recorded under member 1's sellerFavs in the mall area, one entry after
        // one tap.
        assertEquals(1, Store.list(Store.area("mall").getAsJsonObject("members").getAsJsonObject("1"), "sellerFavs").size());

        SellerPage store = fromPage(SellerPage.class, js -> js.showShopDetail("2"));
        assertTrue(idleUntil(() -> "易捷便利店(滨江店)".equals(text(store, R.id.name))));
        // Shop 2 lists a single product against shop 1's three, so each shop's list holds only its
        // own goods.
        assertEquals(1, ((ListView) store.findViewById(R.id.seller_all_goods_list)).getAdapter().getCount());
    }

    @Test
    public void aShopsSearchAndGoodsListsShowItsOwnGoods() {
        SellerPage seller = fromPage(SellerPage.class, js -> js.showShopDetail("1"));
        assertTrue(idleUntil(() -> "车管家汽车服务(西湖店)".equals(text(seller, R.id.name))));
        // The search field reacts to a touch-down at (0, 0) rather than to a click, which opens
        // the search screen.
        seller.findViewById(R.id.goods_search_input).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        SearchPage search = next(seller, SearchPage.class);
        ListView found = search.findViewById(R.id.result_list);
        ((EditText) search.findViewById(R.id.search_input)).setText("洗车");
        search.findViewById(R.id.search_btn).performClick();
        // The result list has no adapter until the first reply, hence the null check inside the
        // wait.
        assertTrue(idleUntil(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1));
        assertEquals("精致洗车", rowText(found, R.id.name));
        // the phone holder is the convenience store's, not this shop's
        ((EditText) search.findViewById(R.id.search_input)).setText("支架");
        search.findViewById(R.id.search_btn).performClick();
        assertTrue(idleUntil(() -> "没有找到相关结果".equals(ShadowToast.getTextOfLatestToast())));
        // A search with no hits also empties the list left by the earlier search.
        assertEquals(0, found.getAdapter().getCount());

        seller.findViewById(R.id.all_goods).performClick();
        ListView all = ((PullToRefreshListView) next(seller, GoodsListPage.class).findViewById(R.id.goods_list)).getRefreshableView();
        assertTrue(idleUntil(() -> all.getAdapter().getCount() == 3));
        // type_0 opens the goods list filtered to one type, which here yields a single row.
        seller.findViewById(R.id.type_0).performClick();
        ListView tile = ((PullToRefreshListView) next(seller, GoodsListPage.class).findViewById(R.id.goods_list)).getRefreshableView();
        assertTrue(idleUntil(() -> tile.getAdapter().getCount() == 1 && "机油更换套餐".equals(rowText(tile, R.id.name))));
    }

    @Test
    public void productFromAPageShowsPriceAndIntroAndTheChosenSpecGoesIntoTheCart() {
        login();
        GoodsDetailPage detail = fromPage(GoodsDetailPage.class, js -> js.showProductDetail("103"));
        assertTrue(idleUntil(() -> "￥49.00".equals(text(detail, R.id.price))));
        assertEquals("车载手机支架", text(detail, R.id.name));
        detail.findViewById(R.id.goods_info).performClick();
        GoodsInfoPage info = next(detail, GoodsInfoPage.class);
        // The intro page loads a web address ending with this product's id, so the id is carried
        // from the detail screen.
        assertTrue(shadowOf((WebView) info.findViewById(R.id.info)).getLastLoadedUrl().endsWith("/index.php/m/product-intro.html?product_id=103"));

        // Position 2 of the spec grid costs 55.00, more than the 49.00 shown before a spec is
        // chosen.
        Dialog sheet = specSheet(detail, 2);
        assertEquals("55.00", text(sheet, R.id.price));
        // The sheet's txt_cancel button is what confirms the chosen spec and sends it to the cart.
        sheet.findViewById(R.id.txt_cancel).performClick();
        assertTrue(idleUntil(() -> "已加入购物车！".equals(ShadowToast.getTextOfLatestToast())));

        detail.findViewById(R.id.to_cart).performClick();
        CartPage cart = next(detail, CartPage.class);
        assertTrue(idleUntil(() -> cart.getPageGoodsList().size() == 1));
        // The cart row keeps the spec chosen on the sheet, not just the product.
        assertEquals("红色", cart.getPageGoodsList().get(0).getSpec_info());
    }

    @Test
    public void carServiceOrderTakesPointsAndABankAndIsCreatedUnpaid() {
        login();
        CarServiceOrderPage order = serviceOrder();

        order.findViewById(R.id.coupon_layout).performClick();
        Dialog points = ShadowDialog.getLatestDialog();
        ((EditText) points.findViewById(R.id.input)).setText("500");
        points.findViewById(R.id.txt_cancel).performClick();
        // 500 points take 5.0 off the 30.0 total, so here 100 points count as one unit of money.
        assertEquals("￥25.0", text(order, R.id.order_total));
        order.findViewById(R.id.pay_layout).performClick();
        // Confirming the bank dialog without a choice takes its first card, whose label then shows
        // as the pay type.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel).performClick();
        assertEquals("中国工商银行/借记卡/1234", text(order, R.id.pay_type));

        order.findViewById(R.id.submit).performClick();
        // Submitting is asynchronous; the order exists in the Store once a next screen has been
        // started.
        assertTrue(idleUntil(() -> shadowOf(order).peekNextStartedActivity() != null));
        // the payment's number comes from the order
        assertEquals("TN" + Store.list(Store.area("mall"), "orders").get(0).getAsJsonObject().get("order_id").getAsString(),
                UPPaymentAssistActivity.args.orderTn);
        // Building the payment screen leads, in this run, to the cancelled toast and then to the
        // order list.
        next(order, UPPaymentAssistActivity.class);
        assertTrue(idleUntil(() -> "支付被取消".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(idleUntil(() -> shadowOf(order).peekNextStartedActivity() != null));
        assertEquals(OrderPage.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        JsonObject created = Store.list(Store.area("mall"), "orders").get(0).getAsJsonObject();
        assertEquals("25.00", created.get("final_amount").getAsString());
        // The order keeps its 25.00 after points but stays unpaid, since the payment was
        // cancelled.
        assertFalse(created.get("paid").getAsBoolean());
    }

    @Test
    public void myOrdersAreListedByTabAndOpenTheirDetails() {
        login();
        OrderPage orders = Robolectric.buildActivity(OrderPage.class).setup().get();
        ListView list = orderList(orders);
        // The default tab shows one order, and switching tabs reloads this same list view.
        assertTrue(idleUntil(() -> list.getAdapter().getCount() == 1 && "玻璃水".equals(rowText(list, R.id.name))));
        orders.findViewById(R.id.yijie_mall).performClick();
        assertTrue(idleUntil(() -> "没有订单".equals(ShadowToast.getTextOfLatestToast())));
        orders.findViewById(R.id.service).performClick();
        assertTrue(idleUntil(() -> list.getAdapter().getCount() == 1 && "精致洗车".equals(rowText(list, R.id.name))));
        // The service tab also renames the action bar.
        assertEquals("车管家", orders.getSupportActionBar().getTitle());

        row(list).findViewById(R.id.order_info_layout).performClick();
        OrderDetailPage detail = next(orders, OrderDetailPage.class);
        assertTrue(idleUntil(() -> "￥30.00".equals(text(detail, R.id.total_money))));
        assertEquals(1, ((ListView) detail.findViewById(R.id.goods_list)).getAdapter().getCount());
        // The ticket list is read through the same first-row helper as the order list.
        assertEquals("SV10001", rowText(detail.findViewById(R.id.ticket_list), R.id.code));
    }

    @Test
    public void aPaidOrderTakesAnAfterSalesRequestAndARating() {
        login();
        OrderPage orders = Robolectric.buildActivity(OrderPage.class).setup().get();
        ListView list = orderList(orders);
        assertTrue(idleUntil(() -> list.getAdapter().getCount() == 1));

        row(list).findViewById(R.id.to_service).performClick();
        // The intent is peeked, not taken, so it can be paired with the service page's result
        // further down.
        Intent asked = shadowOf(orders).peekNextStartedActivity();
        OrderService service = next(orders, OrderService.class);
        ListView goods = service.findViewById(R.id.mList);
        assertTrue(idleUntil(() -> goods.getAdapter() != null));
        ((CheckBox) goods.getAdapter().getView(0, null, goods).findViewById(R.id.goods_checked)).setChecked(true);
        service.findViewById(R.id.mTrade).performClick();
        ((EditText) service.findViewById(R.id.mInput)).setText("尺寸不合适");
        service.findViewById(R.id.submit).performClick();
        assertTrue(idleUntil(service::isFinishing));
        // Robolectric does not pass the result back on its own, so it is handed to the order page
        // by hand; the row then reads as applied for.
        shadowOf(orders).receiveResult(asked, shadowOf(service).getResultCode(), shadowOf(service).getResultIntent());
        assertEquals("申请成功", rowText(list, R.id.to_service_txt));
        // With the request made, the same button now opens the result page instead of the form.
        row(list).findViewById(R.id.to_service).performClick();
        OrderServiceResultPage result = next(orders, OrderServiceResultPage.class);
        assertTrue(idleUntil(() -> "换货".equals(text(result, R.id.service_type))));

        row(list).findViewById(R.id.to_comment).performClick();
        OrderCommentPage comment = next(orders, OrderCommentPage.class);
        ListView rated = comment.findViewById(R.id.comment_listview);
        assertTrue(idleUntil(() -> rated.getAdapter() != null));
        ((EditText) rated.getAdapter().getView(0, null, rated).findViewById(R.id.comment_input)).setText("好用");
        ((RatingBar) comment.findViewById(R.id.ratin)).setRating(4);
        comment.findViewById(R.id.action_submit).performClick();
        assertTrue(idleUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject order = Store.list(Store.area("mall"), "orders").get(0).getAsJsonObject();
        assertEquals("好用", order.getAsJsonObject("rate").getAsJsonArray("comment").get(0).getAsJsonObject().get("goods_comment").getAsString());
        // The rating of 4 is stored as a string under seller id 1.
        assertEquals("4", order.getAsJsonObject("rate").getAsJsonObject("seller_point").get("1").getAsString());
        assertEquals("", order.get("is_rate").getAsString());
    }

    @Test
    public void buyNowChecksOutTheProductAndCreatesAnUnpaidOrderToTheDefaultAddress() {
        login();
        OrderConfirmPage confirm = confirmOf("104", "￥15.00");
        // The confirm page has exactly one list with rows: the product bought.
        assertEquals(1, rows(confirm));
        confirm.findViewById(R.id.submit).performClick();
        assertTrue(idleUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null));
        JsonObject created = Store.list(Store.area("mall"), "orders").get(0).getAsJsonObject();
        assertEquals("15.00", created.get("final_amount").getAsString());
        // The consignee is taken from the user's default address without any choice on the page.
        assertEquals("王小明", created.getAsJsonObject("consignee").get("name").getAsString());
        assertFalse(created.get("paid").getAsBoolean());
    }

    @Test
    public void theMallsOtherPagesOpenWithWhatTheyAreStartedWith() throws Exception {
        login();
        // loadCity must return at least one city from what the welcome screen was built with.
        assertTrue(Welcome.loadCity(open(Welcome.class, null)).size() > 0);
        listed(open(MallPage.class, null));
        listed(open(TypePage.class, null));
        listed(open(BrandPage.class, null));
        listed(open(AutoServicePage.class, null));
        // The car service page is started at tab index 1.
        listed(open(CarServicePage.class, new Intent().putExtra("index", 1)));
        listed(open(StorePage.class, null));
        listed(open(AddressPage.class, null));
        AddNewAddressPage add = open(AddNewAddressPage.class, null);
        add.findViewById(R.id.open_city_dialog).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        open(CompanyTitlePage.class, new Intent().putExtra("title", "某某公司"));
        new SlideVerifyDialog(add, () -> { }).show();
        GoodsModel seckill = new GoodsModel();
        seckill.setStart_time("2024-01-01 10:00:00");
        seckill.setNow_time("2024-01-01 11:00:00");
        seckill.setEnd_time("2024-01-01 12:00:00");
        // now lies an hour after start and an hour before end, so the timer is set inside the sale
        // window.
        new TimerView(add).setTime(seckill);
        // Idling the main looper runs what showing the dialog and setting the timer posted.
        shadowOf(getMainLooper()).idle();

        GoodsDetailPage detail = fromPage(GoodsDetailPage.class, js -> js.showProductDetail("103"));
        assertTrue(idleUntil(() -> "￥49.00".equals(text(detail, R.id.price))));
        // The spec is put into the cart first, so the cart page has a row to list and to settle.
        specSheet(detail, 2).findViewById(R.id.txt_cancel).performClick();
        CartPage cart = open(CartPage.class, null);
        listed(cart);
        cart.findViewById(R.id.settle).performClick();
        assertTrue(idleUntil(() -> shadowOf(cart).peekNextStartedActivity() != null));
        OrderConfirmPage confirm = next(cart, OrderConfirmPage.class);
        assertTrue(idleUntil(() -> confirm.findViewById(R.id.submit).hasOnClickListeners()));
        confirm.findViewById(R.id.point_layout).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        confirm.findViewById(R.id.coupon_layout).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog is built with an empty seller_info, to show that it opens on that.
        new BankDialog(confirm, new SelCartModel(new JSONObject("{\"seller_info\":{}}"))).builder().show();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void countsBeyondTheStockAndPointsBeyondThePriceAreRefused() {
        login();
        GoodsDetailPage detail = fromPage(GoodsDetailPage.class, js -> js.showProductDetail("103"));
        assertTrue(idleUntil(() -> "￥49.00".equals(text(detail, R.id.price))));
        // With spec 1 chosen the add is refused for stock, and member 1's cart stays empty.
        specSheet(detail, 1).findViewById(R.id.txt_cancel).performClick();
        assertEquals("数量不能超过库存数量", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Store.list(Store.area("mall").getAsJsonObject("members").getAsJsonObject("1"), "cart").size());

        CarServiceOrderPage order = serviceOrder();
        order.findViewById(R.id.coupon_layout).performClick();
        Dialog points = ShadowDialog.getLatestDialog();
        ((EditText) points.findViewById(R.id.input)).setText("5000");
        points.findViewById(R.id.txt_cancel).performClick();
        // 5000 points are refused with the 1200 limit, and the total stays at the full 30.0.
        assertEquals("您最多能使用1200积分", ShadowToast.getTextOfLatestToast());
        assertEquals("￥30.0", text(order, R.id.order_total));
    }

    @Test
    public void afterSalesAndRatingRefuseIncompleteForms() {
        login();
        OrderPage orders = Robolectric.buildActivity(OrderPage.class).setup().get();
        ListView list = orderList(orders);
        assertTrue(idleUntil(() -> list.getAdapter().getCount() == 1));
        row(list).findViewById(R.id.to_service).performClick();
        OrderService service = next(orders, OrderService.class);
        ListView goods = service.findViewById(R.id.mList);
        assertTrue(idleUntil(() -> goods.getAdapter() != null));
        service.findViewById(R.id.submit).performClick();
        // Submitting with no goods ticked is refused on the page, before any request.
        assertEquals("至少选择一件商品", ShadowToast.getTextOfLatestToast());
        ((CheckBox) goods.getAdapter().getView(0, null, goods).findViewById(R.id.goods_checked)).setChecked(true);
        service.findViewById(R.id.submit).performClick();
        assertEquals("请输入原因", ShadowToast.getTextOfLatestToast());
        // a reason of spaces passes here, and the server refuses it
        ((EditText) service.findViewById(R.id.mInput)).setText(" ");
        // The server's refusal repeats the earlier toast text, so the wait counts toasts to be
        // sure a new one came.
        int shown = ShadowToast.shownToastCount();
        service.findViewById(R.id.submit).performClick();
        assertTrue(idleUntil(() -> ShadowToast.shownToastCount() > shown));
        assertEquals("请输入原因", ShadowToast.getTextOfLatestToast());
        // After the refusal the form stays open for another try.
        assertFalse(service.isFinishing());

        row(list).findViewById(R.id.to_comment).performClick();
        OrderCommentPage comment = next(orders, OrderCommentPage.class);
        assertTrue(idleUntil(() -> ((ListView) comment.findViewById(R.id.comment_listview)).getAdapter() != null));
        comment.findViewById(R.id.action_submit).performClick();
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        JsonObject order = Store.list(Store.area("mall"), "orders").get(0).getAsJsonObject();
        // None of the refused forms wrote a refund or a rating into the order.
        assertFalse(order.has("refund") || order.has("rate"));
    }

    @Test
    public void aGuestAddingToTheCartIsSentToLogIn() {
        GoodsDetailPage detail = fromPage(GoodsDetailPage.class, js -> js.showProductDetail("104"));
        assertTrue(idleUntil(() -> "￥15.00".equals(text(detail, R.id.price))));
        // A guest's add is stopped before the spec sheet opens.
        detail.findViewById(R.id.add_cart).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aServiceOrderIsMadeForTheCountTypedIn() {
        login();
        CarServiceOrderPage order = serviceOrder();
        ((EditText) order.findViewById(R.id.buy_count)).setText("3");
        // The total follows the typed count: 3 times 30.0 gives 90.0.
        assertTrue(idleUntil(() -> "￥90.0".equals(text(order, R.id.order_total))));
        int before = Store.list(Store.area("mall"), "orders").size();
        order.findViewById(R.id.submit).performClick();
        // Waiting on the order count rather than a started screen shows when the new order has
        // been stored; the test then reads entry 0 as that order.
        assertTrue(idleUntil(() -> Store.list(Store.area("mall"), "orders").size() > before));
        assertEquals("90.00", Store.list(Store.area("mall"), "orders").get(0).getAsJsonObject().get("final_amount").getAsString());
    }

    @Test
    public void pointsBeyondTheBalanceAreRefusedAtCheckout() {
        login();
        OrderConfirmPage confirm = confirmOf("103", "￥49.00");
        confirm.findViewById(R.id.point_layout).performClick();
        Dialog points = ShadowDialog.getLatestDialog();
        ((EditText) points.findViewById(R.id.input)).setText("1500");
        points.findViewById(R.id.txt_cancel).performClick();
        assertEquals("您最多能使用1200积分", ShadowToast.getTextOfLatestToast());
        // The refused points dialog stays open, so the user can enter a smaller number.
        assertTrue(points.isShowing());
    }

    @Test
    public void anEditedAddressKeepsItsDistrictWhenTheCitySheetIsConfirmed() throws Exception {
        AddNewAddressPage edit = open(AddNewAddressPage.class, new Intent().putExtra("addr",
                AddrModel.toModel(new JSONObject("{\"area\":\"广东/深圳市/南山区\"}"))));
        edit.findViewById(R.id.open_city_dialog).performClick();
        // Confirming the city sheet without changing anything must not cut the district off.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel).performClick();
        assertEquals("广东/深圳市/南山区", text(edit, R.id.open_city_dialog));
    }

    /** The order page that the service product's (101) buy-now opens, its total shown. */
    private CarServiceOrderPage serviceOrder() {
        GoodsDetailPage detail = fromPage(GoodsDetailPage.class, js -> js.showProductDetail("101"));
        // Service product 101 costs 30.00, which every service-order test starts from.
        assertTrue(idleUntil(() -> "￥30.00".equals(text(detail, R.id.price))));
        detail.findViewById(R.id.buy_now).performClick();
        CarServiceOrderPage order = next(detail, CarServiceOrderPage.class);
        // The order page shows its total with one decimal, 30.0, unlike the detail page's 30.00.
        assertTrue(idleUntil(() -> "￥30.0".equals(text(order, R.id.order_total))));
        return order;
    }

    /** The confirm page that a product's buy-now opens, ready to submit. */
    private OrderConfirmPage confirmOf(String productId, String price) {
        GoodsDetailPage detail = fromPage(GoodsDetailPage.class, js -> js.showProductDetail(productId));
        assertTrue(idleUntil(() -> price.equals(text(detail, R.id.price))));
        detail.findViewById(R.id.buy_now).performClick();
        // The confirm screen starts only after buy-now's reply, so the wait comes before next.
        assertTrue(idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null));
        OrderConfirmPage confirm = next(detail, OrderConfirmPage.class);
        // The submit button gets its listener only once the confirm page has its data, so this
        // shows the page is ready.
        assertTrue(idleUntil(() -> confirm.findViewById(R.id.submit).hasOnClickListeners()));
        return confirm;
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // A null intent lets Robolectric build the screen with its default one.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until the page's reply has filled one of its lists. */
    private static void listed(Activity page) {
        // The page's class name is the failure message, so a failed wait names the page.
        assertTrue(page.getClass().getSimpleName(), idleUntil(() -> rows(page) > 0));
    }

    /** Draws the first row of each list the page shows; returns how many lists and pagers have rows. */
    private static int rows(Activity page) {
        // The search starts at the window's decor view, so lists anywhere on the page are found.
        return rows(page.getWindow().getDecorView());
    }

    private static int rows(View v) {
        int n = 0;
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null && ((AdapterView<?>) v).getAdapter().getCount() > 0) {
            ((AdapterView<?>) v).getAdapter().getView(0, null, (ViewGroup) v);
            n++;
        }
        // A pager counts once when it has pages, but none of its pages are drawn.
        if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null && ((ViewPager) v).getAdapter().getCount() > 0) {
            n++;
        }
        // The loop recurses into every child; for a page with one filled list and one filled pager
        // the total is 2.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            n += rows(((ViewGroup) v).getChildAt(i));
        }
        return n;
    }

    private static ListView orderList(OrderPage orders) {
        return ((PullToRefreshListView) orders.findViewById(R.id.order_list)).getRefreshableView();
    }

    private static View row(ListView list) {
        // Each call builds a new view for row 0 from the adapter's current data, so clicks on it
        // run the adapter's listeners and its text reflects the latest data.
        return list.getAdapter().getView(0, null, list);
    }

    private static String rowText(ListView list, int id) {
        return ((TextView) row(list).findViewById(id)).getText().toString();
    }

    /** The screen this one started, built as the system would. */
    /** Opens the product's spec sheet and chooses the spec at this position. */
    private Dialog specSheet(GoodsDetailPage detail, int spec) {
        detail.findViewById(R.id.add_cart).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's detail layout becomes visible once the product's specs are loaded, and only
        // then can a spec be chosen.
        assertTrue(idleUntil(() -> sheet.findViewById(R.id.detail_layout).getVisibility() == View.VISIBLE));
        GridView specs = sheet.findViewById(R.id.size_item);
        // The num text is kept so that a change in it can show the spec choice has been applied.
        String before = text(sheet, R.id.num);
        // The item click gets a newly drawn view for that position, along with the position as
        // both index and place.
        specs.performItemClick(specs.getAdapter().getView(spec, null, specs), spec, 0);
        assertTrue(idleUntil(() -> !before.equals(text(sheet, R.id.num))));
        return sheet;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
