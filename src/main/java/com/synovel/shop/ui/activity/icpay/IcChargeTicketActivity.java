/*
 * Shows the IC charge tickets passed in by the caller in a vertical list, lets the user mark
 * tickets, and on the submit menu action sends the selected codes and amounts to the server for
 * checking. The caller starts it through actionStart(), which packs the ticket list, charge
 * amount, pay type and bank card into the intent; onCreate() reads them back before building the
 * list. On a successful check it returns RESULT_OK with the full ticket list, the original amount,
 * the server's description and the submitted JSON, then finishes; on failure it shows the error
 * and stays open.
 */
package com.synovel.shop.ui.activity.icpay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.synovel.shihua.R;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.ICChargeTicketData;
import com.synovel.shop.engine.IcChargeTicketPermission;
import com.synovel.shop.ui.adapter.IcChargeTicketAdatper;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.GsonUtils;
import com.solretra.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.apache.http.HttpEntity;

/**
 * 选取加油码页面
 */

public class IcChargeTicketActivity extends MyToolbarActivity {

    /**
     * Intent extra keys shared by actionStart() and initVariables(); both sides must use the same
     * constants or the extras read back as null.
     */
    public static String IC_CHARGE_TICKET = "ic_charge_ticket";
    public static String IC_CHARGE_MONEY = "ic_charge_money";
    public static String IC_PAYTYPE = "ic_payType";
    public static String IC_BANKCARD = "ic_bankcard";
    /**
     * Filled by the binding class when ButterKnife.bind() runs in onCreate().
     */
    @BindView(R.id.list_view)
    RecyclerView ticketRecyView;
    IcChargeTicketAdatper adatper;

    /**
     * Read from the intent; onConfirm() scans it for entries whose isSelect() is true, and the
     * whole list is sent back as the result.
     */
    private ArrayList<ICChargeTicketData> icChargeTicketList;
    String chargeMoney, payType, bankCard;

    /**
     * The ticket list travels as a Serializable extra, so its elements must be Serializable too;
     * the result reaches the caller under the request code IC_CHARGE_TICKET_URL.
     */
    public static void actionStart(Activity activity,ArrayList<ICChargeTicketData> ticketDatas,String chargeMoney,String payType,String bankCard){
        Intent intent = new Intent(activity, IcChargeTicketActivity.class);
        intent.putExtra(IC_CHARGE_TICKET,ticketDatas);
        intent.putExtra(IC_CHARGE_MONEY,chargeMoney);
        intent.putExtra(IC_PAYTYPE,payType);
        intent.putExtra(IC_BANKCARD,bankCard);
        activity.startActivityForResult(intent, IcPreChargeActivity.IC_CHARGE_TICKET_URL);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content view and binding come before initVariables() and initView(), because initView()
        // uses ticketRecyView, which stays null until bind runs.
        setContentView(R.layout.activity_ic_charge_ticket);
        ButterKnife.bind(this);
        initVariables();
        initView();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Adds 5 dp below each row except the last, through the inner DividerItemDecoration.
        ticketRecyView.addItemDecoration(new DividerItemDecoration(5));
        ticketRecyView.setLayoutManager(linearLayoutManager);
        IcChargeTicketAdatper adatper = new IcChargeTicketAdatper(icChargeTicketList);
        ticketRecyView.setAdapter(adatper);
    }

    private void initVariables() {
        // Cast back from the Serializable extra written by actionStart().
        icChargeTicketList = (ArrayList<ICChargeTicketData>) getIntent().getSerializableExtra(IC_CHARGE_TICKET);
        chargeMoney = getIntent().getStringExtra(IC_CHARGE_MONEY);
        payType = getIntent().getStringExtra(IC_PAYTYPE);
        bankCard = getIntent().getStringExtra(IC_BANKCARD);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.comment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Only the submit item is handled here; any other item goes to the superclass.
        if(id == R.id.action_submit){
            onConfirm();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void onConfirm() {
        // Two parallel lists: list holds only code and money for the request body, while datas
        // holds the full entries for the permission check.
        List<ICChargeTicketData.ICSelectTicket> list = new ArrayList<>();
        List<ICChargeTicketData> datas = new ArrayList<>();
        for (ICChargeTicketData data:icChargeTicketList){
            if (data.isSelect()){
               list.add(new ICChargeTicketData.ICSelectTicket(data.getCode(),data.getMoney()));
               datas.add(data);
            }
        }
        // Example: with three tickets of which the first and third are selected, list has two
        // entries and both go into the JSON; with none selected only the toast appears and nothing
        // is sent.
        if (list.size() > 0){
            // The permission check runs before any request; when it returns false the method stops
            // here without sending anything.
            if (!IcChargeTicketPermission.getInstance().check(this,datas)){
                return;
            }
            // TypeToken keeps the generic element type, so Gson writes the list as an array of
            // ICSelectTicket objects.
            String json = GsonUtils.getInstance().getGson().toJson(list,
                    new TypeToken<List<ICChargeTicketData.ICSelectTicket>>(){}.getType());
            requestCheckTicket(json,chargeMoney);
        }else {
            Toast.makeText(this,"请选择加油券",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Posts the selected tickets with the amount, pay type and bank card; the server's answer
     * decides whether the activity closes.
     */
    private void requestCheckTicket(String json,String chargeMoney){
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject response) {
                 try {
                     response.getString("status");
                     // A missing data object or describe key throws JSONException, which is only
                     // printed, so the activity stays open with no result set.
                     JSONObject dataObj = response.getJSONObject("data");
                     String describe = dataObj.getString("describe");
                     Intent intent = new Intent();
                     // Returns the whole list, selected and unselected entries alike, together
                     // with the submitted JSON string under IC_TICKET_CODE.
                     intent.putExtra(IcPreChargeActivity.IC_CHARGE_TICKET_CACHE,icChargeTicketList);
                     // Uses the field rather than the parameter; both hold the same value because
                     // onConfirm() passes the field in.
                     intent.putExtra(IcPreChargeActivity.IC_OLD_MONEY,IcChargeTicketActivity.this.chargeMoney);
                     intent.putExtra(IcPreChargeActivity.IC_TICKET_DESCRIBE,describe);
                     intent.putExtra(IcPreChargeActivity.IC_TICKET_CODE,json);
                     setResult(RESULT_OK,intent);
                     finish();
                 }catch (JSONException e){
                     e.printStackTrace();
                 }
            }

            @Override
            protected void onMyFailure(String errorInfo) {
                Toast.makeText(IcChargeTicketActivity.this,errorInfo,Toast.LENGTH_SHORT).show();
            }
        };
        String url = "/https:/api/ShihuaPayCommon/useICTicket";
        // Building the body or posting can throw; either exception is only printed, leaving the
        // screen open with no result.
        try {
            HttpEntity param = Protocol.checkIcChargeTicket(json,chargeMoney,payType,bankCard);
            Utils.httpPostWithProgress(url,param,responseHandler,responseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds bottom spacing between rows, converting the dp value with Utils.dpToPx.
     */
    class DividerItemDecoration extends RecyclerView.ItemDecoration {
        private int mSpace;

        DividerItemDecoration(int mSpace) {
            this.mSpace = mSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Example: with 4 items, positions 0 to 2 get bottom = dpToPx(5) and position 3 gets
            // none, so no gap follows the last row.
            int position = parent.getChildAdapterPosition(view);
            if (position == parent.getAdapter().getItemCount() - 1) {
                return;
            }
            // The cast to int drops any fractional pixel from the dp conversion.
            outRect.bottom = (int) Utils.dpToPx(mSpace);
        }
    }
}
