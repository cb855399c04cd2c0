/*
 * Message center screen that lists push messages in a pull-to-refresh list, one page at a time
 * from the server. Pull-down reloads page 0 and replaces mAllData, while pull-up requests the next
 * page and appends to it. The adapter reads that same mAllData list, so each change is followed by
 * notifyDataSetChanged. Tapping an item marks it read and opens its url, a long press deletes it
 * after confirmation, and the menu marks every message read. On exit the screen posts a
 * MsgCountRefreshEvent.
 */
package com.synovel.shop.ui.homore;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.Constant;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.MsgCountRefreshEvent;
import com.synovel.shop.ui.adapter.PushMessageAdapter;
import com.synovel.shop.ui.interface_.OnItemEvents;
import com.synovel.shop.ui.vo.MsgCenterVo;
import com.solretra.activity.ActivityBase;
import com.solretra.util.EventDispatcher;
import com.solretra.util.JsonUtils;
import com.solretra.util.Utils;
import com.solretra.widget.IosDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageList extends ActivityBase {

	PullToRefreshListView pullList;

	private PushMessageAdapter mAdapter;
	/**
	 * Index of the last page requested. Pull-down sets it to 0, and pull-up adds one before each
	 * request.
	 */
	private int pageer = 0;
	private boolean isPullDown = true;
	private List<MsgCenterVo.DataBean> mAllData = new ArrayList<>();
	private TextView noDataShow;
	/**
	 * List size after the previous successful load, used to tell when a pull-up brought nothing
	 * new.
	 */
	private int messageSize = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_message_list);
		initView();
		initEvent();
	}

	public void initView() {
		noDataShow = (TextView) findViewById(R.id.noDataShow);
		pullList = (PullToRefreshListView) findViewById(R.id.ptrList);

		autoRefresh();
	}

	public void autoRefresh() {
		Utils.runInMainThread(new Runnable() {
			@Override
			public void run() {
				// Puts the list into its refreshing state from the main thread.
				pullList.setRefreshing(false);
			}
		});
	}

	public void initEvent() {
		// The adapter is given mAllData itself, so the requests below change its rows by editing
		// that list.
		mAdapter = new PushMessageAdapter(this,mAllData);
		pullList.setAdapter(mAdapter);
		pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
				noDataShow.setVisibility(View.INVISIBLE);
				pageer = 0;
				requestData(pageer,true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
				pageer = pageer + 1;
				requestData(pageer,false);
			}
		});

		mAdapter.setOnItemEvents(new OnItemEvents() {
			@Override
			public void onItemClickListenter(int postion) {
				// Only unread items (status 0) are reported as read to the server. Locally, status
				// is set to 1 in every case before the list is redrawn.
				if(mAllData.get(postion).getStatus() == 0) {
					ShihuaUtil.readMessages(mAllData.get(postion).getId(), mAllData.get(postion).getAppPushMessageId());
				}
				ShihuaUtil.showProperActivity(mAllData.get(postion).getUrl());
				mAllData.get(postion).setStatus(1);
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onItemLongPressedListener(final int postion) {
				IosDialog.showNoTitleChoiceDialog(PushMessageList.this,
						"确认要删除此条消息？", Constant.CANCEL_TEXT,
						Constant.DELETE_TEXT, new IosDialog.DialogClickListener() {
							@Override
							public void confirm() {
								// Deletion runs only on confirm; cancel does nothing.
								requestForDelete(postion);
							}

							@Override
							public void cancel() {

							}
						});
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
			case R.id.msg_all_read:
				messageIsAllRead();
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.message_center, menu);
		return true;
	}

	public void requestData(int pageer, final boolean isPullDown) {
		MyHttpResponseHandler handler = new MyHttpResponseHandler() {
			@Override
			protected void onMyJsonSuccess(String json) {
				try {
					MsgCenterVo Vo = JsonUtils.fromJson(json,MsgCenterVo.class);
					// Pull-down clears the list before adding, so a refresh replaces the data
					// while a pull-up appends to it.
					if (isPullDown) {
						mAllData.clear();
					}
					mAllData.addAll(Vo.getData());

					Log.e("Size",mAllData.size()+"");

					// The refresh indicator is closed and the empty view updated only after an 800
					// ms delay.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							pullList.onRefreshComplete();	// 更新完毕
							if(mAllData.size() == 0){
								// An empty result resets the page index to 0.
								PushMessageList.this.pageer = 0;
								noDataShow.setVisibility(View.VISIBLE);
							}else{
								noDataShow.setVisibility(View.GONE);
								// For example, a list of 20 items before a pull-up that returns
								// nothing is still 20, which equals messageSize, so the no-history
								// toast appears. A pull-down never shows it.
								if(messageSize == mAllData.size() && !isPullDown){
									Toast.makeText(PushMessageList.this, "已经没有历史数据了", Toast.LENGTH_SHORT).show();
								}

								messageSize = mAllData.size();
							}
							mAdapter.notifyDataSetChanged();
						}
					}, 800);
				} catch (Exception e) {
					e.printStackTrace();
					// A parse error still closes the refresh indicator, so the list is not left
					// spinning.
					pullList.onRefreshComplete();	// 更新完毕
				}
			}

			@Override
			protected void onMyFailure(String reason) {
				super.onMyFailure(reason);
				// Failure and logout also close the indicator, after the base handler's own
				// handling has run.
				pullList.onRefreshComplete();	// 更新完毕
			}

			@Override
			protected void onMyLogout(JSONObject o) {
				super.onMyLogout(o);
				pullList.onRefreshComplete();	// 更新完毕
			}
		};

		try {
			Utils.httpPost("/https:/api/message/list", Protocol.msgListBodyKyu(pageer+""), handler);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void messageIsAllRead() {
		MyHttpResponseHandler handler = new MyHttpResponseHandler() {
			@Override
			public void onMySuccess(JSONObject o) {
				Toast.makeText(Utils.appContext, "消息全部已读", Toast.LENGTH_LONG).show();
				// Only the adapter is told that everything is read; the status of the items in
				// mAllData is not changed here.
				mAdapter.setAllRead(true);
			}

			@Override
			protected void onMyFailure(JSONObject o) {

			}
		};

		try {
			Utils.httpPost("/https:/api/message/clsPushMes", Protocol.allMessageIsReadBody(), handler);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	private void requestForDelete(final int postion){
		// The item is captured before the request, so a success removes that exact object even if
		// positions shift while waiting. The contains check skips the removal if the object is no
		// longer in the list.
		final MsgCenterVo.DataBean item = mAllData.get(postion);
		MyHttpResponseHandler handler = new MyHttpResponseHandler() {
			@Override
			public void onMySuccess(JSONObject o) {
				Toast.makeText(Utils.appContext,"删除成功",Toast.LENGTH_LONG).show();
				// 删除操作
				if(mAllData.contains(item)){
					mAllData.remove(item);
				}

				// Removing the last message shows the empty view.
				if(mAllData.size() <= 0){
					noDataShow.setVisibility(View.VISIBLE);
				}
				mAdapter.notifyDataSetChanged();
			}

			@Override
			protected void onMyFailure(JSONObject o) {
				Toast.makeText(Utils.appContext,"删除失败",Toast.LENGTH_LONG).show();
			}
		};

		try {
			Utils.httpPost("/https:/api/message/delete", Protocol.msgDeleteBody(mAllData.get(postion).getId(),mAllData.get(postion).getAppPushMessageId()), handler);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 刷新消息中心
		EventDispatcher.post(new MsgCountRefreshEvent());

		EventDispatcher.unregister(this);
	}
}
