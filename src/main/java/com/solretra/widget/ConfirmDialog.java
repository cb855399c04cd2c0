/*
 * A DialogFragment message box with an OK button and an optional Cancel button, set up through
 * fluent setters. The message and both flags live in the serializable State, which onCreate passes
 * through getParam from DialogFragmentBase. The positive-button listener is a separate field
 * outside State. Either button ends in close, which finishes the hosting activity or just
 * dismisses the dialog. Every show path adds the fragment with commitAllowingStateLoss, and the
 * static helpers show it on MonitoredActivity.getCurrent() with the message as the fragment tag.
 */
package com.solretra.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.solretra.activity.DialogFragmentBase;
import com.solretra.activity.MonitoredActivity;

import java.io.Serializable;

public class ConfirmDialog extends DialogFragmentBase {

    @SuppressWarnings("serial")
    private static class State implements Serializable {
        String mMessage;
        boolean mShowCancelButton;
        boolean mFInishActivity;
    }
    private State mState = new State();
    private OnPositiveButtonClickListener mPositiveButtonClickListener;

    public interface OnPositiveButtonClickListener {
        public void onPositiveButtonClicked();
    }

    public ConfirmDialog setMessage(String message) {
        mState.mMessage = message;
        return this;
    }

    public ConfirmDialog showCancelButton(boolean show) {
        mState.mShowCancelButton = show;
        return this;
    }

    public ConfirmDialog setFinishActivity(boolean isFInishActivity) {
        mState.mFInishActivity = isFInishActivity;
        return this;
    }

    @Deprecated
    public ConfirmDialog setPositiveButtonClickListener(OnPositiveButtonClickListener listener) {
        mPositiveButtonClickListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces mState with whatever getParam returns for the saved bundle and the state set by
        // the fluent setters. onCreateDialog builds the dialog from this returned object.
        mState = (State) getParam(savedInstanceState, mState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(mState.mMessage)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (mPositiveButtonClickListener != null) {
                            mPositiveButtonClickListener.onPositiveButtonClicked();
                        }
                        close();
                    }
                });

        // Without this flag the dialog has only the OK button.
        if (mState.mShowCancelButton) {
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    close();
                }
            });
        }

        return builder.create();
    }

    /**
     * Shared by both buttons. With mFInishActivity set, the activity is finished instead of
     * dismiss being called.
     */
    private void close() {
        if (mState.mFInishActivity) {
            getActivity().finish();
        } else {
            dismiss();
        }
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        manager.beginTransaction()
                .add(this, tag)
                .commitAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Routed through commitAllowingStateLoss, so showing after the activity has saved its
        // state does not throw. The add may be lost if that state is later restored.
        showAllowingStateLoss(manager, tag);
    }

    public void show() {
        show(MonitoredActivity.getCurrent().getSupportFragmentManager(), mState.mMessage);
    }

    public static void show(String message) {
        new ConfirmDialog().setMessage(message).show(MonitoredActivity.getCurrent().getSupportFragmentManager(), message);
    }

    public static void showAndThenFinishActivity(String message) {
        new ConfirmDialog().setMessage(message).setFinishActivity(true)
                .show(MonitoredActivity.getCurrent().getSupportFragmentManager(), message);
    }
}
