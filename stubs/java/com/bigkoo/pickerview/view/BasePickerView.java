// Stand-in for the Android-PickerView library 3.x (com.bigkoo.pickerview, not served by Maven
// Central): the panel a picker shows at the bottom of its activity over a dimmed backdrop; a touch
// on the backdrop closes it. Also builds the plain layout (cancel / confirm bar over the wheels)
// used when no custom layout is given.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.lib.WheelView;

import java.util.List;

public abstract class BasePickerView {
    protected final Context context;
    private final FrameLayout mOverlay;
    protected final FrameLayout contentContainer;

    protected BasePickerView(Context context) {
        this.context = context;
        mOverlay = new FrameLayout(context);
        mOverlay.setBackgroundColor(0x60000000);
        mOverlay.setClickable(true);
        mOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentContainer = new FrameLayout(context);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);
        mOverlay.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        ViewGroup root = ((Activity) context).findViewById(android.R.id.content);
        root.addView(mOverlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return mOverlay.getParent() != null;
    }

    public void dismiss() {
        if (mOverlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
        }
    }

    /** Called by the plain layout's confirm button. */
    protected abstract void onConfirm(View button);

    /** Builds the plain layout with the given number of wheels, which it adds to the list. */
    protected View buildDefaultLayout(int wheels, List<WheelView> out) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        final Button cancel = new Button(context);
        cancel.setText("取消");
        final Button submit = new Button(context);
        submit.setText("确定");
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(bar);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < wheels; i++) {
            WheelView wheel = new WheelView(context);
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            out.add(wheel);
        }
        panel.addView(row);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm(v);
                dismiss();
            }
        });
        return panel;
    }

    /** Collects the wheels of a custom layout in layout order. */
    protected static void findWheels(View view, List<WheelView> out) {
        if (view instanceof WheelView) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findWheels(group.getChildAt(i), out);
            }
        }
    }
}
