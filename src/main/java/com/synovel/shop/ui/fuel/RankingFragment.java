/*
 * Shows a refreshable list of ranking entries taken from the shared ranking manager, with one row
 * per entry filled in by the nested holder. onCreate sets the list manager, page and row layouts,
 * holder class and empty-list text, and only then calls super.onCreate. The first onResume marks
 * the fragment visible in its pager, and later resumes skip that step.
 */
package com.synovel.shop.ui.fuel;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.synovel.data.AbstractListManager;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.RankingManager;
import com.synovel.ui.RefreshableListFragment;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.Utils;

public class RankingFragment extends RefreshableListFragment<RankingManager.Coupon> implements AbstractListManager.LoadListener {
	
	/**
	 * True until the first onResume, so setVisibleInPager(true) runs once per fragment instance.
	 */
	boolean isFirst = true;

	public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<RankingManager.Coupon> {

		/**
		 * Keeps the entry most recently passed to update.
		 */
		public RankingManager.Coupon coupon;
		
		@InjectView(R.id.tvRanking)
		protected TextView tvRanking;
		@InjectView(R.id.tvNickName)
		protected TextView tvNickName;
		@InjectView(R.id.tvPhoneNumber)
		protected TextView tvPhoneNumber;
		@InjectView(R.id.tvSpeed)
		protected TextView tvSpeed;

		@SuppressWarnings("deprecation")
		@Override
		public void update(int position, RankingManager.Coupon data) {
			coupon = data;
			tvNickName.setText(coupon.carName);
			tvPhoneNumber.setText(Utils.makePhoneNumAsterisk(coupon.mob));
			// Recent consumption goes through the shared formatting helper and then gets the
			// litres-per-hundred-kilometres unit appended.
			String string = ShihuaUtil.makeStringTwoPercentLarger(coupon.recentOil);
			tvSpeed.setText(string + "升/" + "百公里");
			
			// 前三名用图片标识名次，其余显示数字
			if(position == 0){
				setTextViewBackgroundAndText(tvRanking, "" , com.baidu.navisdk.R.drawable.nsdk_drawable_rg_next_road_progressbar);
			}else if(position == 1){
				setTextViewBackgroundAndText(tvRanking, "" , R.drawable.silver);
			}else if(position == 2){
				setTextViewBackgroundAndText(tvRanking, "" , com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_fullview);
			}else{
				// From the fourth row on (position 3 and up) the rank is the 1-based position as
				// text on white, so position 3 shows 4.
				tvRanking.setBackgroundColor(Color.WHITE);
				tvRanking.setText((position+1)+"");
			}
			
		}
		
		/**
		 * Sets the text and replaces the background with the given drawable resource. The top
		 * three rows pass empty text so that only the image shows.
		 */
		public void setTextViewBackgroundAndText(TextView textView ,String str,int id ){
			textView.setText(str);
			textView.setBackgroundResource(id);
		}

	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setListManager(RankingManager.getInstance().getListManager());

		setLayoutResourceId(R.layout.fragment_refreshable_list);
		setItemLayoutId(R.layout.ranking_list_item);
		setItemViewHolder(MyItemViewHolder.class);

        setEmptyViewText(Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_13));

        super.onCreate(savedInstanceState);
    }

	/**
	 * Plain factory, because the fragment takes no arguments.
	 */
	public static RankingFragment newInstance() {
        return new RankingFragment();
    }

	@Override
	public void onResume() {
		super.onResume();
		if (isFirst) {
			setVisibleInPager(true);
			isFirst = false;
		}
	}

}
