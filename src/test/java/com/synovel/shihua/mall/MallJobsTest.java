package com.synovel.shihua.mall;

import static com.synovel.shop.data.TestMyApplication.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solretra.activity.MonitoredActivity;
import com.solretra.util.SettingsManager;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.ui.goods.GoodsDetailPage;
import com.synovel.shihua.mall.ui.goods.GoodsInfoPage;
import com.synovel.shihua.mall.ui.main.CartPage;
import com.synovel.shihua.mall.ui.main.SellerPage;
import com.synovel.shop.data.MyApplication;
import com.synovel.shop.ui.activity.my.LoginActivity;
import com.synovel.shop.ui.web.ShopJsInterface;

import java.util.function.Consumer;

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

    @Before
    public void startedAfterConsent() {
        // What the splash does on every start once the user has agreed.
        MyApplication.getInstance().initSDK();
    }

    /** A web page's scApp: calls a method as the page would and returns the screen it started. */
    private <T extends Activity> T fromPage(Class<T> cls, Consumer<ShopJsInterface> call) {
        MonitoredActivity web = Robolectric.buildActivity(MonitoredActivity.class).setup().get();
        call.accept(new ShopJsInterface(new WebView(web), web));
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Logs the seed user in through the app's login screen. */
    private void login() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.username)).setText("13800000000");
        ((EditText) a.findViewById(R.id.password)).setText("Abc123456");
        ((CheckBox) a.findViewById(R.id.privacy_check)).setChecked(true);
        a.findViewById(R.id.login).performClick();
        assertTrue(idleUntil(() -> SettingsManager.getInstance().isLoggedIn()));
    }

    @Test
    public void shopFromAPageShowsItsDetailsAndGoodsAndIsAddedToFavourites() {
        login();
        SellerPage seller = fromPage(SellerPage.class, js -> js.showShopDetail("1"));
        assertTrue(idleUntil(() -> "车管家汽车服务(西湖店)".equals(((TextView) seller.findViewById(R.id.name)).getText().toString())));
        assertEquals("4.8(用户评价:12)", ((TextView) seller.findViewById(R.id.comment)).getText().toString());
        assertEquals(2, ((ListView) seller.findViewById(R.id.seller_all_goods_list)).getAdapter().getCount());

        seller.onOptionsItemSelected(new RoboMenuItem(R.id.action_store));
        assertTrue(idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, Store.list(Store.area("mall").getAsJsonObject("members").getAsJsonObject("1"), "sellerFavs").size());
    }

    @Test
    public void productFromAPageShowsPriceAndIntroAndTheChosenSpecGoesIntoTheCart() {
        login();
        GoodsDetailPage detail = fromPage(GoodsDetailPage.class, js -> js.showProductDetail("103"));
        assertTrue(idleUntil(() -> "￥49.00".equals(text(detail, R.id.price))));
        assertEquals("车载手机支架", text(detail, R.id.name));
        detail.findViewById(R.id.goods_info).performClick();
        GoodsInfoPage info = Robolectric.buildActivity(GoodsInfoPage.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertTrue(shadowOf((WebView) info.findViewById(R.id.info)).getLastLoadedUrl().endsWith("/index.php/m/product-intro.html?product_id=103"));

        Dialog sheet = specSheet(detail, 2);
        assertEquals("55.00", text(sheet, R.id.price));
        sheet.findViewById(R.id.txt_cancel).performClick();
        assertTrue(idleUntil(() -> "已加入购物车！".equals(ShadowToast.getTextOfLatestToast())));

        detail.findViewById(R.id.to_cart).performClick();
        CartPage cart = Robolectric.buildActivity(CartPage.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> cart.getPageGoodsList().size() == 1));
        assertEquals("红色", cart.getPageGoodsList().get(0).getSpec_info());
    }

    /** Opens the product's spec sheet and chooses the spec at this position. */
    private Dialog specSheet(GoodsDetailPage detail, int spec) {
        detail.findViewById(R.id.add_cart).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(idleUntil(() -> sheet.findViewById(R.id.detail_layout).getVisibility() == View.VISIBLE));
        GridView specs = sheet.findViewById(R.id.size_item);
        String before = text(sheet, R.id.num);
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
