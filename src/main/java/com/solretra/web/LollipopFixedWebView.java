/*
 * A WebView subclass that, on API 21 and 22 only, is built on a context made from a fresh
 * Configuration, and that reports long-presses on images to a listener. onInterceptTouchEvent
 * records the latest touch point in touchX and touchY. The long-click handler reads those fields
 * when it passes an image URL and its position to the registered onSelectItemListener. Only the
 * one- and two-argument constructors install that handler.
 */
package com.solretra.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {

    private onSelectItemListener mOnSelectItemListener;

    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
        longClick();
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
        longClick();
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(getFixedContext(context), attrs, defStyle);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(getFixedContext(context), attrs, defStyle, privateBrowsing);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    /**
     * On API 21-22 the WebView gets a context built from a fresh Configuration.
     */
    public static Context getFixedContext(Context context) {
        // True only for SDK 21 and 22 (from LOLLIPOP up to, but not including, M); every other
        // level gets the caller's context back unchanged.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.M ?
                context.createConfigurationContext(new Configuration()) : context;

    }

    /**
     * Last touch position in view coordinates, truncated to int. It is updated on every
     * intercepted event so the long-click handler can report where the press happened.
     */
    private int touchX = 0;
    private int touchY = 0;

    private void longClick() {
        setOnLongClickListener(new OnLongClickListener() {
            public boolean onLongClick(View v) {
                // The long-press is consumed (returns true) only for an image hit whose extra is a
                // URL that URLUtil accepts, and only when a listener is set. Any other hit returns
                // false, so the view's default long-press handling can go on.
                HitTestResult result = getHitTestResult();
                if (null == result) {
                    return false;
                }
                if (result.getType() != HitTestResult.IMAGE_TYPE) {
                    return false;
                }
                String img = result.getExtra();
                if (mOnSelectItemListener != null && img != null && URLUtil.isValidUrl(img)) {
                    mOnSelectItemListener.onImgSelected(touchX, touchY, result.getType(), img);
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        touchX = (int) ev.getX();
        touchY = (int) ev.getY();
        return super.onInterceptTouchEvent(ev);
    }


    public interface onSelectItemListener {
        void onImgSelected(int x, int y, int type, String src);
    }

    public void setOnSelectItemListener(onSelectItemListener listener) {
        this.mOnSelectItemListener = listener;
    }

}
