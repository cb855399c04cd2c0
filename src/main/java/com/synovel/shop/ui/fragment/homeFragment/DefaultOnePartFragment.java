/*
 * Shows a fixed grid of eight home-page entries, each with a built-in icon and title, and sends
 * each tap to HomeJump with a fixed constant for that cell. onCreateView inflates the layout,
 * binds it through ButterKnife, then fills the cells; initTable pairs three parallel eight-element
 * arrays by index, so the order of cells, titles and icons must stay in step. The stored Unbinder
 * is released in onDestroyView so bound fields and listeners do not outlive the view.
 */
package com.synovel.shop.ui.fragment.homeFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.synovel.shihua.R;
import com.synovel.shop.jump.HomeJump;

/**
 * 静态首页 1-8
 */

public class DefaultOnePartFragment extends Fragment {

    /**
     * Set from the inflated layout by ButterKnife.bind and set back to null when the binding is
     * unbound.
     */
    @BindView(R.id.AllLay)
    LinearLayout allLay;
    @BindView(R.id.OneLay)
    LinearLayout oneLay;
    @BindView(R.id.TwoLay)
    LinearLayout twoLay;

    /**
     * Nulled right after unbind so a repeated onDestroyView cannot unbind twice, which would
     * throw.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_page, container, false);
        // Binding throws IllegalStateException if any bound id is missing from the layout, so a
        // broken layout fails here before initTable touches the cells.
        unbinder = ButterKnife.bind(this, view);
        initTable(view);
        initListen();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void initTable(View view) {
        View[] cells = getCells(view);
        String[] titles = getTitles();
        int[] icons = getIcons();

        // Index i ties cell, title and icon together, so index 0 is the first cell with the first
        // title and icon and index 7 the last; all three arrays hold exactly eight entries to
        // match this bound, and a cell lacking iv_top or tv_bottom makes the loop throw.
        for (int i = 0; i < 8; i++) {
            ((ImageView)cells[i].findViewById(R.id.iv_top)).setImageResource(icons[i]);
            ((TextView)cells[i].findViewById(R.id.tv_bottom)).setText(titles[i]);
        }
    }

    private String[] getTitles() {
        return new String[]{"便利店", "办加油卡", "加油卡充值", "手机加油", "车管家", "优品惠", "办卡有礼", "最新油价"};
    }

    private View[] getCells(View view) {
        return new View[]{view.findViewById(R.id.first_page_part_one), view.findViewById(R.id.first_page_part_two), view.findViewById(R.id.first_page_part_three),
                view.findViewById(R.id.first_page_part_four), view.findViewById(R.id.first_page_part_five), view.findViewById(R.id.first_page_part_six),
                view.findViewById(R.id.first_page_part_seven), view.findViewById(R.id.first_page_part_eight)};
    }

    private int[] getIcons() {
        return new int[]{R.mipmap.icon_store, R.mipmap.icon_card_page, R.mipmap.icon_charge, R.mipmap.icon_filling_oil,
                R.mipmap.icon_car_manage, R.mipmap.icon_shopping, R.mipmap.icon_present, R.mipmap.icon_oil_price_web};
    }

    @OnClick(R.id.first_page_part_one)
    public void oneClick() {
        HomeJump.itemClick(getActivity(), HomeJump.STORE);
    }

    @OnClick(R.id.first_page_part_two)
    public void twoClick() {
        HomeJump.itemClick(getActivity(), HomeJump.CARD);
    }

    @OnClick(R.id.first_page_part_three)
    public void threeClick() {
        HomeJump.itemClick(getActivity(), HomeJump.CHARGE_CARD);
    }

    @OnClick(R.id.first_page_part_four)
    public void fourClick() {
        HomeJump.itemClick(getActivity(), HomeJump.FILL_OIL);
    }

    @OnClick(R.id.first_page_part_five)
    public void fiveClick() {
        HomeJump.itemClick(getActivity(), HomeJump.CAR_MANAGE);
    }

    @OnClick(R.id.first_page_part_six)
    public void sixClick() {
        HomeJump.itemClick(getActivity(), HomeJump.SHOPPING);
    }

    @OnClick(R.id.first_page_part_seven)
    public void sevenClick() {
        HomeJump.itemClick(getActivity(), HomeJump.PRESENT);
    }

    @OnClick(R.id.first_page_part_eight)
    public void eightClick() {
        HomeJump.itemClick(getActivity(), HomeJump.OIL_WEB);
    }

    private void initListen() {
    }
}
