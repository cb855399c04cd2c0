/*
 * Lets the user supply a front and a back photo from the camera or the album, shows each with a
 * watermark overlay, and uploads both. Tapping an image stores it in mCurrentImg and tags it
 * "front" or "back", then opens a camera/album dialog. onActivityResult sends the returned image
 * through a scaling step or a crop screen and files it under the side named by the tag. Submit
 * uploads the front, and only its success callback starts the back upload. The back's success
 * returns both server keys and both paths in the result, using the same extra names initVariables
 * reads back in.
 */
package com.synovel.shop.ui.activity.vehicleinspection;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.Imageutils;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.widget.IosAlikeDialog;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.interface_.BasicActivityInterface;
import com.synovel.shop.ui.ShopActivityBase;
import com.synovel.shop.ui.activity.applyic.CutActivity;
import com.solretra.function.image.PhotoCameraUtils;
import com.solretra.util.BitmapUtils;
import com.solretra.util.LogUtil;
import com.solretra.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadInspectionActivity extends ShopActivityBase implements BasicActivityInterface {
    /**
     * Each side keeps a File and its absolute path, and every result handler sets the two
     * together; uploadFrontPic needs both File fields non-null and present on disk.
     */
    private File mBackImgFile;
    private File mFrontImgFile;
    private String mBackImgFilePath;
    private String mFrontImgFilePath;
    /**
     * Server keys from the "imgUrl" field of each upload response, seeded from the launching
     * Intent and sent back in the result Intent.
     */
    private String mBackImgKey;
    private String mFrontImgKey;
    /**
     * Last watermarked preview from a no-cut camera or album result.
     */
    private Bitmap currentBit;
    private boolean isSuccess = false;
    private String TAG = "UploadInspectionActivity_uploadImg";
    /**
     * Target of the next picked image, null until one of the two images is tapped; while it is
     * null, every result handler drops the picked image. Its tag decides which side's fields
     * receive the file.
     */
    private ImageView mCurrentImg;
    @BindView(R.id.img_front)
    protected ImageView mImgFront;
    @BindView(R.id.img_back)
    protected ImageView mImgBack;
    @BindView(R.id.submit)
    protected Button submit;

    /**
     * initVariables must run before initViews, because initViews restores previews from the paths
     * that initVariables reads out of the Intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
        initViews(savedInstanceState);
        loadData();
    }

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
        setContentView(R.layout.activity_inspection_upload);
        // Binding looks views up in the window's decor view, so it has to follow setContentView.
        ButterKnife.bind(this);
        initPropertiesWhenOpenAgain();
    }

    @Override
    public void loadData() {

    }

    /**
     * Restores state only when both paths are non-empty; if just one was passed, neither File
     * field is set and submit asks for both photos again. Each saved file is decoded and combined
     * with the watermark drawable by Imageutils.createBitmap.
     */
    private void initPropertiesWhenOpenAgain() {
        if(!TextUtils.isEmpty(mFrontImgFilePath) && !TextUtils.isEmpty(mBackImgFilePath)){
            mFrontImgFile = new File(mFrontImgFilePath);
            mBackImgFile = new File(mBackImgFilePath);
            mImgFront.setImageBitmap(Imageutils.createBitmap(BitmapFactory.decodeFile(mFrontImgFilePath),BitmapFactory.decodeResource(getResources(),
                    R.drawable.submit_drivelicense_watermark)));
            mImgBack.setImageBitmap(Imageutils.createBitmap(BitmapFactory.decodeFile(mBackImgFilePath),BitmapFactory.decodeResource(getResources(),
                    R.drawable.submit_drivelicense_watermark)));
        }
    }

    @OnClick(R.id.img_front)
    public void uploadFrontImg() {
        mCurrentImg = mImgFront;
        // The tag set here, before the dialog opens, is what the result handlers check to route
        // the picture to the front fields.
        mCurrentImg.setTag("front");
        ShihuaUtil.showIosAlikeDialog(this, iosAlikeInterface);
    }

    @OnClick(R.id.img_back)
    public void uploadBackImg() {
        mCurrentImg = mImgBack;
        // Any tag other than "front" sends the picture to the back fields, so this side also
        // matches the handlers' else branch.
        mCurrentImg.setTag("back");
        ShihuaUtil.showIosAlikeDialog(this, iosAlikeInterface);
    }

    @OnClick(R.id.submit)
    public void submit() {
        uploadFrontPic();
    }

    /**
     * The front File is replaced by the output of BitmapUtils.zipImgFile, while mFrontImgFilePath
     * keeps the uncompressed path, which is the one returned to the caller. The request carries
     * the file as the multipart part "Filedata" plus "ajax"=1.
     */
    private void uploadFrontPic() {
        if (mFrontImgFile != null && mFrontImgFile.exists() && mBackImgFile != null && mBackImgFile.exists()) {
            mFrontImgFile = BitmapUtils.zipImgFile(mFrontImgFilePath);
            LogUtil.d(TAG, "身份证上传正面照片size(质量压缩)：" + mFrontImgFile.length());
            RequestParams params = new RequestParams();
            try {
                params.put("Filedata", mFrontImgFile);
                params.put("ajax", "1");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            MyHttpResponseHandler httpResponseHandler = new MyHttpResponseHandler() {
                @Override
                public void onMySuccess(JSONObject data) {
                    try {
                        // Expects a response shaped {"data":{"imgUrl":...}}. If that field is
                        // missing, the chain stops after the front upload with the failure toast.
                        mFrontImgKey = data.getJSONObject("data").getString("imgUrl");
                        uploadBackPic();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(UploadInspectionActivity.this, "行驶证正面上传失败", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onMyFailure(String message) {
                    Toast.makeText(UploadInspectionActivity.this, "行驶证正面上传失败", Toast.LENGTH_LONG).show();
                }
            };
            Utils.httpPostFileWithProgress("/api/Img/uploadWatermark", params, httpResponseHandler, httpResponseHandler);
        } else {
            // Reached when either side has no file yet or its file no longer exists.
            Toast.makeText(this, "请上传行驶证正/反面照片", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called only from the front upload's success callback, so mFrontImgKey already holds the new
     * front key when this runs.
     */
    private void uploadBackPic() {
        RequestParams params = new RequestParams();
        try {
            mBackImgFile = BitmapUtils.zipImgFile(mBackImgFilePath);
            params.put("Filedata", mBackImgFile);
            LogUtil.d(TAG, "身份证上传背面照片size：" + mBackImgFile.length());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        MyHttpResponseHandler httpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject data) {
                try {
                    // The result extras use the same names initVariables reads, so passing them
                    // back into this screen restores both previews and files.
                    mBackImgKey = data.getJSONObject("data").getString("imgUrl");
                    Toast.makeText(UploadInspectionActivity.this, "行驶证上传成功", Toast.LENGTH_LONG).show();

                    isSuccess = true;
                    Intent intent = new Intent();
                    intent.putExtra("mFrontImgKey", mFrontImgKey);
                    intent.putExtra("mBackImgKey", mBackImgKey);
                    intent.putExtra("mFrontImgFilePath", mFrontImgFilePath);
                    intent.putExtra("mBackImgFilePath", mBackImgFilePath);

                    // RESULT_OK is set only here, after both keys are parsed; any other way out of
                    // the screen leaves the result unset.
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(UploadInspectionActivity.this, "行驶证反面上传失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onMyFailure(String message) {
                Toast.makeText(UploadInspectionActivity.this, "行驶证反面上传失败", Toast.LENGTH_LONG).show();
            }
        };
        Utils.httpPostFileWithProgress("/https:/api/img/uploadWatermark", params, httpResponseHandler, httpResponseHandler);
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
     * Picks one of four request codes from the two flags, e.g. needCut=false and isFromPhoto=true
     * starts the album picker with NOCUT_PHOTO. Camera variants pass a fixed output file from
     * PhotoCameraUtils through EXTRA_OUTPUT, and the result handlers later read that same path.
     */
    private void makePicture(boolean needCut,boolean isFromPhoto) {
        //从相册获取图片
        if(isFromPhoto){
            Intent mIntent = new Intent(Intent.ACTION_PICK, null);
            mIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            if(needCut){
                startActivityForResult(mIntent, PhotoCameraUtils.ACTION.CUT_PHOTO.TYPE);
            }else{
                startActivityForResult(mIntent, PhotoCameraUtils.ACTION.NOCUT_PHOTO.TYPE);
            }
            //拍照获取图片
        }else{
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if(needCut){
                File tempPhoto = new File(PhotoCameraUtils.sCutCameraPath);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhoto));
                startActivityForResult(intent, PhotoCameraUtils.ACTION.CUT_CAMERA.TYPE);
                LogUtil.d(TAG,"拍照剪切size："+tempPhoto.length());
            }else{
                File tempPhoto = new File(PhotoCameraUtils.sNoCutCameraPath);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhoto));
                startActivityForResult(intent, PhotoCameraUtils.ACTION.NOCUT_CAMERA.TYPE);
                LogUtil.d(TAG,"拍照不剪切size："+tempPhoto.length());
            }
        }
    }
    /**
     * Both buttons pass needCut=false, so this dialog starts only the NOCUT_CAMERA and NOCUT_PHOTO
     * requests.
     */
    IosAlikeDialog.IosAlikeInterface iosAlikeInterface = new IosAlikeDialog.IosAlikeInterface() {
        @Override
        public void onDismiss() {

        }

        @Override
        public void onBtnCameraClicked() {
            makePicture(false,false);
        }

        @Override
        public void onBtnAlbumClicked() {
            makePicture(false,true);
        }
    };

    /**
     * A cancelled result returns early and leaves the current side unchanged. The two cut request
     * codes forward the image to CutActivity, whose own result comes back under CUT.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_CANCELED){
            return;
        }
        if(requestCode == PhotoCameraUtils.ACTION.NOCUT_PHOTO.TYPE){
            solveNocutPhotoResult(data);
        }else if(requestCode == PhotoCameraUtils.ACTION.NOCUT_CAMERA.TYPE){
            solveNocutCameraResult(data);
        }else if(requestCode == PhotoCameraUtils.ACTION.CUT_PHOTO.TYPE){
            if(data!=null) {
                cutPicture(data.getData());
            }
        }else if(requestCode == PhotoCameraUtils.ACTION.CUT_CAMERA.TYPE){
            // A camera started with EXTRA_OUTPUT may return no data Intent, so the fixed output
            // file is checked instead.
            File cutPhoto = new File(PhotoCameraUtils.sCutCameraPath);
            if(cutPhoto.exists()){
                cutPicture(Uri.fromFile(cutPhoto));
            }
        }else if(requestCode == PhotoCameraUtils.ACTION.CUT.TYPE){
            if (data!=null){
                solveCutPicture(data);
            }
        }
    }

    /**
     * CutActivity returns the cropped image as a File in the serializable extra "data". The width
     * check runs on the watermarked composite: 300 is rejected, 301 accepted. A rejected image
     * leaves that side's previous file in place.
     */
    private void solveCutPicture(Intent data) {
        final File bitmapFile = (File) data.getSerializableExtra("data");
        if (bitmapFile != null&& mCurrentImg!=null) {
            Bitmap bitmap = Imageutils.createBitmap(BitmapFactory.decodeFile(bitmapFile.getAbsolutePath()), BitmapFactory.decodeResource(getResources(),
                    R.drawable.submit_drivelicense_watermark));
            if(bitmap.getWidth()>300){
                mCurrentImg.setImageBitmap(bitmap);
                // The file is assigned with the preview, on the side whose tag is set now.
                if(TextUtils.equals("front",(String)mCurrentImg.getTag())){
                    mFrontImgFile = bitmapFile;
                    mFrontImgFilePath = mFrontImgFile.getAbsolutePath();
                }else{
                    mBackImgFile = bitmapFile;
                    mBackImgFilePath = mBackImgFile.getAbsolutePath();
                }
            }else{
                Toast.makeText(UploadInspectionActivity.this, "图片宽度不小于300像素", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Decodes the photo the camera wrote to the fixed no-cut path and returns quietly if nothing
     * can be decoded there. The picture is scaled with 720 and 1280 as bounds and saved under
     * sRootDir, and that saved file, not the raw camera file, becomes the side's upload source.
     */
    private void solveNocutCameraResult(Intent data) {
        Bitmap eachPicCurrentBitmap = BitmapFactory.decodeFile(PhotoCameraUtils.sNoCutCameraPath);
        if(eachPicCurrentBitmap==null) return;
        PhotoCameraUtils.Picture picture = PhotoCameraUtils.getScaledPictureFromBitmap(PhotoCameraUtils.sRootDir, eachPicCurrentBitmap, getResources(), 720, 1280);
        // The decoded source is recycled once scaled, so later steps use only picture.bitmap.
        eachPicCurrentBitmap.recycle();
        if (mCurrentImg!=null&&picture!=null&&picture.file!=null&&picture.bitmap!=null) {
            currentBit = picture.bitmap;
            currentBit = Imageutils.createBitmap(currentBit, BitmapFactory.decodeResource(getResources(),
                    R.drawable.submit_drivelicense_watermark));
            mCurrentImg.setImageBitmap(currentBit);
            if (TextUtils.equals("front", (String) mCurrentImg.getTag())) {
                mFrontImgFile = picture.file;
                mFrontImgFilePath = mFrontImgFile.getAbsolutePath();
            }else{
                mBackImgFile = picture.file;
                mBackImgFilePath = mBackImgFile.getAbsolutePath();
            }
            LogUtil.d(TAG,"相机不剪切处理size(进行了压缩处理)："+picture.file.length());
        }
    }

    /**
     * Same flow as the camera case, except the source image is read through the ContentResolver
     * from the picker's result Intent.
     */
    private void solveNocutPhotoResult(Intent data) {
        ContentResolver contentResolver = getContentResolver();
        PhotoCameraUtils.Picture picture = PhotoCameraUtils.getScaledPictureFromPhoto(PhotoCameraUtils.sRootDir, data, contentResolver, getResources(), 720, 1280);
        if (picture!=null&&picture.bitmap!=null&&picture.file!=null&&mCurrentImg!=null) {
            currentBit = picture.bitmap;
            currentBit = Imageutils.createBitmap(currentBit, BitmapFactory.decodeResource(getResources(),
                    R.drawable.submit_drivelicense_watermark));
            mCurrentImg.setImageBitmap(currentBit);
            if (TextUtils.equals("front", (String) mCurrentImg.getTag())) {
                mFrontImgFile = picture.file;
                mFrontImgFilePath = mFrontImgFile.getAbsolutePath();
            }else{
                mBackImgFile = picture.file;
                mBackImgFilePath = mBackImgFile.getAbsolutePath();
            }
            LogUtil.d(TAG,"相册不剪切处理size(进行了压缩处理)："+picture.file.length());
        }
    }
    /**
     * Passes the source Uri and isIdCard=true to CutActivity; the result comes back under the CUT
     * request code.
     */
    private void cutPicture(Uri uri){
        Intent intent = new Intent(this, CutActivity.class);
        intent.putExtra("uri",uri);
        intent.putExtra("isIdCard",true);
        startActivityForResult(intent,PhotoCameraUtils.ACTION.CUT.TYPE);
    }
}
