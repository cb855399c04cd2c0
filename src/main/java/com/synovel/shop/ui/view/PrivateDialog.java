/*
 * Builds a non-cancelable agreement dialog from a Builder holding four click listeners. Its text
 * carries two inline links, which are turned into CustomURLSpans that call the first or second web
 * listener. The cancel and confirm buttons dismiss the dialog and then call their own listener.
 * The window width is set to 80% of the screen's shorter side according to the current
 * orientation.
 */
package com.synovel.shop.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ScreenUtil;

public class PrivateDialog {
    View.OnClickListener web1Onclick;
    View.OnClickListener web2Onclick;
    View.OnClickListener confirmClick;
    View.OnClickListener cancelClick;

    Dialog dialog;

    public PrivateDialog(Builder builder) {
        this.web1Onclick = builder.web1Onclick;
        this.web2Onclick = builder.web2Onclick;
        this.confirmClick = builder.confirmClick;
        this.cancelClick = builder.cancelClick;
        dialog = createPrivateDialog(builder.context);
    }

    private Dialog createPrivateDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        // Back-press and outside touches cannot close it, so only cancel or confirm can dismiss
        // it.
        dialog.setCancelable(false);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_private, null);
        dialog.setContentView(layout);

        TextView content2 = layout.findViewById(R.id.content2);
        TextView cancel = layout.findViewById(R.id.cancel);
        TextView confirm = layout.findViewById(R.id.confirm);

        StringBuilder sb = new StringBuilder();
        // The hrefs are the tokens url_1 and url_2, not real addresses; CustomURLSpan matches on
        // exactly these strings to choose a listener.
        sb.append("你可阅读<a href='url_1'>《服务协议》</a>和<a href='url_2'>《隐私协议》</a>，了解详细信息。如你同意，请点击\"同意\"开始接受我们的服务");
        content2.setText(Html.fromHtml(sb.toString()));

        handleHtmlClickAndStyle(context, content2);

        cancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // If no listener was set, the button does nothing, and the dialog stays open
                // because it is not cancelable.
                if (cancelClick != null) {
                    dialog.dismiss();
                    cancelClick.onClick(v);
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (confirmClick != null) {
                    dialog.dismiss();
                    confirmClick.onClick(v);
                }
            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Integer math divides before multiplying: a 1085-pixel side gives 108 × 8 = 864
            // pixels. Landscape uses the height so the width follows the shorter side.
            lp.width = ScreenUtil.getScreenHeight(context) / 10 * 8; //设置宽度
        } else {
            lp.width = ScreenUtil.getScreenWidth(context) / 10 * 8; //设置宽度
        }
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Replaces the default URLSpan so a tap calls a supplied listener instead of opening the href.
     * It also restyles the link text.
     */
    private class CustomURLSpan extends ClickableSpan {

        private String mUrl;
        private Context mContext;

        CustomURLSpan(Context context, String url) {
            mUrl = url;
            mContext = context;
        }

        @Override
        public void onClick(View widget) {
            if (mUrl.equals("url_1")) {
                if (web1Onclick != null) {
                    web1Onclick.onClick(widget);
                }
            } else if (mUrl.equals("url_2")) {
                if (web2Onclick != null) {
                    web2Onclick.onClick(widget);
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(mContext.getResources().getColor(com.mellavan.mssclient.R.color.color_blue));
            // The link is drawn in the color resource with no underline; this overrides the paint
            // set up by the parent class.
            ds.setUnderlineText(false);
        }
    }

    /**
     * Needs the movement method so the link spans receive taps. If the text is not Spannable, the
     * plain URLSpans are left in place.
     */
    private void handleHtmlClickAndStyle(Context context, TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            Spannable spannable = (Spannable) text;
            URLSpan[] urls = spannable.getSpans(0, text.length(), URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            for (URLSpan urlSpan : urls) {
                style.removeSpan(urlSpan);
                CustomURLSpan customURLSpan = new CustomURLSpan(context, urlSpan.getURL());
                // The offsets are read from the original spannable; the copy keeps the same text,
                // so they still mark each link's exact range.
                style.setSpan(customURLSpan, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            textView.setText(style);
            // A transparent highlight stops the tapped link from flashing a background color.
            textView.setHighlightColor(context.getResources().getColor(com.solretra.app.R.color.transparent));
        }

    }

    /**
     * Collects the context and listeners. Any setter can be skipped, leaving that listener null
     * and its tap doing nothing.
     */
    public static class Builder {
        Context context;
        View.OnClickListener web1Onclick;
        View.OnClickListener web2Onclick;
        View.OnClickListener confirmClick;
        View.OnClickListener cancelClick;

        public Builder(Context context) {
            this.context = context;
        }

        public PrivateDialog.Builder setWeb1Onclick(View.OnClickListener web1Onclick) {
            this.web1Onclick = web1Onclick;
            return this;
        }

        public PrivateDialog.Builder setWeb2Onclick(View.OnClickListener web2Onclick) {
            this.web2Onclick = web2Onclick;
            return this;
        }

        public PrivateDialog.Builder setCancelClick(View.OnClickListener cancelClick) {
            this.cancelClick = cancelClick;
            return this;
        }

        public PrivateDialog.Builder setConfirmClick(View.OnClickListener confirmClick) {
            this.confirmClick = confirmClick;
            return this;
        }


        public PrivateDialog create() {
            return new PrivateDialog(this);
        }

        /**
         * Builds and immediately shows the dialog, returning it so the caller can keep a
         * reference.
         */
        public PrivateDialog show() {
            PrivateDialog dialog = create();
            dialog.show();
            return dialog;
        }


    }
}
