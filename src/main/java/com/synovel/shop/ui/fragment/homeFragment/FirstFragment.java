/*
 * Builds an eight-cell home grid from icon data passed in the fragment arguments instead of
 * built-in resources. onCreateView first reads the arguments into mySiteBg and iconList, then
 * binds views and fills the cells; the first eight list entries give each cell's image URL, loaded
 * with Glide, and its title, and a tap on cell i passes entry i to HomeJump. Cells with no entry
 * or an empty URL get a transparent background. The Unbinder is kept and released in
 * onDestroyView.
 */
package com.synovel.shop.ui.fragment.homeFragment;

import android.os.Bundle;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.synovel.shihua.R;
import com.synovel.shop.data.entity.ShihuaBgIconData;
import com.synovel.shop.jump.HomeJump;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 1-8
 */

public class FirstFragment extends Fragment {

    /**
     * Argument key for the background string; only whether it is empty is used, to decide whether
     * cells become transparent.
     */
    public static String MYSITEBG = "mySiteBg";

    public static String ICONLIST = "iconList";

    @BindView(R.id.AllLay)
    LinearLayout allLay;
    @BindView(R.id.OneLay)
    LinearLayout oneLay;
    @BindView(R.id.TwoLay)
    LinearLayout twoLay;

    private String mySiteBg;
    private List<ShihuaBgIconData.Icon> iconList;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_page, container, false);

        // Must run before initTable, which reads iconList and mySiteBg.
        initVariables();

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

    private void initVariables() {
        // The bundle is used without a null check, so the fragment must be created with arguments;
        // a missing list becomes empty, which leaves every cell blank and every tap doing nothing.
        Bundle bundle = getArguments();
        mySiteBg = bundle.getString(MYSITEBG, "");
        iconList = bundle.getParcelableArrayList(ICONLIST);
        if (iconList == null) {
            iconList = new ArrayList<>();
        }
    }

    private void initTable(View view) {
        View[] cells = getCells(view);
        String[] titles = getTitles();
        String[] icons = getIcons();

        for (int i = 0; i < 8; i++) {
            // An empty URL marks a cell with no icon: only its background changes and its image
            // and title stay as in the layout. With five entries, indices 5 to 7 hold empty
            // strings and appear blank.
            if (TextUtils.isEmpty(icons[i])) {
                cells[i].setBackgroundResource(R.drawable.transparent);
            } else {
                ImageView imageView = cells[i].findViewById(R.id.iv_top);
                // Glide ties the load to this fragment's lifecycle and shows edaijia_icon until
                // the image arrives.
                Glide.with(this).load(icons[i]).placeholder(R.drawable.edaijia_icon).into(imageView);
                ((TextView)cells[i].findViewById(R.id.tv_bottom)).setText(titles[i]);
                if (!TextUtils.isEmpty(mySiteBg)) {
                    //有背景图时单元格背景设为透明
                    cells[i].setBackgroundResource(R.drawable.transparent);
                }
            }
        }
    }

    private String[] getTitles() {
        String[] titles = new String[]{"", "", "", "", "", "", "", ""};

        if (iconList != null) {
            // Only the first eight entries are read; extra ones are ignored and fewer leave the
            // remaining titles empty.
            for (int i = 0; i < iconList.size() && i <= 7; i++) {
                titles[i] = iconList.get(i).getTitle();
            }
        }
        return titles;
    }

    private View[] getCells(View view) {
        return new View[]{view.findViewById(R.id.first_page_part_one), view.findViewById(R.id.first_page_part_two), view.findViewById(R.id.first_page_part_three),
                view.findViewById(R.id.first_page_part_four), view.findViewById(R.id.first_page_part_five), view.findViewById(R.id.first_page_part_six),
                view.findViewById(R.id.first_page_part_seven), view.findViewById(R.id.first_page_part_eight)};
    }

    private String[] getIcons() {
        String[] icons = new String[]{"", "", "", "", "", "", "", ""};
        if (iconList != null) {
            for (int i = 0; i < iconList.size() && i <= 7; i++) {
                icons[i] = iconList.get(i).getAndroidPicUrl() ;
            }
        }
        return icons;
    }

    @OnClick(R.id.first_page_part_one)
    public void oneClick() {
        // The size check stops a tap on a cell without an entry from indexing past the list; an
        // entry with an empty URL still jumps although its cell looks blank.
        if (iconList.size() > 0) {
            HomeJump.itemClick(getActivity(), iconList.get(0));
        }
    }

    @OnClick(R.id.first_page_part_two)
    public void twoClick() {
        if (iconList.size() > 1) {
            HomeJump.itemClick(getActivity(), iconList.get(1));
        }
    }

    @OnClick(R.id.first_page_part_three)
    public void threeClick() {
        if (iconList.size() > 2) {
            HomeJump.itemClick(getActivity(), iconList.get(2));
        }
    }

    @OnClick(R.id.first_page_part_four)
    public void fourClick() {
        if (iconList.size() > 3) {
            HomeJump.itemClick(getActivity(), iconList.get(3));
        }
    }

    @OnClick(R.id.first_page_part_five)
    public void fiveClick() {
        if (iconList.size() > 4) {
            HomeJump.itemClick(getActivity(), iconList.get(4));
        }
    }

    @OnClick(R.id.first_page_part_six)
    public void sixClick() {
        if (iconList.size() > 5) {
            HomeJump.itemClick(getActivity(), iconList.get(5));
        }
    }

    @OnClick(R.id.first_page_part_seven)
    public void sevenClick() {
        if (iconList.size() > 6) {
            HomeJump.itemClick(getActivity(), iconList.get(6));
        }
    }

    @OnClick(R.id.first_page_part_eight)
    public void eightClick() {
        if (iconList.size() > 7) {
            HomeJump.itemClick(getActivity(), iconList.get(7));
        }
    }

    private void initListen() {
    }

}
