/*
 * Rebinds a fuel card for a user whose identity is already known. The IcData passed as the "data"
 * extra supplies the name and ID number, so the user only enters a card number. Once the card
 * number passes ShihuaUtil.isIcCardError, the three values go to the bindCard endpoint. A success
 * opens the card screen, posts an account refresh event and closes this screen.
 */
package com.synovel.shop.ui.activity.my;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.AccountInfoRefreshEvent;
import com.synovel.shop.data.vo.IcData;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class BindCardAgainActivity extends MyToolbarActivity {

    @BindView(R.id.user_name)
    protected TextView mUsername;
    @BindView(R.id.card_num)
    protected EditText mCardNum;
    @BindView(R.id.next)
    protected Button mNext;

    IcData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card_again);
        ButterKnife.bind(this);
        // The "data" extra must hold an IcData whose inner data is not null. Otherwise the next
        // line throws, and so would the later request body.
        data = (IcData)getIntent().getSerializableExtra("data");
        // The name is shown after passing through makeFirstLetterAsterisk, not as stored.
        mUsername.setText(Utils.makeFirstLetterAsterisk(data.data.name));
    }

    @OnClick(R.id.next)
    public void bindCardBefore() {
        String cardNo = Utils.getActualText(mCardNum);
        // A card number rejected by isIcCardError ends the click here, and no request is sent.
        if (ShihuaUtil.isIcCardError(mCardNum)) return;

        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject result) {
                super.onMySuccess(result);
                ShihuaUtil.openMyIcardOrIcChargeActivityDependently(BindCardAgainActivity.this, MyIcardActivity.class);
                Toast.makeText(BindCardAgainActivity.this, "加油卡绑定成功", Toast.LENGTH_SHORT).show();
                EventDispatcher.post(new AccountInfoRefreshEvent(AccountInfoRefreshEvent.Type.ALL));
                BindCardAgainActivity.this.finish();
            }
        };

        try {
            Utils.httpPostWithProgress("/https:/api/shihuaCard/bindCard", Protocol.bindCardBeforeBody(cardNo, data.data.idNo, data.data.name), responseHandler, responseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
