/*
 * Shows the image file named by the "imgFilePath" extra with the same watermark overlaid, and
 * makes it pinch-zoomable and pannable by attaching a PhotoViewAttacher to the view.
 */
package com.synovel.shop.ui.applyic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.Imageutils;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 用于图片缩放查看
 */
public class ZoomActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvitiy_zoom);

        ImageView imageView = ((ImageView)findViewById(R.id.img));

        //获取图片赋给imageView
        String imgFilePath = getIntent().getStringExtra("imgFilePath");
        Bitmap imgBitmap = BitmapFactory.decodeFile(imgFilePath);
        imageView.setImageBitmap(Imageutils.createBitmap(imgBitmap,
                BitmapFactory.decodeResource(getResources(), R.drawable.submit_idcard_watermark)));

        // The attacher registers itself on the ImageView, so no field needs to keep a reference to
        // it.
        new PhotoViewAttacher(imageView);
    }
}
