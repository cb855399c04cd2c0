/*
 * Hosts the message list and performs its server actions. onCreate places a MsgFragment in the
 * container under the tag "MsgFragment". A long press on a row arrives as a MsgDeleteEvent; after
 * confirmation a delete request is posted, and on success the fragment is replaced with a fresh
 * one. The options menu's mark-all-read item posts to the server and, on success, tells the
 * current fragment that every message is read. Outcomes are reported as toasts.
 */
package com.synovel.shop.ui.activity.homore;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.synovel.data.LoggedOutEvent;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.Constant;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.MsgDeleteEvent;
import com.synovel.shop.data.event.MsgHistoryItemClickedEvent;
import com.solretra.activity.ActivityBase;
import com.solretra.util.Utils;
import com.solretra.widget.IosDialog;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;

public class MsgHistoryActivity extends ActivityBase {

	RelativeLayout container;

	FragmentManager fragmentManager;

	MsgFragment msgFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);
		container = (RelativeLayout) findViewById(R.id.container);
		fragmentManager = getSupportFragmentManager();
		msgFragment = MsgFragment.newInstance();
		// The tag is what reloadMsgFragment later looks the fragment up by.
		Utils.replaceFragment(fragmentManager, msgFragment, R.id.container, "MsgFragment", false, false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Subscribe
	public void onEvent(final MsgDeleteEvent event) {
		IosDialog.showNoTitleChoiceDialog(this, "确认要删除此条消息？", Constant.CANCEL_TEXT, Constant.DELETE_TEXT, new IosDialog.DialogClickListener() {
			@Override
			public void confirm() {
				// The delete body is built from both the message id and its push message id.
				requestForDelete(event.viewMsg.id, event.viewMsg.appPushMessageId);
			}

			@Override
			public void cancel() {

			}
		});
	}

	public void onEvent(MsgHistoryItemClickedEvent event) {

	}

	/**
	 * Gives the old fragment's manager a LoggedOutEvent, then swaps in a new MsgFragment under the
	 * same tag and updates the msgFragment field so mark-all-read reaches the visible list. When
	 * no fragment has the tag, nothing changes.
	 */
	private void reloadMsgFragment() {
		MsgFragment msgFragment = (MsgFragment) fragmentManager.findFragmentByTag("MsgFragment");
		if (msgFragment != null) {
			msgFragment.msgManager.onEvent(new LoggedOutEvent());
			msgFragment = MsgFragment.newInstance();
			Utils.replaceFragment(fragmentManager, msgFragment, R.id.container, "MsgFragment", false, false);
			this.msgFragment = msgFragment;
		}
	}

	private void requestForDelete(String deletedId, String appid) {
		MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
			@Override
			public void onMySuccess(JSONObject object) {
				Toast.makeText(Utils.appContext, "删除成功", Toast.LENGTH_LONG).show();
				// Rebuilding the list after a successful delete makes the removed message
				// disappear from the screen.
				reloadMsgFragment();
			}

			@Override
			protected void onMyFailure(JSONObject myResponse) {
				Toast.makeText(Utils.appContext, "删除失败", Toast.LENGTH_LONG).show();
			}
		};
		// JSON or IO errors while building or sending the request are only printed, so no toast
		// appears in those cases.
		try {
			Utils.httpPost("/https:/api/message/delete", Protocol.msgDeleteBody(deletedId, appid),myHttpResponseHandler);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void messageIsAllRead(){
		
		MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
			@Override  
			public void onMySuccess(JSONObject object) {
				Toast.makeText(Utils.appContext, "消息全部已读", Toast.LENGTH_LONG).show();
				// Uses the field, which reloadMsgFragment keeps pointing at the fragment currently
				// shown.
				msgFragment.isAllRead();
			}

			@Override
			protected void onMyFailure(JSONObject myResponse) {

			}
		};
		try {
			Utils.httpPost("/https:/api/message/clsPushMes", Protocol.allMessageIsReadBody(),myHttpResponseHandler);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.message_center,menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the mark-all-read item is handled here and consumed by returning true; every other
		// item goes to the base class.
		switch (item.getItemId()) {
			case R.id.msg_all_read :
				messageIsAllRead();
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}
}
