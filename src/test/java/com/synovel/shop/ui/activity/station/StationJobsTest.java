package com.synovel.shop.ui.activity.station;

import static com.synovel.shop.data.TestMyApplication.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.synovel.shop.data.Config;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;
import com.synovel.shihua.R;
import com.synovel.shop.engine.LocationHelper;
import com.synovel.shop.ui.mvp_model.LoginModelImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** Stations: the tab's list, search and paging, rating, calling, navigating; the map screens; location. */
@RunWith(RobolectricTestRunner.class)
public class StationJobsTest {

    @Test
    public void stationsTabListsNearestFirstSearchesAndPages() {
        Station1Fragment tab = stationsTab();
        XRecyclerView list = tab.getView().findViewById(R.id.ptrList);
        assertTrue(idleUntil(() -> rows(list) == 10));
        assertEquals("武林加油站", text(row(list, 0), R.id.tvGasStationName));
        assertEquals("891m", text(row(list, 0), R.id.tvGasOctaneDistance));

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertTrue(idleUntil(() -> rows(list) == 12));

        ((EditText) tab.getView().findViewById(R.id.et_station)).setText("钱江");
        tab.getView().findViewById(R.id.iv_search).performClick();
        assertTrue(idleUntil(() -> rows(list) == 1));
        assertEquals("钱江加油站", text(row(list, 0), R.id.tvGasStationName));
    }

    /** The stations page as the home pager shows it (the current page), after a location fix. */
    static Station1Fragment stationsTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LocationHelper.getInstance().requestLocationOnce(host);
        idleUntil(() -> true);
        Station1Fragment f = new Station1Fragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    static int rows(XRecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 2;
    }

    /** Row i of the list (after the refresh header), as the list binds it. */
    static View row(XRecyclerView list, int i) {
        RecyclerView.Adapter a = list.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i + 1));
        a.bindViewHolder(h, i + 1);
        return h.itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Logs the seed user in as LoginActivity does: the login request, then the token saved. */
    static void login() {
        String[] token = {null};
        new LoginModelImpl().login("13800000000", Utils.passwordEncrypt("Abc123456"), "", (data, ok, msg) -> token[0] = data);
        assertTrue(idleUntil(() -> token[0] != null));
        SettingsManager.getSettings().edit().putBoolean("LOGGED_IN2", true).putString("SERVER_TOKEN", token[0]).commit();
        Config.SERVER_TOKEN = token[0];
    }
}
