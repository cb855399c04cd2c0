/*
 * Shows a goods item's introduction in a web view. It reads the "goods" Parcelable from the
 * intent, loads the intro page with that goods id as product_id, and destroys the web view when
 * the activity is destroyed.
 */
package com.synovel.shihua.mall.ui.goods;

import android.os.Bundle;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.base.BaseActivity;
import com.synovel.shihua.mall.model.GoodsModel;
import com.synovel.shihua.mall.ui.widget.MyWebView;
import com.synovel.shop.data.Config;

public class GoodsInfoPage extends BaseActivity {

	private MyWebView webView;
	GoodsModel goods;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		goods = getIntent().getParcelableExtra("goods");
		setContentView(R.layout.activity_goods_info);
		webView = (MyWebView)findViewById(R.id. info);
		webView.loadUrl(Config.MALL_SERVCER + "/index.php/m/product-intro.html" + "?product_id=" + goods.getId());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.destroy();
	}

}
