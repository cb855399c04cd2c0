/*
 * Lists stored push messages in a refreshable list backed by MsgManagerKyu's list manager, inside
 * MsgHistoryActivity. onCreate sets the list manager, layouts, holder class and empty text before
 * calling super.onCreate, so the base class has them when its own creation runs. Each row's
 * MyItemViewHolder marks a message read on tap and posts a MsgDeleteEvent on long press for the
 * host activity to handle. Event registration spans onCreate to onDestroy, and destruction posts
 * MsgCountRefreshEvent so message counts can be refreshed.
 */
package com.synovel.shop.ui.activity.homore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.synovel.data.AbstractListManager;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MsgManagerKyu;
import com.synovel.shop.data.MyApplication;
import com.synovel.shop.data.event.MsgCountRefreshEvent;
import com.synovel.shop.data.event.MsgDeleteEvent;
import com.synovel.shop.interface_.IAllMessageRead;
import com.synovel.ui.RefreshableListFragmentKyu;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.DateUtils;
import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;

@SuppressWarnings("UnusedDeclaration")
public class MsgFragment extends RefreshableListFragmentKyu<MsgManagerKyu.Msg> implements AbstractListManager.LoadListener, IAllMessageRead{

	public MsgManagerKyu msgManager;
	MyApplication myApplication;

	MsgHistoryActivity msgHistoryActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		EventDispatcher.register(this);
		// Casts the host, so this fragment runs only inside MsgHistoryActivity, and that
		// activity's application must be MyApplication to reach the DAO session.
		msgHistoryActivity = (MsgHistoryActivity) getActivity();
		myApplication = (MyApplication) msgHistoryActivity.getApplication();
		msgManager = MsgManagerKyu.getInstance(myApplication.mDaoSession);
		this.setListManager(msgManager.getListManager());
		this.setLayoutResourceId(R.layout.msg_refreshable_list);
		this.setItemLayoutId(R.layout.msg_item);
		this.setItemViewHolder(MyItemViewHolder.class);
		this.setEmptyViewText("暂无消息通知哦");
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventDispatcher.post(new MsgCountRefreshEvent());
		EventDispatcher.unregister(this);
	}

	boolean isFirst = true;

	@Override
	public void onResume() {
		super.onResume();
		// isFirst limits the pager visibility call to the first resume.
		if (isFirst) {
			setVisibleInPager(true);
			isFirst = false;
		}
	}

	public static MsgFragment newInstance() {
		return new MsgFragment();
	}

	public static class MyItemViewHolder
			extends MyBaseAdapter.ItemViewHolder<MsgManagerKyu.Msg> {
		@BindView(R.id.title)
		TextView title;
		@BindView(R.id.content)
		TextView content;
		@BindView(R.id.time)
		TextView time;
		@BindView(R.id.red_circle)
		TextView redCircle;


		/**
		 * position and msg hold the row last bound by update; the click handlers act on them, so a
		 * recycled holder acts on its newest row.
		 */
		public int position;
		public MsgManagerKyu.Msg msg;

		@OnLongClick({R.id.title, R.id.content, R.id.time, R.id.red_circle, R.id.wholeClickArea})
		public boolean deleteMsg() {
			EventDispatcher.post(new MsgDeleteEvent(msg));
			return true;
		}

		@OnClick({R.id.title, R.id.content, R.id.time, R.id.red_circle, R.id.wholeClickArea})
		public void seeDetail() {
			// Only an unread message flips to read locally; readMessages is called whatever the
			// prior status, and then the message URL is opened.
			if (TextUtils.equals(msg.status, ShihuaUtil.MsgConstant.UNREAD.id)) {
				msg.status = ShihuaUtil.MsgConstant.READ.id;
			}
			ShihuaUtil.readMessages(msg.id, msg.appPushMessageId);
			ShihuaUtil.showProperActivity(msg.url);
			// After 1500 ms the row is re-bound so the red dot hides; the runnable reads position
			// and msg from the holder when it runs, not when it is posted.
			Utils.mainHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					update(position, msg);
				}
			}, 1500);
		}

		@Override
		public void update(int position, MsgManagerKyu.Msg msg) {
			this.position = position;
			this.msg = msg;
			String msgTitle = TextUtils.isEmpty(msg.title) ? "" : msg.title;
			String msgContent = TextUtils.isEmpty(msg.message) ? "" : msg.message;

			title.setText(msgTitle);
			// Form feeds, newlines, carriage returns and tabs become spaces, e.g. "a\nb" is shown
			// as "a b".
			content.setText(msgContent.replaceAll("[\f\n\r\t]", " "));
			time.setText(DateUtils.formatDate(msg.addTime));
			// INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift
			// once a message is read.
			redCircle.setVisibility(TextUtils.equals(ShihuaUtil.MsgConstant.UNREAD.id, msg.status) ? View.VISIBLE : View.INVISIBLE);
		}
	}
	/**
	 * Called by MsgHistoryActivity after the server accepts mark-all-read, and handed on to the
	 * base class's notificationAllIsRead.
	 */
	@Override
	public void isAllRead() {

		notificationAllIsRead();
	}

}
