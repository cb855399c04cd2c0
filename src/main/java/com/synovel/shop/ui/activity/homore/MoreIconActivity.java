package com.synovel.shop.ui.activity.homore;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synovel.shihua.R;
import com.synovel.shop.common.Globals;
import com.synovel.shop.data.entity.AppIconData;
import com.synovel.shop.ui.adapter.MoreIconLabelAdapter;
import com.solretra.activity.MyToolbarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多服务: every home icon group (Globals.moreIconList, filled with the home icon data), each a
 * titled grid; a tap goes through HomeJump.itemClick like the home icons.
 */
public class MoreIconActivity extends MyToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_icon);
        RecyclerView rvMoreIcon = findViewById(R.id.rvMoreIcon);
        rvMoreIcon.setLayoutManager(new LinearLayoutManager(this));
        // Empty until the home screen has read the icon data.
        List<AppIconData.IconsBean> icons = Globals.moreIconList != null ? Globals.moreIconList : new ArrayList<AppIconData.IconsBean>();
        rvMoreIcon.setAdapter(new MoreIconLabelAdapter(this, icons));
    }
}
