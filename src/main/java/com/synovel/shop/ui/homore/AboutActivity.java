/*
 * About screen that shows a version label and a QR code for the app's download page, and offers a
 * share menu item. onCreate sets the content view and injects the views before it touches either
 * field. Picking the share item passes the download link, a logo image URL, a title and promo text
 * to the share helper.
 */
package com.synovel.shop.ui.homore;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synovel.shihua.R;
import com.synovel.ui.ShareAdapter;
import com.solretra.activity.ActivityBase;
import com.solretra.function.zxing.QRUtils;
import com.solretra.util.Utils;

public class AboutActivity extends ActivityBase {

	
	@InjectView(R.id.version)
    TextView version;
	@InjectView(R.id.two_dimension)
	ImageView twoDimension;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_about);

        ButterKnife.inject(this);
        
        version.setText("For Android V2.8.2-0");
        
        // The QR bitmap size is 135 dp converted to pixels, so its pixel size grows with screen
        // density.
        int imageSize = (int)Utils.dp(this, 135);
        final String shopString = Utils.fullUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.synovel.shihua");
        Bitmap qrCode = QRUtils.createQrCode(shopString, imageSize);
        twoDimension.setImageBitmap(qrCode);
    }

    /**
     * menu 分享
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:

        		String shopString = Utils.fullUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.synovel.shihua");
        		String imageShareUrl = Utils.fullUrl("/https:/webapp/img/shihua_share_logo.png");
        		String title = "车e族客户端";
        		String content = "我发现了一款很赞的应用，可以随时随地查找油站、记录油耗、看实时油价、享超值优惠，快来体验吧!";

        		//显示分享对话框
        		ShareAdapter.share(AboutActivity.this, shopString, imageShareUrl, title, content);
                // Consumes the share item. Every other item goes to the base class.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    
}
