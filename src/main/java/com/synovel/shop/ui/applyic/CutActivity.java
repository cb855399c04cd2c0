/*
 * Shows a photo from the "uri" intent extra in a crop view, lets the user crop it, and returns the
 * cropped image file to the caller. onCreate decodes a downsampled bitmap for a 720×1280 target,
 * or for 960×604 with an 86:54 ratio when the "isIdCard" extra is true. The done button crops the
 * image, writes it under PhotoCameraUtils.sRootDir, and finishes with RESULT_OK and the File in
 * the "data" extra. Cancel finishes without setting a result.
 */
package com.synovel.shop.ui.applyic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;
import com.synovel.shihua.R;
import com.solretra.function.image.PhotoCameraUtils;
import com.solretra.util.UriUtils;
import com.solretra.util.Utils;

import java.io.File;

/**
 * 裁剪照片
 */
public class CutActivity extends Activity implements View.OnClickListener {

    /**
     * Bundle keys that carry the ratio values across activity recreation.
     */
    private final static String ASPECT_RATIO_X = "ASPECT_RATIO_X";
    private final static String ASPECT_RATIO_Y = "ASPECT_RATIO_Y";

    private int mAspectRatioX = 1;  //固定高宽比
    private int mAspectRatioY = 1;

    CropImageView cropImageView;

    TextView mBtnCancel;
    TextView mBtnCut;

    /**
     * Set once a crop has been saved, so a second tap on done before the activity closes does not
     * write another file.
     */
    private boolean isCut = false;

    Bitmap croppedBitmap;

    /**
     * True only after a bitmap was decoded and set. Done does nothing while it is false, so a
     * missing extra or an unresolvable uri leaves only cancel working.
     */
    boolean  mIsCropImageViewHasBitmap = false;

    Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut);
        cropImageView = (CropImageView) findViewById(R.id.CropImageView);
        cropImageView.setFixedAspectRatio(true);
        mBtnCancel = (TextView) findViewById(R.id.btn_cancel);
        mBtnCut = (TextView) findViewById(R.id.btn_done);
        int widthSize = 720;
        int heightSize = 1280;
        Bundle b = this.getIntent().getExtras();
        Uri uri = this.getIntent().getParcelableExtra("uri");
        // Both the extras bundle and the uri must be present, otherwise the crop view stays empty.
        if (b != null) {
            if (uri != null) {
                boolean isIdCard = b.getBoolean("isIdCard");
                // The ID card case turns the fixed-ratio flag off and replaces the default 1:1
                // values with 86:54. It also changes the decode target to 960×604, which is close
                // to that ratio (960/604 ≈ 1.589, 86/54 ≈ 1.593).
                if (isIdCard) {
                    //身份证的比例不一样
                    cropImageView.setFixedAspectRatio(false);
                    mAspectRatioX = 86;
                    mAspectRatioY = 54;
                    widthSize = 960;
                    heightSize = 604;
                }
                // The uri is resolved to a file path because the decoder takes a path. If no path
                // comes back, nothing is loaded and the has-bitmap flag stays false.
                String path = UriUtils.getPath(Utils.appContext, uri);
                if (null != path) {
                    Bitmap pPhoto = PhotoCameraUtils.getSimpleBitmap(path, Utils.resources, widthSize, heightSize);
                    cropImageView.setImageBitmap(pPhoto);
                    mIsCropImageViewHasBitmap = true;
                    // 设置宽高比
                    cropImageView.setAspectRatio(mAspectRatioX, mAspectRatioY);
                }
            }
        }
        initListener();

    }


    private void initListener() {
        mBtnCancel.setOnClickListener(this);
        mBtnCut.setOnClickListener(this);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ASPECT_RATIO_X, mAspectRatioX);
        outState.putInt(ASPECT_RATIO_Y, mAspectRatioY);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mAspectRatioX = savedInstanceState.getInt(ASPECT_RATIO_X);
        mAspectRatioY = savedInstanceState.getInt(ASPECT_RATIO_Y);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel: {
                this.finish();
                break;
            }
            case R.id.btn_done: {
                //裁剪
                if (!isCut) {
                    if (mIsCropImageViewHasBitmap) {  //cropImageView 必须有图
                        croppedBitmap = cropImageView.getCroppedImage();
                        File file = PhotoCameraUtils.bitmapToFile(croppedBitmap, PhotoCameraUtils.sRootDir);
                        isCut = true;
                        final Intent i = new Intent();
                        i.putExtra("data", file);
                        setResult(Activity.RESULT_OK, i); //通知主activity设置结果
                        finish();
                    }
                }
                break;
            }
        }
    }
}
