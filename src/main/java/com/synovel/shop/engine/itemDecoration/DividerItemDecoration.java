/*
 * Adds a fixed gap below each RecyclerView item, which suits vertically scrolling lists; the size
 * is given in dp and converted to pixels on every layout pass.
 */
package com.synovel.shop.engine.itemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solretra.util.Utils;

/**
 * recycleView分割线对象
 */

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    //间隔
    private int mSpace;

    /**
     * 设置间隔
     * @param space 输入大小
     */
    public DividerItemDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // After this call only the bottom offset is changed, so the left, top and right values
        // stay as the superclass set them.
        super.getItemOffsets(outRect, view, parent, state);
        //竖向滑动设置bottom
        outRect.bottom = (int) Utils.dpToPx(mSpace);
    }
}
