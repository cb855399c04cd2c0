/*
 * Base for the wallet screens. onCreate sets the layout from getLayoutId and then calls initView
 * before initData, so views must be found in initView before initData uses them. The activity is
 * itself the click listener: subclasses register `this` and receive taps in onClickEvent. It also
 * owns one loading dialog, shared by the show and dismiss helpers.
 */
package com.mellavan.mssclient.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.mellavan.mssclient.view.loading.BaseLoadingDialog;

//钱包页面的基类：设置布局后依次调用 initView、initData，点击事件交给 onClickEvent
public abstract class MyBaseActivity extends Activity implements View.OnClickListener {

    /**
     * Built on the first showLoaddingDialog and reused after that, so repeated shows use the same
     * dialog rather than stacking new ones.
     */
    private Dialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract void onClickEvent(View v);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        onClickEvent(v);
    }

    public void setTitleName(String name) {
        setTitle(name);
    }

    public void showLoaddingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new BaseLoadingDialog().createLoadingDialog(this, "正在加载");
        }
        loadingDialog.show();
    }

    public void dismissLoaddingDialog() {
        // Does nothing when the dialog was never built or is already hidden, so network callbacks
        // can call it on every outcome.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // A loading dialog still showing is dismissed before the activity finishes tearing down,
        // while its window is still attached.
        dismissLoaddingDialog();
        super.onDestroy();
    }
}
