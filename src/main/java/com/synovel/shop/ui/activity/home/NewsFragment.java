/*
 * Builds a tabbed news screen: a fixed list of title and URL pairs becomes one NewFragment per
 * tab, held by a ViewPager whose tabs are shown in a TabLayout. The fragments and titles are
 * created once per onCreateView and served by index from a FragmentStatePagerAdapter on the child
 * fragment manager.
 */
package com.synovel.shop.ui.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.synovel.shihua.R;
import com.synovel.shop.ui.fragment.NewFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends Fragment {


    @BindView(R.id.new_tabs)
    TabLayout mTab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private String currentUrl = "https://cpu.baidu.com/1022/YOUR_APP_ID";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        // Binding must come before any use of mTab or mViewPager, which stay null until then.
        ButterKnife.bind(this, view);

        ArrayList<News> list = new ArrayList<News>();
        list.add(new News("推荐", "https://cpu.baidu.com/1022/YOUR_APP_ID"));
        list.add(new News("热点", "https://cpu.baidu.com/1021/YOUR_APP_ID"));
        list.add(new News("汽车", "https://cpu.baidu.com/1007/YOUR_APP_ID"));
        list.add(new News("娱乐", "https://cpu.baidu.com/1001/YOUR_APP_ID"));
        list.add(new News("体育", "https://cpu.baidu.com/1002/YOUR_APP_ID"));
        list.add(new News("图片", "https://cpu.baidu.com/1003/YOUR_APP_ID"));
        list.add(new News("手机", "https://cpu.baidu.com/1005/YOUR_APP_ID"));
        list.add(new News("财经", "https://cpu.baidu.com/1006/YOUR_APP_ID"));
        list.add(new News("房产", "https://cpu.baidu.com/1008/YOUR_APP_ID"));
        list.add(new News("时尚", "https://cpu.baidu.com/1009/YOUR_APP_ID"));
        list.add(new News("军事", "https://cpu.baidu.com/1012/YOUR_APP_ID"));
        list.add(new News("科技", "https://cpu.baidu.com/1013/YOUR_APP_ID"));
        list.add(new News("美女", "https://cpu.baidu.com/1024/YOUR_APP_ID"));
        list.add(new News("搞笑", "https://cpu.baidu.com/1025/YOUR_APP_ID"));
        list.add(new News("视频", "https://cpu.baidu.com/1033/YOUR_APP_ID"));
        list.add(new News("女人", "https://cpu.baidu.com/1034/YOUR_APP_ID"));
        list.add(new News("生活", "https://cpu.baidu.com/1035/YOUR_APP_ID"));

        // titles and fragments are filled in the same loop, so index i of each belongs to the same
        // tab; getCount reads fragments while getPageTitle reads titles, so both lists must keep
        // the same length and order.
        final List<String> titles = new ArrayList<>();
        final List<Fragment> fragments = new ArrayList<>();

        for (News news : list) {
            titles.add(news.getName());
            fragments.add(new NewFragment(news.getUrl()));
        }


        // The pager uses this fragment's child manager, not the activity's fragment manager.
        // getItem hands back the same prebuilt instance for each position.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Creates one tab per adapter page, labelled by getPageTitle, and keeps the selected tab
        // and the pager position in step.
        mTab.setupWithViewPager(mViewPager);
        // Keeps up to two pages on each side of the current one created; on position 4, for
        // example, positions 2 to 6 stay alive.
        mViewPager.setOffscreenPageLimit(2);

        return view;
    }

    /**
     * Plain holder for one tab's title and URL; as a non-static inner class each instance also
     * holds a reference to the enclosing NewsFragment.
     */
    class News {
        private String name;
        private String url;

        public News (String name, String url) {
            this.name = name;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
