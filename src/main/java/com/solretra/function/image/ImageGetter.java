/*
 * Gets a picture from the camera or the gallery, optionally crops it, and returns a scaled copy to
 * the caller. start shows a two-item chooser, stores the choice in Param and launches this
 * activity for a result. onCreate starts the camera or picker with a request code that encodes
 * both source and crop choice. onActivityResult then either scales the image directly or starts
 * the Crop library first, scaling its output when it returns. Every path ends in imageGot, which
 * sets the Uri or a cancel result and finishes.
 */
package com.solretra.function.image;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.soundcloud.android.crop.Crop;
import com.solretra.activity.ActivityBase;
import com.solretra.util.BitmapUtils;
import com.solretra.util.L;
import com.solretra.util.Utils;

import java.io.File;
import java.io.Serializable;

/**
 * 
 * 用相机或者相册选取图片。 <br/>
 *
 */
public class ImageGetter extends ActivityBase {

    public static final int REQUEST_CODE_IMAGE_GETTER = 10000;

    private Param mParam;

    public static void start(final Activity context, final Param param,
            final int requestCode) {
        new AlertDialog.Builder(context).setItems(new String[] { "打开照相机", "从手机相册获取" },
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 1 is the second item, the album; any other choice uses the camera.
                        param.fromAlbum = which == 1;
                        startImageGetter(context, param, requestCode);
                    }
                }).show();
    }

    private static void startImageGetter(Activity activity, Param param, int requestCode) {
        Intent i = new Intent(activity, ImageGetter.class);
        // Param is Serializable, so it travels in the "data" extra and is read back in onCreate.
        i.putExtra("data", param);
        activity.startActivityForResult(i, requestCode);
    }

    public static enum ACTION {
        /** 不裁剪图片，用<code>ACTION_IMAGE_CAPTURE</code>获取拍照 */
        NOCUT_CAMERA(0x111),
        /** 不裁剪图片，用<code>ACTION_PICK</code>选取手机里的图片 */
        NOCUT_PHOTO(546),
        /** 裁剪图片，用<code>ACTION_IMAGE_CAPTURE</code>获取拍照 */
        CUT_CAMERA(0x444),
        /** 裁剪图片，用<code>ACTION_PICK</code>选取手机里的图片 */
        CUT_PHOTO(1365),
        /** 用<code>ACTION_CROP</code>裁剪当前图片 */
        CUT(1638);

        public final int TYPE;

        private ACTION(final int type) {
            this.TYPE = type;
        }
    }

    public static class Param implements Serializable {

        private int maxWidth;

        private int maxHeight;

        private int aspectX;

        private int aspectY;

        private boolean fromAlbum;

        private boolean doCrop;

        /**
         * Name handed to BitmapUtils.getScaledUri for the scaled result.
         */
        private String filename = "ImageGetter.jpg";

        public Param setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Param setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Param setAspectX(int aspectX) {
            this.aspectX = aspectX;
            return this;
        }

        public Param setAspectY(int aspectY) {
            this.aspectY = aspectY;
            return this;
        }

        public Param setDoCrop(boolean doCrop) {
            this.doCrop = doCrop;
            return this;
        }

        public Param filename(String filename) {
            this.filename = filename;
            return this;
        }
    }

    /**
     * Fixed names in the external cache directory, so each capture or crop overwrites the previous
     * file. They are built when the activity object is created, so Utils.appContext must already
     * be set.
     */
    public final Uri mCameraOutputUri = cacheUri("cameraOutput");

    public final Uri mCropOutputUri = cacheUri("cropOutput");

    private static Uri cacheUri(String filename) {
        return Uri.fromFile(new File(Utils.appContext.getExternalCacheDir(), filename));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParam = (Param) getParam(savedInstanceState, new Param());
        // On recreation, the camera or picker was already launched by the first onCreate, so
        // launching again would open a second one.
        if (savedInstanceState != null) {
            return;
        }

        if (mParam.fromAlbum) {
            Intent intent = new Intent("android.intent.action.PICK", null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            if (mParam.doCrop) {
                startActivityForResult(intent, ACTION.CUT_PHOTO.TYPE);
            } else {
                startActivityForResult(intent, ACTION.NOCUT_PHOTO.TYPE);
            }
        } else {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // "output" is the MediaStore extra that makes the camera write its full-size photo to
            // that file. The result is therefore read from mCameraOutputUri rather than from the
            // returned intent.
            intent.putExtra("output", mCameraOutputUri);
            if (mParam.doCrop) {
                startActivityForResult(intent, ACTION.CUT_CAMERA.TYPE);
            } else {
                startActivityForResult(intent, ACTION.NOCUT_CAMERA.TYPE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel at any step, including the crop screen, ends with a cancelled result and a null
        // Uri.
        if (resultCode == RESULT_CANCELED) {
            imageGot(null);
            return;
        }

        // Gallery picks return the chosen content Uri in data.getData().
        if (requestCode == ACTION.NOCUT_PHOTO.TYPE) {
            imageGot(scale(data.getData()));
        } else if (requestCode == ACTION.NOCUT_CAMERA.TYPE) {
            imageGot(scale(mCameraOutputUri));
        } else if (requestCode == ACTION.CUT_PHOTO.TYPE) {
            if (!androidCrop(data.getData())) {
                imageGot(null);
            }
        } else if (requestCode == ACTION.CUT_CAMERA.TYPE) {
            if (!androidCrop(mCameraOutputUri)) {
                imageGot(null);
            }
        } else if (requestCode == Crop.REQUEST_CROP) {
            // 裁剪完成
            imageGot(resultCode == RESULT_OK ? scale(mCropOutputUri) : null);
        }
    }

    private Uri scale(Uri source) {
        return BitmapUtils.getScaledUri(source, mParam.maxWidth, mParam.maxHeight, mParam.filename);
    }

    private void imageGot(Uri uri) {
        // A null Uri yields RESULT_CANCELED with an intent whose data is null.
        setResult(uri == null ? RESULT_CANCELED : RESULT_OK, new Intent().setData(uri));
        finish();
    }

    private boolean cutPicture(Uri source) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", mParam.maxWidth);
        intent.putExtra("outputY", mParam.maxHeight);
        intent.putExtra("return-data", true);

        try {
            startActivityForResult(intent, ACTION.CUT.TYPE);
            return true;
        } catch (Exception e) {
            L.e("ImageGetter", "No activity to cut picture: e" + e);
        }

        return false;
    }

    /**
     * Size and aspect limits are applied only when both values of a pair are positive, so 0 means
     * no limit.
     */
    private boolean androidCrop(Uri source) {
        Crop c = new Crop(source).output(mCropOutputUri);
        if (mParam.maxWidth > 0 && mParam.maxHeight > 0) {
            c.withMaxSize(mParam.maxWidth, mParam.maxHeight);
        }
        if (mParam.aspectX > 0 && mParam.aspectY > 0) {
            c.withAspect(mParam.aspectX, mParam.aspectY);
        }
        // Starts the crop screen for a result; its answer arrives in onActivityResult as
        // Crop.REQUEST_CROP.
        c.start(this);
        return true;
    }

}
