/*
 * Lets the user enter or edit a delivery address and posts it to the mall server. When an address
 * arrives as the "addr" extra, onCreate fills the fields and resolves its area text to province,
 * city and district entries in the tree from Welcome.loadCity, keeping their list positions.
 * CityDialog reads those positions to preselect its wheels and writes the user's choice back
 * through setCity. The save action checks the inputs and builds a JSON address whose region is the
 * district if one is chosen, else the city. On success it returns the server's default address
 * with result code 2.
 */
package com.synovel.shihua.mall.ui.mine.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.Welcome;
import com.synovel.shihua.mall.base.BaseActivity;
import com.synovel.shihua.mall.model.AddrModel;
import com.synovel.shihua.mall.model.CityModel;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.data.Config;
import com.solretra.util.HttpUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AddNewAddressPage extends BaseActivity {
	private TextView detailAddr;
	private EditText detailAddrInput;
	private EditText name;
	private EditText mobile;
	private EditText code;
	private AddrModel old;
	private CityModel mCurrentProvice;
	private CityModel mCurrentCity;
	private CityModel mCurrentDistrict;
	/**
	 * Each index is a position in its own list: the province list, the chosen province's sub list,
	 * or the chosen city's sub list. They stay 0 for a new address, so the dialog then opens at
	 * the first entry of every wheel.
	 */
	public int mCurrentProviceIndex=0;
	public int mCurrentCityIndex=0;
	public int mCurrentDistrictIndex=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null means a new address is being added. Both the prefill below and the addr_id that
		// save sends depend on this.
		old=getIntent().getParcelableExtra("addr");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.activity_add_new_address);
		detailAddr=(TextView) findViewById(R.id.open_city_dialog);
		detailAddr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				new CityDialog(AddNewAddressPage.this).builder().setCancelable(true) .setCanceledOnTouchOutside(true).
				show();
			}
		});
		name =(EditText) findViewById(R.id.name);
		mobile =(EditText) findViewById(R.id.mobile);
		detailAddrInput =(EditText) findViewById(R.id.detail_addr);
		code=(EditText) findViewById(R.id.code);

		if (old!=null) {
			name.setText(old.getName());
			mobile.setText(old.getMobile());
			detailAddrInput.setText(old.getAddr());
			code.setText(old.getZipcode());
			detailAddr.setText(old.getArea());
			// area is stored as "province/city/district"
			String[] areas=old.getArea().split("/");
			int len=areas.length;
			int i=0;
			// This is a linear search by local name, with i counting positions. If no province
			// matches, mCurrentProvice stays null and the index stays 0, and the null checks below
			// then skip the city and district lookups.
			for (CityModel c:Welcome.loadCity(this)) {
				if (areas[0].equals(c.getLocal_name())) {
					mCurrentProviceIndex=i;
					mCurrentProvice=c;
					break;
				}

				i++;
			}
			// An area "A/B" has length 2, so only the city is resolved. "A/B/C" has length 3 and
			// resolves the district as well. A single name resolves only the province.
			if (len>1) {
				i=0;
				if (mCurrentProvice!=null&&mCurrentProvice.getSub()!=null) {
					for (CityModel c:mCurrentProvice.getSub()) {
						if (areas[1].equals(c.getLocal_name())) {
							mCurrentCityIndex=i;
							mCurrentCity=c;
							break;
						}

						i++;
					}   
				}


			}
			if (len==3) {
				i=0;
				if (mCurrentCity!=null&&mCurrentCity.getSub()!=null) {
					for (CityModel c:mCurrentCity.getSub()) {
						if (areas[2].equals(c.getLocal_name())) {
							mCurrentDistrictIndex=i;
							mCurrentDistrict=c;
							break;
						}

						i++;
					}  
				}

			}  
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.new_addr, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id==android.R.id.home ) {
			finish();
			return true;
		}
		if (id == R.id.action_save) {
			save();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void save(){
		// A city alone is enough, because the region_id below falls back to the city's region when
		// no district is set.
		if (mCurrentDistrict==null&&mCurrentCity==null) {
			ToastUtil.show(this,"请选择区域");
			return;
		}
		// The required fields are checked in the order name, mobile, detail address and zip code.
		// The first empty one stops the save with a toast. A value made only of spaces is not
		// empty to TextUtils.isEmpty.
		String nameStr=name.getText().toString();
		if (TextUtils.isEmpty(nameStr)) {
			ToastUtil.show(this,"请填写收货人名字");
			return;
		}
		String mobileStr=mobile.getText().toString();
		if (TextUtils.isEmpty(mobileStr)) {
			ToastUtil.show(this,"请填写收货人电话");
			return;
		}
		String detailAddrStr=detailAddrInput.getText().toString();
		if (TextUtils.isEmpty(detailAddrStr)) {
			ToastUtil.show(this,"请填写详细地址");
			return;
		}
		String codeStr=code.getText().toString();
		if (TextUtils.isEmpty(codeStr)) {
			ToastUtil.show(this,"请填写邮编");
			return;
		}
		RequestParams params=new RequestParams();
		params.put("member_id",Welcome.getMemberId());
		try {
			JSONObject addr=new JSONObject();
			if (old!=null) {
				// This is sent only when editing an existing address. A new address goes without
				// it.
				addr.put("addr_id",old.getAddr_id());
			}
			addr.put("region_id",mCurrentDistrict==null?mCurrentCity.getRegion_id():mCurrentDistrict.getRegion_id());
			addr.put("name",nameStr);	
			addr.put("addr",detailAddrStr);
			addr.put("tel",mobileStr);
			// The single phone input is sent as both tel and mobile.
			addr.put("mobile",mobileStr);
			// need_default is set by AddressPage's no-address dialog, so an address added from
			// there is sent with default 1.
			addr.put("default",getIntent().getBooleanExtra("need_default",false)?"1":"0");
			addr.put("zipcode",codeStr);
			params.put("addrInfo",addr.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpUtils.getAsyncHttpClient(this).post(Config.MALL_SERVCER+ "/index.php/m/member-save_rec.html",params,new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
			  JSONObject rsp) {
				// A status of 1 is treated as a failure, and its msg is shown. Any other status
				// counts as success, and data.def_addr is parsed into the returned address. That
				// address is marked checked and sent back with code 2, which makes AddressPage
				// reload its list.
				if (rsp.optInt("status")==1) {
					ToastUtil.show(AddNewAddressPage.this, rsp.optString("msg"));    
				}else{
					Intent data=new Intent();
					AddrModel model=AddrModel.toModel(rsp.optJSONObject("data").optJSONObject("def_addr"));
					model.setChecked(1);
					data.putExtra("addr",model);
					setResult(2, data);
					finish();
					ToastUtil.show(AddNewAddressPage.this,old!=null?"修改成功":"添加成功");    
				}





			}

		});


	}
	/**
	 * CityDialog calls this when its selection is confirmed. It joins the non-null names with "/",
	 * for example province P and city C with no district gives "P/C", which is the same form
	 * onCreate splits. All three selections are replaced, so a null district clears a district
	 * chosen earlier.
	 */
	public void setCity(CityModel province, CityModel city, CityModel district) {
		StringBuilder sb=new StringBuilder();
		if (province!=null) {
			sb.append(province.getLocal_name());
		}
		if (city!=null) {
			sb.append("/"+city.getLocal_name());
		}
		if (district!=null) {
			sb.append("/"+district.getLocal_name());
		}

		detailAddr.setText(sb.toString());
		mCurrentProvice=province;
		mCurrentCity=city;
		mCurrentDistrict=district;
	}


}
