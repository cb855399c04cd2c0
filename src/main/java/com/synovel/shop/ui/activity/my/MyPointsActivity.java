/*
 * Shows the user's point balance in a custom action bar, above two tab pages that hold the obtain
 * and consume fragments managed by the TabsActivity base. onCreate sets the layout, custom bar,
 * tab titles and fragments, and posts a delayed message bar, all before calling super.onCreate. On
 * each resume the views are bound and the score is requested. The score also reloads on a login
 * event or on a MyPointsEvent carrying "refresh"; any other MyPointsEvent text is shown as is. The
 * score request and both events all write the same mPoint TextView.
 */
package com.synovel.shop.ui.activity.my;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.R;

import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.LoggedInEvent;
import com.synovel.shop.data.event.MyPointsEvent;
import com.synovel.shop.ui.activity.points.MyPointsConsumeFragment;
import com.synovel.shop.ui.activity.points.MyPointsObtainFragment;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.synovel.ui.TabsActivity;
import com.solretra.util.Utils;

import net.simonvt.messagebar.MessageBar;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;

public class MyPointsActivity extends TabsActivity implements MessageBar.OnMessageClickListener {

    @BindView(R.id.title)
    TextView mPoint;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout, titles and fragments are set before super.onCreate at the end of this
        // method, so they are already in place when the base class's onCreate runs.
        setLayoutResourceId(com.synovel.shihua.R.layout.activity_my_points_new);
        ActionBar actionBar = getSupportActionBar();
        setBackable(false);
        if(actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            View customView = getLayoutInflater().inflate(com.synovel.shihua.R.layout.custom_action_bar_my_toolbar, null);

            actionBar.setCustomView(customView);
            Toolbar parent =(Toolbar)customView.getParent();
            // Left content inset 0 and right inset 10 dp, converted to pixels.
            parent.setContentInsetsAbsolute(0, (int) Utils.dpToPx(10));

            ((TextView)customView.findViewById(R.id.title)).setText("我的积分");
            customView.findViewById(com.synovel.shihua.R.id.bar_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        setTitles(new String[] {Utils.resources.getString(com.synovel.shihua.R.string.obtain), Utils.resources.getString(com.synovel.shihua.R.string.consume)});
        setFragments(new Fragment[] { MyPointsObtainFragment.newInstance(), MyPointsConsumeFragment.newInstance()});

            // Posted on the main handler, so the message bar appears about 200 ms after onCreate
            // returns, once the window exists.
            Utils.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShihuaUtil.showMessageBar(MyPointsActivity.this, Utils.resources.getString(com.synovel.shihua.R.string.point_data_delay));
                }
            }, 200);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Binding happens here and not in onCreate, so mPoint is null until the first resume;
        // getScore runs after the bind so its handler writes to a bound view.
        ButterKnife.bind(this);
        getScore();
    }

    @OnClick(com.synovel.shihua.R.id.earn_point)
    public void pointRule() {
        ShopWebActivity.show(this, "/https:/webapp/shihua/scoreRule", null);
    }

    @Override
    public void onMessageClick(Parcelable origin) {
    }

    /**
     * EventBus calls this for each MyPointsEvent posted while this activity is registered with it.
     */
    @Subscribe
    public void onEvent(MyPointsEvent event) {
        // "refresh" is a signal to reload from the server, not a value to display; e.g. "120" is
        // shown directly, while "refresh" triggers getScore.
        if (TextUtils.equals("refresh", event.myPoints)) {
            getScore();
        } else {
            mPoint.setText(event.myPoints);
        }
    }

    @Subscribe
    public void onEvent(LoggedInEvent event) {
        getScore();
    }

    /**
     * Posts the basic entity and writes data.score from the response into mPoint; if data or score
     * is missing, the JSONException is printed and the old text stays.
     */
    private void getScore() {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject response) {
                super.onMySuccess(response);
                try {
                    mPoint.setText(response.getJSONObject("data").getString("score"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Utils.httpPost("/https:/api/score/userScore", Protocol.basicEntity(), handler);
    }
}
