/*
 * Shows a list of advertisements in an InfiniteSlider inside a borderless, title-less android.app
 * dialog that ignores the back key and closes from the delete button. The caller passes the
 * entries with setData before the view is created. onCreateView runs initViews, which inflates,
 * binds and sizes the full-screen container. It then runs loadData, which attaches an empty
 * SliderAdapter sized for the slider and hands the slider and the data to SliderItemBuild. show is
 * overridden to add the fragment through a transaction committed with state loss allowed, after
 * resetting two DialogFragment flags by reflection.
 */
package com.synovel.shop.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.SliderAdapter;
import com.synovel.shop.common.widget.InfiniteSlider;
import com.synovel.shop.data.entity.AdvertDialogData;
import com.synovel.shop.engine.SliderItemBuild;
import com.synovel.shop.interface_.BasicFragmentInterface;
import com.solretra.util.DeviceInfoUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class AdvertisingDialogFragment extends DialogFragment implements BasicFragmentInterface {

    @BindView(R.id.fragment_advertising_slider)
    InfiniteSlider mSlider;
    @BindView(R.id.fragment_advertising_lay)
    RelativeLayout lay;
    @BindView(R.id.fragment_advertising_del)
    Button del;


    private View fragmentViews;

    /**
     * Set by setData and passed unchanged to SliderItemBuild; it is still null if setData was
     * never called.
     */
    private ArrayList<AdvertDialogData> data;

    public AdvertisingDialogFragment()
    {

    }

    public void setData(ArrayList<AdvertDialogData> data)
    {
        this.data = data;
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
        // Window features must be requested before content is added, so this precedes inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        forbidCancel();
        fragmentViews = inflater.inflate(R.layout.fragment_advertising_dialog, container);
        // Must run before initLay and loadData, which read lay and mSlider.
        ButterKnife.bind(this,fragmentViews);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initLay();
    }

    @Override
    public void loadData() {

        // Order matters: the slider gets its size and an empty adapter first, then SliderItemBuild
        // receives the slider with that adapter already in place.
        initEmptySlider();

        getSliderItems();

    }

    /**
     * 初始化布局的宽和高
     */
    private void initLay()
    {

        // Same sizing as AdvertCommonDialogFragment.initLay: full screen width and height, shifted
        // up by the status bar height through a negative top margin. The cast requires a
        // LinearLayout parent.
        int width= DeviceInfoUtils.getScreenWidth(getActivity());
        int height= DeviceInfoUtils.getScreenHeight(getActivity());
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)lay.getLayoutParams();
        lp.width = width;
        lp.height = height;
        lp.setMargins(0,-DeviceInfoUtils.getStateBarHigh(getActivity()),0,0);
        lay.setLayoutParams(lp);

    }

    private void initEmptySlider()
    {
        setBanerSize();
        // The adapter starts with no items, and setRounImg is applied to it before it is attached
        // to the slider.
        ArrayList<SliderAdapter.SliderItem> items = new ArrayList<>();
        SliderAdapter adapter = new SliderAdapter(items,getActivity());
        adapter.setRounImg();
        mSlider.setAdapter(adapter);
    }

    private void setBanerSize()
    {
        // Sets the slider to two thirds of the screen width and 1.3223 times that in height. A 720
        // px screen gives 720/3*2 = 480 wide and (int)(480*1.3223) = 634 high.
        int width= DeviceInfoUtils.getScreenWidth(getActivity());
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mSlider.getLayoutParams();
        lp.width = width/3 * 2;
        lp.height =(int)(lp.width * 1.3223);
        mSlider.setLayoutParams(lp);
    }



    private void getSliderItems()
    {
        // SliderItemBuild is reached through its shared instance and receives the activity, the
        // slider and the raw data list.
        SliderItemBuild.getInstance().adDialogBuild(getActivity(),mSlider,data);
    }

    @OnClick(R.id.fragment_advertising_del)
    public void cancelDialog()
    {
        // dismissAllowingStateLoss lets the close go through even after the activity saved its
        // state. If it throws anyway, plain dismiss is tried.
        try
        {
            dismissAllowingStateLoss();
        }
        catch (Exception e) {
            dismiss();
        }
    }

    private void forbidCancel()
    {
        // The back key is consumed on both press and release; other keys return false.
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

    @Override
    public void show(FragmentManager manager, String tag) {
        // Sets the private mDismissed and mShownByMe fields declared on android.app.DialogFragment
        // to false on this instance. If either field cannot be found or set, the exception is only
        // printed and the fragment is still added below.
        try {
            Class dialogFragmentClass = Class.forName("android.app.DialogFragment");
            Object o = dialogFragmentClass.getConstructor().newInstance();
            Field dismissed = dialogFragmentClass.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this,false);
            Field shown = dialogFragmentClass.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // add the dialog ourselves, allowing state loss, instead of super.show()
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss does not throw after the activity has saved its state, but the
        // addition can be lost if that state is later restored.
        ft.commitAllowingStateLoss();
    }
}
