/*
 * Shows a progress indicator as a DialogFragment with no title bar and a transparent window
 * background, which outside taps do not dismiss. Callers open it with show, which swallows the
 * IllegalStateException the fragment manager raises when committing after state has been saved.
 * They close it with finish, which does the same for dismiss. When the user cancels the dialog,
 * onCancel notifies the registered ModelCancel so the running work can react.
 */
package com.synovel.shop.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.synovel.shihua.R;
import com.synovel.shop.interface_.ModelCancel;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.L;

public class ProgressDialogFragment extends DialogFragment {
    /**
     * Root layout of the inflated view, assigned in onCreateView.
     */
    private LinearLayout lay;
    /**
     * Optional; while it is null, a cancel only closes the dialog.
     */
    private ModelCancel modelCancel;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getTheme() returns the style set on the fragment, so callers control the dialog's look
        // through setStyle.
        Dialog dialog = new Dialog(getActivity(), getTheme());
        dialog.setCanceledOnTouchOutside(false);
        dialog.hide();
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the content view is attached, which is why
        // this comes before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_progress_dialog, container);
        lay = (LinearLayout) view.findViewById(R.id.fragment_progress_lay);
        return view;
    }

    private void initLay() {

        int width = DeviceInfoUtils.getScreenWidth(getActivity());
        int height = DeviceInfoUtils.getScreenHeight(getActivity());
        RelativeLayout.LayoutParams vp = (RelativeLayout.LayoutParams) lay
                .getLayoutParams();
        vp.width = width;
        vp.height = height;
        lay.setLayoutParams(vp);

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Committing after onSaveInstanceState throws IllegalStateException; catching it means
            // the dialog just does not appear instead of crashing.
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    public void setModelCancel(ModelCancel modelCancel) {
        this.modelCancel = modelCancel;
    }

    /**
     * Fragment会弹出异常，这里 Try Catch掉
     */
    public void finish() {
        try {
            dismiss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Runs only on a cancel, not on a plain dismiss, so closing through finish never calls
        // modelCancel.
        if (modelCancel != null) {
            modelCancel.cancel();
        }
        L.d("progressDialog", "onCancel");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        L.d("progressDialog", "onDismiss");
    }
}
