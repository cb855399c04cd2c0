/*
 * Keeps one shared paged list of stations, loaded through a GsonListManager that maps each entry
 * under data.list to a Station. Every request carries the saved lat and lng, pages after the first
 * also carry the last loaded station's distance, and each successful response stores
 * data.usedCount in usedCount. Station keeps server values as strings and converts them in its
 * getters, while Hour and Comment parse its nested hours array and comment object. The single
 * instance lives until a LoggedOutEvent clears it.
 */
package com.synovel.shop.data;

import android.text.TextUtils;

import com.synovel.data.AbstractListManager;
import com.synovel.data.LoggedOutEvent;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.ui.GsonListManager;
import com.solretra.protocol.JSONData;
import com.solretra.util.EventDispatcher;
import com.solretra.util.RequestBuilder;
import com.solretra.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;

/**
 * 站点管理类
 */
public class StationManager {
	/**
	 * Written by the list manager after each successful load; stays 0 until the first response
	 * arrives.
	 */
	public int usedCount;

	public static class Station extends AbstractListManager.Item implements
			JSONData, Serializable, Comparable<Station> {

		public String distance;
		public String oilDischarge;
		public String column5;
		public String used;
		public String busyLevel;
		/**
		 * Throws NumberFormatException when saleCount is empty or not an integer; a missing key
		 * gives an empty string, because parseJSONObject uses optString.
		 */
		public int getSaleCount() {
			return Integer.valueOf(saleCount);
		}
		public String column2;
		public String type;
		public String column3;
		public String lng;
		public String column1;
		public String cityCode;
		public String geoHash;
		public String saleCount;
		public String address;
		public String managerName;
		public String status;
		public String managerTel;
		public String lat;
		public String userId;
		public String name;
		public String shopTel;
		public String shopId;
		public String column4;

		/**
		 * Like getSaleCount, getColumn4, getColumn3 and getColumn5 throw on an empty or
		 * non-integer value; only getOpenMall maps an empty value to 0.
		 */
		public int getColumn4() {
			return Integer.valueOf(column4);
		}

		public int getColumn3() {
			return Integer.valueOf(column3);
		}

		/**
		 * Returns 0 when StringUtils reports openMall as null or empty, so it is usable before
		 * parsing or when the key is absent.
		 */
		public int getOpenMall(){
			if (StringUtils.isStringNullOrEmpty(openMall))
				return 0;
			return Integer.valueOf(openMall);
		}


		public int getColumn5() {
			return Integer.valueOf(column5);
		}

		public ArrayList<Hour> hours;
		public Comment comment;

		public boolean isSpcOilStation;
		public boolean isSpcOilStation(){
			return isSpcOilStation;
		}

		public String getName(){
			return name;
		}

		public String openMall;
		public String mallUrl;



		@Override
		public JSONData parseJSONObject(JSONObject obj) {
			// optString and optBoolean do not throw: a missing key becomes an empty string or
			// false, and the inherited id takes the same value as shopId.
			id = obj.optString("shopId");
			distance = obj.optString("distance");
			oilDischarge = obj.optString("oilDischarge");
			column5 = obj.optString("column5");
			used = obj.optString("used");
			busyLevel = obj.optString("busyLevel");
			column2 = obj.optString("column2");
			type = obj.optString("type");
			column3 = obj.optString("column3");
			lng = obj.optString("lng");
			column1 = obj.optString("column1");
			cityCode = obj.optString("cityCode");
			geoHash = obj.optString("geoHash");
			address = obj.optString("address");
			managerName = obj.optString("managerName");
			status = obj.optString("status");
			managerTel = obj.optString("managerTel");
			lat = obj.optString("lat");
			saleCount = obj.optString("saleCount");
			userId = obj.optString("userId");
			name = obj.optString("name");
			shopTel = obj.optString("shopTel");
			shopId = obj.optString("shopId");
			column4 = obj.optString("column4");
			// Both helpers accept null, so a station without hours or comment gets an empty list
			// and a default Comment, not null.
			hours = Hour.fromJsonArray(obj.optJSONArray("hours"));
			comment = Comment.fromJsonObject(obj.optJSONObject("comment"));
			isSpcOilStation = obj.optBoolean("isSpcOilStation");
			openMall = obj.optString("openMall");
			mallUrl = obj.optString("mallUrl");
			return this;
		}

		@Override
		public int compareTo(Station another) {
			if (this.getDistance() > another.getDistance())
				return 1;
			else if (this.getDistance() == another.getDistance())
				return 0;
			else
				return -1;
		}

		public String[] getOilType(){ //将字符串变成数组
			// For a column1 of "a,b" this gives ["a","b"]; an empty column1 gives one empty
			// string, not an empty array.
			return column1.split(",");
		}

		public double getLat(){
			// Double.valueOf throws NumberFormatException on an empty lat or lng, as left by a
			// missing key; getLng behaves the same.
			return Double.valueOf(lat);
		}

		public double getLng(){
			return Double.valueOf(lng);
		}

		public double getDistance(){
			// Returns -1 as a marker for an empty distance instead of throwing like getLat.
			if (TextUtils.isEmpty(distance)){
				return -1;
			}
			return Double.valueOf(distance);
		}
	}

	public static class Hour implements Serializable{
		public String startTime;
		public String shopHoursId;
		public String endWeek;
		public String endTime;
		public String status;
		public String startWeek;
		public String shopId;

		/**
		 * A null array gives an empty list. An element that fails to read is skipped, and each key
		 * missing from an element's object becomes an empty string.
		 */
		public static ArrayList<Hour> fromJsonArray(JSONArray array) {
			ArrayList<Hour> hours = new ArrayList<>();
			if (array == null)
				return hours;
			for (int i = 0; i < array.length(); i++) {
				try {
					JSONObject obj = (JSONObject) array.get(i);
					Hour hour = new Hour();
					hour.startTime = obj.optString("startTime");
					hour.shopHoursId = obj.optString("shopHoursId");
					hour.endWeek = obj.optString("endWeek");
					hour.endTime = obj.optString("endTime");
					hour.status = obj.optString("status");
					hour.startWeek = obj.optString("startWeek");
					hour.shopId = obj.optString("shopId");
					hours.add(hour);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return hours;
		}
	}

	public static class Comment  implements Serializable{
		/**
		 * Stays "0" only when no comment object was present; fromJsonObject overwrites it with an
		 * empty string if the object lacks a count key.
		 */
		public String count = "0";
		public String shopId;
		public double avgscore;

		public static Comment fromJsonObject(JSONObject object) {
			Comment comment = new Comment();
			if (object == null)
				return comment;
			comment.count = object.optString("count");
			comment.shopId = object.optString("shopId");
			// optDouble yields NaN when avgscore is missing, while a null object leaves it at 0.
			comment.avgscore = object.optDouble("avgscore");
			return comment;
		}
	}

	/** GsonListManager的实例 */
	private AbstractListManager nListManager = new GsonListManager(
			"/https:/api/shop/shopList","data.list",
			Station.class){
		@Override
		protected void onMySuccess(JSONObject json) throws JSONException {
			// super runs first, so a response without data.usedCount throws only after the
			// superclass has processed it.
			super.onMySuccess(json);
			usedCount = json.getJSONObject("data").getInt("usedCount");
		}

		@Override
		protected RequestBuilder getRequestBuilder(boolean isFirstPage) {
			//最后一个
			Station last = (Station)getLastItem();

			RequestBuilder builder = super.getRequestBuilder(isFirstPage);
			// Pages after the first carry the distance of the last loaded station; the first page
			// and an empty list omit it.
			if (!isFirstPage&&last!=null){
				builder.param("distance",last.distance);
			}
			// Coordinates default to "0" when never saved. If either is "0" the shared
			// isPrefDoNotHaveCoors flag is set, otherwise cleared; the values are sent either way.
			String lat=ShihuaUtil.sLocationSharedPref.getString("lat","0");
			String lng=ShihuaUtil.sLocationSharedPref.getString("lng","0");

			if (TextUtils.equals(lat,"0") || TextUtils.equals(lng,"0")){
				ShihuaUtil.isPrefDoNotHaveCoors = true;
			}else{
				ShihuaUtil.isPrefDoNotHaveCoors=false;
			}

			builder.param("lat", lat);
			builder.param("lng",lng);
			return builder;
		}
	};


	/**
	 * Private, so instances come only from getInstance; registering lets onEvent receive the
	 * logout.
	 */
	private StationManager() {
		EventDispatcher.register(this);
	}

	private static StationManager sInstance;

	public static StationManager getInstance() {
		if (sInstance == null)
			sInstance = new StationManager();
		return sInstance;
	}

	@Subscribe
	public void onEvent(LoggedOutEvent event) {
		EventDispatcher.unregister(this);
		// Clearing sInstance makes the next getInstance build a new StationManager with a fresh
		// list manager and usedCount.
		sInstance = null;
	}

	public AbstractListManager getListManager() {
		return nListManager;
	}

}
