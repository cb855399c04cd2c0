/*
 * Drives the violation search and vehicle inspection screens under Robolectric the way a user
 * reaches them: a bare FragmentActivity hosts the tap, and HomeJump.itemClick is given a home icon
 * with only a linkStyle set. The framework does not launch started screens here. Each test reads
 * the Intent the previous screen recorded on its shadow and builds the next Activity from that
 * Intent. Server replies land on the main looper, so waits go through idleUntil, which idles that
 * looper until a condition holds. searchFor, homeIcon and find are the shared steps.
 */
package com.synovel.shop.ui.activity;

import static com.synovel.shop.data.TestMyApplication.text;
import static com.synovel.shop.data.TestMyApplication.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.synovel.shihua.R;
import com.synovel.shop.data.entity.AppIconData;
import com.synovel.shop.jump.HomeJump;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import com.hjq.permissions.Permission;
import com.solretra.util.SettingsManager;
import com.synovel.shop.data.MyApplication;
import com.synovel.shop.ui.vo.InspectionSubListVo;
import com.synovel.shop.dialog.WebDialogFragment;
import com.synovel.shop.dialog.ChargeTableFragment;
import com.synovel.shop.ui.activity.my.LoginActivity;
import com.synovel.shop.ui.web.WebViewActivity;
import com.synovel.shop.ui.activity.vehicleinspection.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Violation search by plate and VIN; vehicle inspection. */
@RunWith(RobolectricTestRunner.class)
public class ViolationJobsTest {

    @Test
    public void searchListsTheCarsViolationsAndACleanCarNone() {
        // Link style "5" has to start ViolationActivity, and homeIcon asserts this before it
        // builds the screen.
        ViolationActivity search = homeIcon("5", ViolationActivity.class);
        ViolationListActivity list = searchFor(search, "闽A12345", "LSVAU2180N2183456");
        // The count and the fine come from the server's seeded violations for this plate and VIN
        // pair: two rows with a total of 400.
        assertEquals("违章次数2", text(list, R.id.activity_violation_list_count));
        assertEquals("罚款400", text(list, R.id.activity_violation_list_pay));
        ListView rows = list.findViewById(R.id.activity_voilation_list_view);
        assertEquals(2, rows.getAdapter().getCount());
        // Calling getView with a null convertView inflates a fresh row, so the first violation's
        // text can be read without the ListView having laid out any children.
        assertEquals("违章行为    机动车违反禁止标线指示的", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_violation_content)).getText().toString());

        // The same search screen is used again. Each search starts its own list screen, and this
        // pair has no violations, so the count reads 0 and the adapter is empty.
        ViolationListActivity none = searchFor(search, "闽A88888", "LFV2A21K6M3000001");
        assertEquals("违章次数0", text(none, R.id.activity_violation_list_count));
        assertEquals(0, ((ListView) none.findViewById(R.id.activity_voilation_list_view)).getAdapter().getCount());
    }

    /**
     * Both refusals are checked right after performClick without idling, so the toast is raised on
     * the click itself, before any request could be answered.
     */
    @Test
    public void anEmptyPlateOrVinIsRefusedWithoutARequest() {
        ViolationActivity search = homeIcon("5", ViolationActivity.class);
        search.vinNumberText.setText("LSVAU2180N2183456");
        search.findViewById(R.id.activity_violation_search).performClick();
        assertEquals("车牌号不得为空", ShadowToast.getTextOfLatestToast());
        // Runs the main looper's pending work between the two clicks, so the second toast is
        // checked on its own.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        search.carNumberText.setText("闽A12345");
        search.vinNumberText.setText("");
        search.findViewById(R.id.activity_violation_search).performClick();
        assertEquals("车架号不得为空", ShadowToast.getTextOfLatestToast());
        // A condition that is always true makes idleUntil idle the main looper exactly once, so a
        // search that had been posted would have recorded a started screen by the next check.
        idleUntil(() -> true);
        // No list screen was started: neither refused search got as far as a request.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void inspectionIconAsksForLoginThenOpensTheInspectionPage() {
        // initSDK runs as it does after the user agrees, and the location permission group is
        // granted beforehand, so the inspection link is not held back on either.
        MyApplication.getInstance().initSDK();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.LOCATION);
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Link style "3" is the inspection icon. Every field other than linkStyle keeps its Gson
        // default.
        AppIconData.SubItemsBean icon = new Gson().fromJson("{\"linkStyle\":\"3\"}", AppIconData.SubItemsBean.class);
        HomeJump.itemClick(from, icon);
        // While logged out, the same icon starts LoginActivity instead of the inspection page.
        assertEquals(LoginActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());

        // Writing this settings flag directly marks the user as logged in without going through
        // the login screen, so the second tap goes on to the web page.
        SettingsManager.getSettings().edit().putBoolean("LOGGED_IN2", true).commit();
        HomeJump.itemClick(from, icon);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // find walks the decor view for the WebView, and the WebView's shadow remembers the last
        // URL it was asked to load.
        String url = shadowOf(find(web.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl();
        // The page has to come from the local server that the test application points every server
        // setting at, and it must end with the add-car route.
        assertTrue(url, url.startsWith("http://127.0.0.1:") && url.endsWith("/#/addCarInfo"));
    }

    @Test
    public void theNativeInspectionScreensOpen() {
        // Every screen is given the same Intent, carrying the order, id 7 and type "0", which
        // together cover the extras these screens read.
        Class<?>[] screens = {InspectionEntranceActivity.class, InspectionSelActivity.class, FirmOrderActivity.class,
                UploadInspectionActivity.class, InspectionProgressActivity.class, InspectionOrderListActivity.class,
                InspectionOrderDetailActivity.class, VehicleInspectionActivity.class, InspectionOrderRevisedActivity.class};
        MyApplication.getInstance().initSDK();
        // Gson builds a fully filled InspectionSubListVo.Items from JSON. Any field left out of
        // this string would stay null in the order the screens display.
        InspectionSubListVo.Items order = new Gson().fromJson("{\"id\":7,\"type\":\"0\",\"status\":\"SUBMIT\",\"serviceMoney\":\"0\",\"surveyMoney\":\"0\",\"subscribeDate\":\"2024-05-01 09:00\",\"subscribeTime\":\"2024-05-01 09:00:00\",\"name\":\"张三\",\"plateNo\":\"闽A12345\",\"mob\":\"13800000000\",\"pickUpLatitude\":\"26.08\",\"pickUpLongitude\":\"119.30\",\"pickUpAddress\":\"福州市鼓楼区\",\"stationName\":\"福州检测站\",\"stationAddress\":\"福州市\",\"createTime\":\"2024-04-30 10:00:00\",\"subscribeSn\":\"S7\"}", InspectionSubListVo.Items.class);
        for (Class<?> screen : screens) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("order", order).putExtra("id", 7)
                    .putExtra(VehicleInspectionActivity.TYPE, "0");
            android.app.Activity a = Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class), i).setup().get();
            // isShown is true only when the decor view and all of its parents are attached and
            // visible, so a screen that closed or hid itself during setup fails here under its own
            // name.
            assertTrue(screen.getSimpleName(), a.getWindow().getDecorView().isShown());
            if (a instanceof InspectionSelActivity) {
                ((InspectionSelActivity) a).showContractDialog("<p>年检服务协议</p>");
                ((InspectionSelActivity) a).showServiceChargeTable(new java.util.ArrayList<>());
                // Both dialogs go through the framework FragmentManager, so its pending
                // transactions have to run before the tags can be found.
                a.getFragmentManager().executePendingTransactions();
                assertTrue(a.getFragmentManager().findFragmentByTag("contractDialog") instanceof WebDialogFragment);
                assertTrue(a.getFragmentManager().findFragmentByTag("chargeTable") instanceof ChargeTableFragment);
            }
        }
    }

    /**
     * Fills in the plate and VIN and taps search. It then idles until the search screen records a
     * started activity, which covers the asynchronous reply, and builds the list screen from that
     * Intent. The Intent is kept in a one-element array because a lambda can only capture
     * effectively final locals.
     */
    static ViolationListActivity searchFor(ViolationActivity search, String plate, String vin) {
        search.carNumberText.setText(plate);
        search.vinNumberText.setText(vin);
        search.findViewById(R.id.activity_violation_search).performClick();
        Intent[] next = {null};
        assertTrue(idleUntil(() -> (next[0] = shadowOf(search).getNextStartedActivity()) != null));
        return Robolectric.buildActivity(ViolationListActivity.class, next[0]).setup().get();
    }

    /** Taps the home icon with this link style and opens the screen it starts. */
    static <T extends android.app.Activity> T homeIcon(String style, Class<T> screen) {
        // A plain FragmentActivity is enough to host HomeJump, which only needs a context to start
        // from.
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The icon is built from JSON that holds nothing but the style; for example, style "5"
        // gives {"linkStyle":"5"}.
        HomeJump.itemClick(from, new Gson().fromJson("{\"linkStyle\":\"" + style + "\"}", AppIconData.SubItemsBean.class));
        // The Intent is read straight after the click without idling, so itemClick has to start
        // the screen at once; a null here fails at getComponent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Depth-first, pre-order search that returns the first view of the given type, checking the
     * root itself first, and returns null when none is found. The loop condition re-checks for
     * ViewGroup, so a leaf view never enters the loop.
     */
    static <T extends android.view.View> T find(android.view.View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            T t = find(((android.view.ViewGroup) v).getChildAt(i), type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
