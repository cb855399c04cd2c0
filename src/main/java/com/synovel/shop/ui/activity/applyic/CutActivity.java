/*
 * Shows an image, passed in by Uri, in a crop view and returns the cropped result as a File.
 * onCreate reads the "uri" and "isIdCard" extras, decodes the image sampled toward a requested
 * size and loads it into the crop view. The requested size is 720x1280, or 960x604 with an 86:54
 * ratio for an ID card. Pressing done crops the image, writes it under PhotoCameraUtils.sRootDir
 * and returns it in the "data" extra with RESULT_OK. Cancel just finishes without a result.
 */
package com.synovel.shop.ui.activity.applyic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.synovel.shihua.R;
import com.synovel.shop.ui.view.MyCropImageView;
import com.solretra.function.image.PhotoCameraUtils;
import com.solretra.util.UriUtils;
import com.solretra.util.Utils;

import java.io.File;

public class CutActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String ASPECT_RATIO_X = "ASPECT_RATIO_X";
    private static final String ASPECT_RATIO_Y = "ASPECT_RATIO_Y";

    MyCropImageView cropImageView;
    TextView mBtnCancel;
    TextView mBtnCut;
    Bitmap croppedBitmap; //切割后的bitmap
    Uri uri;
    //切割比例
    private int mAspectRatioX = 1;
    private int mAspectRatioY = 1;
    /**
     * Set once a result has been sent, so further presses of done return at once instead of
     * writing another file.
     */
    private boolean isCut = false;
    /**
     * True only after a path was resolved and a bitmap was loaded. While it is false, done does
     * nothing.
     */
    boolean mIsCropImageViewHasBitmap = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut);
        cropImageView = (MyCropImageView) findViewById(R.id.CropImageView);

        cropImageView.setFixedAspectRatio(true);

        mBtnCancel = (TextView) findViewById(com.solretra.app.R.id.btn_cancel);
        mBtnCut = (TextView) findViewById(com.solretra.app.R.id.btn_done);

        Bundle bundle = getIntent().getExtras();
        Uri uri = getIntent().getParcelableExtra("uri");

        //设置剪切框样式
        if (bundle != null && uri != null) {
            boolean isIdCard = bundle.getBoolean("isIdCard");

            int reqWidth = 720;
            int reqHeight = 1280;

            //若为身份证
            if (isIdCard) {
                cropImageView.setFixedAspectRatio(false);
                mAspectRatioX = 86; //身份证比例
                mAspectRatioY = 54;
                reqWidth = 960;
                reqHeight = 604;
            }

            //显示bitmap
            String path = UriUtils.getPath(Utils.appContext, uri);
            // A Uri that UriUtils cannot turn into a path leaves the crop view empty.
            if (path != null) {
                Bitmap bitmap = PhotoCameraUtils.getSimpleBitmap(path, Utils.resources, reqWidth, reqHeight);
                cropImageView.setImageBitmap(bitmap);
                mIsCropImageViewHasBitmap = true;
                cropImageView.setAspectRatio(mAspectRatioX, mAspectRatioY);
            }
        }

        initListener();

    }

    private void initListener(){
        mBtnCancel.setOnClickListener(this);
        mBtnCut.setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The ratio is saved so that an ID-card ratio such as 86:54 is read back after the
        // activity is recreated.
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
        int id = v.getId();
        if (id == com.solretra.app.R.id.btn_cancel) {//取消
            finish();
        } else if (id == com.solretra.app.R.id.btn_done) {//保存
            if (isCut){
                return;
            }
            if (mIsCropImageViewHasBitmap){
                croppedBitmap = cropImageView.getCroppedImage();
                File idCardFile = PhotoCameraUtils.bitmapToFile(croppedBitmap, PhotoCameraUtils.sRootDir);
                isCut = true;
                Intent intent = new Intent();
                // File is Serializable, so it travels as a Serializable extra that the caller
                // reads back under "data".
                intent.putExtra("data",idCardFile);
                setResult(RESULT_OK,intent);
                finish();
            }
        }
    }

}
