/*
 * Points screen with two tab pages, built by MyPointsObtainFragment and MyPointsConsumeFragment,
 * and a header showing the current score. onCreate configures the layout, titles and fragments,
 * then schedules a message bar. On each resume, views are bound and getScore writes the server's
 * score into mPoint. MyPointsEvent and LoggedInEvent either trigger a refetch or set the text
 * directly.
 */
package com.synovel.shop.ui.my;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.LoggedInEvent;
import com.synovel.shop.data.event.MyPointsEvent;
import com.synovel.shop.ui.ShopWebActivity;
import com.synovel.shop.ui.points.MyPointsConsumeFragment;
import com.synovel.shop.ui.points.MyPointsObtainFragment;
import com.synovel.ui.TabsActivity;
import com.solretra.util.Utils;

import net.simonvt.messagebar.MessageBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的积分页面
 */
public class MyPointsActivity extends TabsActivity implements MessageBar.OnMessageClickListener
{
    /**
     * 显示当前积分
     */
    @InjectView(R.id.title)
    TextView mPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout, titles and fragments are all set before super.onCreate, which is called at
        // the end of this method.
        setLayoutResourceId(R.layout.activity_my_points_new);

        String title1 = Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_20);
        String title2 = Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_rg_pick_end_point);

        setTitles(new String[]{title1, title2});

        Fragment page1 = MyPointsObtainFragment.newInstance();
        Fragment page2 = MyPointsConsumeFragment.newInstance();

        setFragments(new Fragment[]{page1, page2});

        // Shows the message bar 200 ms after onCreate through the main handler, rather than
        // immediately.
        Utils.mainHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                ShihuaUtil.showMessageBar(MyPointsActivity.this, Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_cruise_voice_safe_open));
            }
        }, 200);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume()
    {
        super.onPostResume();

        // Binding happens here rather than in onCreate and is repeated on every resume, followed
        // by a fresh score request.
        ButterKnife.inject(this);
        getScore();
    }

    @Override
    public void onMessageClick(Parcelable parcelable)
    {
    }

    @OnClick(R.id.earn_point)
    public void pointRule()
    {
        ShopWebActivity.show(this, "/https:/webapp/shihua/scoreRule", null);
    }

    public void onEvent(MyPointsEvent event)
    {
        // The literal value "refresh" requests a refetch; any other value is taken as the score
        // text itself.
        if (TextUtils.equals("refresh", event.myPoints))
        {
            getScore();
        }
        else
        {
            mPoint.setText(event.myPoints);
        }
    }

    public void onEvent(LoggedInEvent e)
    {
        getScore();
    }

    private void getScore()
    {
        MyHttpResponseHandler handler = new MyHttpResponseHandler()
        {
            @Override
            protected void onMySuccess(JSONObject response)
            {
                super.onMySuccess(response);

                try
                {
                    // Reads data.score from the response; a missing key is caught and leaves the
                    // old text in place.
                    mPoint.setText(response.getJSONObject("data").getString("score"));
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        };
        Utils.httpPost("/https:/api/score/userScore", Protocol.basicEntity(), handler);
    }
}
