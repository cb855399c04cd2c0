package com.synovel.shop.ui.activity.newscastpon;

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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** News: home icon 2 opens the list of news of type 1, newest first; a row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    /** As the splash screen does once the user has agreed. */
    @Before
    public void agreed() {
        MyApplication.getInstance().initSDK();
    }

    @Test
    public void homeIconOpensTheNewsListAndARowOpensItsPage() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeJump.itemClick(home, new Gson().fromJson("{\"linkStyle\":\"2\"}", AppIconData.SubItemsBean.class));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), next.getComponent().getClassName());

        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, next).setup().get();
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) news.findViewById(R.id.ptrList)).getRefreshableView();
        assertTrue(idleUntil(() -> texts(list).contains("五一加油优惠活动")));
        String shown = texts(list);
        assertTrue(shown, shown.indexOf("五一加油优惠活动") < shown.indexOf("新站开业"));
        assertFalse(shown, shown.contains("行业资讯"));

        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.wholeClickArea).performClick();
        Intent web = shadowOf(news).getNextStartedActivity();
        assertTrue(String.valueOf(web.getExtras()), String.valueOf(web.getExtras()).contains("/webapp/NewsPreview/NewsPreview?newsId=1003"));
    }
}
