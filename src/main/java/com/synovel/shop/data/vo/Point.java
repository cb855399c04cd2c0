/*
 * Parses a points-shop response with fastjson into the user's integer score and the list of Coupon
 * items open for redemption.
 */
package com.synovel.shop.data.vo;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;

public class Point implements Serializable{

	public static Point fromJson(String json) {
		return JSON.parseObject(json, Point.class);
	}

	public String status;
	public String code;
	public String msg;
	public PointCoupon data;

	public static class PointCoupon implements Serializable {

		public int myScore;
		public ArrayList<Coupon> saleList;
	}
}
