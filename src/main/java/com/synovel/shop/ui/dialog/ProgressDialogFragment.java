/*
 * Shows a transparent, untitled progress dialog from the fragment_progress_dialog layout, built on
 * a plain Dialog with the fragment's theme. It wraps show and dismiss so that an
 * IllegalStateException from the fragment manager is printed instead of thrown.
 */
package com.synovel.shop.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.synovel.shihua.R;
import com.solretra.util.DeviceInfoUtils;

public class ProgressDialogFragment extends DialogFragment{
	
	private RelativeLayout lay;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Outside touches do not close it; the back key still can, as no key listener is set.
		Dialog dialog = new Dialog(getActivity(), getTheme());  
        dialog.setCanceledOnTouchOutside(false);
        return dialog; 
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Runs before DialogFragment sets the content view, which the no-title request requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View fragmentViews = inflater.inflate(R.layout.fragment_progress_dialog, container);
        lay = (RelativeLayout)fragmentViews.findViewById(R.id.fragment_progress_lay);
         return fragmentViews;
    };

    
    private void initLay(){
        int w = DeviceInfoUtils.getScreenWidth(getActivity());
        int h = DeviceInfoUtils.getScreenHeight(getActivity());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) (lay.getLayoutParams());
        params.width = w;
        params.height = h;
        lay.setLayoutParams(params);
          
    }
    
    
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The fragment manager throws IllegalStateException, for example when its state is
            // already saved; then the dialog is simply not shown.
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Dismisses with the same exception handling as show.
     */
    public void finish(){
        try {
            dismiss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
