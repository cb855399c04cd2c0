/*
 * Holds a fuel consumption statistics response parsed by fastjson in formJson: a list of recent
 * records, plus summary totals and averages in Info. Info's getters turn nullable figures into
 * display values. Oil figures go through ShihuaUtil.makeStringTwoPercentLarger and average money
 * through ShihuaUtil.makeStringFormat. getStringValue renders the sums with no fraction digits.
 * Null fields yield a zero or empty value.
 */
package com.synovel.shop.data.vo;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.synovel.shop.common.util.ShihuaUtil;
import com.solretra.util.Utils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class Fuel implements Serializable {
	public static Fuel formJson(String json) {
		return JSON.parseObject(json, Fuel.class);
	}

	public String status;
	public String code;
	public String msg;

	public Info data;

	public static class Info implements Serializable {
		public ArrayList<Record> stats;

		public String date;
		public String version;

		public String recentOil;
		/**
		 * Each figure starts at zero. The getters still check for null because the public fields
		 * can be set to null.
		 */
		public Double avgOil = 0D;// 平均油耗
		public Double avgMoney = 0D;// 平均花费
		public Double sumOilNum = 0D;// 总加油
		public Double avgUnivalent = 0D;// 平均单价
		public Double avgMileage = 0D;// 平均里程
		public Double sumMoney = 0D;// 总花费
		public Double sumTime = 0D;// 总次数
		public Double sumMileage = 0D;// 总里程
		public Integer top = 0;
		public String shihuaCarBrandId;
		public String shihuaCarBrandTypeId;
		public String shihuaCarDisplacementId;
		public String shihuaCarModeId;
		public String shihuaCarModeName;
		public String brandName;
		public String tyepName;
		public String displacement;
		public String carName;

		public String getRecentOil() {
			// An empty or null recentOil returns null rather than a formatted string.
			if (!TextUtils.isEmpty(recentOil))
				return ShihuaUtil.makeStringTwoPercentLarger(recentOil);
			else
				return null;
		}

		public String getAvgOil() {
			if(avgOil == null){
				// A null average shows as "0.0", while the null sums below show as "0".
				return "" + Double.valueOf(0);
			}
			return ShihuaUtil.makeStringTwoPercentLarger(""+avgOil);
		}


		public String getAvgMoney() {
			if(avgMoney == null){
				return "" + Double.valueOf(0);
			}
			return ShihuaUtil.makeStringFormat(""+avgMoney);
		}

		public String getSumOil() {
			if (null == sumOilNum) {
				return "0";
			} else {
				return getStringValue(sumOilNum);
			}
		}
		public Double getAvgUnivalent(){
			if(avgUnivalent == null){
				return Double.valueOf(0);
			}
			return avgUnivalent;
		}

		public Double getAvgMileage(){
			if (avgMileage == null) {
				return Double.valueOf(0);
			}
			return avgMileage;
		}
		public String getSumMoney() {
			if (null == sumMoney) {
				return "0";
			} else {
				return getStringValue(sumMoney);
			}
		}


		public String getSumTime() {
			if (null == sumTime) {
				return "0";
			} else {
				return getStringValue(sumTime);
			}
		}
		public String getSumMileage() {
			if (null == sumMileage) {
				return "0";
			} else {
				return getStringValue(sumMileage);
			}
		}

		public String getTop() {
			// Both null and zero give an empty string, so a zero rank is hidden; a rank of 3 gives
			// "3".
			if (null != top && 0 != top) {
				return "" + top;
			} else {
				return "";
			}
		}
		private String getStringValue(Double value) {
			// The "0" pattern has no fraction digits, so sums display as whole numbers.
			DecimalFormat df = Utils.getDecimalFormat("0");
			return df.format(value);
		}

	}

	public static class Record implements Serializable {
		public String recentOil;
		public String oilTime;

		public String getRecentOil() {
			// Unlike Info.getRecentOil, this makes no empty check, so a null recentOil is passed
			// straight to makeStringTwoPercentLarger.
			return ShihuaUtil.makeStringTwoPercentLarger(recentOil);
		}
	}
}
