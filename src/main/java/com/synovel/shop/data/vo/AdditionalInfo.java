/*
 * A class with no fields or methods, so its instances carry no data.
 */
package com.synovel.shop.data.vo;

public class AdditionalInfo {
}
