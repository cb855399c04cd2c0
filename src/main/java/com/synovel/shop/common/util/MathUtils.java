/*
 * Converts and formats money and numeric strings, mostly through BigDecimal, so that decimal text
 * is rounded exactly as written.
 */
package com.synovel.shop.common.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 金额与数字的换算.
 */
public class MathUtils extends com.solretra.util.MathUtils {

	/**
	 * 分转元: "750" 得到 "7.50".
	 */
	public static String changeF2Y(String fen) {
		// Dividing by 100 is always exact, so only setScale rounds: "5" gives "0.05".
		return new BigDecimal(fen).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/**
	 * 保留两位小数, 第三位起向上进位: 26.6666 得到 "26.67", 26.5 得到 "26.50".
	 */
	public static String getTwoDecimailPlice_Up_Except_0(double value) {
		// The double goes through its decimal text, so 0.1 is scaled as 0.1 and not as its binary
		// expansion. ROUND_UP moves away from zero, so -1.231 gives "-1.24".
		return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_UP).toPlainString();
	}

	/**
	 * null 得到 "".
	 */
	public static String getStringFromResult(String result) {
		return result == null ? "" : result;
	}

	public static String getCurrentTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
	}

	/**
	 * 卡号后四位.
	 */
	public static String getCardNo4(String cardNo) {
		if (TextUtils.isEmpty(cardNo) || cardNo.length() <= 4) {
			return cardNo;
		}
		return cardNo.substring(cardNo.length() - 4);
	}

	/**
	 * Blank text gives 0; text that is not a number throws NumberFormatException.
	 */
	public static Double stringParseDouble(String value) {
		if (TextUtils.isEmpty(value)) {
			return 0d;
		}
		return Double.valueOf(value);
	}

	public static String showMoney(Double money, String pattern) {
		return new DecimalFormat(pattern).format(money);
	}
}
