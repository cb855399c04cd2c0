/*
 * Robolectric tests for the stations tab, its rating, call and navigation buttons, the map and
 * detail screens, the route screens and the sources that store a location fix. Data comes from the
 * stub `Store`. `located()` starts the SDKs and asks for one fix, and nearly every test starts
 * from it. `stationsTab()` adds the list fragment to that host. `toTheMap()` follows the home
 * stations icon to the list and then its map button, yielding the map intent. `rows()` and `row()`
 * read the XRecyclerView, whose adapter adds wrapper rows around the stations, so both offset
 * their positions.
 */
package com.synovel.shop.ui.activity.station;

import static com.synovel.shop.data.TestMyApplication.login;
import static com.synovel.shop.data.TestMyApplication.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.net.Uri;
import android.content.pm.PackageInfo;
import java.time.Duration;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.synovel.shop.data.StationManager;
import com.synovel.shop.data.LocationBroadcastReceiver;
import com.synovel.shop.data.LocationService;
import com.synovel.shop.data.bean.LocationResultMessage;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.datacollection.DataCollectionUtil;
import com.synovel.datacollection.service.DataCollectionService;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.synovel.shihua.R;
import com.synovel.shop.engine.LocationHelper;
import com.synovel.shop.data.MyApplication;

import org.junit.Test;
import com.google.gson.Gson;
import com.synovel.shop.data.entity.AppIconData;
import com.synovel.shop.jump.HomeJump;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;
import com.synovel.shop.ui.activity.my.LoginActivity;
import com.synovel.shop.ui.activity.homore.ShihuaHomeActivity;

import stubserver.Store;

/** Stations: the tab's list, search and paging, rating, calling, navigating; the map screens; location. */
@RunWith(RobolectricTestRunner.class)
public class StationJobsTest {

    @Test
    public void stationsTabListsNearestFirstSearchesAndPages() {
        Station1Fragment tab = stationsTab();
        XRecyclerView list = tab.getView().findViewById(R.id.ptrList);
        // The first page holds 10 stations, nearest first.
        assertTrue(idleUntil(() -> rows(list) == 10));
        assertEquals("武林加油站", text(row(list, 0), R.id.tvGasStationName));
        assertEquals("891m", text(row(list, 0), R.id.tvGasOctaneDistance));

        // Scrolling to the last item and firing the idle scroll state makes the list load its next
        // page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The stub has 12 stations, so the second page adds 2.
        assertTrue(idleUntil(() -> rows(list) == 12));

        ((EditText) tab.getView().findViewById(R.id.et_station)).setText("钱江");
        // The search runs on the icon click, not on text change.
        tab.getView().findViewById(R.id.iv_search).performClick();
        assertTrue(idleUntil(() -> rows(list) == 1));
        assertEquals("钱江加油站", text(row(list, 0), R.id.tvGasStationName));
    }

    @Test
    public void rateCallAndNavigateFromAStationRow() {
        login();
        Station1Fragment tab = stationsTab();
        XRecyclerView list = tab.getView().findViewById(R.id.ptrList);
        assertTrue(idleUntil(() -> rows(list) == 10));
        View row = row(list, 0);
        // The stub's first station starts with no ratings.
        assertEquals("(0人评价)", text(row, R.id.num_of_pinjia));

        row.findViewById(R.id.ll_pingjia).performClick();
        Dialog stars = ShadowDialog.getLatestDialog();
        // The rating bar is found by type, because the dialog's layout gives it no id to look up.
        RatingBar bar = find(stars.getWindow().getDecorView(), RatingBar.class);
        // Advancing the looper lets the dialog lay out before its width is used to place the
        // touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A touch at 70% of the bar's width gives a 4-star rating, as the next asserts show.
        touch(bar, bar.getWidth() * 0.7f);
        assertTrue(idleUntil(() -> text(row, R.id.num_of_pinjia).equals("(1人评价)")));
        assertEquals("4.0分", text(row, R.id.scro));
        // The new rating is stored as the third entry of the stub's comment list, at index 2.
        assertEquals(4, (int) Store.num(Store.list(Store.area("stations"), "comments").get(2).getAsJsonObject(), "score"));

        row.findViewById(R.id.ll_phone).performClick();
        // The call intent is started from the application context, so it is read from the
        // application's shadow, not the activity's.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("0571-10000012", call.getDataString()); // the first commit leaves the scheme blank

        // A package record under the map app's name lets the nav click find the app; the next test
        // runs without it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap());
        row.findViewById(R.id.ll_nav).performClick();
        Intent nav = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        // The destination name goes into the URI encoded.
        assertTrue(nav.getDataString().contains("dname=" + Uri.encode("武林加油站")));
    }

    @Test
    public void ratingLoggedOutOpensLoginAndNavigatingWithoutTheMapAppSaysSo() {
        Station1Fragment tab = stationsTab();
        XRecyclerView list = tab.getView().findViewById(R.id.ptrList);
        assertTrue(idleUntil(() -> rows(list) == 10));
        View row = row(list, 0);
        row.findViewById(R.id.ll_pingjia).performClick();
        // No `login()` in this test, so rating starts the login screen instead of the dialog.
        assertEquals(LoginActivity.class.getName(), shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
        row.findViewById(R.id.ll_nav).performClick();
        // No map package is installed here, so navigation shows a toast and starts nothing.
        assertEquals("请先安装高德地图", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeIconOpensTheListThenTheMapThenAStationWithItsCoupons() {
        FragmentActivity from = located();
        StationsMapActivity map = Robolectric.buildActivity(StationsMapActivity.class, toTheMap(from)).setup().get();
        StationsMapFragment mapPage = (StationsMapFragment) map.getSupportFragmentManager().findFragmentByTag("StationsMapFragment");
        // One marker for each of the 10 listed stations.
        assertEquals(10, mapPage.getAMap().getMapScreenMarkers().size());
        String first = map.mTvGasStationName.getText().toString();

        // The info panel opens the detail of the station it currently names.
        map.mInfo.performClick();
        StationDetailActivity detail = Robolectric.buildActivity(StationDetailActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
        StationDetailFragment page = (StationDetailFragment) detail.getSupportFragmentManager().findFragmentByTag("StationDetailFragment");
        assertEquals(first, page.mStationName.getText().toString());
        assertEquals("周一到周日  00:00-24:00", ((TextView) page.mWorkTimeContainer.getChildAt(0)).getText().toString());
        ListView coupons = page.mPtrView.getRefreshableView();
        // The stub gives this station 2 coupons; index 1 below is the second.
        assertTrue(idleUntil(() -> coupons.getAdapter().getCount() == 2));
        View coupon = coupons.getAdapter().getView(1, null, coupons);
        assertEquals("便利店满50减5", ((TextView) coupon.findViewById(R.id.name)).getText().toString());
        coupon.findViewById(R.id.wholeClickArea).performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShopWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("URL").endsWith("/webapp/siteSale/detail?siteSaleId=33"));

        // Called directly rather than through a click.
        page.goToSpecStationMap();
        StationSpecMapActivity spec = Robolectric.buildActivity(StationSpecMapActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        StationsSpecMapFragment one = (StationsSpecMapFragment) spec.getSupportFragmentManager().findFragmentByTag("StationsMapFragment");
        // The spec map receives the same station, compared by shop id.
        assertEquals(page.station.shopId, one.station.shopId);
    }

    @Test
    public void markersTappedInQuickSuccessionLeaveThePanelOnTheHighlightedStation() {
        FragmentActivity from = located();
        Intent toMap = toTheMap(from);
        StationsMapActivity map = Robolectric.buildActivity(StationsMapActivity.class, toMap).setup().get();
        StationsMapFragment mapPage = (StationsMapFragment) map.getSupportFragmentManager().findFragmentByTag("StationsMapFragment");
        java.util.List<com.amap.api.maps.model.Marker> markers = mapPage.getAMap().getMapScreenMarkers();
        // two taps well within a second of each other (the second, at least, falls in the one-second guard)
        mapPage.markerListener.onMarkerClick(markers.get(1));
        mapPage.markerListener.onMarkerClick(markers.get(2));
        // The marker title is read as a 1-based index into `stations`: title "3" gives
        // `stations.get(2)`.
        int highlighted = Integer.valueOf(mapPage.preSelectedMarker.getTitle()) - 1;
        assertEquals(mapPage.stations.get(highlighted).name, map.mTvGasStationName.getText().toString());

        // the home tab's map, which hands the station it shows to the home
        StationManager.Station[] shown = new StationManager.Station[1];
        // The one-element array lets the lambda store the station the home map hands over.
        NewStationsMapFragment homeMap = new NewStationsMapFragment(station -> shown[0] = station);
        homeMap.setArguments(toMap.getExtras());
        // Added without a container and with `commitNow`, so the map is ready when the call
        // returns.
        Robolectric.buildActivity(ShihuaHomeActivity.class).setup().get().getSupportFragmentManager().beginTransaction().add(homeMap, "homeMap").commitNow();
        markers = homeMap.getAMap().getMapScreenMarkers();
        homeMap.markerListener.onMarkerClick(markers.get(1));
        homeMap.markerListener.onMarkerClick(markers.get(2));
        highlighted = Integer.valueOf(homeMap.preSelectedMarker.getTitle()) - 1;
        assertEquals(homeMap.stations.get(highlighted).name, shown[0].name);
    }

    @Test
    public void theMapsOpenBeforeAnyLocationIsStored() {
        MyApplication.getInstance().initSDK();
        ShihuaUtil.sLocationSharedPref.edit().clear().commit(); // no fix yet (the preferences outlive a test)
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Intent toMap = toTheMap(from);
        StationsMapActivity map = Robolectric.buildActivity(StationsMapActivity.class, toMap).setup().get();
        assertEquals(10, ((StationsMapFragment) map.getSupportFragmentManager().findFragmentByTag("StationsMapFragment")).getAMap().getMapScreenMarkers().size());
        // Opening the map must not have stored a location.
        assertFalse(ShihuaUtil.sLocationSharedPref.contains("lat"));

        // the home tab's map, as the first stations make it when the home's fix has failed
        ShihuaHomeActivity home = Robolectric.buildActivity(ShihuaHomeActivity.class).setup().get();
        // Cleared again after the home is built, so the fragment below starts with no stored fix.
        ShihuaUtil.sLocationSharedPref.edit().clear().commit();
        // This constructor passes no station callback.
        NewStationsMapFragment homeMap = new NewStationsMapFragment();
        homeMap.setArguments(toMap.getExtras());
        home.getSupportFragmentManager().beginTransaction().add(homeMap, "homeMap").commitNow();
        assertEquals(10, homeMap.getAMap().getMapScreenMarkers().size());
    }

    @Test
    public void theStationActivityAndTheRouteScreensOpen() {
        FragmentActivity from = located();
        StationManager.Station station = new StationManager.Station();
        try {
            // The station is parsed from the stub's first station JSON; a parse failure becomes an
            // assertion error because the test declares no checked exceptions.
            station.parseJSONObject(new org.json.JSONObject(Store.list(Store.area("stations"), "stations").get(0).toString()));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
        java.util.ArrayList<String> directions = new java.util.ArrayList<>(java.util.Arrays.asList("向东行驶", "到达终点"));
        // Each intent carries the extras its screen reads at start.
        Intent[] intents = {
                new Intent(from, StationActivity.class),
                new Intent(from, RouterMapActivity.class).putExtra("station", station),
                new Intent(from, RouterDetailActivity.class).putExtra("directions", directions).putExtra("distance", "1.2公里")
                        .putExtra("time", "5分钟").putExtra("origin", "起点").putExtra("destination", "终点"),
                new Intent(from, NavigatorDeclaration.class).putExtra("Lng", 120.15).putExtra("Lat", 30.27).putExtra("stationName", "西湖加油站")};
        android.app.Activity[] opened = new android.app.Activity[intents.length];
        for (int k = 0; k < intents.length; k++) {
            try {
                // The class comes from each intent's component, so one loop can build all four
                // screens.
                opened[k] = Robolectric.buildActivity(Class.forName(intents[k].getComponent().getClassName()).asSubclass(android.app.Activity.class), intents[k]).setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            assertTrue(intents[k].getComponent().getClassName(), opened[k].getWindow().getDecorView().isShown());
        }
        assertTrue(((FragmentActivity) opened[0]).getSupportFragmentManager().getFragments().get(0) instanceof com.synovel.shop.ui.activity.homore.NavigationFragment);
        ListView steps = opened[2].findViewById(R.id.listView1);
        // Two directions plus the list's header view make 3 adapter items.
        assertEquals(3, steps.getAdapter().getCount());
        assertEquals("5分钟", ((TextView) opened[2].findViewById(R.id.elapse)).getText().toString());

        // The station list fragment is attached to the located host and must end up shown.
        StationFragment list = new StationFragment();
        from.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        assertTrue(list.getView().isShown());
    }

    @Test
    public void aRouteStepWithoutAKnownTurnShowsNoIconOnARecycledRow() {
        FragmentActivity from = located();
        java.util.ArrayList<String> directions = new java.util.ArrayList<>(java.util.Arrays.asList("左转进入文三路", "到达终点"));
        RouterDetailActivity route = Robolectric.buildActivity(RouterDetailActivity.class, new Intent(from, RouterDetailActivity.class)
                .putExtra("directions", directions).putExtra("distance", "1.2公里").putExtra("time", "5分钟")).setup().get();
        ListView steps = route.findViewById(R.id.listView1);
        // Unwrapping the header adapter makes positions 0 and 1 the two directions.
        android.widget.ListAdapter adapter = ((android.widget.HeaderViewListAdapter) steps.getAdapter()).getWrappedAdapter();
        // The first step names a turn, so its row gets an icon.
        View row = adapter.getView(0, null, steps);
        assertTrue(((android.widget.ImageView) row.findViewById(R.id.imageView1)).getDrawable() != null);
        // The first row is passed back as the recycled view, so the check covers a reused row
        // whose step has no icon.
        row = adapter.getView(1, row, steps);
        assertEquals("到达终点", text(row, R.id.textView1));
        assertEquals(null, ((android.widget.ImageView) row.findViewById(R.id.imageView1)).getDrawable());
    }

    @Test
    public void theLocationSourcesCarryTheSetFixToTheApp() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ShihuaUtil.sLocationSharedPref.edit().clear().commit();
        LocationBroadcastReceiver receiver = new LocationBroadcastReceiver();
        // The start action makes the receiver start `LocationService`; the stop action below stops
        // it.
        receiver.onReceive(app, new Intent(LocationBroadcastReceiver.ACTION_START_LOCATION_SERVICE));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(LocationService.class, service).create();
        // Creating the service is enough for it to store the stub fix's latitude.
        assertTrue(idleUntil(() -> "30.2741".equals(ShihuaUtil.sLocationSharedPref.getString("lat", ""))));
        receiver.onReceive(app, new Intent(LocationBroadcastReceiver.ACTION_STOP_LOCATION_SERVICE));
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        ShihuaUtil.sLocationSharedPref.edit().clear().commit();
        // A login statistics command to the data collection service also stores a fix, checked
        // here by its longitude.
        Robolectric.buildService(DataCollectionService.class, new Intent(DataCollectionUtil.STATISTIC_LOGIN)).create().startCommand(0, 1);
        assertTrue(idleUntil(() -> "120.1551".equals(ShihuaUtil.sLocationSharedPref.getString("lng", ""))));

        LocationResultMessage[] fix = {null};
        // The callback form of a one-off request; the stub answers with code "0" and the same
        // latitude.
        LocationHelper.getInstance().requestLocationOnce(app, m -> fix[0] = m);
        assertTrue(idleUntil(() -> fix[0] != null));
        assertEquals("0", fix[0].getCode());
        assertEquals("30.2741", fix[0].getLatitude());
    }

    @Test
    public void eachDataCollectionStartGetsItsOwnFixAndTheServiceStopsAfterTheLast() {
        // `Fixes` is registered on the event dispatcher to record the action of each posted fix.
        Fixes fixes = new Fixes();
        com.solretra.util.EventDispatcher.register(fixes);
        DataCollectionService service = Robolectric.buildService(DataCollectionService.class).create().get();
        // Both commands arrive before the first fix comes back.
        service.onStartCommand(new Intent(DataCollectionUtil.STATISTIC_LOGIN), 0, 1);
        service.onStartCommand(new Intent(DataCollectionUtil.STATISTIC_UP), 0, 2);
        // The service keeps running while fixes are pending.
        assertFalse(shadowOf(service).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idle();
        com.solretra.util.EventDispatcher.unregister(fixes);
        // One fix for each command, in the order the commands arrived.
        assertEquals(java.util.Arrays.asList(DataCollectionUtil.STATISTIC_LOGIN, DataCollectionUtil.STATISTIC_UP), fixes.urls);
        // The service stops itself with id 2, the start id of the last command.
        assertEquals(2, shadowOf(service).getStopSelfId());
    }

    /** The action each posted location fix answers. */
    public static class Fixes {
        /**
         * Actions in arrival order.
         */
        final java.util.List<String> urls = new java.util.ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void onEvent(com.synovel.datacollection.DataCollectionEvent event) {
            urls.add(event.url);
        }
    }

    /**
     * Only the package name is set; that is all the nav button looks for.
     */
    static PackageInfo amap() {
        PackageInfo p = new PackageInfo();
        p.packageName = "com.autonavi.minimap";
        return p;
    }

    /** A finger put down and lifted at x on the view. */
    static void touch(View v, float x) {
        // Both events use the same x at the view's vertical middle, 50 ms apart, forming one tap.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, v.getHeight() / 2f, 0));
    }

    /**
     * Depth-first, including `v` itself; returns the first match, or null when none is found.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The stations page as the home pager shows it (the current page), after a location fix. */
    static Station1Fragment stationsTab() {
        // `commitNow` means the fragment's view exists by the time this returns.
        FragmentActivity host = located();
        Station1Fragment f = new Station1Fragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    /** An activity, after the start (the SDKs the splash starts once consent is given) and the home screen's location fix. */
    static FragmentActivity located() {
        MyApplication.getInstance().initSDK();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fix goes to the host; the wait after it lets pending main-looper work run.
        LocationHelper.getInstance().requestLocationOnce(host);
        idleUntil(() -> true);
        return host;
    }

    /** The home's stations icon, its list of 10, then the list's map button: the intent to the map. */
    private static Intent toTheMap(FragmentActivity from) {
        // A sub-item with linkStyle "10" is what the home stations icon carries.
        HomeJump.itemClick(from, new Gson().fromJson("{\"linkStyle\":\"10\"}", AppIconData.SubItemsBean.class));
        StationNewActivity stations = Robolectric.buildActivity(StationNewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The map button is used only after the first page of 10 has loaded.
        assertTrue(idleUntil(() -> rows(stations.findViewById(R.id.ptrList)) == 10));
        shadowOf(stations).clickMenuItem(R.id.location);
        return shadowOf(stations).getNextStartedActivity();
    }

    static int rows(XRecyclerView list) {
        // The adapter count includes two wrapper rows, the refresh header among them: 12 items
        // give 10 rows. With no adapter yet the count is 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 2;
    }

    /** Row i of the list (after the refresh header), as the list binds it. */
    static View row(XRecyclerView list, int i) {
        RecyclerView.Adapter a = list.getAdapter();
        // Position i+1 skips the header. A holder is built and bound fresh, so rows off screen can
        // be read too.
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i + 1));
        a.bindViewHolder(h, i + 1);
        return h.itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

}
