/*
 * First-time fuel card binding. The user types a name, card number and ID number, which are
 * checked in that order and posted to the bindCard endpoint without a verification code. On
 * success it opens the card screen through ShihuaUtil, posts an account refresh event, schedules
 * the point toast and closes. The actionStart overloads start it with an optional redirect string
 * and extra info, which onCreate stores. A link opens the service agreement page in
 * ShopWebActivity.
 */
package com.synovel.shop.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.AccountInfoRefreshEvent;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class BindCardBeforeActivity extends MyToolbarActivity {

    public static final String REDIRECT = "REDIRECT";

    /**
     * Used twice: as the intent key of a Bundle and as the key of the string inside that Bundle. A
     * reader therefore calls getBundleExtra with it and then getString with it again.
     */
    public static final String REDIRECT_EXTRA_INFO = "REDIRECT_EXTRA_INFO";

    @BindView(R.id.username)
    protected EditText mUsername;
    @BindView(R.id.card_num)
    protected EditText mCardNum;
    @BindView(R.id.id_num)
    protected EditText mIdNum;
    @BindView(R.id.next)
    protected Button mNext;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, BindCardBeforeActivity.class);
        Utils.startActivity(context, intent);
    }

    public static void actionStart(Context context, String redirect) {
        Intent intent = new Intent(context, BindCardBeforeActivity.class);
        intent.putExtra(BindCardBeforeActivity.REDIRECT, redirect);
        Utils.startActivity(context, intent);
    }

    /**
     * For example, actionStart(ctx, r, x) stores r under REDIRECT, and under REDIRECT_EXTRA_INFO
     * it stores a Bundle that holds x under that same key.
     */
    public static void actionStart(Context context, String redirect, String extraInfo) {
        Intent intent = new Intent(context, BindCardBeforeActivity.class);
        intent.putExtra(BindCardBeforeActivity.REDIRECT, redirect);
        Bundle extras = new Bundle();
        extras.putString(BindCardBeforeActivity.REDIRECT_EXTRA_INFO, extraInfo);
        intent.putExtra(BindCardBeforeActivity.REDIRECT_EXTRA_INFO, extras);
        Utils.startActivity(context, intent);
    }

    String mRedirect;
    Bundle mRedirectExtraInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card_before);
        ButterKnife.bind(this);
        // Both fields stay null when the activity was started by an overload that did not set
        // them.
        mRedirect = getIntent().getStringExtra(REDIRECT);
        mRedirectExtraInfo = getIntent().getBundleExtra(REDIRECT_EXTRA_INFO);
    }

    @OnClick(R.id.next)
    public void bindCardBefore() {
        String cardNo = Utils.getActualText(mCardNum);
        String idNo = Utils.getActualText(mIdNum);
        String name = Utils.getActualText(mUsername);
        // Each check returns early on the first failure. An empty name shows a toast, while a card
        // or ID problem ends the click when isIcCardError or isIDCardError returns true.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (ShihuaUtil.isIcCardError(mCardNum)) return;
        if (Utils.isIDCardError(mIdNum)) return;

        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject result) {
                super.onMySuccess(result);
                ShihuaUtil.openMyIcardOrIcChargeActivityDependently(BindCardBeforeActivity.this, MyIcardActivity.class);
                Toast.makeText(BindCardBeforeActivity.this, "加油卡绑定成功", Toast.LENGTH_SHORT).show();
                EventDispatcher.post(new AccountInfoRefreshEvent(AccountInfoRefreshEvent.Type.ALL));
                ShihuaUtil.showPointPlusToastDelay(BindCardBeforeActivity.this, result);
                BindCardBeforeActivity.this.finish();
            }
        };

        // Exceptions while building or sending the request are only printed, which leaves the
        // screen open with no message.
        try {
            Utils.httpPostWithProgress("/https:/api/shihuaCard/bindCard", Protocol.bindCardBeforeBody(cardNo, idNo, name), responseHandler, responseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_service_agreement)
    public void onAgreeClicked() {
        ShopWebActivity.show(this, "/https:/webapp/pages/shihua_service_rule.html", null);
    }

}
