/*
 * Has no layout: on creation it shows a short toast asking the user to log in first, then finishes
 * at once.
 */
package com.mellavan.mssclient.ewallet;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

//没有第三方用户号时的登录入口：本应用只在登录后进入钱包，这里提示先登录
public class PhoneCodeLoginActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "请先登录后再使用一键加油", Toast.LENGTH_SHORT).show();
        finish();
    }
}
