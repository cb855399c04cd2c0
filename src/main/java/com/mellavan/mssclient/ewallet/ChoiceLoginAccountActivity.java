/*
 * Lists the accounts passed in as parcelled CsrsmyByMobilephoneInfo.DataBean objects. On a tap, it
 * stores that account's identifiers as preferences and moves on to ArriveStationAddOilActivity.
 * Rows and beans share one index because both come from the same list in the same order.
 */
package com.mellavan.mssclient.ewallet;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.CsrsmyByMobilephoneInfo;
import com.mellavan.mssclient.noninductiveaddoil.ArriveStationAddOilActivity;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

//同一手机号下有已实名的账号时，选择一个登录
public class ChoiceLoginAccountActivity extends MyBaseActivity {

    private ListView lv_accounts;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_login_account;
    }

    @Override
    public void initView() {
        setTitleName("选择账号");
        lv_accounts = (ListView) findViewById(R.id.lv_accounts);
    }

    @Override
    public void initData() {
        // Without the "data" extra the list gets no adapter and stays empty.
        final ArrayList<CsrsmyByMobilephoneInfo.DataBean> data = getIntent().getParcelableArrayListExtra("data");
        if (data == null) {
            return;
        }
        List<String> lines = new ArrayList<>();
        for (CsrsmyByMobilephoneInfo.DataBean bean : data) {
            // A null csrsmy or phone shows as the text null; two spaces separate the two values.
            lines.add(bean.getCsrsmy() + "  " + bean.getMobilephone());
        }
        lv_accounts.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
        lv_accounts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CsrsmyByMobilephoneInfo.DataBean bean = data.get(position);
                // These keys are read back later: EW_Constant.getUserid and getUnionid use
                // "userid" and "unionid". The csrsmy value is stored under "csrSmy".
                EWSharedPreferencesUtil.putData("csrSmy", bean.getCsrsmy());
                EWSharedPreferencesUtil.putData("userid", bean.getUserid());
                EWSharedPreferencesUtil.putData("unionid", bean.getUnionid() == null ? "" : bean.getUnionid());
                startActivity(new Intent(ChoiceLoginAccountActivity.this, ArriveStationAddOilActivity.class));
                // Finishing removes the chooser from the back stack, so pressing back on the
                // station screen does not return here.
                finish();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
    }
}
