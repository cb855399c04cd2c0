/*
 * Lists the member's delivery addresses fetched from the server and returns the tapped one to the
 * caller with result code 1. An edit toggle in the options menu switches the page into edit state.
 * In that state, taps open AddNewAddressPage on the address, rows gain a swipe delete item, and
 * delete and setDefault take effect; outside it they return at once. A save in AddNewAddressPage
 * comes back with result code 2, which reloads the list. current_addr holds the addr_id passed in
 * by the caller, and deleting that address makes the back path report it with result code 4.
 */
package com.synovel.shihua.mall.ui.mine.address;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.Welcome;
import com.synovel.shihua.mall.base.BaseActivity;
import com.synovel.shihua.mall.model.AddrModel;
import com.synovel.shihua.mall.ui.adapter.AddrAdapter;
import com.synovel.shihua.mall.ui.widget.AlertDialog;
import com.synovel.shihua.mall.ui.widget.swipemenulistview.SwipeMenu;
import com.synovel.shihua.mall.ui.widget.swipemenulistview.SwipeMenuCreator;
import com.synovel.shihua.mall.ui.widget.swipemenulistview.SwipeMenuItem;
import com.synovel.shihua.mall.ui.widget.swipemenulistview.SwipeMenuListView;
import com.synovel.shihua.mall.util.ImageUtil;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.data.Config;
import com.solretra.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class AddressPage extends BaseActivity {
	private SwipeMenuListView listview;
	private List<AddrModel> addrModels;
	private AddrAdapter adapter;
	private ProgressDialog progressDialog;
	/**
	 * This is -1 when the caller passed no current_addr extra. delete compares it with the addr_id
	 * of each deleted address.
	 */
	public int current_addr;
	public boolean mEditState=false;
	/**
	 * Set by delete when the caller's current address is removed, and read by onBackPressed.
	 */
	boolean currentAddrHasDel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    current_addr=getIntent().getIntExtra("current_addr",-1);
		getSupportActionBar().setTitle(getString(R.string.addr));
		setContentView(R.layout.activity_addr);
		listview=(SwipeMenuListView) findViewById(R.id.listview);
		loadData();
		findViewById(R.id.add_new_addr).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent=new Intent(AddressPage.this,AddNewAddressPage.class);
				startActivityForResult(intent,0);  

			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// In edit state the tap opens the editor with request code 2. Otherwise the
				// address is returned with code 1 and the page closes. position indexes
				// addrModels, which is the same list the adapter was built from, so rows and
				// models line up.
				if (mEditState) {
					Intent intent=new Intent(AddressPage.this,AddNewAddressPage.class);
					intent.putExtra("addr",addrModels.get(position));
					startActivityForResult(intent,2);  

				}else{
					Intent intent=new Intent();
					intent.putExtra("addr",addrModels.get(position));
					setResult(1, intent);
					finish();
				}

			}
		});

	}
	/**
	 * Installs a swipe menu with a single red delete item 90 dp wide. It runs each time edit state
	 * is switched on. The branch that leaves edit state clears the creator and sets the adapter
	 * again in the same way.
	 */
	private void setDeleteMenu(){
		// create a MenuCreator
		SwipeMenuCreator creator=new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
						0x25)));
				// set item width
				deleteItem.setWidth(ImageUtil.dp2px(getBaseContext(), 90));
				// set a icon
				deleteItem.setIcon(R.drawable.ic_delete);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		// set creator
		listview.setMenuCreator(creator);
		listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				// The delete item exists only in edit state, so delete's own edit-state check
				// passes here.
				delete(adapter.getItem(position));

				// false : close the menu;
				return false;
			}
		});

		if (adapter!=null) {
			listview.setAdapter(adapter);
		}
	}
	@Override
	public void onBackPressed() {
		// Code 4 with delete_addr tells the caller that the address it was using has been deleted.
		if (currentAddrHasDel) {
			Intent intent=new Intent();
			intent.putExtra("delete_addr",current_addr);
			setResult(4, intent);
			finish();
		}
		super.onBackPressed();
	}
	/**
	 * Rebuilds addrModels and a fresh adapter from data.addrlist. If data or addrlist is missing,
	 * the old list and adapter stay. The no-address dialog appears only when no adapter exists at
	 * all. An empty addrlist still builds an adapter, so in that case the dialog is not shown.
	 */
	private void loadData(){
		AsyncHttpClient client= HttpUtils.getAsyncHttpClient(this);
		RequestParams params=new RequestParams();
		params.put("member_id", Welcome.getMemberId());
		client.post(Config.MALL_SERVCER+ "/index.php/m/member-receiver.html",params,new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
			  JSONObject rsp) {
				JSONObject data=rsp.optJSONObject("data");
				if (data!=null) {
					JSONArray addrArr=data.optJSONArray("addrlist");
					if (addrArr!=null) {
						addrModels=new ArrayList<AddrModel>(); 
						int len=addrArr.length();
						for (int i=0;i<len;i++) {
							addrModels.add(AddrModel.toModel(addrArr.optJSONObject(i)));   
						}
						adapter=new AddrAdapter(AddressPage.this,addrModels);
						listview.setAdapter(adapter);    
					}
				}
				findViewById(R.id.page_loading).setVisibility(View.GONE);
				if (adapter==null) {
					showTip();    
				} 
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
			  Throwable throwable, JSONObject errorResponse) {
				findViewById(R.id.page_loading).setVisibility(View.GONE);
				ToastUtil.show(AddressPage.this, "网络连接失败");
			}
		});
	}
	/**
	 * Cancel closes the page. The add button opens the editor with need_default, so the new
	 * address is sent with default 1. Its result code 2 then triggers a reload through
	 * onActivityResult.
	 */
	private void showTip()
	{
		new AlertDialog(this).builder().setMsg(getResources().getString(R.string.no_addr))  
				.setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				})
				.setPositiveButton("添加收货地址", new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						Intent intent=new Intent(AddressPage.this,AddNewAddressPage.class); 
						intent.putExtra("need_default", true);
						startActivityForResult(intent,0);       
					}
				}).show();
	}
	/**
	 * Posts default=1 for the given address. The reply's addrlist replaces the list and adapter
	 * the same way loadData does, and a missing list leaves the old one in place.
	 */
	public void setDefault(final AddrModel model){
		if (!mEditState) {
			return;
		}
		// A new ProgressDialog is made on every call, and both callbacks dismiss it.
		progressDialog=new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.set_defaulting));
		progressDialog.show();
		AsyncHttpClient client= HttpUtils.getAsyncHttpClient(this);
		RequestParams params=new RequestParams();
		params.put("member_id", Welcome.getMemberId());
		params.put("addr_id", model.getAddr_id());
		params.put("default", "1");
		client.post(Config.MALL_SERVCER+ "/index.php/m/member-set_default.html",params,new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
			  JSONObject rsp) {
				JSONObject data=rsp.optJSONObject("data");
				if (data!=null) {
					JSONArray addrArr=data.optJSONArray("addrlist");
					if (addrArr!=null) {
						addrModels=new ArrayList<AddrModel>(); 
						int len=addrArr.length();
						for (int i=0;i<len;i++) {
							addrModels.add(AddrModel.toModel(addrArr.optJSONObject(i)));   
						}
						adapter=new AddrAdapter(AddressPage.this,addrModels);
						listview.setAdapter(adapter);    
					}
				}
				findViewById(R.id.page_loading).setVisibility(View.GONE);
				if (progressDialog!=null&&progressDialog.isShowing()) {
					progressDialog.dismiss();    
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
			  Throwable throwable, JSONObject errorResponse) {
				if (progressDialog!=null&&progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				ToastUtil.show(AddressPage.this, "网络连接失败");
			}
		});
	}
	public void delete(final AddrModel model){
		if (!mEditState) {
			return;
		}
		progressDialog=new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.delete_address_ing));
		progressDialog.show();
		AsyncHttpClient client= HttpUtils.getAsyncHttpClient(this);
		RequestParams params=new RequestParams();
		params.put("member_id", Welcome.getMemberId());
		params.put("addr_id", model.getAddr_id());
		client.post(Config.MALL_SERVCER+ "/index.php/m/member-del_receiver.html",params,new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
			  JSONObject rsp) {
				// Here a status of 0 means the address was deleted. The same model object the
				// adapter handed out is removed from the shared list, and the row disappears
				// without a reload. Any other status shows the server's msg and leaves the list
				// unchanged.
				if (rsp.optInt("status")==0) {
					if (current_addr==model.getAddr_id()) {
						currentAddrHasDel=true;
					}
					addrModels.remove(model);
					adapter.notifyDataSetChanged();
				}else{
					ToastUtil.show(AddressPage.this, rsp.optString("msg"));   
				}

				if (progressDialog!=null&&progressDialog.isShowing()) {
					progressDialog.dismiss();    
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
			  Throwable throwable, JSONObject errorResponse) {
				if (progressDialog!=null&&progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				ToastUtil.show(AddressPage.this, "网络连接失败");
			}
		});
	}  

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only result code 2, which comes from a save in AddNewAddressPage, reloads the list.
		// Backing out of the editor gives no code 2, so the list stays as it is.
		if (resultCode==2) {
			loadData();      
		}

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.addr, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}
		// Toggles edit state. Leaving it hides the bottom layout, removes the swipe creator and
		// sets the adapter again. Entering it shows the layout and installs the delete menu.
		if (id == R.id.action_edit) {
			if (mEditState) {
				mEditState=false;
				item.setTitle(R.string.edit);
				findViewById(R.id.bottom_layout).setVisibility(View.GONE);
				listview.setMenuCreator(null);
				if (adapter!=null) {
					listview.setAdapter(adapter);  
				}

			}else{
				mEditState=true;
				item.setTitle(R.string.done);
				findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
				setDeleteMenu();    
			}
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
