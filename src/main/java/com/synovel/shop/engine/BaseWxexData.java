/*
 * A mutable holder that pairs a URL with a boxed refresh flag. The flag is a Boolean rather than a
 * primitive, so it can be null.
 */
package com.synovel.shop.engine;

public class BaseWxexData {
	private String url;
	private Boolean isrefresh;

	public BaseWxexData(String url, Boolean isrefresh) {
		super();
		this.url = url;
		this.isrefresh = isrefresh;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Boolean getIsrefresh() {
		return isrefresh;
	}

	public void setIsrefresh(Boolean isrefresh) {
		this.isrefresh = isrefresh;
	}
	

}
