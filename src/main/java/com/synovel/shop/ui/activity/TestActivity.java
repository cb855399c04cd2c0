/*
 * Shows a vertical XRecyclerView of placeholder rows whose pull-to-refresh and load-more are
 * simulated by tasks posted with a one-second delay. A refresh resets page to 1 and refills the
 * shared list with seven entries. Each load-more bumps page and appends one entry while page is at
 * most 10. The activity and the adapter hold the same list object, so changing mList and then
 * calling notifyDataSetChanged is what redraws the screen. Row text is built from the position,
 * not from the list contents.
 */
package com.synovel.shop.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.synovel.shihua.R;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends AppCompatActivity {

    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;

    private List<String> mList;
    private TestAdapter mAdapter;
    /**
     * Starts at 0, but the first refresh triggered at the end of onCreate sets it to 1 before any
     * load-more can run.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_1);
        ButterKnife.bind(this);


        mList = new ArrayList<>();
        // The adapter keeps this exact list object, so later clear and add calls on mList change
        // what getItemCount reports.
        mAdapter = new TestAdapter(mList);


        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);


        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setLimitNumberToCallLoadMore(2);
        mRecyclerView.setLoadingMoreProgressStyle(15);
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.setFootViewText("正在加载...", "没有更多内容了");

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A Handler built with no arguments posts to the looper of the thread that creates
                // it, so the delayed list update runs on that same thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        mList.clear();
                        mList.add("测试");
                        mList.add("测试");
                        mList.add("测试");
                        mList.add("测试");
                        mList.add("测试");
                        mList.add("测试");
                        mList.add("测试");
                        mAdapter.notifyDataSetChanged();
                        if (mRecyclerView != null) {
                            mRecyclerView.refreshComplete();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Worked count: after a refresh page is 1, so load-mores 2 through 10 each
                        // append a row, giving at most 7 + 9 = 16 rows; from page 11 on no row is
                        // added but the load-more state is still ended.
                        page++;
                        if (mRecyclerView != null) {
                            if (page <= 10) {
                                mList.add("测试");
                            }
                        }
                        mRecyclerView.loadMoreComplete();
                        mAdapter.notifyDataSetChanged();
                    }
                }, 1000);
            }
        });
        // Starts the first refresh so the initial seven rows arrive through the same onRefresh
        // path as a user pull.
        mRecyclerView.refresh();
    }


    public class TestAdapter extends RecyclerView.Adapter<TestAdapter.ViewHolder> {

        private List<String> mList;

        public TestAdapter(List<String> list) {
            mList = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item, parent, false);
            return new ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Rows show the fixed prefix plus position + 1, so the third row reads the prefix
            // followed by 3 whatever the list holds.
            holder.textView.setText("测试" + (position + 1));
        }

        @Override
        public int getItemCount() {
            // Size comes from the shared list, so it changes only after the activity mutates
            // mList.
            return mList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(butterknife.R.id.text)
            TextView textView;

            public ViewHolder(View view) {
                super(view);
                // Runs the generated ViewHolder binding, which fills textView from this row view.
                ButterKnife.bind(this, view);
            }
        }
    }

}
