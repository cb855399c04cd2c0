/*
 * Shows the second fixed page of eight home entries, each with a built-in icon and title, and
 * sends each tap to HomeJump with that cell's constant. onCreateView inflates the layout, binds
 * the click handlers through ButterKnife and then fills the cells by index from three parallel
 * arrays. The fragment declares no bound fields, and the Unbinder returned by bind is not stored.
 */
package com.synovel.shop.ui.fragment.homeFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.jump.HomeJump;

/**
 * 静态首页 9-16
 */

public class DefaultTwoPartFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two_part_first_page, container, false);
        // Attaches the eight click listeners; binding throws IllegalStateException if any
        // two_first_page_part id is missing from the layout.
        ButterKnife.bind(this, view);

        initTable(view);
        return view;
    }

    private void initTable(View view) {
        View[] cells = getCells(view);
        String[] titles = getTitles();
        int[] icons = getIcons();

        // Position i links the i-th cell, title and icon, so reordering one array without the
        // others mislabels the grid; any cell lacking iv_top or tv_bottom makes this loop throw.
        for (int i = 0; i < 8; i++) {
            ((ImageView)cells[i].findViewById(R.id.iv_top)).setImageResource(icons[i]);
            ((TextView)cells[i].findViewById(R.id.tv_bottom)).setText(titles[i]);
        }
    }

    private String[] getTitles() {
        return new String[]{"年检服务", "易捷海购", "话费充值", "代驾服务", "违章查询", "快递查询", "节油达人", "道路救援"};
    }

    /**
     * The order here, one to eight, fixes which title, icon and click method belong to each cell.
     */
    private View[] getCells(View view) {
        return new View[]{view.findViewById(R.id.two_first_page_part_one), view.findViewById(R.id.two_first_page_part_two), view.findViewById(R.id.two_first_page_part_three),
                view.findViewById(R.id.two_first_page_part_four), view.findViewById(R.id.two_first_page_part_five), view.findViewById(R.id.two_first_page_part_six),
                view.findViewById(R.id.two_first_page_part_seven), view.findViewById(R.id.two_first_page_part_eight)};
    }

    private int[] getIcons() {
        return new int[]{R.mipmap.icon_nianjian, R.mipmap.icon_overseas_shopping, R.mipmap.icon_phone_charge, R.mipmap.icon_designated_driving,
                R.mipmap.icon_wei_zhang, R.mipmap.icon_express, R.mipmap.icon_save_oil, R.mipmap.icon_road_side_service};
    }

    @OnClick(R.id.two_first_page_part_one)
    public void oneClick(){
        HomeJump.itemClick(getActivity(), HomeJump.NIANJIAN);
    }

    @OnClick(R.id.two_first_page_part_two)
    public void twoClick(){
        HomeJump.itemClick(getActivity(), HomeJump.OVERSEAS_SHOPPINT);
    }

    @OnClick(R.id.two_first_page_part_three)
    public void threeClick(){
        HomeJump.itemClick(getActivity(), HomeJump.PHONE_CHARGE);

    }

    @OnClick(R.id.two_first_page_part_four)
    public void fourClick(){
        HomeJump.itemClick(getActivity(), HomeJump.DESIGNATED_DRIVING);

    }

    /**
     * The binding class calls this method by its exact name, so renaming it means changing the
     * binding too.
     */
    @OnClick(R.id.two_first_page_part_five)
    public void fivceClick(){
        HomeJump.itemClick(getActivity(), HomeJump.WEI_ZHANG);

    }

    @OnClick(R.id.two_first_page_part_six)
    public void sixClick(){
        HomeJump.itemClick(getActivity(), HomeJump.EXPRESS);

    }

    @OnClick(R.id.two_first_page_part_seven)
    public void sevenClick(){
        HomeJump.itemClick(getActivity(), HomeJump.SAVE_OIL);

    }

    @OnClick(R.id.two_first_page_part_eight)
    public void eightClick(){
        HomeJump.itemClick(getActivity(), HomeJump.ROAD_SIDE_SERVICE);
    }
}
