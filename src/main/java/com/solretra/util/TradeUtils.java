/*
 * Checks card numbers with the Luhn checksum.
 */
package com.solretra.util;

public class TradeUtils {

	
	public static boolean isCorrectCardNumberLuhn(String cardNumberString) {
		int sum = 0;
		for (int i = cardNumberString.length() - 1; i >= 0; i--) {
			// A non-digit character makes parseInt throw NumberFormatException, and an empty
			// string sums to 0 and is accepted. For example, "79927398713" sums to 70 and passes.
			int thisNumber = Integer.parseInt(cardNumberString.substring(i, i + 1));
			// every second digit counted from the right is doubled
			if (!MathUtils.isEven(cardNumberString.length() - 1 - i)) {
				thisNumber *= 2;
				// Doubling 7 gives 14, which becomes 5, the same as adding its digits 1 + 4.
				if (thisNumber > 9) {
					thisNumber -= 9;
				}
			}
			sum += thisNumber;
		}
		return sum % 10 == 0;
	}
}
