/*
 * Converts points between the two coordinate systems with one formula run forwards and backwards:
 * gaodeToBaidu turns string coordinates into a LatLngData, and baidu_to_gaode turns a LatLng into
 * a LatLng.
 */
package com.synovel.shop.common.util;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.synovel.shop.data.entity.LatLngData;

/**
 * 高德 (GCJ-02) 与百度 (BD-09) 坐标互转. 服务器的油站坐标是百度坐标, 定位得到的是高德坐标.
 */
public class TransBaiduGaodePoint {

	private static final double X_PI = Math.PI * 3000.0 / 180.0;

	/**
	 * 坐标为空时原样返回.
	 */
	public static LatLngData gaodeToBaidu(String latitude, String longitude) {
		LatLngData data = new LatLngData();
		if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
			data.setLatitude(latitude);
			data.setLongitude(longitude);
			return data;
		}
		// Longitude is x and latitude is y; a non-numeric string throws NumberFormatException.
		double x = Double.parseDouble(longitude);
		double y = Double.parseDouble(latitude);
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
		data.setLongitude(String.valueOf(z * Math.cos(theta) + 0.0065));
		data.setLatitude(String.valueOf(z * Math.sin(theta) + 0.006));
		return data;
	}

	public static LatLng baidu_to_gaode(LatLng baidu) {
		// Subtracts the offsets that gaodeToBaidu adds and flips the sign of both small
		// corrections; baidu must not be null.
		double x = baidu.longitude - 0.0065;
		double y = baidu.latitude - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
		return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
	}
}
