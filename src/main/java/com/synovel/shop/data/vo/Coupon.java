/*
 * One redeemable item in a point-exchange list, with ids, name, image links, point cost and an
 * integer status.
 */
package com.synovel.shop.data.vo;

import java.io.Serializable;

public class Coupon implements Serializable{
	public String saleId;
	public String siteSaleId;
	public String name;

	public String img;
	public String scoreCost;
	public String thumbnail;

	public int status;
}
