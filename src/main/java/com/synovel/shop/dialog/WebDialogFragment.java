/*
 * Shows an HTML string in a WebView inside a titleless dialog that outside taps cannot close, with
 * one button that dismisses it. The HTML must be passed to setCustomHtml before the view is
 * created, since onCreateView loads it only once.
 */
package com.synovel.shop.dialog;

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
 * html
 */
public class WebDialogFragment extends DialogFragment implements View.OnClickListener {
    private WebView webView;
    private Button confirm;
    String customHtml = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.fragment_web_dialog, container);
        webView = (WebView) view.findViewById(R.id.fragment_web_web_view);
        confirm = (Button) view.findViewById(R.id.fragment_web_confirm);

        // With a null base URL the markup loads as given; if setCustomHtml was never called, the
        // empty default renders a blank page.
        webView.loadDataWithBaseURL(null, customHtml, "text/html", "utf-8", null);
        confirm.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed together with the view so its resources are released; it is
        // never reused.
        webView.destroy();
    }

    /**
     * 禁止返回取消弹窗
     */
    private void forbidCancel() {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    public void setCustomHtml(String customHtml) {
        this.customHtml = customHtml;
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button registers this listener, so any click that reaches it closes the
        // dialog.
        dismiss();
    }
}
