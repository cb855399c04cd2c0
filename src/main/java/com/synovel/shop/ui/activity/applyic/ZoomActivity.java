/*
 * Shows the image file named by the "imgFilePath" extra with a watermark drawable merged onto it
 * by Imageutils.createBitmap, and attaches a PhotoViewAttacher to the image view so the user can
 * zoom and pan.
 */
package com.synovel.shop.ui.activity.applyic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.Imageutils;
import com.solretra.activity.MyToolbarActivity;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ZoomActivity extends MyToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvitiy_zoom);
        // The image view id comes from a different R class than the layout set just above.
        ImageView img = (ImageView) findViewById(com.mellavan.mssclient.R.id.img);
        // BitmapFactory.decodeFile returns null when the path is missing or cannot be decoded.
        Bitmap bm = BitmapFactory.decodeFile(getIntent().getStringExtra("imgFilePath"));
        Bitmap watermark = BitmapFactory.decodeResource(getResources(), R.drawable.submit_idcard_watermark);

        img.setImageBitmap(Imageutils.createBitmap(bm, watermark));

        PhotoViewAttacher attacher = new PhotoViewAttacher(img);
    }
}
