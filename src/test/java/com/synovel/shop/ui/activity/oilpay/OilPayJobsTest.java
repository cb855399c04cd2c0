package com.synovel.shop.ui.activity.oilpay;

import static com.synovel.shop.data.TestMyApplication.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.synovel.shop.data.Config;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;
import com.synovel.shihua.R;
import com.synovel.shop.jump.JumpOilFillingGas;
import com.synovel.shop.ui.mvp_model.LoginModelImpl;
import com.synovel.shop.ui.web.YLPayWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** Paying for fuel at the pump: the pay ways, the station, the order form, confirm, pay, the result. */
@RunWith(RobolectricTestRunner.class)
public class OilPayJobsTest {

    /** Logs in as LoginActivity does: the app's login post, then what onLoginSucceeded saves. */
    private static void login() {
        String[] token = {null};
        new LoginModelImpl().login("13800000000", Utils.passwordEncrypt("Abc123456"), "",
                (data, ok, msg) -> token[0] = ok ? data : "");
        assertTrue(idleUntil(() -> token[0] != null));
        SettingsManager.getSettings().edit().putBoolean("LOGGED_IN2", true)
                .putString("SERVER_TOKEN", token[0]).commit();
        Config.SERVER_TOKEN = token[0];
    }

    private static Intent next(Activity a) {
        Intent[] i = {null};
        idleUntil(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertNotNull("no screen started from " + a.getClass().getSimpleName() + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), i[0]);
        return i[0];
    }

    @Test
    public void fillUpWithUnionPayFromThePayWaysToTheResult() {
        login();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JumpOilFillingGas.getRequest().request(home);
        Intent sel = next(home);
        assertEquals(OilPayTypeSelActivity.class.getName(), sel.getComponent().getClassName());

        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        OilPayTypeSelActivity typeSel = Robolectric.buildActivity(OilPayTypeSelActivity.class, sel).setup().get();
        RecyclerView ways = typeSel.findViewById(R.id.pay_sel_list);
        ways.measure(0, 0);
        ways.layout(0, 0, 1000, 2000);
        ways.getChildAt(0).performClick();
        Intent scan = next(typeSel);
        shadowOf(typeSel).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("qrcode", "http://pay.station.test/q?deviceUserId=D1001&dutyCode=DUTY01"));
        Intent form = next(typeSel);
        assertEquals(OilPayPreOrderActivity.class.getName(), form.getComponent().getClassName());

        OilPayPreOrderActivity pre = Robolectric.buildActivity(OilPayPreOrderActivity.class, form).setup().get();
        TextView card = pre.findViewById(R.id.charge_card_text);
        assertTrue(idleUntil(() -> card.getText().toString().contains("1234")));
        pre.findViewById(R.id.pay_order_oil_btn2).performClick();
        ((EditText) pre.findViewById(R.id.payment)).setText("200");
        pre.findViewById(R.id.pay_order_next).performClick();
        Intent confirm = next(pre);
        assertEquals(OilPayConfirmActivity.class.getName(), confirm.getComponent().getClassName());

        OilPayConfirmActivity conf = Robolectric.buildActivity(OilPayConfirmActivity.class, confirm).setup().get();
        assertEquals("200.00元", ((TextView) conf.findViewById(R.id.confirm_pay_order_money)).getText().toString());
        conf.findViewById(R.id.confirm_pay_order_confirm).performClick();
        Intent web = next(conf);
        assertEquals(YLPayWebActivity.class.getName(), web.getComponent().getClassName());
        shadowOf(conf).receiveResult(web, Activity.RESULT_CANCELED, null);
        Intent result = next(conf);
        assertEquals(YlOilPayOrderActivity.class.getName(), result.getComponent().getClassName());

        YlOilPayOrderActivity order = Robolectric.buildActivity(YlOilPayOrderActivity.class, result).setup().get();
        TextView status = order.findViewById(R.id.pay_result_pay_status_text);
        assertTrue(idleUntil(() -> "等待支付".equals(status.getText().toString())));
    }
}
