/*
 * Holds one product's thumbnail, detail page, title, and old and current prices as plain strings,
 * with getters and setters.
 */
package com.synovel.shop.ui.entity;

/**
 * 商品数据实体<br>
 * 
 * 
 */
public class ShopProductData {

	private String thumbnail;
	private String detailPage;// 商品详情页
	private String poster_title;// 标题
	/**
	 * Prices are kept as strings with no parsing or formatting; setBeforeMoney and setNowMoney
	 * store their argument unchanged.
	 */
	private String beforeMoney;// 过去价格
	private String nowMoney;// 现在价格

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getDetailPage() {
		return detailPage;
	}

	public void setDetailPage(String detail_page) {
		this.detailPage = detail_page;
	}

	public String getPoster_title() {
		return poster_title;
	}

	public void setPoster_title(String poster_title) {
		this.poster_title = poster_title;
	}

	public String getBeforeMoney() {
		return beforeMoney;
	}

	public void setBeforeMoney(String price_recommend) {
		this.beforeMoney = price_recommend;
	}

	public String getNowMoney() {
		return nowMoney;
	}

	public void setNowMoney(String price) {
		this.nowMoney = price;
	}
}
