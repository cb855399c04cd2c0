/*
 * Opens a URL with a title in a web screen that is started for a result under request code
 * YIN_LIAN_PAY. On creation it checks the platform version, and on API 17 or lower it shows a
 * dialog whose one button finishes this screen.
 */
package com.synovel.shop.ui.web;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.synovel.shihua.R;
import com.solretra.function.web.WebActivity;

public class YLPayWebActivity extends ShopWebActivity {
    public static final Integer YIN_LIAN_PAY = 1001;

    public static void show(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, YLPayWebActivity.class);
        intent.putExtra(WebActivity.Params.URL.name(), url);
        intent.putExtra(WebActivity.Params.TITLE.name(), title);
        // The caller gets the outcome in its onActivityResult under request code 1001.
        activity.startActivityForResult(intent, YIN_LIAN_PAY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs only after the base class has finished its own creation.
        judgeVersion();
    }

    private void judgeVersion(){
        // API 17 is Android 4.2
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1){
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle("存在安全漏洞")
                    .setMessage("您的手机版本为4.2及以下版本，本功能存在危险安全漏洞，不建议继续使用")
                    .setPositiveButton("关闭APP", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                           // Ends only this activity and returns control to the caller that
                           // started it for a result.
                           finish();
                        }
                    }).show();

            // The buttons can be looked up only after show(), because the dialog builds its views
            // when it is displayed.
            Button positiveButton=dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button negativeButton=dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            positiveButton.setTextColor(getResources().getColor(R.color.actionBar_bg));
            negativeButton.setTextColor(getResources().getColor(R.color.actionBar_bg));
        }
    }

}
