/*
 * Shows one bottom-ad tab as a two-column grid of its sub-items. newInstance turns the ad bean
 * into a JSON string in the fragment's arguments. onCreateView reads it back and hands the
 * sub-items to AppBannerBottomAdapter; when the bean or its sub-items are missing, the grid is
 * empty.
 */
package com.synovel.shop.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synovel.shop.data.entity.AppBannerData;
import com.synovel.shop.ui.adapter.AppBannerBottomAdapter;
import com.solretra.util.GsonUtils;

import java.util.ArrayList;

/**
 * One tab of the home page's bottom ads: the tab's products in two columns.
 */
public class CommodityFragment extends Fragment {

    /**
     * Use this factory: onCreateView expects the arguments it sets, and a Bundle can carry the
     * bean as a JSON string.
     */
    public static CommodityFragment newInstance(AppBannerData.BottomAdBean bottomAd) {
        CommodityFragment fragment = new CommodityFragment();
        Bundle args = new Bundle();
        args.putString("bottomAd", GsonUtils.getInstance().getGson().toJson(bottomAd));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Parsed again on each view creation, so a recreated fragment rebuilds the same grid from
        // its arguments.
        AppBannerData.BottomAdBean bottomAd = GsonUtils.getInstance().getGson().fromJson(getArguments().getString("bottomAd"), AppBannerData.BottomAdBean.class);
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // A null bean or null sub-item list gives an empty grid instead of a crash.
        recyclerView.setAdapter(new AppBannerBottomAdapter(bottomAd == null || bottomAd.getSubItems() == null
                ? new ArrayList<AppBannerData.BottomAdBean.SubItemsBeanX>() : bottomAd.getSubItems(), getActivity()));
        return recyclerView;
    }
}
