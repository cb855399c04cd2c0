/*
 * Parses a user profile response with fastjson into an Info holding ids, points, score, balance,
 * phone, image links, alias and a Level. level starts as a new Level whose name comes from
 * ShihuaUtil.getNothingString and whose point bounds are "0". It therefore has values even when
 * the JSON omits it.
 */
package com.synovel.shop.data.vo;

import com.alibaba.fastjson.JSON;
import com.synovel.shop.common.util.ShihuaUtil;

import java.io.Serializable;

public class UserInfoData implements Serializable {

	public String status;
	public String code;
	public String msg;
	public Info data;

	public static UserInfoData fromJson(String json) {
		return JSON.parseObject(json, UserInfoData.class);
	}

	public static class Info implements Serializable {
		public String userNo;
		public String points;
		public int score;
		public String money;
		public String mob;
		public String localUrl;
		public String imgUrl;
		public String alias;

		public Level level = new Level();

		public String oilCoin;

		public String getOilCoin() {
			// A null oilCoin is shown as an empty string, so callers can display it without a null
			// check.
			return oilCoin == null ? "" : oilCoin;
		}

		public void setOilCoin(String oilCoin) {
			this.oilCoin = oilCoin;
		}
	}

	public static class Level implements Serializable {
		public String levelName = ShihuaUtil.getNothingString();
		public String startPoints = "0";
		public String endPoints = "0";
	}
}
