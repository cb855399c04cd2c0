/*
 * Collects a cardholder name, a card number and an ID number, checks them locally, and posts them
 * to the bindCard endpoint. Callers start it through one of the actionStart overloads, which can
 * attach a redirect string and a Bundle of extra info; onCreate reads both back into fields. On a
 * successful reply the handler opens the card screen, shows a toast, posts an account refresh
 * event for all data, schedules a points toast from the response, and finishes the activity.
 */
package com.synovel.shop.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.AccountInfoRefreshEvent;
import com.solretra.activity.ActivityBase;
import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class BindCardBeforeActivity extends ActivityBase {
    @InjectView(R.id.username)
    protected EditText mUsername;
    @InjectView(R.id.card_num)
    protected EditText mCardNum;
    @InjectView(R.id.id_num)
    protected EditText mIdNum;
    @InjectView(R.id.next)
    protected Button mNext;
    /**
     * These are intent extra keys. REDIRECT_EXTRA_INFO is the key of the outer Bundle extra and
     * also the key of the string inside that Bundle.
     */
    public static final String REDIRECT = "REDIRECT";
    public static final String REDIRECT_EXTRA_INFO = "REDIRECT_EXTRA_INFO";
    /**
     * Filled in onCreate. Each stays null when the activity was started without that extra.
     */
    String mRedirect;
    Bundle mRedirectExtraInfo;

    public static void actionStart(Context context) {
        Intent i = new Intent(context, BindCardBeforeActivity.class);
        Utils.startActivity(context, i);
    }

    public static void actionStart(Context context, String redirect) {
        Intent i = new Intent(context, BindCardBeforeActivity.class);
        i.putExtra(REDIRECT, redirect);
        Utils.startActivity(context, i);
    }

    /**
     * Wraps redirectExtraInfo in its own Bundle under the same key. The receiver gets it back with
     * getBundleExtra, then getString(REDIRECT_EXTRA_INFO).
     */
    public static void actionStart(Context context, String redirect, String redirectExtraInfo) {
        Intent i = new Intent(context, BindCardBeforeActivity.class);
        i.putExtra(REDIRECT, redirect);
        Bundle extraInfo = new Bundle();
        extraInfo.putString(REDIRECT_EXTRA_INFO, redirectExtraInfo);
        i.putExtra(REDIRECT_EXTRA_INFO, extraInfo);
        Utils.startActivity(context, i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card_before);
        // Must come after setContentView so the view ids exist when the fields are injected.
        ButterKnife.inject(this);
        mRedirect = getIntent().getStringExtra(REDIRECT);
        mRedirectExtraInfo = getIntent().getBundleExtra(REDIRECT_EXTRA_INFO);

    }

    /**
     * Runs when the next button is clicked. An empty name shows a toast and stops. Then the card
     * number and the ID number are checked, and either failure returns here without a message of
     * its own. The request goes out only when all three pass.
     */
    @OnClick(R.id.next)
    public void bindCardBefore() {
        String cardNo = Utils.getActualText(mCardNum);
        String idNo = Utils.getActualText(mIdNum);
        String name = Utils.getActualText(mUsername);
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        // The || short-circuits, so the ID number is checked only after the card number passes.
        if (ShihuaUtil.isIcCardError(mCardNum) || Utils.isIDCardError(mIdNum)) {
            return;
        }
        try {
            // The same handler object is passed as both handler arguments to httpPostWithProgress.
            MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
                @Override
                protected void onMySuccess(JSONObject response) {
                    super.onMySuccess(response);
                    ShihuaUtil.openMyIcardOrIcChargeActivityDependently(BindCardBeforeActivity.this, MyIcardActivity.class);
                    Toast.makeText(BindCardBeforeActivity.this, "加油卡绑定成功", Toast.LENGTH_SHORT).show();
                    EventDispatcher.post(new AccountInfoRefreshEvent(AccountInfoRefreshEvent.Type.ALL));
                    ShihuaUtil.showPointPlusToastDelay(BindCardBeforeActivity.this, response);
                    // finish runs after the card screen has been started, which removes this form
                    // from the back stack.
                    finish();
                }
            };
            // The body is built from the three values read at the top of the method.
            Utils.httpPostWithProgress("/https:/api/shihuaCard/bindCard", Protocol.bindCardBeforeBody(cardNo, idNo, name), myHttpResponseHandler, myHttpResponseHandler);
        } catch (JSONException e) {
            // A JSON or IO exception from building or sending the request is only printed. The
            // user sees no message.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
