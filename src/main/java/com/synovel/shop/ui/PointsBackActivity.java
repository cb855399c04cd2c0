/*
 * A screen for returning points. It reads the points id from the starting intent and fills a
 * spinner with three fixed reasons, keeping the selected one in mReason. The button posts the
 * reason joined with the typed text. On success it posts ShopWebActivityCloseEvent and shows a
 * dialog whose two actions both finish the activity, one of them after opening the points page. A
 * failure shows the server's error text in a toast.
 */
package com.synovel.shop.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.ShopWebActivityCloseEvent;
import com.synovel.shop.ui.activity.my.MyPointsActivity;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;
import com.solretra.widget.IosDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class PointsBackActivity extends MyToolbarActivity {
    /**
     * Backing list for the spinner adapter, filled once in onCreate.
     */
    private List<String> list = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * mPointsId comes from the intent extra; mReason is replaced each time the spinner selection
     * changes.
     */
    private String mPointsId,mReason;
    /**
     * These fields are filled by ButterKnife.bind through PointsBackActivity_ViewBinding.
     */
    @BindView(R.id.edit_info)
    EditText mEditInfo;
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.spn_back)
    Spinner mSpnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // The extra is cast to String, so a value of any other type throws a ClassCastException
        // here.
        mPointsId = (String) getIntent().getSerializableExtra("pointsId");
        list.add("便利店无货");
        list.add("不想兑了");
        list.add("其他");

        // The same item layout is used for the closed spinner and for its dropdown rows.
        adapter = new ArrayAdapter<String>(this, R.layout.dropdown_item_right, list);
        // 设置数组适配器的布局样式
        adapter.setDropDownViewResource(R.layout.dropdown_item_right);

        // 设置下拉框的数组适配器
        mSpnBack.setAdapter(adapter);

        mSpnBack.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mReason = adapter.getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    @OnClick(R.id.btn_back)
    public void btnOnClick() {
        try {
            MyHttpResponseHandler pointsBackHandler = new MyHttpResponseHandler() {

                @Override
                protected void onMyJsonSuccess(String jsonBody) {
                    // The close event is posted before the dialog appears, so listeners react
                    // without waiting for the user.
                    EventDispatcher.post(new ShopWebActivityCloseEvent());
                    showSuccessDialog();
                }

                @Override
                protected void onMyFailure(String error) {
                    Toast.makeText(PointsBackActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            };
            Utils.httpPostWithProgress("/https:/api/score/returnScore",
                    Protocol.getPointsBackBody(mPointsId, mReason + mEditInfo.getText()),
                    pointsBackHandler, pointsBackHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示退积分成功对话框
     */
    private void showSuccessDialog() {
        IosDialog.showNoTitleChoiceDialog(this, "您已经退积分成功啦！", "确认", "查看积分",
                new IosDialog.DialogClickListener() {

                    @Override
                    public void confirm() {
                        // Passes the class name as a string; the helper performs the login check
                        // before opening the points page.
                        ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(PointsBackActivity.this,
                                MyPointsActivity.class.getName());
                        finish();
                    }

                    @Override
                    public void cancel() {
                        finish();
                    }
                });
    }

}
