/*
 * Test screen that shows ten identical TestData items in a horizontal RecyclerView. onCreate
 * inflates the layout, sets a one-row grid manager, and hands the list from getData to a
 * TestAdapter.
 */
package com.synovel.shop.ui.test;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synovel.shihua.R;
import com.solretra.activity.ActivityBase;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewActivity extends ActivityBase {
    private RecyclerView recycler;
    private GridLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);
        recycler = findViewById(R.id.my_recycler_view);
        // With HORIZONTAL orientation a span count of 1 gives a single row that scrolls sideways.
        mLayoutManager = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        recycler.setLayoutManager(mLayoutManager);
        TestAdapter adapter = new TestAdapter(getData());
        recycler.setAdapter(adapter);
    }

    /**
     * Builds a fresh list on each call, and every item gets price "100" and type "10" as strings.
     */
    public List<TestData> getData() {

        List<TestData> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            TestData data = new TestData();
            data.setOilPrice("100");
            data.setOilType("10");
            list.add(data);
        }
        return list;
    }
}
