/*
 * Lets the user pick a front and a back photo of an ID card from the camera or the gallery, shows
 * each with a watermark overlaid, and then uploads both and returns their server keys to the
 * caller. mCurrentImg and its "front"/"back" tag decide which side a picker result fills. The
 * uploads are chained: a front success starts the back upload, and a back success sets RESULT_OK
 * with keys and paths and then finishes. Paths passed in the launching intent restore earlier
 * choices when the page is opened again.
 */
package com.synovel.shop.ui.applyic;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.navisdk.util.common.ScreenUtil;
import com.loopj.android.http.RequestParams;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.Imageutils;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.widget.IosAlikeDialog;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.interface_.BasicActivityInterface;
import com.synovel.shop.ui.ShopActivityBase;
import com.solretra.function.image.PhotoCameraUtils;
import com.solretra.util.BitmapUtils;
import com.solretra.util.LogUtil;
import com.solretra.util.Utils;
import com.solretra.util.ViewUtils;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传身份证页面
 */
public class UploadIcardActivity extends ShopActivityBase implements BasicActivityInterface {

    /**
     * Filled by ButterKnife.inject in initViews, so this and the other injected views are null
     * before that call.
     */
    @InjectView(R.id.img_front)
    protected ImageView mImgFront;

    @InjectView(R.id.img_back)
    protected ImageView mImgBack;

    /**
     * Paths of the chosen photos on this side, taken from the launching intent or a picker result,
     * and returned to the caller after a successful upload.
     */
    private String mFrontImgFilePath;
    private String mBackImgFilePath;
    /**
     * Both must exist on disk before submit will upload anything; the upload step replaces them
     * with compressed files.
     */
    private File mFrontImgFile;
    private File mBackImgFile;
    /**
     * Server keys for each side. They start from the intent extras and are overwritten by the
     * upload responses.
     */
    private String mFrontImgKey;
    private String mBackImgKey;
    /**
     * The preview that the next picker result fills, set by the two click handlers. While it is
     * null, every result handler drops its picture.
     */
    private ImageView mCurrentImg;

    //上传图片状态
    private boolean isSuccess = false;

    @InjectView(R.id.submit)
    protected Button mSubmit;
    /**
     * Last watermarked preview produced by the camera or gallery path.
     */
    private Bitmap currentBit;
    private String TAG = "UploadIcardActivity";

    /**
     * initVariables must run before initViews, because initPropertiesWhenOpenAgain reads the paths
     * it loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
        initViews(savedInstanceState);
        loadData();
    }


    /**
     * A first launch carries none of these extras, so every field stays null and nothing is
     * restored.
     */
    @Override
    public void initVariables() {
        Intent intent = getIntent();
        mFrontImgKey = intent.getStringExtra("mFrontImgKey");
        mBackImgKey = intent.getStringExtra("mBackImgKey");
        mFrontImgFilePath = intent.getStringExtra("mFrontImgFilePath");
        mBackImgFilePath = intent.getStringExtra("mBackImgFilePath");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The layout must be set before inject so the ids resolve, and inject must run before
        // sizing and restoring, which use the injected views.
        setContentView(R.layout.activity_upload_icard);
        ButterKnife.inject(this);

        setImageViewSize();
        initPropertiesWhenOpenAgain();
    }

    @Override
    public void loadData() {

    }

    /**
     * Both previews get the screen width minus the padding on each side, with a fixed height
     * ratio. For example, a 1080 px screen and a 75 px padding give a width of 930 and a height of
     * (int)(0.4573268921 × 930) = 425.
     */
    private void setImageViewSize() {
        int padding = ScreenUtil.dip2px(Utils.appContext, 25);
        int width = ScreenUtil.getScreenWidth(Utils.appContext);
        width = width - padding * 2;
        int height = (int)(0.4573268921 * width);

        ViewUtils.setViewSize(mImgFront, width, height);
        ViewUtils.setViewSize(mImgBack, width, height);
    }

    /**
     * Restoring needs both paths. If only one is passed, neither side is restored, the files stay
     * null, and submit refuses until both are picked again.
     */
    private void initPropertiesWhenOpenAgain() {
        if (!TextUtils.isEmpty(mFrontImgFilePath) && !TextUtils.isEmpty(mBackImgFilePath)) {
            mFrontImgFile = new File(mFrontImgFilePath);
            mBackImgFile = new File(mBackImgFilePath);
            // The watermark is composed only for display; the upload sends the file at the path,
            // not this bitmap.
            mImgFront.setImageBitmap(Imageutils.createBitmap(BitmapFactory.decodeFile(mFrontImgFilePath),
                    BitmapFactory.decodeResource(getResources(), R.drawable.submit_idcard_watermark)));
            mImgBack.setImageBitmap(Imageutils.createBitmap(BitmapFactory.decodeFile(mBackImgFilePath),
                    BitmapFactory.decodeResource(getResources(), R.drawable.submit_idcard_watermark)));
        }
    }

    /**
     * The tag is set before the dialog opens so that the later result handler knows which side it
     * fills.
     */
    @OnClick(R.id.img_front)
    public void uploadFrontImg(){
        mCurrentImg = mImgFront;
        mCurrentImg.setTag("front");
        ShihuaUtil.showIosAlikeDialog(this, iosAlikeInterface);
    }

    @OnClick(R.id.img_back)
    public void uploadBackImg() {
        mCurrentImg = mImgBack;
        mCurrentImg.setTag("back");
        ShihuaUtil.showIosAlikeDialog(this, iosAlikeInterface);
    }

    /**
     * Starts the upload chain; the back photo is sent only after the front one succeeds.
     */
    @OnClick(R.id.submit)
    public void submit() {
        uploadFrontPic();
    }


    /**
     * Both buttons pass isCut as false, so their results come back under the NOCUT request codes
     * and skip CutActivity.
     */
    IosAlikeDialog.IosAlikeInterface iosAlikeInterface = new IosAlikeDialog.IosAlikeInterface() {
        @Override
        public void onBtnCameraClicked() {
            UploadIcardActivity.this.makePicture(false, false);
        }

        @Override
        public void onBtnAlbumClicked() {
            UploadIcardActivity.this.makePicture(false, true);
        }


        @Override
        public void onDismiss() {

        }
    };

    // 压缩图片，然后上传
    private void uploadFrontPic() {
        // Both sides are checked before either is sent, so a missing photo shows the toast and no
        // request goes out.
        if (mFrontImgFile == null || !mFrontImgFile.exists() ||
                mBackImgFile == null || !mBackImgFile.exists()) {
            Toast.makeText(UploadIcardActivity.this, "请上传身份证正/反面照片", Toast.LENGTH_LONG).show();
            return;
        }

        // The file field now points at the compressed copy, while mFrontImgFilePath still names
        // the original that is returned to the caller.
        mFrontImgFile = BitmapUtils.zipImgFile(mFrontImgFilePath);
        LogUtil.d(TAG, "正面图片上传size：" + mFrontImgFile.length());
        RequestParams requestParams = new RequestParams();
        try {
            requestParams.put("Filedata", mFrontImgFile);
            requestParams.put("ajax", "1");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                try {
                    // Expects a response of the form {"data":{"imgKey":...}}. If that shape is
                    // missing, the exception is printed and the back upload never starts, with no
                    // toast.
                    mFrontImgKey = jsonObject.getJSONObject("data").getString("imgKey");
                    uploadBackPic();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String errMsg) {
                Toast.makeText(UploadIcardActivity.this, "身份证正面上传失败", Toast.LENGTH_LONG).show();
            }
        };

        // Both sides post to the same endpoint; only the front request carries "ajax"="1".
        Utils.httpPostFileWithProgress("/https:/api/img/uploadWatermark", requestParams, handler, handler);

    }

    /**
     * Reached only from the front success callback, so mFrontImgKey already holds the new key.
     */
    private void uploadBackPic() {
        RequestParams requestParams = new RequestParams();
        try {
            mBackImgFile = BitmapUtils.zipImgFile(mBackImgFilePath);
            LogUtil.d(TAG, "背面图片上传size：" + mBackImgFile.length());
            requestParams.put("Filedata", mBackImgFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                try {
                    mBackImgKey = jsonObject.getJSONObject("data").getString("imgKey");
                    Toast.makeText(UploadIcardActivity.this, "身份证上传成功", Toast.LENGTH_LONG).show();

                    isSuccess = true;
                    // Returning the original paths lets the caller pass them back on the next
                    // launch, which restores the previews through initPropertiesWhenOpenAgain.
                    Intent intent = new Intent();
                    intent.putExtra("mFrontImgKey", mFrontImgKey);
                    intent.putExtra("mBackImgKey", mBackImgKey);
                    intent.putExtra("mFrontImgFilePath", mFrontImgFilePath);
                    intent.putExtra("mBackImgFilePath", mBackImgFilePath);
                    setResult(RESULT_OK, intent);

                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String errMsg) {
                Toast.makeText(UploadIcardActivity.this, "身份证反面上传失败", Toast.LENGTH_LONG).show();
            }
        };

        Utils.httpPostFileWithProgress("/https:/api/img/uploadWatermark", requestParams, handler, handler);
    }


    /**
     * Clears both previews without touching the files or paths.
     */
    private void setImageToNull() {
        mImgFront.setImageBitmap(null);
        mImgBack.setImageBitmap(null);
    }

    /**
     * Clearing both files and paths means submit will refuse until both sides are picked again.
     */
    private void setFilesToNull() {
        mFrontImgFile = null;
        mBackImgFile = null;
        mFrontImgFilePath = null;
        mBackImgFilePath = null;
    }

    /**
     * @param isCut      相机是否剪切
     * @param isCallFile 是否调用文件
     */
    private void makePicture(boolean isCut, boolean isCallFile) {

        if (isCallFile) {
            Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
            intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            if (isCut) {
                startActivityForResult(intentFromGallery, PhotoCameraUtils.ACTION.CUT_PHOTO.TYPE);
            } else {
                startActivityForResult(intentFromGallery, PhotoCameraUtils.ACTION.NOCUT_PHOTO.TYPE);
            }
        } else {
            Intent intentFromCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (isCut) {
                intentFromCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(PhotoCameraUtils.sCutCameraPath)));
                startActivityForResult(intentFromCamera, PhotoCameraUtils.ACTION.CUT_CAMERA.TYPE);
            } else {
                intentFromCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(PhotoCameraUtils.sNoCutCameraPath)));
                startActivityForResult(intentFromCamera, PhotoCameraUtils.ACTION.NOCUT_CAMERA.TYPE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled result is ignored; any other result code is processed.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == PhotoCameraUtils.ACTION.NOCUT_PHOTO.TYPE) {              // 直接获取图片
                solveNocutPhotoResult(data);
            } else if (requestCode == PhotoCameraUtils.ACTION.NOCUT_CAMERA.TYPE) {      // 直接拍照
                solveNocutCameraResult(data);
            } else if (requestCode == PhotoCameraUtils.ACTION.CUT_PHOTO.TYPE) {            // 直接获取图片时去裁减
                if (data != null) {
                    cutPicture(data.getData());
                }
            } else if (requestCode == PhotoCameraUtils.ACTION.CUT_CAMERA.TYPE) {        //拍照后去裁减
                // The camera wrote the photo to this fixed path, so the existence of the file, not
                // the returned intent, decides whether to crop.
                File pictureFile = new File(PhotoCameraUtils.sCutCameraPath);
                if (pictureFile.exists()) {
                    cutPicture(Uri.fromFile(pictureFile));
                }
            } else if (requestCode == PhotoCameraUtils.ACTION.CUT.TYPE) {
                if (data != null) {
                    solveCutPicture(data);
                }
            }
        }
    }

    /**
     * CutActivity returns a File as the serializable extra "data". The width check applies to the
     * watermarked result: a width of 300 shows the toast, while 301 is accepted. A rejected image
     * leaves the previous file and preview of that side unchanged.
     */
    private void solveCutPicture(Intent data) {
        final File bitmapFile = (File) data.getSerializableExtra("data");
        if (bitmapFile == null || mCurrentImg == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(bitmapFile.getAbsolutePath());
        bitmap = Imageutils.createBitmap(bitmap,
                BitmapFactory.decodeResource(getResources(), R.drawable.submit_idcard_watermark));
        if (bitmap.getWidth() > 300) {
            mCurrentImg.setImageBitmap(bitmap);
            // The preview, file and path all switch at once, on the side whose tag is set now.
            //如果是正面
            if (TextUtils.equals("front", (String) mCurrentImg.getTag())) {
                mFrontImgFile = bitmapFile;
                mFrontImgFilePath = mFrontImgFile.getAbsolutePath();
            } else {
                mBackImgFile = bitmapFile;
                mBackImgFilePath = mBackImgFile.getAbsolutePath();
            }

        } else {
            Toast.makeText(UploadIcardActivity.this, "图片宽度不小于300像素", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 拍照
     *
     * @param data 不用关心这个
     */
    private void solveNocutCameraResult(Intent data) {
        // The data intent is not used here; the photo is read from the path the camera was told to
        // write.
        Bitmap bitmap = BitmapFactory.decodeFile(PhotoCameraUtils.sNoCutCameraPath);
        if (bitmap != null) {
            // Scales the photo to fit 720×1280 into a new file under sRootDir. The decoded
            // original is recycled right away, so only picture.bitmap is used from here on.
            PhotoCameraUtils.Picture picture = PhotoCameraUtils.getScaledPictureFromBitmap(PhotoCameraUtils.sRootDir,
                    bitmap, getResources(), 720, 1280);
            bitmap.recycle();

            // If any part is missing, the result is dropped and the side keeps its earlier photo.
            if (mCurrentImg == null || picture == null || picture.file == null || picture.bitmap == null) {
                return;
            }
            currentBit = picture.bitmap;
            currentBit = Imageutils.createBitmap(currentBit,
                    BitmapFactory.decodeResource(getResources(), R.drawable.submit_idcard_watermark));
            mCurrentImg.setImageBitmap(currentBit);
            if (TextUtils.equals("front", (String) mCurrentImg.getTag())) {
                mFrontImgFile = picture.file;
                mFrontImgFilePath = mFrontImgFile.getAbsolutePath();
            } else {
                mBackImgFile = picture.file;
                mBackImgFilePath = mBackImgFile.getAbsolutePath();
            }
        }
    }

    /**
     * 图库、文件
     *
     * @param data 不用关心这个
     */
    private void solveNocutPhotoResult(Intent data) {
        // The chosen image is resolved through the content resolver and saved as a scaled copy, so
        // the upload reads a local file rather than the gallery entry.
        ContentResolver contentResolver = getContentResolver();
        PhotoCameraUtils.Picture picture = PhotoCameraUtils.getScaledPictureFromPhoto(PhotoCameraUtils.sRootDir,
                data, contentResolver, getResources(), 720, 1280);
        if (picture == null || picture.bitmap == null || picture.file == null || mCurrentImg == null) {
            return;
        }
        currentBit = picture.bitmap;
        currentBit = Imageutils.createBitmap(currentBit,
                BitmapFactory.decodeResource(getResources(), R.drawable.submit_idcard_watermark));
        mCurrentImg.setImageBitmap(currentBit);
        if (TextUtils.equals("front", (String) mCurrentImg.getTag())) {
            mFrontImgFile = picture.file;
            mFrontImgFilePath = mFrontImgFile.getAbsolutePath();
        } else {
            mBackImgFile = picture.file;
            mBackImgFilePath = mBackImgFile.getAbsolutePath();
        }

    }

    /**
     * @param uri 输入图片的地址
     */
    private void cutPicture(Uri uri) {
        // The isIdCard flag goes to CutActivity, and its result comes back under the CUT request
        // code, which solveCutPicture handles.
        Intent intent = new Intent(UploadIcardActivity.this, CutActivity.class);
        intent.putExtra("uri", uri);
        intent.putExtra("isIdCard", true);
        startActivityForResult(intent, PhotoCameraUtils.ACTION.CUT.TYPE);
    }
}
