/*
 * Builds an endlessly scrolling image banner inside a RelativeLayout. The banner is a ViewPager
 * whose adapter reports Integer.MAX_VALUE pages and maps each position onto the data list by
 * modulo, with a row of dot indicators aligned to its bottom and a Handler that advances one page
 * every DELAYED_SECONDS. A constructor sizes and adds the pager; init then supplies the data,
 * installs the adapter, builds the dots and starts the timer. The timer runs only while there is
 * more than one item and stops when the pager leaves the window. Tapping a page opens a browser, a
 * goods detail page or a seller page by the item's type, unless isImage is set.
 */
package com.synovel.shihua.mall.util;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.model.GalleryModel;
import com.synovel.shihua.mall.model.GoodsModel;
import com.synovel.shihua.mall.ui.goods.Browser;
import com.synovel.shihua.mall.ui.goods.GoodsDetailPage;
import com.synovel.shihua.mall.ui.main.SellerPage;
import com.synovel.shihua.mall.ui.widget.AsyImageView;

import java.util.List;

public class MallHomePageGalleryManager {

    public static final int TYPE_MALL_TOP_GALLERY = 0;
    public static final int TYPE_GOODS_IMAGE_GALLERY = 1;
    private List<GalleryModel> mData;
    private RelativeLayout mContainer;
    private LinearLayout pointLayout;
    private ViewPager mPager;
    private MyPageAdapter pageAdapter;
    private ImageView[] images;
    /**
     * When true, page taps do nothing; the first constructor always sets it.
     */
    private boolean isImage;
    public static final int DELAYED_SECONDS = 5;
    /**
     * Height given to the pager; in the non-top-gallery case it holds the width instead.
     */
    private int screenHeight;
    /**
     * 图片自动轮换
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message schedules the next one before advancing, so the loop keeps itself going
            // until removeMessages(0) clears it on detach or in init.
            handler.sendMessageDelayed(handler.obtainMessage(0), DELAYED_SECONDS
                    * 1000);
            // Moving to the next position never needs to wrap, since the page count is effectively
            // endless.
            mPager.setCurrentItem(mPager.getCurrentItem() + 1);
        }
    };

    public MallHomePageGalleryManager(RelativeLayout container, float multi) {
        this.isImage = true;
        mContainer = container;
        DisplayMetrics dm = mContainer.getContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        mPager = new ViewPager(mContainer.getContext());
        // The pager gets id 1 so that init can align the dot row to its bottom with ALIGN_BOTTOM.
        mPager.setId(1);
        // Height follows the given width ratio: a 1080 px wide screen with multi 2.0 gives 540 px.
        screenHeight = (int) (screenWidth / multi);
        mContainer.addView(mPager, ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);
    }

    public MallHomePageGalleryManager(RelativeLayout container, boolean isImage, int type) {
        this.isImage = isImage;
        mContainer = container;
        DisplayMetrics dm = mContainer.getContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        mPager = new ViewPager(mContainer.getContext());
        mPager.setId(1);
        if (type == TYPE_MALL_TOP_GALLERY) {
            // The mall top banner is a third of the screen width tall, e.g. 360 px on a 1080 px
            // screen.
            screenHeight = screenWidth / 3;
            mContainer.addView(mPager, ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);

        } else {
            screenHeight = screenWidth;
            // Other types use the full width, with three quarters of it as height; the integer
            // division comes first, so 1000 px gives 250 × 3 = 750 px.
            mContainer.addView(mPager, screenHeight, screenHeight / 4 * 3);

        }
    }

    /**
     * The list needs at least one item, since page positions and indicator indexes are reduced
     * modulo its size. The dot row is 60 px tall.
     */
    public void init(List<GalleryModel> data) {
        int wb = RelativeLayout.LayoutParams.MATCH_PARENT;
        int wc = 60;
        mData = data;
        if (pageAdapter == null) {
            pageAdapter = new MyPageAdapter();
            mPager.setAdapter(pageAdapter);
            // The attach listener is added only once, together with the adapter. It restarts the
            // five-second timer whenever the pager is attached again, so the banner pauses while
            // off screen.
            mPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    handler.removeMessages(0);
                    if (mData.size() > 1) {
                        handler.sendMessageDelayed(handler.obtainMessage(0), DELAYED_SECONDS
                                * 1000);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    handler.removeMessages(0);
                }
            });
        } else {
            // Later calls reuse the adapter and only tell it that the data changed.
            pageAdapter.notifyDataSetChanged();
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(wb, wc);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, 1);
        pointLayout = new LinearLayout(mContainer.getContext());
        mContainer.addView(pointLayout, params);
        pointLayout.setGravity(Gravity.CENTER);
        setpointView();
        // Starting at size × 1000 leaves room to swipe backward and lands on a multiple of the
        // size, so the first item matches the pre-selected first dot: with 3 items the start is
        // 3000, and 3000 % 3 = 0.
        mPager.setCurrentItem(mData.size() * 1000);
        // Clearing pending ticks first keeps a single timer loop, and a single-item banner never
        // auto-advances.
        handler.removeMessages(0);
        if (mData.size() > 1) {
            handler.sendMessageDelayed(handler.obtainMessage(0), DELAYED_SECONDS
                    * 1000);
        }
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Maps the endless position back to a data index for the dots.
                setIndicator(position % mData.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setpointView() {
        // One 10×10 px dot with 10 px side margins per item; dot 0 starts selected to match the
        // starting page.
        images = new ImageView[mData.size()];
        for (int i = 0; i < images.length; i++) {
            ImageView pointView = new ImageView(mContainer.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
            params.setMargins(10, 0, 10, 0);
            pointView.setLayoutParams(params);
            if (i == 0) {
                pointView.setBackgroundResource(R.drawable.oval_selected);
            } else {
                pointView.setBackgroundResource(R.drawable.oval);
            }
            images[i] = pointView;
            pointLayout.addView(images[i]);
        }
    }

    private void setIndicator(int index) {
        for (int i = 0; i < images.length; i++) {
            if (i == index) {
                images[i].setBackgroundResource(R.drawable.oval_selected);
            } else {
                images[i].setBackgroundResource(R.drawable.oval);
            }
        }
    }

    class MyPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The effectively endless count lets the banner scroll on indefinitely;
            // instantiateItem folds each position back into the list.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The wrapper returned by instantiateItem is the page key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            RelativeLayout rl = new RelativeLayout(mContainer.getContext());
            rl.setGravity(Gravity.CENTER);
            AsyImageView iv = new AsyImageView(mContainer.getContext());
            final GalleryModel model = mData.get(position % mData.size());
            iv.setImageUrl(model.getUrl());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Banners built with isImage set ignore taps.
                    if (isImage) {
                        return;
                    }
                    // Only the types "url", "product" and "seller" lead anywhere; any other type
                    // does nothing.
                    if ("url".equals(model.getType())) {
                        Intent intent = new Intent(mContainer.getContext(), Browser.class);
                        intent.putExtra("url", model.getOuturl());
                        mContainer.getContext().startActivity(intent);
                    } else if ("product".equals(model.getType())) {
                        Intent intent = new Intent(mContainer.getContext(), GoodsDetailPage.class);
                        GoodsModel goods = new GoodsModel();
                        // Only the id is set on the goods passed to the detail page.
                        goods.setId(model.getId());
                        intent.putExtra("goods", goods);
                        mContainer.getContext().startActivity(intent);
                    } else if ("seller".equals(model.getType())) {
                        Intent intent = new Intent(mContainer.getContext(), SellerPage.class);
                        intent.putExtra("sellerId", String.valueOf(model.getId()));
                        mContainer.getContext().startActivity(intent);
                    }
                }
            });
            rl.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((ViewPager) container).addView(rl);
            return rl;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Nothing is saved, so there is no adapter state to restore.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }
    }
}
