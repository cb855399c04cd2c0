/*
 * Changes the account password from a current and a new password, confirmed from the menu. modPwd
 * checks that both are non-empty and different, then posts them. On success the activity finishes
 * and shows a toast. A toggle switches plain-text display for both fields together.
 */
package com.synovel.shop.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;

import com.synovel.shihua.R;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.solretra.activity.ActivityBase;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePwdActivity extends ActivityBase {
    @InjectView(R.id.password_old)
    EditText mPwdOld;
    @InjectView(R.id.password_new)
    EditText mPwdNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod_password);
        ButterKnife.inject(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.confirm, menu);
        return true;

    }

    //判断选项
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // ret is true for the confirm item; other items go to the base class.
        boolean ret = true;
        switch (item.getItemId()) {

            case R.id.confirm:
                modPwd();
                break;

            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns: empty current
     * password, then empty new password, then equal values. The comparison uses the values from
     * getActualText, the same calls that build the body.
     */
    private void modPwd() {
        if (TextUtils.isEmpty(Utils.getActualText(mPwdOld))) {
            Toast.makeText(ChangePwdActivity.this, "当前密码不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(Utils.getActualText(mPwdNew))) {
            Toast.makeText(ChangePwdActivity.this, "新密码不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        // For example, "abc" and "abc" stop here, while "abc" and "abd" go on to the request.
        if (Utils.getActualText(mPwdOld).equals(Utils.getActualText(mPwdNew))) {
            Utils.showToast("新旧密码不能一致！");
            return;
        }
        try {
            MyHttpResponseHandler handler = new MyHttpResponseHandler() {
                @Override
                public void onMySuccess(JSONObject response) {
                    // finish is called before the toast, and the toast still uses this activity as
                    // its context.
                    finish();
                    Toast.makeText(ChangePwdActivity.this, Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_29), Toast.LENGTH_LONG).show();
                }
            };
            // The fields are read again here, so the body holds what getActualText returns at send
            // time. JSON and IO exceptions are only printed.
            Utils.httpPostWithProgress("/https:/api/setting/modPassword", Protocol.changePasswordBody(Utils.getActualText(mPwdOld), Utils.getActualText(mPwdNew)), handler, handler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnCheckedChanged(R.id.showPassword)
    public void onShowPassword(CompoundButton button, boolean isChecked) {
        showPassword(isChecked);
    }

    /**
     * A null transformation shows the text plainly, and a new PasswordTransformationMethod masks
     * it. Both fields always get the same setting: checked shows both, unchecked masks both.
     */
    private void showPassword(boolean visible) {
        PasswordTransformationMethod transformationMethod;
        if (visible) {
            transformationMethod = null;
        } else {
            transformationMethod = new PasswordTransformationMethod();
        }
        mPwdNew.setTransformationMethod(transformationMethod);
        mPwdOld.setTransformationMethod(transformationMethod);
    }
}
