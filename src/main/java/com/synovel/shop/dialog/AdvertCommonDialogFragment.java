/*
 * Shows one advertising image in a borderless, title-less androidx dialog that the back key and
 * outside touches cannot close. The caller sets the image URL with setData, and optionally a tap
 * callback, before the view is created. onCreateView then runs initVariables, initViews and
 * loadData in that order. initViews inflates and binds the layout, sizes the full-screen container
 * and the image, and hands the URL to the shared Utils.imageLoader. loadData dismisses the dialog
 * at once when no URL was set.
 */
package com.synovel.shop.dialog;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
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

    @BindView(R.id.fragment_advertising_img)
    ImageView mImageView;
    @BindView(R.id.fragment_advertising_lay)
    RelativeLayout lay;
    @BindView(R.id.fragment_advertising_del)
    Button del;


    /**
     * Starts as the default options from the constructor. setRounImg replaces them during
     * initViews, so the options from getRoundDisplayImageOption are what displayImage receives.
     */
    private DisplayImageOptions displayImageOptions;
    /**
     * Null until setData is called. initViews reads it once to start the load, and loadData
     * dismisses the dialog if it is still null.
     */
    private String imageUrl;

    /**
     * The root view inflated in initViews and returned by onCreateView.
     */
    private View fragmentViews;

    /**
     * Optional; clickImage skips the call when it is null.
     */
    private OnClickListener onClickListener;

    private String ImageTag = "AdvertCommonDialog";



    public AdvertCommonDialogFragment()
    {

        displayImageOptions = Utils.getDefaultDisplayImageOption();

    }

    /**
     * Must be called before the dialog's view is created, because the load starts only from
     * initViews.
     */
    public void setData(String imageUrl)
    {
        this.imageUrl = imageUrl;

    }

    public void setOnClickListener(OnClickListener onClickListener)
    {
        this.onClickListener = onClickListener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initVariables();
        initViews(inflater, container, savedInstanceState);
        loadData();
        return fragmentViews;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Together with forbidCancel, this leaves the delete button and loadData's null check as
        // the ways this code closes the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        // Must run before displayImage at the end of this method, which reads displayImageOptions.
        setRounImg();
        // Window features must be requested before content is added, which is why this comes
        // before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        forbidCancel();
        fragmentViews = inflater.inflate(R.layout.fragment_advertise_common_dialog, container);
        // Fills mImageView, lay and del and wires clickImage and cancelDialog. initLay and
        // initImageSize below rely on these fields being set.
        ButterKnife.bind(this,fragmentViews);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initLay();
        initImageSize();
        // The load is asynchronous. ImageListener only logs each outcome, so a failed load neither
        // retries nor closes the dialog.
        Utils.imageLoader.displayImage(imageUrl,mImageView,displayImageOptions,new ImageListener());
    }

    /**
     * Makes the image two thirds of the screen width, with a height of 1.3223 times that. Integer
     * division happens first: a 1080 px screen gives 1080/3*2 = 720 wide and (int)(720*1.3223) =
     * 952 high.
     */
    private void initImageSize()
    {
        int width= DeviceInfoUtils.getScreenWidth(getActivity());
        // The cast requires the image's parent in the layout to be a RelativeLayout; any other
        // parent throws ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)mImageView.getLayoutParams();
        lp.width = width/3 * 2;
        lp.height =(int)(lp.width * 1.3223);
        mImageView.setLayoutParams(lp);
    }

    /**
     * Forwards the tapped view to the caller's listener and leaves the dialog open.
     */
    @OnClick(R.id.fragment_advertising_img)
    public void clickImage(View view)
    {
        if (onClickListener!=null) onClickListener.onClick(view);
    }

    @Override
    public void loadData() {
        // This runs after initViews, so with a null URL the load has already been requested before
        // the dismiss.
        if (imageUrl == null)
        {
            dismiss();
        }

    }

    /**
     * 初始化布局的宽和高
     */
    private void initLay()
    {

        // Stretches the root layout to the full screen size and pulls it up by the status bar
        // height with a negative top margin. For example, a 2340 px screen with a 60 px bar gives
        // height 2340 and top margin -60. The cast requires a LinearLayout parent.
        int width= DeviceInfoUtils.getScreenWidth(getActivity());
        int height= DeviceInfoUtils.getScreenHeight(getActivity());
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)lay.getLayoutParams();
        lp.width = width;
        lp.height = height;
        lp.setMargins(0,-DeviceInfoUtils.getStateBarHigh(getActivity()),0,0);
        lay.setLayoutParams(lp);

    }



    @OnClick(R.id.fragment_advertising_del)
    public void cancelDialog()
    {
        dismiss();
    }



    private void forbidCancel()
    {
        // Consumes the back key on both press and release by returning true. Every other key
        // returns false and gets default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //forbid click back button
                if (keyCode == KeyEvent.KEYCODE_BACK)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
        });
    }

    public void setRounImg()
    {
        displayImageOptions = Utils.getRoundDisplayImageOption();
    }


    /**
     * Reads the outer fragment's ImageTag. It logs the start, the failure reason or success
     * through LogUtil, and ignores cancellation.
     */
    private class ImageListener implements ImageLoadingListener
    {

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            LogUtil.d(ImageTag,imageUri + " : loading");
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
           LogUtil.d(ImageTag,imageUri + " : " + failReason);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
             LogUtil.d(ImageTag,imageUri + " : success");
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }

    /**
     * Callback for image taps, installed with setOnClickListener.
     */
    public interface OnClickListener
    {
        public void onClick(View view);
    }
}
