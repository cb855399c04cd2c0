/*
 * Loads a paged list of sale coupons for one shop and turns each JSON entry into a Coupon. The
 * constructor builds a ListManager with the shop id as a request parameter and itself as delegate,
 * so each response comes back through getList. getList parses the data array and, when a page is
 * empty, returns a single hidden placeholder instead. One instance is shared through getInstance
 * and stays registered on the event bus until a LoggedOutEvent clears it.
 */
package com.synovel.shop.data;

import com.loopj.android.http.RequestParams;
import com.synovel.data.AbstractListManager;
import com.synovel.data.ListManager;
import com.synovel.data.LoggedOutEvent;
import com.solretra.protocol.JSONData;
import com.solretra.util.EventDispatcher;
import com.solretra.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;

public class StationCouponsManager implements ListManager.Delegate{

	private ListManager mListManager;


	private StationCouponsManager(String shopId) {
		RequestParams params = Protocol.basicBody();
		params.put("shopId",shopId);
		mListManager = new ListManager("/https:/api/shop/saleList", params, this, true);
		// Registering here is what lets onEvent receive the logout and drop this instance.
		EventDispatcher.register(this);
	}

	private static StationCouponsManager sInstance = null;
	/**
	 * Builds the instance on the first call; until onEvent clears sInstance, every later call
	 * returns that same object.
	 */
	public static StationCouponsManager getInstance(String shopId) {
		if (sInstance == null)
			sInstance = new StationCouponsManager(shopId);
		return sInstance;
	}

	public ListManager getListManager() {
		return mListManager;
	}

	@Subscribe
	public void onEvent(LoggedOutEvent event) {
		// Unregistering before clearing sInstance stops the dropped object from getting further
		// events, and the next getInstance call builds a fresh manager with a new ListManager.
		EventDispatcher.unregister(this);
		sInstance = null;
	}

	public static class Coupon extends AbstractListManager.Item implements JSONData {

		public String saleType;
		public boolean isNeedLogin;
		public String siteSaleId;
		public String name;
		public String img;
		public String thumbnail;
		public String detailsUrl;
		public int rebate;
		/**
		 * Set only through setHidden; getList uses it to mark the placeholder entry added for an
		 * empty page.
		 */
		public boolean hidden = false;

		public Coupon setHidden(boolean hidden) {
			this.hidden = hidden;
			return this;
		}

		public Coupon setLastId(String id) {
			this.id = id;
			return this;
		}

		@Override
		public JSONData parseJSONObject(JSONObject obj) {
			// Each key is read with a throwing getter, so a missing or mistyped key ends parsing
			// there: earlier fields keep their values, later ones keep their defaults, and the
			// partly filled coupon is still returned.
			try {
				isNeedLogin = obj.getBoolean("isNeedLogin");
				id = obj.getString("saleId");
				name = obj.getString("name");
				saleType = obj.getString("saleType");
				thumbnail=obj.getString("thumbnail");
				img=obj.getString("img");
				siteSaleId = obj.getString("siteSaleId");
				// Built from the same siteSaleId value stored above, so after a full parse the two
				// fields agree.
				detailsUrl = "/https:/webapp/siteSale/detail?siteSaleId=" + obj.getString("siteSaleId");
				rebate = obj.getInt("rebate");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return this;
		}

	}

	@Override
	public List<AbstractListManager.Item> getList(JSONObject json) throws JSONException {
		List list = JsonUtils.parseJSONArray(json.getJSONArray("data"), Coupon.class);
		// A null or empty page becomes one hidden Coupon, so callers always get at least one item.
		// If the loaded items end with id 42, the placeholder also gets id 42; with nothing loaded
		// its id stays unset.
		if (list == null || list.size() == 0) {

			// add hidden coupon
			AbstractListManager.Item emptyCoupon = (new Coupon()).setHidden(true);
			@SuppressWarnings("unchecked")
			List<AbstractListManager.Item> loadedItems = (List<AbstractListManager.Item>) mListManager.getList();
			if (loadedItems != null && loadedItems.size() != 0) {
				String lastId = loadedItems.get(loadedItems.size() - 1).id;
				emptyCoupon.id = lastId;
			}
			if (list == null)
				list = new ArrayList();
			list.add(emptyCoupon);
		}
		return list;
	}

}
