package com.synovel.shop.ui.activity.wash;

import static com.synovel.shop.data.TestMyApplication.idleUntil;
import static com.synovel.shop.ui.activity.points.PointsJobsTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Car wash: a scanned machine, its coupons, buying one, my wash coupons, the wash shops. */
@RunWith(RobolectricTestRunner.class)
public class WashJobsTest {

    @Before
    public void loggedInBesideTheMachine() throws Exception {
        MyApplication.getInstance().initSDK();
        login();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // a fix (AMap coordinates) a few metres from machine WM001 (Baidu coordinates)
        ShihuaUtil.sLocationSharedPref.edit().putString("lat", "30.2710").putString("lng", "120.1395").commit();
    }

    /** A click, then the frame after it (ButterKnife takes one click a frame). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent scanned(String deviceSn) {
        return new Intent(ApplicationProvider.getApplicationContext(), WashCarHomeActivity.class)
                .putExtra("device_sn", deviceSn).putExtra("wash_company_key", "wash1");
    }

    static void confirm() {
        assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowAlertDialog.reset();
    }

    @Test
    public void scannedMachineAgreedThenACouponStartsTheWash() {
        WashCarHomeActivity home = Robolectric.buildActivity(WashCarHomeActivity.class, scanned("WM001")).setup().get();
        TextView title = home.findViewById(R.id.title);
        assertTrue(idleUntil(() -> "西湖站自助洗车机".contentEquals(title.getText())));
        WebView note = home.findViewById(R.id.wbContent);
        assertTrue(idleUntil(() -> shadowOf(note).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(note).getLastLoadDataWithBaseURL().data.contains("洗车区域"));
        click(home.findViewById(R.id.btnStart));
        assertTrue(idleUntil(() -> "请确认您阅读并了解了注意事项".equals(ShadowToast.getTextOfLatestToast())));
        click(home.findViewById(R.id.llSelect));
        click(home.findViewById(R.id.btnStart));
        assertTrue(idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WashCouponActivity.class.getName(), next.getComponent().getClassName());

        WashCouponActivity coupons = Robolectric.buildActivity(WashCouponActivity.class, next).setup().get();
        RecyclerView list = coupons.findViewById(R.id.rvWashList);
        assertTrue(idleUntil(() -> list.findViewById(R.id.select_click) != null));
        click(list.findViewById(R.id.select_click));
        click(coupons.findViewById(R.id.btnConfirm));
        confirm();
        assertTrue(idleUntil(() -> shadowOf(coupons).peekNextStartedActivity() != null));
        Intent washing = shadowOf(coupons).getNextStartedActivity();
        assertEquals(WashingActivity.class.getName(), washing.getComponent().getClassName());
        assertEquals("2", Store.str(Store.find(Store.list(Store.area("wash"), "washCoupons"), "washCouponNo", "WC701"), "couponStatus"));
        Robolectric.buildActivity(WashingActivity.class, washing).setup();
    }
}
