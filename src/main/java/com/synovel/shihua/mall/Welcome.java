/*
 * Serves as the mall's entry screen. onCreate inflates the welcome layout and registers the
 * activity as click listener on eight buttons, and onClick starts the page activity that matches
 * the tapped button. Two static helpers serve other screens without needing an instance:
 * getMemberId passes on the session id held by HttpUtils, and loadCity parses the bundled city
 * list once and keeps it in a static list shared by later calls.
 */
package com.synovel.shihua.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.base.BaseActivity;
import com.synovel.shihua.mall.model.CityModel;
import com.synovel.shihua.mall.ui.main.AutoServicePage;
import com.synovel.shihua.mall.ui.main.CartPage;
import com.synovel.shihua.mall.ui.main.MallPage;
import com.synovel.shihua.mall.ui.main.ShopPage;
import com.synovel.shihua.mall.ui.mine.IntegrationPage;
import com.synovel.shihua.mall.ui.mine.StorePage;
import com.synovel.shihua.mall.ui.mine.address.AddressPage;
import com.synovel.shihua.mall.ui.order.OrderPage;
import com.solretra.util.HttpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Welcome extends BaseActivity implements View.OnClickListener {

   
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_welcome);
		// Each id registered here has a matching case in onClick; a view registered without one
		// would fall to default and do nothing.
		findViewById(R.id.service).setOnClickListener(this);
		findViewById(R.id.sh).setOnClickListener(this);
		findViewById(R.id.sc).setOnClickListener(this);
		findViewById(R.id.cart).setOnClickListener(this);
		findViewById(R.id.score).setOnClickListener(this);
		findViewById(R.id.order).setOnClickListener(this);
		findViewById(R.id.store).setOnClickListener(this);
		findViewById(R.id.addr).setOnClickListener(this);
	}
	
	/**
	 * Returns the HttpUtils session id unchanged, so the member id and the user's session id are
	 * the same value here.
	 */
	public static String getMemberId() {
		return HttpUtils.getUserSessionId();
	}

	/**
	 * Static cache shared by every loadCity caller. It stays null until a parse finds a regions
	 * array, so a failed load is tried again on the next call.
	 */
	private static List<CityModel> cityModels = null;

	/**
	 * Reads the whole citys.dat asset into a buffer sized by available(), decodes it as UTF-8 and
	 * builds one CityModel per element of the top-level regions array. I/O and JSON errors are
	 * only logged, and the cache is then returned as it stands, which is null if no list was
	 * built.
	 */
	public static List<CityModel> loadCity(Context context){
		if (cityModels != null) {
			return cityModels;
		}
		InputStream in;
		try {
			in = context.getAssets().open("citys.dat");
			byte[] buffer = new byte[in.available()];
			in.read(buffer);
			in.close();
			String json = new String(buffer, "UTF-8");
			JSONObject jsonObj = new JSONObject(json);
			JSONArray jsonArray = jsonObj.optJSONArray("regions");
			if (jsonArray != null) {
				int size = jsonArray.length();
				cityModels = new ArrayList<CityModel>();
				for (int i = 0; i < size; i++) {
					JSONObject job = jsonArray.optJSONObject(i);
					cityModels.add(new CityModel(job));
				}

			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return cityModels;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.service://车管家
			startActivity(new Intent(Welcome.this, AutoServicePage.class));
			break;
		case R.id.sh://商户列表
			startActivity(new Intent(Welcome.this, ShopPage.class));
			break;
		case R.id.sc://商城
			startActivity(new Intent(Welcome.this, MallPage.class));
			break;
		case R.id.cart://购物车
			startActivity(new Intent(Welcome.this, CartPage.class));
			break;
		case R.id.score://积分
			startActivity(new Intent(Welcome.this, IntegrationPage.class));
			break;
		case R.id.order://订单
			startActivity(new Intent(Welcome.this, OrderPage.class));
			break;
		case R.id.store://收藏
			startActivity(new Intent(Welcome.this, StorePage.class));
			break;
		case R.id.addr://收货地址
			startActivity(new Intent(Welcome.this, AddressPage.class));
			break;
		default:
			break;
		}
	}
}
