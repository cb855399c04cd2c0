/*
 * Lets the user supply front and back photos of an identity card, from the camera or the album and
 * optionally through a crop screen, and shows each one under a watermark overlay. Tapping either
 * image records the active side in mCurrentImg and its tag, then opens a chooser dialog. The
 * dialog's callbacks ask for permissions before launching a picker, and onActivityResult routes
 * each request code to a handler that replaces the file and path of the tagged side. Submit
 * uploads the front file first, and only the front's success starts the back upload. The back's
 * success returns both server keys and both paths and finishes the screen; paths passed in at
 * launch restore earlier pictures.
 */
package com.synovel.shop.ui.activity.applyic;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.loopj.android.http.RequestParams;
import com.synovel.shop.common.util.Imageutils;
import com.synovel.shop.common.util.ScreenUtil;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.widget.IosAlikeDialog;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.interface_.BasicActivityInterface;
import com.synovel.shop.ui.ShopActivityBase;
import com.solretra.app.R;
import com.solretra.function.image.PhotoCameraUtils;
import com.solretra.handle.AccessHandle;
import com.solretra.util.BitmapUtils;
import com.solretra.util.LogUtil;
import com.solretra.util.Utils;
import com.solretra.util.ViewUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreate drives the base interface in the order initVariables, initViews, loadData.
 */
public class UploadIcardActivity extends ShopActivityBase implements BasicActivityInterface {
    @BindView(com.synovel.shihua.R.id.img_front)
    protected ImageView mImgFront;

    @BindView(com.synovel.shihua.R.id.img_back)
    protected ImageView mImgBack;

    @BindView(com.synovel.shihua.R.id.submit)
    protected Button mSubmit;

    /**
     * Server keys for each side: seeded from the launch intent, overwritten by the upload
     * responses, and sent back in the result intent.
     */
    private String mFrontImgKey;
    private String mBackImgKey;

    /**
     * Files checked by submit; the cut, camera and album handlers and the reopen path set them,
     * and both must exist before anything is uploaded.
     */
    private File mFrontImgFile;
    private File mBackImgFile;

    /**
     * Uploads compress from these paths rather than from the File fields, so every handler updates
     * a side's path together with its file.
     */
    private String mFrontImgFilePath;
    private String mBackImgFilePath;

    /**
     * ImageView that the next picker result applies to; a tag of "front" means the front side and
     * any other tag the back. It stays null until an image is tapped, and every result handler
     * returns early while it is null.
     */
    private ImageView mCurrentImg;

    /**
     * Last watermarked preview from the uncropped handlers; it is only handed to the ImageView.
     */
    private Bitmap currentBit;
    private boolean isSuccess = false;
    // 用于7.0拍照，获取 Uri
    private Uri mCameraUri;
    /**
     * Same object as this; the dialog callbacks null-check it before using it as the context.
     */
    private Activity activity;

    private String TAG = "UploadIcardActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // initVariables must run before initViews, because initPropertiesWhenOpenAgain reads the
        // paths that initVariables fills in.
        initVariables();
        initViews(savedInstanceState);
        loadData();
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();

        // Each extra is null when the caller did not supply it, which is the case on a first open.
        mFrontImgKey = intent.getStringExtra("mFrontImgKey");
        mBackImgKey = intent.getStringExtra("mBackImgKey");
        mFrontImgFilePath = intent.getStringExtra("mFrontImgFilePath");
        mBackImgFilePath = intent.getStringExtra("mBackImgFilePath");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(com.synovel.shihua.R.layout.activity_upload_icard);

        // Binding has to follow setContentView so the views can be found; setImageViewSize then
        // uses the bound ImageViews.
        ButterKnife.bind(this);

        setImageViewSize();
        initPropertiesWhenOpenAgain();//如果之前打开过，则初始化成之前打开时的值
    }
    private void setImageViewSize(){
        int screenWidth = ScreenUtil.getScreenWidth(Utils.appContext);
        int dip25 = ScreenUtil.dip2px(Utils.appContext,25f);
        // Each image spans the screen width minus 25dp on both sides, and its height is that width
        // times the fixed factor. For example, a 1080px screen at density 3 gives 25dp = 75px, a
        // width of 930 and a height of (int)(930 * 0.4573268921) = 425.
        int imgWidth = screenWidth - dip25*2;
        int imgHeight = (int)(imgWidth * 0.4573268921);
        ViewUtils.setViewSize(mImgFront,imgWidth,imgHeight);
        ViewUtils.setViewSize(mImgBack,imgWidth,imgHeight);
    }
    /**如果之前打开过，则初始化成之前打开时的值**/
    private void initPropertiesWhenOpenAgain() {
        // Both paths must be present; if only one side was passed in, neither preview is restored
        // and both files stay null, so submit asks for both photos again.
        if (!TextUtils.isEmpty(mFrontImgFilePath) && !TextUtils.isEmpty(mBackImgFilePath)) {
            mFrontImgFile = new File(mFrontImgFilePath);
            mBackImgFile = new File(mBackImgFilePath);
            // The decoded stored file is drawn under the watermark drawable for display only;
            // uploads read the stored file from its path, not this overlay.
            mImgFront.setImageBitmap(Imageutils.createBitmap( BitmapFactory.decodeFile(mFrontImgFilePath),
                    BitmapFactory.decodeResource(getResources(), com.synovel.shihua.R.drawable.submit_idcard_watermark) ));
            mImgBack.setImageBitmap(Imageutils.createBitmap(BitmapFactory.decodeFile(mBackImgFilePath),
                    BitmapFactory.decodeResource(getResources(), com.synovel.shihua.R.drawable.submit_idcard_watermark)));
        }
    }

    @Override
    public void loadData() {

    }

    @OnClick(com.synovel.shihua.R.id.img_front)
    public void uploadFrontImg() {
        // The tag is set on each tap so the result handlers know which side's file to replace once
        // the picker returns.
        mCurrentImg = mImgFront;
        mCurrentImg.setTag("front");
        ShihuaUtil.showIosAlikeDialog(this, iosAlikeInterface);
    }

    @OnClick(com.synovel.shihua.R.id.img_back)
    public void uploadBackImg() {
        mCurrentImg = mImgBack;
        mCurrentImg.setTag("back");
        ShihuaUtil.showIosAlikeDialog(this, iosAlikeInterface);
    }

    @OnClick(com.synovel.shihua.R.id.submit)
    public void submit() {
        // Only the front upload starts here; the back upload is chained from the front's success
        // callback.
        uploadFrontPic();
    }

    private void uploadFrontPic() {
        // Both sides are required, so a missing or deleted file on either side stops the submit
        // before any request is sent.
        if (mFrontImgFile == null || !mFrontImgFile.exists() || mBackImgFile == null || !mBackImgFile.exists()) {
            Toast.makeText(this, "请上传身份证正/反面照片", Toast.LENGTH_LONG).show();
            return;
        }

        // The compressed file replaces mFrontImgFile, but mFrontImgFilePath is left as it is, so a
        // later submit compresses the same source again and the result returns the source path.
        mFrontImgFile = BitmapUtils.zipImgFile(mFrontImgFilePath);
        LogUtil.d(TAG,"正面图片上传size："+mFrontImgFile.length());
        RequestParams params = new RequestParams();
        try {
            // The image goes in the "Filedata" field, and this front request also carries ajax=1.
            // If a FileNotFoundException occurs, the trace is printed and the request is still
            // sent with whatever fields were added.
            params.put("Filedata", mFrontImgFile);
            params.put("ajax", "1");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                try {
                    // The key is read from data.imgKey in the response. A JSONException ends the
                    // chain with no back upload and no message to the user.
                    mFrontImgKey = jsonObject.getJSONObject("data").getString("imgKey");
                    uploadBackPic();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String errorString) {
                Toast.makeText(UploadIcardActivity.this, "身份证正面上传失败", Toast.LENGTH_LONG).show();
            }
        };

        // The same handler instance is passed for both handler parameters; a failure only shows a
        // toast, and the user can tap submit again.
        Utils.httpPostFileWithProgress("/https:/api/img/uploadWatermark", params, responseHandler, responseHandler);
    }

    private void uploadBackPic() {
        RequestParams params = new RequestParams();
        try {
            // Compressed from the stored back path just before the upload, in the same way as the
            // front.
            mBackImgFile = BitmapUtils.zipImgFile(mBackImgFilePath);
            LogUtil.d(TAG,"背面图片上传size："+mBackImgFile.length());
            params.put("Filedata", mBackImgFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                try {
                    mBackImgKey = jsonObject.getJSONObject("data").getString("imgKey");
                    // Reaching this point means both keys are set, because this request only
                    // starts after the front key was stored.
                    Toast.makeText(UploadIcardActivity.this, "身份证上传成功", Toast.LENGTH_LONG).show();
                    isSuccess = true;

                    // The extras use the same names initVariables reads, so a caller can pass this
                    // result back in to reopen the screen with the same pictures and keys.
                    Intent intent = new Intent();
                    intent.putExtra("mFrontImgKey", mFrontImgKey);
                    intent.putExtra("mBackImgKey", mBackImgKey);
                    intent.putExtra("mFrontImgFilePath", mFrontImgFilePath);
                    intent.putExtra("mBackImgFilePath", mBackImgFilePath);
                    // setResult has to come before finish so the caller receives RESULT_OK with
                    // these extras.
                    setResult(Activity.RESULT_OK, intent);
                    finish();//结束activity
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String errorString) {
                Toast.makeText(UploadIcardActivity.this, "身份证反面上传失败", Toast.LENGTH_LONG).show();
            }
        };

        Utils.httpPostFileWithProgress("/https:/api/img/uploadWatermark", params, responseHandler, responseHandler);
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
     * isAlbum chooses between the gallery pick and the camera capture. isCut only chooses the
     * request code, which decides whether onActivityResult sends the picture through CutActivity;
     * the dialog callbacks here always pass false.
     */
    private void makePicture(boolean isCut, boolean isAlbum){
        if(isAlbum){
            Intent intent = new Intent(Intent.ACTION_PICK,null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            if(isCut){
                startActivityForResult(intent, PhotoCameraUtils.ACTION.CUT_PHOTO.TYPE);
            }else{
                startActivityForResult(intent, PhotoCameraUtils.ACTION.NOCUT_PHOTO.TYPE);
            }
        }else{
            // The intent is final because the permission callback fills it in and launches it
            // later.
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // The camera branch asks for CAMERA again through AccessHandle before it launches the
            // capture.
            AccessHandle.getInstance().requestSpecifyAccess(this, getString(R.string.photo_access),
                    Manifest.permission.CAMERA, true,
                    new AccessHandle.CallBack() {
                        @Override
                        public void hasPermission(List<String> permissions, boolean isAll) {
                            // The camera writes to the fixed sCutCameraPath, which the pre-N
                            // uncropped handler and the CUT_CAMERA branch read back.
                            File cutCameraFile = new File(PhotoCameraUtils.sCutCameraPath);
                            // 兼容7.0
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                mCameraUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".fileProvider", cutCameraFile);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                                // Without the write grant, the camera app could not store the
                                // photo at the content URI.
                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            } else {
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cutCameraFile));
                            }
                            if(isCut){
                                startActivityForResult(intent, PhotoCameraUtils.ACTION.CUT_CAMERA.TYPE);
                            }else{
                                startActivityForResult(intent, PhotoCameraUtils.ACTION.NOCUT_CAMERA.TYPE);
                            }
                        }

                        // A denied camera permission here leaves the screen unchanged.
                        @Override
                        public void noPermission(List<String> permissions, boolean never) {
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, album or crop leaves the current pictures unchanged.
        if(resultCode == Activity.RESULT_CANCELED){
            return;
        }

        if(requestCode == PhotoCameraUtils.ACTION.NOCUT_PHOTO.TYPE){//相册选取没有裁剪的
            solveNocutPhotoResult(data);
        }else if(requestCode == PhotoCameraUtils.ACTION.NOCUT_CAMERA.TYPE){//相机拍照没有裁剪的
            solveNocutCameraResult(data);
        }else if(requestCode == PhotoCameraUtils.ACTION.CUT_PHOTO.TYPE){//相册选取裁剪的
            // A cropped album pick needs the picked image URI from the result; a null intent is
            // ignored.
            if(data != null){
                cutPicture(data.getData());
            }
        }else if (requestCode == PhotoCameraUtils.ACTION.CUT_CAMERA.TYPE){//相机拍照裁剪的

            // The camera was told to write to this path, so a missing file means no photo was
            // saved and nothing is cropped.
            File cutCameraFile = new File(PhotoCameraUtils.sCutCameraPath);
            if(cutCameraFile.exists()){
                cutPicture(Uri.fromFile(cutCameraFile));
            }
        }else if(requestCode == PhotoCameraUtils.ACTION.CUT.TYPE){//裁剪事件结果返回
            if(data != null){
                solveCutPicture(data);
            }

        }
    }

    /**
     * CutActivity returns the cropped image as a File, stored as a Serializable extra under
     * "data".
     */
    private void solveCutPicture(Intent data){
        final File bitmapFile = (File) data.getSerializableExtra("data");
        if(bitmapFile == null || mCurrentImg == null) return ;

        final Bitmap croppedBitmap = BitmapFactory.decodeFile(bitmapFile.getAbsolutePath());
        Bitmap bitmap = Imageutils.createBitmap(croppedBitmap,BitmapFactory.decodeResource(getResources(), com.synovel.shihua.R.drawable.submit_idcard_watermark));

        // The width check applies to the watermarked bitmap and must be strictly above 300px, so a
        // width of exactly 300 is rejected with a toast and the previous file is kept.
        if (bitmap.getWidth() > 300) {
            mCurrentImg.setImageBitmap(bitmap);
            // The file and path switch with the preview, on the side whose tag is set now.
            if(TextUtils.equals("front",(String)mCurrentImg.getTag())){
                mFrontImgFile = bitmapFile;
                mFrontImgFilePath = mFrontImgFile.getAbsolutePath();
            }else{
                mBackImgFile = bitmapFile;
                mBackImgFilePath = mBackImgFile.getAbsolutePath();
            }

        } else {
            Toast.makeText(this, "图片宽度不小于300像素", Toast.LENGTH_SHORT).show();
        }
    }
    /**解决相机拍照没有剪切问题**/
    private void solveNocutCameraResult(Intent data){
        Bitmap bitmap = null;
        // From Android N the photo is read through the content URI recorded when the capture
        // started, and the method returns with no change if none was recorded.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            try {
                if(mCameraUri == null) return;

                // try-with-resources closes the stream. An IOException is printed and leaves
                // bitmap null, so the null check below ends the method.
                try (InputStream in = getContentResolver().openInputStream(mCameraUri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }else{
            // Before Android N the camera wrote directly to the fixed path, so the photo is
            // decoded from that path.
            bitmap = BitmapFactory.decodeFile(PhotoCameraUtils.sCutCameraPath);
        }
        if(bitmap == null){
            return;
        }

        // PhotoCameraUtils receives sRootDir and the limits 720 and 1280 and returns a file
        // together with a bitmap; only these are used afterwards.
        PhotoCameraUtils.Picture picture = PhotoCameraUtils.getScaledPictureFromBitmap(PhotoCameraUtils.sRootDir,bitmap,getResources(),720,1280);
        // The full-size decoded bitmap is recycled once the scaled copy exists, since only
        // picture.bitmap is displayed from here on.
        bitmap.recycle();
        if(mCurrentImg == null || picture == null
                || picture.file == null
                || picture.bitmap == null){
            return ;
        }
        currentBit = picture.bitmap;
        // The preview is overwritten with the watermarked version; the file recorded for upload is
        // picture.file without the overlay.
        currentBit = Imageutils.createBitmap(currentBit,
                BitmapFactory.decodeResource(getResources(), com.synovel.shihua.R.drawable.submit_idcard_watermark));
        mCurrentImg.setImageBitmap(currentBit);
        // The side comes from the tag set at tap time, in the same way as for cropped results.
        if(TextUtils.equals("front",(String)mCurrentImg.getTag())){
            mFrontImgFile = picture.file;
            mFrontImgFilePath = mFrontImgFile.getAbsolutePath();
        }else{
            mBackImgFile = picture.file;
            mBackImgFilePath = mBackImgFile.getAbsolutePath();
        }
    }
    /**解决相册上传没有裁剪的图片问题**/
    private void solveNocutPhotoResult(Intent data) {
        // The uncropped album result is scaled with the same limits and sRootDir as the camera
        // result, reading the picked image through the content resolver.
        PhotoCameraUtils.Picture picture = PhotoCameraUtils.getScaledPictureFromPhoto(PhotoCameraUtils.sRootDir,data, getContentResolver(), getResources(),720,1280);

        if (picture == null || picture.bitmap == null || picture.file == null || mCurrentImg == null) {
            return;
        }
        currentBit = picture.bitmap;
        currentBit = Imageutils.createBitmap(currentBit,
                BitmapFactory.decodeResource(getResources(), com.synovel.shihua.R.drawable.submit_idcard_watermark));
        mCurrentImg.setImageBitmap(currentBit);
        // The side comes from the tag set at tap time, so only that side's file and path change.
        if(TextUtils.equals("front",(String)mCurrentImg.getTag())){
            mFrontImgFile = picture.file;
            mFrontImgFilePath = mFrontImgFile.getAbsolutePath();
        }else{
            mBackImgFile = picture.file;
            mBackImgFilePath = mBackImgFile.getAbsolutePath();
        }

    }

    /**
     * CutActivity receives the source URI and isIdCard=true, and its result returns under
     * CUT.TYPE, where solveCutPicture handles it.
     */
    private void cutPicture(Uri uri){
        Intent intent = new Intent(this, CutActivity.class);
        intent.putExtra("uri", uri);
        intent.putExtra("isIdCard",true);
        startActivityForResult(intent, PhotoCameraUtils.ACTION.CUT.TYPE);
    }

    /**
     * Storage read, storage write and camera are requested together before the camera flow starts;
     * makePicture then checks CAMERA once more.
     */
    String[] access = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * A single dialog listener serves both images; which side a pick affects depends only on
     * mCurrentImg being set before the dialog opens.
     */
    IosAlikeDialog.IosAlikeInterface iosAlikeInterface = new IosAlikeDialog.IosAlikeInterface() {


        @Override
        public void onBtnCameraClicked() {
                        if (activity != null) {
                            AccessHandle.getInstance().requestSpecifyAccess(activity,
                                    getString(R.string.photo_storage_access),
                                    access, false,
                                    new AccessHandle.CallBack() {
                                        @Override
                                        public void hasPermission(List<String> permissions, boolean isAll) {
                                            // Only a full grant launches the camera; a partial
                                            // grant does nothing.
                                            if (isAll) {
                                                makePicture(false, false);
                                            }
                                        }

                                        @Override
                                        public void noPermission(List<String> permissions, boolean never) {
                                            // When the request was permanently refused, the denied
                                            // permissions are turned into a readable list. For
                                            // example, [WRITE_EXTERNAL_STORAGE, CAMERA] gives
                                            // "写入外部存储权限，拍照权限", because a comma prefix is added
                                            // from index 1 onward.
                                            if (never && activity != null) {
                                                    String permissionNames = "";
                                                    for (int i = 0; i < permissions.size(); i++) {
                                                        switch (permissions.get(i)) {
                                                            case Manifest.permission.READ_EXTERNAL_STORAGE:
                                                                if (i > 0) {
                                                                    permissionNames = permissionNames + "，读取外部存储权限";
                                                                } else {
                                                                    permissionNames = permissionNames + "读取外部存储权限";
                                                                }
                                                                break;
                                                            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                                                if (i > 0) {
                                                                    permissionNames = permissionNames + "，写入外部存储权限";
                                                                } else {
                                                                    permissionNames = permissionNames + "写入外部存储权限";
                                                                }
                                                                break;
                                                            case Manifest.permission.CAMERA:
                                                                if (i > 0) {
                                                                    permissionNames = permissionNames + "，拍照权限";
                                                                } else {
                                                                    permissionNames = permissionNames + "拍照权限";
                                                                }
                                                                break;
                                                        }
                                                    }

                                                    // The positive button opens the app's system details
                                                    // page through XXPermissions so the user can grant
                                                    // the permissions by hand, and the negative button
                                                    // only closes the dialog.
                                                    final AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("缺少" + permissionNames + "，请点击“手动授予”-“权限”手动授予权限").setTitle("权限缺失")
                                                            .setPositiveButton("手动授予", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                                    XXPermissions.startApplicationDetails(UploadIcardActivity.this);
                                                                }
                                                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialogInterface, int i) {

                                                                }
                                                            }).create();
                                                    dialog.show();
                                                    // AlertDialog creates its buttons during show(), so
                                                    // getButton returns them only after the dialog has
                                                    // been shown.
                                                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.red_FC5239));
                                                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.red_FC5239));
                                            } else {
                                                // A refusal that is not permanent only shows a
                                                // toast, and the user can tap the album or camera
                                                // option again.
                                                Toast.makeText(activity, "获取权限失败", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                        }

        }

        @Override
        public void onBtnAlbumClicked() {
            if (activity != null) {
                // The album flow asks only for the storage group, which is why its name list has
                // no camera case.
                AccessHandle.getInstance().requestSpecifyAccess(activity,
                        getString(com.synovel.shihua.R.string.storage_access),
                        Permission.Group.STORAGE, false,
                        new AccessHandle.CallBack() {
                            @Override
                            public void hasPermission(List<String> permissions, boolean isAll) {
                                // Only a full storage grant opens the gallery picker.
                                if (isAll) {
                                    makePicture(false, true);
                                }
                            }

                            @Override
                            public void noPermission(List<String> permissions, boolean never) {
                                if (never && activity != null) {
                                        String permissionNames = "";
                                        for (int i = 0; i < permissions.size(); i++) {
                                            switch (permissions.get(i)) {
                                                case Manifest.permission.READ_EXTERNAL_STORAGE:
                                                    if (i > 0) {
                                                        permissionNames = permissionNames + "，读取外部存储权限";
                                                    } else {
                                                        permissionNames = permissionNames + "读取外部存储权限";
                                                    }
                                                    break;
                                                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                                    if (i > 0) {
                                                        permissionNames = permissionNames + "，写入外部存储权限";
                                                    } else {
                                                        permissionNames = permissionNames + "写入外部存储权限";
                                                    }
                                                    break;
                                            }
                                        }

                                        final AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("缺少" + permissionNames + "，请点击“手动授予”-“权限”手动授予权限").setTitle("权限缺失")
                                                .setPositiveButton("手动授予", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        XXPermissions.startApplicationDetails(UploadIcardActivity.this);
                                                    }
                                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {

                                                    }
                                                }).create();
                                        dialog.show();
                                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.red_FC5239));
                                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.red_FC5239));
                                } else {
                                    Toast.makeText(activity, "获取权限失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }

        // Closing the dialog without a choice leaves mCurrentImg and its tag set, and no picture
        // changes.
        @Override
        public void onDismiss() {

        }
    };
}
