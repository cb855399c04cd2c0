/*
 * Collects front and back photos from the camera or album, shows each with a watermark, uploads
 * both and returns the server image keys to the caller. Tapping an image stores it in mCurrentImg
 * with a "front" or "back" tag and opens a chooser. The onActivityResult handler for the chosen
 * source then saves the new file to the side named by that tag. Submit sends the front file first,
 * and only its success callback sends the back file; the back file's success sets the result and
 * finishes. Paths handed in at start restore both previews.
 */
package com.synovel.shop.ui.vehicleinspection;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.Imageutils;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.widget.IosAlikeDialog;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.interface_.BasicActivityInterface;
import com.synovel.shop.ui.ShopActivityBase;
import com.synovel.shop.ui.applyic.CutActivity;
import com.solretra.function.image.PhotoCameraUtils;
import com.solretra.util.BitmapUtils;
import com.solretra.util.LogUtil;
import com.solretra.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadInspectionActivity extends ShopActivityBase implements BasicActivityInterface{

    @InjectView(R.id.img_front)
    protected ImageView mImgFront;
    @InjectView(R.id.img_back)
    protected ImageView mImgBack;

    @InjectView(R.id.submit)
    protected Button submit;

    private ImageView mCurrentImg;// 记录当前操作的ImageView(正面或背面)
    /**
     * These are the files that submit checks and uploads. Just before sending, each is replaced by
     * the compressed file from BitmapUtils.zipImgFile, while the path fields keep the uncompressed
     * paths that are returned.
     */
    private File mFrontImgFile, mBackImgFile;//文件本身
    private String mFrontImgKey, mBackImgKey;//正反面照片在服务器中的key 可能是URL
    private String mFrontImgFilePath, mBackImgFilePath;//图片文件路径

    /**
     * Holds the latest watermarked preview from the no-crop handlers; solveCutPicture uses its own
     * local variable of the same name instead.
     */
    private Bitmap currentBit;
    private boolean isSuccess = false;// 判断是否上传成功

    private String TAG = UploadInspectionActivity.class.getSimpleName() + "_uploadImg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
        initViews(savedInstanceState);
        loadData();
    }

    @Override
    public void initVariables() {
        // Any extra may be absent, which leaves its field null. The four keys are the same ones
        // the back-upload success puts into the result intent, so a caller can pass a previous
        // result straight back.
        Intent intent = getIntent();
        mFrontImgKey = intent.getStringExtra("mFrontImgKey");
        mBackImgKey = intent.getStringExtra("mBackImgKey");
        mFrontImgFilePath =  intent.getStringExtra("mFrontImgFilePath");
        mBackImgFilePath = intent.getStringExtra("mBackImgFilePath");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // ButterKnife.inject needs the content view to be set first, and the restore step after it
        // needs the injected image views.
        setContentView(R.layout.activity_inspection_upload);
        ButterKnife.inject(this);
        initPropertiesWhenOpenAgain();
    }

    @Override
    public void loadData() {

    }

    /**
     * 当上一个页面又保存了图片路径 即再次打开上传界面时，需要设置之前上传的两张图片
     */
    private void initPropertiesWhenOpenAgain() {
        // Previews are restored only when both paths are non-empty. If either is missing, nothing
        // is restored and both file fields stay null, so submit asks for both photos again.
        if (!TextUtils.isEmpty(mFrontImgFilePath) && !TextUtils.isEmpty(mBackImgFilePath)) {
            mFrontImgFile = new File(mFrontImgFilePath);
            mBackImgFile = new File(mBackImgFilePath);

            mImgFront.setImageBitmap(Imageutils.createBitmap(
                    BitmapFactory.decodeFile(mFrontImgFilePath),
                    BitmapFactory.decodeResource(getResources(), R.drawable.submit_drivelicense_watermark)));// 添加水印

            mImgBack.setImageBitmap(Imageutils.createBitmap(
                    BitmapFactory.decodeFile(mBackImgFilePath),
                    BitmapFactory.decodeResource(getResources(), R.drawable.submit_drivelicense_watermark)));// 添加水印
        }
    }

    @OnClick(R.id.img_front)
    public void uploadFrontImg(){
        // The result handlers read this tag to decide between front and back; any tag other than
        // "front" counts as back.
        mCurrentImg = mImgFront;
        mCurrentImg.setTag("front");
        ShihuaUtil.showIosAlikeDialog(this, iosAlikeInterface);
    }

    IosAlikeDialog.IosAlikeInterface iosAlikeInterface = new IosAlikeDialog.IosAlikeInterface() {

        @Override
        public void onDismiss() {
        }

        @Override
        public void onBtnCameraClicked() {
            // Both choices pass false for isCut, so the result arrives under a NOCUT request code
            // and the crop screen is not opened.
            makePicture(false, false);
        }

        @Override
        public void onBtnAlbumClicked() {
            makePicture(false, true);
        }
    };

    @OnClick(R.id.img_back)
    public void uploadBackImg(){
        mCurrentImg = mImgBack;
        mCurrentImg.setTag("back");
        ShihuaUtil.showIosAlikeDialog(this, iosAlikeInterface);
    }

    @OnClick(R.id.submit)
    public void submit(){
        uploadFrontPic();
    }

    /**
     * 上传正面图片(不存在本地则不上传)
     */
    private void uploadFrontPic() {
        // Nothing is sent unless both files are set and still exist on disk, so a missing back
        // photo also keeps the front one from being sent.
        if (mFrontImgFile == null || !mFrontImgFile.exists() || mBackImgFile == null
                || !mBackImgFile.exists()) {
            Toast.makeText(this, "请上传行驶证正/反面照片", Toast.LENGTH_LONG).show();
            return;
        }

        // Compression always starts from the stored path, so a second submit compresses the
        // original image again rather than the earlier compressed file.
        mFrontImgFile = BitmapUtils.zipImgFile(mFrontImgFilePath);
        LogUtil.d(TAG, "身份证上传正面照片size(质量压缩)：" + mFrontImgFile.length());
        RequestParams myParams = new RequestParams();
        try {
            myParams.put("Filedata", mFrontImgFile);
            myParams.put("ajax", "1");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The response must carry data.imgUrl. If it is missing, the catch shows the front-failure
        // toast and stops the chain before the back upload.
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

            @Override
            public void onMySuccess(JSONObject o) {
                try {
                    mFrontImgKey = o.getJSONObject("data").getString("imgUrl");
                    uploadBackPic();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(UploadInspectionActivity.this, "行驶证正面上传失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onMyFailure(String reason) {
                Toast.makeText(UploadInspectionActivity.this, "行驶证正面上传失败", Toast.LENGTH_LONG).show();
            }
        };
        Utils.httpPostFileWithProgress("/api/Img/uploadWatermark", myParams, myHttpResponseHandler,
                myHttpResponseHandler);
    }

    /**
     * 上传反面图片
     */
    private void uploadBackPic() {
        RequestParams myParams = new RequestParams();
        try {
            mBackImgFile = BitmapUtils.zipImgFile(mBackImgFilePath);//反面照片质量压缩
            myParams.put("Filedata", mBackImgFile);
            LogUtil.d(TAG, "身份证上传背面照片size：" + mBackImgFile.length());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

            // This success also needs data.imgUrl. Without it the exception is only printed, no
            // toast appears and the screen stays open. With it, both keys and the original paths
            // go back with RESULT_OK.
            @Override
            public void onMySuccess(JSONObject o) {
                try {
                    mBackImgKey = o.getJSONObject("data").getString("imgUrl");
                    Toast.makeText(UploadInspectionActivity.this, "行驶证上传成功", Toast.LENGTH_LONG).show();
                    isSuccess = true;
                    Intent intent = new Intent();
                    intent.putExtra("mFrontImgKey", mFrontImgKey);
                    intent.putExtra("mBackImgKey", mBackImgKey);
                    intent.putExtra("mFrontImgFilePath", mFrontImgFilePath);
                    intent.putExtra("mBackImgFilePath", mBackImgFilePath);
                    setResult(RESULT_OK,intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String reason) {
                Toast.makeText(UploadInspectionActivity.this, "行驶证反面上传失败", Toast.LENGTH_LONG).show();
            }
        };
        Utils.httpPostFileWithProgress("/https:/api/img/uploadWatermark", myParams, myHttpResponseHandler,
                myHttpResponseHandler);
    }

    private void setImageToNull() {
        mImgFront.setImageBitmap(null);
        mImgBack.setImageBitmap(null);
    }

    private void setFilesToNull() {
        mFrontImgFile = null;
        mBackImgFile = null;
        mFrontImgFilePath = null;
        mBackImgFilePath = null;
    }

    /**
     * isCut chooses between the request codes that lead through CutActivity and the codes handled
     * directly. For the camera, the photo is written to a fixed path from PhotoCameraUtils instead
     * of being returned in the intent.
     */
    private void makePicture(boolean isCut, boolean isFromAlbum) {
        if (isFromAlbum) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            if (isCut) {// 需要裁切图片,进入裁切页面，裁切完成再进入该页面
                startActivityForResult(intent, PhotoCameraUtils.ACTION.CUT_PHOTO.TYPE);
            } else {
                startActivityForResult(intent, PhotoCameraUtils.ACTION.NOCUT_PHOTO.TYPE);
            }
        } else {// 启动系统相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (isCut) {
                File cutCameraImageFile = new File(PhotoCameraUtils.sCutCameraPath);// 用于保存调用相机拍照后所生成的文件
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cutCameraImageFile));
                startActivityForResult(intent, PhotoCameraUtils.ACTION.CUT_CAMERA.TYPE);
                // startActivityForResult returns at once, so this length is that of whatever file
                // already sits at the path, or 0 if there is none.
                LogUtil.d(TAG, "拍照剪切size：" + cutCameraImageFile.length());
            } else {
                File noCutCameraImageFile = new File(PhotoCameraUtils.sNoCutCameraPath);// 用于保存调用相机拍照后所生成的文件
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(noCutCameraImageFile));
                startActivityForResult(intent, PhotoCameraUtils.ACTION.NOCUT_CAMERA.TYPE);
                LogUtil.d(TAG, "拍照不剪切size：" + noCutCameraImageFile.length());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_CANCELED is ignored; any other result code is processed. Crop requests pass
        // through here twice: first the picked or shot image goes to cutPicture, then the CUT
        // result delivers the cropped file.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == PhotoCameraUtils.ACTION.NOCUT_PHOTO.TYPE) {
                solveNocutPhotoResult(data);
            } else if (requestCode == PhotoCameraUtils.ACTION.NOCUT_CAMERA.TYPE) {
                solveNocutCameraResult(data);
            } else if (requestCode == PhotoCameraUtils.ACTION.CUT_PHOTO.TYPE) {
                if (data != null) {
                    cutPicture(data.getData());
                }
            } else if (requestCode == PhotoCameraUtils.ACTION.CUT_CAMERA.TYPE) {
                File file = new File(PhotoCameraUtils.sCutCameraPath);
                if (file.exists()) {
                    cutPicture(Uri.fromFile(file));
                }
            } else if (requestCode == PhotoCameraUtils.ACTION.CUT.TYPE) {
                if (data != null) {
                    solveCutPicture(data);
                }
            }
        }
    }

    /**
     * 图片裁切返回结果处理
     */
    private void solveCutPicture(Intent data) {
        // CutActivity is expected to return the cropped image as a serialized File under the key
        // data.
        final File bitmapFile = (File) data.getSerializableExtra("data");
        if (bitmapFile != null && mCurrentImg != null) {
            Bitmap currentBit = BitmapFactory.decodeFile(bitmapFile.getAbsolutePath());
            currentBit = Imageutils.createBitmap(
                    currentBit,
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.submit_drivelicense_watermark));// 添加水印
            // Width is checked after watermarking and must be strictly greater than 300, so an
            // image 300 pixels wide is rejected and one 301 pixels wide is accepted.
            if (currentBit.getWidth() > 300) {// 图片宽度不小于300
                mCurrentImg.setImageBitmap(currentBit);
                // The file is recorded 600 ms after the preview is shown. The runnable reads
                // mCurrentImg's tag when it runs, so a tap on the other image within that time
                // changes which side receives the file.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (TextUtils.equals("front", (String) mCurrentImg.getTag())) {// 设置正面图片及其图片路径
                            mFrontImgFile = bitmapFile;
                            mFrontImgFilePath = mFrontImgFile.getAbsolutePath();
                        }
                        else {
                            mBackImgFile = bitmapFile;
                            mBackImgFilePath = mBackImgFile.getAbsolutePath();
                        }
                    }
                }, 600);
            }
            else {
                Toast.makeText(this, "图片宽度不小于300像素", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void solveNocutCameraResult(Intent data) {
        // The full-size camera photo is decoded only to build a scaled copy saved under sRootDir.
        // That copy's file, not the watermarked bitmap, becomes the upload file for the side.
        Bitmap bitmap = BitmapFactory.decodeFile(PhotoCameraUtils.sNoCutCameraPath);// 原图
        if (bitmap != null) {
            final PhotoCameraUtils.Picture picture = PhotoCameraUtils.getScaledPictureFromBitmap(
                    PhotoCameraUtils.sRootDir, bitmap, getResources(),
                    720,1280);
            bitmap.recycle();
            if (mCurrentImg != null && picture != null && picture.file != null
                    && picture.bitmap != null) {
                currentBit = picture.bitmap;

                currentBit = Imageutils.createBitmap(
                            picture.bitmap,
                            BitmapFactory.decodeResource(getResources(),
                                    R.drawable.submit_drivelicense_watermark));// 添加水印

                mCurrentImg.setImageBitmap(currentBit);
                if (TextUtils.equals("front", (String) mCurrentImg.getTag())) {// 设置正面图片及其图片路径
                    mFrontImgFile = picture.file;
                    mFrontImgFilePath = mFrontImgFile.getAbsolutePath();
                }
                else {
                    mBackImgFile = picture.file;
                    mBackImgFilePath = mBackImgFile.getAbsolutePath();
                }
                LogUtil.d(TAG, "相机不剪切处理size(进行了压缩处理)：" + picture.file.length());
            }
        }
    }

    private void solveNocutPhotoResult(Intent data) {
        ContentResolver resolver = getContentResolver();
        // The album result and the content resolver let PhotoCameraUtils read the picked image and
        // write a scaled copy under sRootDir. If any part of the result is null, or no image is
        // current, the preview and files stay unchanged.
        PhotoCameraUtils.Picture photoPicture = PhotoCameraUtils.getScaledPictureFromPhoto(
                PhotoCameraUtils.sRootDir, data, resolver, getResources(),
                720,1280);
        if (photoPicture != null && photoPicture.bitmap != null && photoPicture.file != null
                && mCurrentImg != null) {
            currentBit = photoPicture.bitmap;

            currentBit = Imageutils.createBitmap(
                        photoPicture.bitmap,
                        BitmapFactory.decodeResource(getResources(),
                                R.drawable.submit_drivelicense_watermark));// 添加水印

            mCurrentImg.setImageBitmap(currentBit);
            if (TextUtils.equals("front", (String) mCurrentImg.getTag())) {// 设置正面图片及其图片路径
                mFrontImgFile = photoPicture.file;
                mFrontImgFilePath = mFrontImgFile.getAbsolutePath();
            }
            else {
                mBackImgFile = photoPicture.file;
                mBackImgFilePath = mBackImgFile.getAbsolutePath();
            }
            LogUtil.d(TAG, "相册不剪切处理size(进行了压缩处理)：" + photoPicture.file.length());
        }
    }

        /**
         * CutActivity receives the source uri and isIdCard set to true, and replies under
         * CUT.TYPE, which onActivityResult routes to solveCutPicture.
         */
        private void cutPicture(Uri uri) {
        Intent intent = new Intent(this, CutActivity.class);
        intent.putExtra("uri", uri);
        intent.putExtra("isIdCard", true);
        startActivityForResult(intent, PhotoCameraUtils.ACTION.CUT.TYPE);
    }
}
