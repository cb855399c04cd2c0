/*
 * Receives WeChat share results, shows a toast on success and posts the success flag as an event
 * for listeners waiting on the share.
 */
package com.synovel.shihua.wxapi;

import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.solretra.event.WeixinJsCallbackEvent;
import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;

public class WXEntryActivity extends WXCallbackActivity {
    @Override
    public void onResp(BaseResp resp) {
        // The parent callback handling runs first.
        super.onResp(resp);
        boolean isSuc = false;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Toast.makeText(Utils.appContext, "分享成功", Toast.LENGTH_LONG).show();
            isSuc = true;
        }
        // Posted for every response, so cancellations and errors reach listeners as false.
        EventDispatcher.post(new WeixinJsCallbackEvent(isSuc));
    }
}
