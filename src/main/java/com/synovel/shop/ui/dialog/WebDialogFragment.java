/*
 * Shows a caller-supplied HTML string in a WebView, with a single button that dismisses the
 * dialog. setCustomHtml must be called before the view is created, because onCreateView loads the
 * string only once.
 */
package com.synovel.shop.ui.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import com.synovel.shihua.R;

/**
 * 能显示自定义的HTML的对话框
 * 
 * 通过{@linkplain #setCustomHtml(String)} 设置HTML
 */
public class WebDialogFragment extends DialogFragment implements View.OnClickListener {

    private WebView webView;
    private Button confirm;
    String customHtml = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        View v = inflater.inflate(R.layout.fragment_web_dialog, container);
        webView = (WebView) v.findViewById(R.id.fragment_web_web_view);
        confirm = (Button) v.findViewById(R.id.fragment_web_confirm);
        // With a null base URL, relative links and resources in the HTML have no real base to
        // resolve against. The string is passed as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, customHtml, "text/html", "utf-8", null);
        confirm.setOnClickListener(this);
        return v;
    }

    // 拦截返回键，禁止通过返回键关闭对话框
    private void forbidCancel() {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes both the down and up back-key events, so the dialog
                // ignores the back key. Any other key returns false and gets default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    public void setCustomHtml(String html) {
        this.customHtml = html;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
