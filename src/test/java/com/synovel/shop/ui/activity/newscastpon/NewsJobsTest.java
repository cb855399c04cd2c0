/*
 * Robolectric tests for the home icons that lead to news and partner pages. Each test builds an
 * icon bean from JSON, passes it to HomeJump.itemClick, takes the intent the shadow activity
 * recorded, and then starts that screen to check what it shows or opens next. Screens load their
 * data after the call returns, so checks wait through idleUntil instead of asserting at once. The
 * @Before step runs before every test, and the car-service test logs in first because its pages
 * are signed with the user's token.
 */
package com.synovel.shop.ui.activity.newscastpon;

import static com.synovel.shop.data.TestMyApplication.login;
import static com.synovel.shop.data.TestMyApplication.idleUntil;
import static com.synovel.shop.ui.activity.points.PointsJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.synovel.shihua.R;
import com.synovel.shop.data.MyApplication;
import com.synovel.shop.data.entity.AppIconData;
import com.synovel.shop.jump.HomeJump;
import com.synovel.shop.ui.activity.ServiceMallActivity;
import com.synovel.shop.ui.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** News: home icon 2 opens the list of news of type 1, newest first; a row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    /** As the splash screen does once the user has agreed. */
    @Before
    public void agreed() {
        // Runs before every test, so each screen starts with the same set-up the app has after
        // consent.
        MyApplication.getInstance().initSDK();
    }

    @Test
    public void homeIconOpensTheNewsListAndARowOpensItsPage() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Only linkStyle is set, and "2" is the code that sends HomeJump to NewsActivity, as the
        // next assertion checks.
        HomeJump.itemClick(home, new Gson().fromJson("{\"linkStyle\":\"2\"}", AppIconData.SubItemsBean.class));
        // getNextStartedActivity takes the intent off the shadow's queue, so it can be read only
        // once.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), next.getComponent().getClassName());

        // Starting NewsActivity with the very intent HomeJump built keeps whatever extras HomeJump
        // put in it.
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, next).setup().get();
        // The list sits inside a PullToRefreshListView, and getRefreshableView returns the inner
        // ListView whose adapter holds the rows.
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) news.findViewById(R.id.ptrList)).getRefreshableView();
        // The rows arrive after a load, and idleUntil returns whether its condition came true, so
        // a load that never shows this title fails here.
        assertTrue(idleUntil(() -> texts(list).contains("五一加油优惠活动")));
        String shown = texts(list);
        // Passing shown as the message prints the whole list on failure; a smaller index for the
        // first title proves newest-first order.
        assertTrue(shown, shown.indexOf("五一加油优惠活动") < shown.indexOf("新站开业"));
        assertFalse(shown, shown.contains("行业资讯"));

        // getView builds row 0 straight from the adapter, so the click goes through the row's own
        // binding without the list being laid out.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.wholeClickArea).performClick();
        Intent web = shadowOf(news).getNextStartedActivity();
        // The extras are flattened to a string because the test does not depend on the key that
        // holds the URL; newsId 1003 belongs to the top row.
        assertTrue(String.valueOf(web.getExtras()), String.valueOf(web.getExtras()).contains("/webapp/NewsPreview/NewsPreview?newsId=1003"));
    }

    @Test
    public void aNewsChannelShowsItsPageAgainWhenTheScreenIsRecreated() {
        // The controller is kept so the screen can be recreated below.
        org.robolectric.android.controller.ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new com.synovel.shop.ui.activity.home.NewsFragment(), "news").commitNow();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the channels are laid out and shown
        // a rotation: the system makes the channels again from what it saved
        screen.recreate();
        // After recreate, screen.get() is a new activity, so the fragment is looked up by tag from
        // the restored manager rather than taken from the instance added above.
        androidx.fragment.app.Fragment news = screen.get().getSupportFragmentManager().findFragmentByTag("news");
        androidx.viewpager.widget.ViewPager pager = news.getView().findViewById(R.id.view_pager);
        // instantiateItem returns the fragment the adapter holds for page 0, whose view is the
        // channel's WebView.
        androidx.fragment.app.Fragment first = (androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 0);
        // The restored page must have loaded its URL again rather than staying blank.
        assertEquals("https://cpu.baidu.com/1022/YOUR_APP_ID", shadowOf((android.webkit.WebView) first.getView()).getLastLoadedUrl());
    }

    /** Clicks the home icon of that code; returns the screen it started, if any. */
    static Intent icon(FragmentActivity home, String code, String linkUrl) {
        // The bean goes through a map and Gson so both fields use Gson's naming; a null link
        // becomes an empty string because Map.of rejects null values.
        AppIconData.SubItemsBean bean = new Gson().fromJson(new Gson().toJson(java.util.Map.of("linkStyle", code, "linkUrl", linkUrl == null ? "" : linkUrl)), AppIconData.SubItemsBean.class);
        HomeJump.itemClick(home, bean);
        // Some icons start their screen only after async work, so this waits for a queued intent;
        // the wait's result is ignored, so a timeout returns null instead of failing here.
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void carServicesAndPartnerPagesOpenFromTheirIcons() throws Exception {
        login();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // car services: the partner needs the user's consent once, then opens signed with a token
        HomeJump.itemClick(home, new Gson().fromJson("{\"linkStyle\":\"7\"}", AppIconData.SubItemsBean.class));
        // The consent prompt is a platform DialogFragment, so it is found in getFragmentManager,
        // not the support manager.
        assertTrue(idleUntil(() -> home.getFragmentManager().findFragmentByTag("promptDialog") != null));
        android.app.DialogFragment prompt = (android.app.DialogFragment) home.getFragmentManager().findFragmentByTag("promptDialog");
        prompt.getDialog().findViewById(R.id.prompt_confirm).performClick();
        assertTrue(idleUntil(() -> "授权成功".equals(ShadowToast.getTextOfLatestToast())));
        // With consent given, the same code now opens the partner page directly.
        Intent partner = icon(home, "7", null);
        assertEquals(WebViewActivity.class.getName(), partner.getComponent().getClassName());
        // (?s) lets the dot match line breaks in the extras text; the token is mall, the user id,
        // a dash and digits, followed by a 32-character signature.
        assertTrue(String.valueOf(partner.getExtras()), String.valueOf(partner.getExtras()).matches("(?s).*accessToken=mall100001-\\d+&signature=\\w{32}.*"));

        for (String code : new String[] {"8", "9", "11", "12", "13", "14", "15", "16", "17"}) {
            Intent page = icon(home, code, null);
            // The code is the failure message, so a code that opens nothing or a third screen is
            // named.
            assertTrue(code, page != null && page.getComponent().getClassName().matches(".*\\.(ShopWebActivity|WebViewActivity)"));
        }
        // Code 20 takes its page from linkUrl, and the user's id and mobile must be appended to
        // it.
        Intent oil = icon(home, "20", "https://oil.partner.example/shop");
        assertTrue(String.valueOf(oil.getExtras()), String.valueOf(oil.getExtras()).contains("userid=100001&mobile=13800000000"));
        // The service mall screen is only set up, to check that it starts without throwing.
        Robolectric.buildActivity(ServiceMallActivity.class).setup();
    }
}
