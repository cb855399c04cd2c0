/*
 * Shows one advertisement image in a full-screen, transparent, untitled dialog that only its
 * delete button closes. The caller sets the image URL with setData, and optionally a click
 * listener, before the dialog is shown. onCreateView then runs initVariables, initViews and
 * loadData in that order. initViews binds the layout, sizes the container and the image from the
 * screen, and starts a Universal Image Loader request with rounded options. Image clicks go to the
 * caller's listener, and loading progress is only logged.
 */
package com.synovel.shop.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.synovel.shihua.R;
import com.synovel.shop.interface_.BasicFragmentInterface;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.LogUtil;
import com.solretra.util.Utils;

public class AdvertCommonDialogFragment extends DialogFragment implements BasicFragmentInterface {
    
    private String imageUrl;
    /**
     * Overwritten by setRounImg in initViews before the image request, so the request always uses
     * the rounded options.
     */
    private DisplayImageOptions displayImageOptions = Utils.getDefaultDisplayImageOption();
    private View fragmentViews;
    private OnClickListener onClickListener;
    private String ImageTag = "AdvertCommonDialog";
    
    @InjectView(R.id.fragment_advertising_img)ImageView mImageView;
    @InjectView(R.id.fragment_advertising_lay)RelativeLayout lay;
    @InjectView(R.id.fragment_advertising_del)Button del;
    
    /**
     * Must be called before the dialog creates its view: initViews reads imageUrl once, and
     * loadData dismisses the dialog when it is still null.
     */
    public void setData(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    
    public interface OnClickListener{
        void onClick(View view);
    }
    
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        this.initVariables();
        this.initViews(inflater, container, savedInstanceState);
        this.loadData();
        return fragmentViews;
    };

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        setRounImg();
        // The title feature has to be requested before the dialog's content is set, which
        // DialogFragment does after onCreateView returns.
        getDialog().requestWindowFeature(DialogFragment.STYLE_NO_TITLE);
        forbidCancel();
        this.fragmentViews = inflater.inflate(R.layout.fragment_advertise_common_dialog, container);
        // The fields are bound here, so initLay, initImageSize and the display call must stay
        // after this line.
        ButterKnife.inject(this, fragmentViews);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        initLay();
        initImageSize();
        Utils.imageLoader.displayImage(imageUrl, mImageView, displayImageOptions, new ImageListener());
    }
    
    /**
     * The image is two thirds of the screen width, divided before it is doubled, with height at
     * 1.3223 times the width. A 1080-pixel screen gives 1080 / 3 * 2 = 720 wide and (int) 952.056
     * = 952 high. The cast needs the image's parent to be a RelativeLayout.
     */
    private void initImageSize() {
        int w = DeviceInfoUtils.getScreenWidth(getActivity());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mImageView.getLayoutParams();
        params.width = w / 3 * 2;
        params.height = (int) (params.width * 1.3223);
        mImageView.setLayoutParams(params);
    }
    
    @OnClick(R.id.fragment_advertising_img)
    public void clickImage(View view) {
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    @Override
    public void loadData() {
        if (imageUrl == null) {
            dismiss();
        }
    }
    
    /**
     * Stretches the container to the full screen size and pulls it up by the status bar height
     * with a negative top margin. The cast needs its parent to be a LinearLayout.
     */
    private void initLay() {
        int w = DeviceInfoUtils.getScreenWidth(getActivity());
        int h = DeviceInfoUtils.getScreenHeight(getActivity());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) (lay.getLayoutParams());
        params.width = w;
        params.height = h;
        params.setMargins(0, -DeviceInfoUtils.getStateBarHigh(getActivity()), 0, 0);
        lay.setLayoutParams(params);
    }
    
    @OnClick(R.id.fragment_advertising_del)
    public void cancelDialog() {
        dismiss();
    }

    
    // Swallows the back key so the dialog can only be closed by its own button
    private void forbidCancel() {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Both the down and the up event of the back key are consumed; other keys keep
                // their default handling.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    return true;
                }
                return false;
            }
        });
    }
    
    /**
     * Only logs the loading stages under ImageTag; the dialog stays open whether the image loads
     * or fails.
     */
    private class ImageListener implements ImageLoadingListener{

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            LogUtil.d(ImageTag, imageUri + " : loading");
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            LogUtil.d(ImageTag, imageUri + " : " + failReason);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            LogUtil.d(ImageTag, imageUri + " : success");
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }

    }
    
    public void setRounImg(){
    	this.displayImageOptions = Utils.getRoundDisplayImageOption();
    }
}
