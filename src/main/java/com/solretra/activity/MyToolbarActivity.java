/*
 * Activity that wraps every subclass layout in a shared toolbar layout. onCreate inflates that
 * frame with the superclass setContentView and finds the toolbar, title and back views. The
 * overridden setContentView methods then place subclass content inside the FrameLayout content
 * instead of replacing the whole window.
 */
package com.solretra.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solretra.app.R;

public class MyToolbarActivity extends ActivityBase {

    private LinearLayout parentLinearLayout;
    protected Toolbar mToolbar;
    protected FrameLayout content;
    protected LinearLayout barBack;
    protected TextView barTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_my_tool_bar_);
        initView();
        // The built-in up arrow is turned off because the custom bar_back view, wired to onBack
        // below, plays that role.
        setBackable(false);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The activity title is shown in the custom TextView, since the toolbar's own title is
        // hidden.
        barTitle.setText(getTitle());
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
    }

    private void initView() {
        barBack = (LinearLayout) findViewById(R.id.bar_back);
        barTitle = (TextView) findViewById(R.id.title);
        mToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        content = (FrameLayout) findViewById(R.id.mycontent);
    }

    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(layoutResID, content, true);
    }

    @Override
    public void setContentView(View view) {
        content.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        content.addView(view, params);
    }
}
