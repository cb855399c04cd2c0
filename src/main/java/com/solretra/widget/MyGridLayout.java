/*
 * A vertical LinearLayout that rearranges its current direct children into a grid when
 * adjustChildren is called. That method copies the children, removes them all, and then refills
 * the layout with horizontal rows of mColumns cells. Cells are separated by vertical divider
 * views, and rows by horizontal ones. Weighted empty views fill out the last row. The column count
 * comes from android:numColumns, defaulting to 3, and setColumns only takes effect on the next
 * adjustChildren call.
 */
package com.solretra.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solretra.app.R;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class MyGridLayout extends LinearLayout {
    
    /**
     * Default used when the numColumns attribute is absent.
     */
    private int mColumns = 3;
    
    public MyGridLayout(Context context) {
        super(context);        
        initialize(context, null, 0);
    }
    
    public MyGridLayout (Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
    }
    
    private void initialize(Context context, AttributeSet attrs, int defStyle) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyGridLayout, defStyle, 0);
        mColumns = array.getInt(R.styleable.MyGridLayout_android_numColumns, mColumns);
        array.recycle();
        // Vertical so that rows and horizontal dividers stack top to bottom.
        setOrientation(VERTICAL);
    }
    
    public void setColumns(int columns) {
        mColumns = columns;
    }
    
    public void adjustChildren() {
        // The copy must be taken before removeAllViews, which empties the list that getChildAt
        // reads.
        Queue<View> children = new ArrayDeque<View>(copyChildren());
        
        removeAllViews();
        
        while (!children.isEmpty()) {
            LinearLayout row = createRow(this);
            addView(row);
            
            int column = 0;
            // With 5 children and 3 columns this builds A|B|C, a horizontal divider, then
            // D|E|filler; each row has one fewer vertical divider than cells.
            while (column < mColumns) {
                // Add each view, or an empty filler once the children run out
                if (!children.isEmpty()) {
                    row.addView(children.poll());
                } else {
                    row.addView(createHorizontalPadding(row));
                }
                column++;
                
                // Add vertical divider
                if (column < mColumns) {
                    row.addView(createVerticalDivider(row));
                }
            }
            
            // Add horizontal divider
            if (!children.isEmpty()) {
                addView(createHorizontalDivider(this));
            }
        }
    }
    
    /**
     * Returns the children in their current order, which becomes the row-major cell order.
     */
    private List<View> copyChildren() {
        List<View> children = new ArrayList<View>();
        
        for (int i = 0; i < getChildCount(); i++) {
            children.add(getChildAt(i));
        }

        return children;
    }
    
    private View createHorizontalDivider(MyGridLayout parent) {
        View divider = new View(getContext());
        
        divider.setBackgroundColor(getResources().getColor(R.color.divider));
        
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dividerSize)));
        
        return divider;
    }
    
    private View createVerticalDivider(ViewGroup parent) {
        View divider = new View(getContext());
        
        divider.setBackgroundColor(getResources().getColor(R.color.divider));
        
        divider.setLayoutParams(new ViewGroup.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dividerSize), ViewGroup.LayoutParams.MATCH_PARENT));
        
        return divider;
    }
    
    private LinearLayout createRow(ViewGroup parent) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
    
    private View createHorizontalPadding(ViewGroup parent) {
        View view = new View(getContext());
        // Zero width with weight 1 lets the filler take a share of the row's spare width, matching
        // the empty cell slot.
        view.setLayoutParams(new LinearLayout.LayoutParams(0, 1, 1.0f));
        return view;
    }
}
