/*
 * Shows a list of advertisements as a slider in a full-screen, transparent, untitled dialog that
 * the back key cannot close. The caller passes a JSONArray through setData before showing it.
 * onCreateView runs initViews, which inflates and binds the layout. It then runs loadData, which
 * installs an empty slider adapter and either dismisses the dialog for a null or empty array or
 * hands the array on to build the slider items. It extends the framework DialogFragment, so it
 * must be shown through the framework FragmentManager.
 */
package com.synovel.shop.ui.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.SliderAdapter;
import com.synovel.shop.common.widget.InfiniteSlider;
import com.synovel.shop.engine.SliderItemBuild;
import com.synovel.shop.interface_.BasicFragmentInterface;
import com.solretra.util.DeviceInfoUtils;

import java.util.ArrayList;

import org.json.JSONArray;

public class AdvertisingDialogFragment extends DialogFragment implements BasicFragmentInterface {
    
    private JSONArray data;
    private View fragmentViews;
    
    @InjectView(R.id.fragment_advertising_slider)InfiniteSlider mSlider;
    @InjectView(R.id.fragment_advertising_lay)RelativeLayout lay;
    @InjectView(R.id.fragment_advertising_del)Button del;
    
    /**
     * Read only in loadData, so it has to be set before the dialog creates its view.
     */
    public void setData(JSONArray data) {
        this.data = data;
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
        getDialog().requestWindowFeature(DialogFragment.STYLE_NO_TITLE);
        forbidCancel();
        this.fragmentViews = inflater.inflate(R.layout.fragment_advertising_dialog, container);
        ButterKnife.inject(this, fragmentViews);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        initLay();
    }

    @Override
    public void loadData() {
        // The empty adapter is installed first, so the slider has an adapter even when the dialog
        // is dismissed right after.
        initEmptySlider();
        if (data == null || data.length() == 0) {
            dismiss();
        } else {
            getSliderItems();
        }
    }
    
    /**
     * Same full-screen sizing as in AdvertCommonDialogFragment: screen width and height, shifted
     * up by the status bar height. The cast needs a LinearLayout parent.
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
    
    private void initEmptySlider() {
        setBanerSize();
        ArrayList<SliderAdapter.SliderItem> loadingArray = new ArrayList<>();
        SliderAdapter sliderAdapter = new SliderAdapter(loadingArray, getActivity());
        sliderAdapter.setRounImg();
        mSlider.setAdapter(sliderAdapter);
    }
    
    /**
     * The slider is two thirds of the screen width and 1.3223 times as high. A 720-pixel screen
     * gives 720 / 3 * 2 = 480 wide by (int) 634.704 = 634 high.
     */
    private void setBanerSize() {
        int w = DeviceInfoUtils.getScreenWidth(getActivity());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mSlider.getLayoutParams();
        params.width = w / 3 * 2;
        params.height = (int) (params.width * 1.3223);
        mSlider.setLayoutParams(params);
    }

    
    private void getSliderItems() {
        // Passes the activity, the slider and the array as JSON text to the SliderItemBuild
        // singleton.
        SliderItemBuild.getInstance().adDialogBuild(getActivity(), mSlider, data.toString());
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
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    return true;
                }
                return false;
            }
        });
    }
}
