/*
 * Robolectric tests that drive the points screens against the stub server in `stubserver` and
 * check what the screens show or what the stub stored. Each test logs in first, then builds an
 * activity and polls with `idleUntil` while the asynchronous loads finish. Most checks read the
 * screen through `texts`, which flattens a view tree into one string; the wash tests reuse it. Two
 * tests reach into `Store` or `PointsApi` directly, one to seed log entries and one to read back
 * the score a UI action changed.
 */
package com.synovel.shop.ui.activity.points;

import static com.synovel.shop.data.TestMyApplication.login;
import static com.synovel.shop.data.TestMyApplication.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.synovel.shihua.R;
import com.synovel.shop.data.MyApplication;
import com.synovel.shop.ui.PointsBackActivity;
import com.synovel.shop.ui.activity.my.MyPointsActivity;
import com.synovel.shop.ui.activity.newscastpon.AllCouponActivity;
import com.synovel.shop.ui.activity.newscastpon.AllCouponsFragment;
import com.synovel.shop.ui.activity.newscastpon.ForecastActivity;
import com.synovel.shop.ui.activity.newscastpon.ForecastFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.PointsApi;
import stubserver.Store;

/** My points: the score, the obtained and consumed logs, the rules page, points returned. */
@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest {

    /** As the splash screen does once the user has agreed. */
    @Before
    public void agreed() {
        // Runs before every test, so each screen built afterwards finds its SDKs already started.
        MyApplication.getInstance().initSDK();
    }

    /** Every text shown under the view. */
    public static String texts(View v) {
        // Each text ends with "|", so a caller can match a whole entry: "签到15|" matches only that
        // entry, while "签到1|" would not match it.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        // This branch must come before the ViewGroup one, since a list view is also a ViewGroup.
        // It asks the adapter for a fresh view of every item, so items off screen are counted too.
        if (v instanceof AbsListView) {
            AbsListView l = (AbsListView) v;
            for (int i = 0; i < l.getAdapter().getCount(); i++) {
                b.append(texts(l.getAdapter().getView(i, null, l)));
            }
        } else if (v instanceof ViewGroup) {
            // Plain containers, RecyclerView among them, contribute only the children attached
            // right now.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        // A view that is neither text nor container adds nothing, so an empty tree gives "".
        return b.toString();
    }

    @Test
    public void myPointsShowsTheScoreBothLogsAndTheRules() throws Exception {
        login();
        MyPointsActivity a = Robolectric.buildActivity(MyPointsActivity.class).setup().get();
        TextView title = a.findViewById(R.id.title);
        // The score arrives asynchronously; the wait ends once the title shows the stub's score.
        assertTrue(idleUntil(() -> title.getText().toString().equals("1200")));
        View root = a.findViewById(R.id.pager);
        // obtained: 加油送积分, 签到; consumed: 兑换洗车券
        idleUntil(() -> texts(root).contains("签到") && texts(root).contains("兑换洗车券"));
        assertTrue(texts(root), texts(root).contains("签到") && texts(root).contains("兑换洗车券"));
        assertTrue(texts(root).contains("+100"));
        // Only the extras of the started intent are checked, for the rules page path.
        a.findViewById(R.id.earn_point).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertTrue(String.valueOf(web.getExtras()), String.valueOf(web.getExtras()).contains("/webapp/shihua/scoreRule"));
    }

    @Test
    public void returningPointsRaisesTheScore() throws Exception {
        login();
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), PointsBackActivity.class).putExtra("pointsId", "651");
        PointsBackActivity a = Robolectric.buildActivity(PointsBackActivity.class, i).setup().get();
        // The return goes to the stub first; the success dialog only appears once that answer has
        // been handled, hence the polling.
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "您已经退积分成功啦！".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString())));
        // The score is read from the stub's stored user, not from the screen.
        assertEquals(1400, (long) Store.num(Store.userByMob("13800000000"), "score"));
    }

    @Test
    public void thePointsShopAndTheOlderCouponScreensOpen() throws Exception {
        login();
        SenMeiShopActivity shop = Robolectric.buildActivity(SenMeiShopActivity.class).setup().get();
        View container = shop.findViewById(R.id.container);
        // each list starts loading half a second after it shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(idleUntil(() -> texts(container).contains("全合成机油4L")));
        shop.findViewById(R.id.points_district).performClick();
        // Runs the queued click work first, so the half-second delay that follows belongs to the
        // newly shown list.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(idleUntil(() -> texts(container).contains("自助洗车券兑换")));

        AllCouponActivity coupons = Robolectric.buildActivity(AllCouponActivity.class).setup().get();
        // The first fragment is checked by type to confirm which page the screen hosts.
        assertTrue(coupons.getSupportFragmentManager().getFragments().get(0) instanceof AllCouponsFragment);
        View offers = coupons.findViewById(R.id.ptrList);
        assertTrue(idleUntil(() -> texts(offers).contains("加油满200减10")));
        ForecastActivity forecast = Robolectric.buildActivity(ForecastActivity.class).setup().get();
        assertTrue(forecast.getSupportFragmentManager().getFragments().get(0) instanceof ForecastFragment);
        View forecasts = forecast.findViewById(R.id.ptrList);
        assertTrue(idleUntil(() -> texts(forecasts).contains("行业资讯")));
    }

    @Test
    public void theObtainedLogPagesOnFromItsLastEntry() throws Exception {
        login();
        // These 16 entries plus the 2 seeded ones make the 18 counted below: a first page of 15
        // leaves 3 for the next.
        for (int i = 0; i < 16; i++) {
            PointsApi.addScore(Store.userByMob("13800000000"), 5, "签到" + i);
        }
        MyPointsActivity a = Robolectric.buildActivity(MyPointsActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.ptrList);
        // "签到15|" is the last entry added, so the wait ends once the first page is on screen.
        assertTrue(idleUntil(() -> texts(list).contains("签到15|")));
        int firstPage = list.getAdapter().getItemCount();
        // Scrolling alone does not page; the idle scroll state fired by hand is what makes the
        // list ask for more.
        list.scrollToPosition(firstPage - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // 15 a page: the rest of the 18 entries, up to the oldest
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == firstPage + 3));
    }
}
