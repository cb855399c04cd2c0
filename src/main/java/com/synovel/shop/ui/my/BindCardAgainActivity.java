/*
 * Binds a fuel card for a holder whose details come from an IcData extra: the name is shown
 * through makeFirstLetterAsterisk, the user types the card number, and bindCardBefore sends it
 * with the stored id number and name to the bind endpoint. A successful response opens the next
 * screen, refreshes account info and finishes.
 */
package com.synovel.shop.ui.my;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.AccountInfoRefreshEvent;
import com.synovel.shop.data.vo.IcData;
import com.solretra.activity.ActivityBase;
import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class BindCardAgainActivity extends ActivityBase {

    /**
     * Read from the "data" extra in onCreate; it and its inner data must be present, as onCreate
     * and bindCardBefore dereference both.
     */
    IcData data;
    @InjectView(R.id.user_name)
    protected TextView mUsername;
    @InjectView(R.id.card_num)
    protected EditText mCardNum;
    @InjectView(R.id.next)
    protected Button mNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bind_card_again);
        ButterKnife.inject(this);

        data = (IcData) getIntent().getSerializableExtra("data");

        mUsername.setText(Utils.makeFirstLetterAsterisk(data.data.name));
    }

    @OnClick(R.id.next)
    public void bindCardBefore() {
        // The text is read before validation; isIcCardError checks the field itself, and a true
        // result ends the attempt with no request.
        String cardNo = Utils.getActualText(mCardNum);

        if (ShihuaUtil.isIcCardError(mCardNum)) {
            return;
        }

        try {
            MyHttpResponseHandler handler = new MyHttpResponseHandler() {
                @Override
                protected void onMySuccess(JSONObject response) {
                    super.onMySuccess(response);

                    // Same success steps as BindCardActivity.bindCard, except that no points toast
                    // is scheduled.
                    ShihuaUtil.openMyIcardOrIcChargeActivityDependently(BindCardAgainActivity.this, MyIcardActivity.class);
                    Toast.makeText(BindCardAgainActivity.this, "加油卡绑定成功", Toast.LENGTH_SHORT).show();
                    EventDispatcher.post(new AccountInfoRefreshEvent(AccountInfoRefreshEvent.Type.ALL));
                    BindCardAgainActivity.this.finish();
                }
            };
            // Unlike BindCardActivity, this body carries no phone number or verification code.
            Utils.httpPostWithProgress("/https:/api/shihuaCard/bindCard", Protocol.bindCardBeforeBody(cardNo, data.data.idNo, data.data.name),
                    handler, handler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
