/*
 * Shows an about screen with the build version and a QR code pointing at the app's download page.
 * It also offers a share menu item and opens the service and privacy rule pages in
 * ShopWebActivity. onCreate inflates the layout and binds views with ButterKnife before filling
 * them, so version and twoDimension are null until that bind has run.
 */
package com.synovel.shop.ui.activity.homore;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.data.Config;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.synovel.ui.ShareAdapter;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.function.zxing.QRUtils;
import com.solretra.util.Utils;

public class AboutActivity extends MyToolbarActivity {
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.two_dimension)
    ImageView twoDimension;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView because ButterKnife looks the ids up in the inflated
        // layout; any earlier access to version or twoDimension would throw a
        // NullPointerException.
        ButterKnife.bind(this);
        version.setText("For Android V"+Config.BUILD_VERSION);
        // The QR image is 135 dp on a side, converted to pixels for this screen's density and
        // truncated to an int, so its sharpness follows the device rather than a fixed pixel size.
        Bitmap bmp = QRUtils.createQrCode(Utils.fullUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.synovel.shihua"),(int) Utils.dp(this, 135f));
        twoDimension.setImageBitmap(bmp);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share, menu);
        // Returning true makes the inflated share item visible in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==R.id.share){
            // Sharing reuses the same download link as the QR code, plus a logo image, a title and
            // a description text.
            ShareAdapter.share(
                    this,
                    Utils.fullUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.synovel.shihua"),
                    Utils.fullUrl("/https:/webapp/img/shihua_share_logo.png"),
                    "车e族客户端" ,
                    "我发现了一款很赞的应用，可以随时随地查找油站、记录油耗、看实时油价、享超值优惠，快来体验吧!");
            return true;
        } else{
            // Any item other than share is handed to the base activity unchanged.
            return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.service_protocol)
    public void clickServiceProtocol() {
        ShopWebActivity.show(this, "/https:/webapp/pages/shihua_service_rule.html",null);
    }

    @OnClick(R.id.private_protocol)
    public void clickPrivateProtocol() {
        ShopWebActivity.show(this, "/https:/webapp/pages/shihua_privacy_rule.html","");
    }
}
