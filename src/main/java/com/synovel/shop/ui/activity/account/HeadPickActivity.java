/*
 * Tracks the choice in two fields: mSelectedHead for a preset head and mHeadImgFile for a picture
 * file. The preview ImageView shows whichever was chosen last. Album and camera results go through
 * cutPicture to CutActivity, and only its CUT result sets mHeadImgFile and drops the preset. ok
 * turns a preset into a file as well, then uploadPic and modHeadPhoto run as two chained posts,
 * the second started only from the first one's success callback. The preference, the events and
 * finish happen only after the second post succeeds.
 */
package com.synovel.shop.ui.activity.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.loopj.android.http.RequestParams;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.widget.IosAlikeDialog;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.AccountInfoHeadRefreshEvent;
import com.synovel.shop.data.event.AccountInfoRefreshEvent;
import com.synovel.shop.engine.FileProviderManager;
import com.synovel.shop.ui.activity.applyic.CutActivity;
import com.synovel.shop.ui.view.HeadImageView;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.function.image.PhotoCameraUtils;
import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择头像: one of the preset heads, or (tap on the preview) a picture from the album or the camera,
 * cropped with CutActivity. Ok uploads the picture (/api/img/upload), registers its key
 * (/api/setting/modImg) and hands the new head to the account screens.
 */
public class HeadPickActivity extends MyToolbarActivity {

    @BindView(R.id.pre_head)
    ImageView preHeadView;
    @BindView(R.id.head_man1)
    HeadImageView headMan1View;
    @BindView(R.id.head_man2)
    HeadImageView headMan2View;
    @BindView(R.id.head_man3)
    HeadImageView headMan3View;
    @BindView(R.id.head_man4)
    HeadImageView headMan4View;
    @BindView(R.id.head_man5)
    HeadImageView headMan5View;
    @BindView(R.id.head_man6)
    HeadImageView headMan6View;
    @BindView(R.id.head_man7)
    HeadImageView headMan7View;
    @BindView(R.id.head_man8)
    HeadImageView headMan8View;
    @BindView(R.id.head_man9)
    HeadImageView headMan9View;
    @BindView(R.id.head_man10)
    HeadImageView headMan10View;
    @BindView(R.id.head_man11)
    HeadImageView headMan11View;
    @BindView(R.id.head_man12)
    HeadImageView headMan12View;
    @BindView(R.id.head_female1)
    HeadImageView headFemale1View;
    @BindView(R.id.head_female2)
    HeadImageView headFemale2View;
    @BindView(R.id.head_female3)
    HeadImageView headFemale3View;
    @BindView(R.id.head_female4)
    HeadImageView headFemale4View;
    @BindView(R.id.head_female5)
    HeadImageView headFemale5View;
    @BindView(R.id.head_female6)
    HeadImageView headFemale6View;
    @BindView(R.id.head_female7)
    HeadImageView headFemale7View;
    @BindView(R.id.head_female8)
    HeadImageView headFemale8View;
    @BindView(R.id.head_female9)
    HeadImageView headFemale9View;
    @BindView(R.id.head_female10)
    HeadImageView headFemale10View;
    @BindView(R.id.head_female11)
    HeadImageView headFemale11View;
    @BindView(R.id.head_female12)
    HeadImageView headFemale12View;

    /**
     * The highlighted preset, or null after a cropped picture replaces it.
     */
    private HeadImageView mSelectedHead;
    //裁剪好的头像文件, null while a preset head is chosen
    private File mHeadImgFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_pick);
        ButterKnife.bind(this);
        // Tapping the preview offers album or camera through iosAlikeInterface.
        preHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShihuaUtil.showIosAlikeDialog(HeadPickActivity.this, iosAlikeInterface);
            }
        });
    }

    /**
     * Each of the 24 handlers only forwards its view to pick, so adding a preset means a new id,
     * field and handler.
     */
    @OnClick(R.id.head_man1)
    public void pickHeadMan1() {
        pick(headMan1View);
    }

    @OnClick(R.id.head_man2)
    public void pickHeadMan2() {
        pick(headMan2View);
    }

    @OnClick(R.id.head_man3)
    public void pickHeadMan3() {
        pick(headMan3View);
    }

    @OnClick(R.id.head_man4)
    public void pickHeadMan4() {
        pick(headMan4View);
    }

    @OnClick(R.id.head_man5)
    public void pickHeadMan5() {
        pick(headMan5View);
    }

    @OnClick(R.id.head_man6)
    public void pickHeadMan6() {
        pick(headMan6View);
    }

    @OnClick(R.id.head_man7)
    public void pickHeadMan7() {
        pick(headMan7View);
    }

    @OnClick(R.id.head_man8)
    public void pickHeadMan8() {
        pick(headMan8View);
    }

    @OnClick(R.id.head_man9)
    public void pickHeadMan9() {
        pick(headMan9View);
    }

    @OnClick(R.id.head_man10)
    public void pickHeadMan10() {
        pick(headMan10View);
    }

    @OnClick(R.id.head_man11)
    public void pickHeadMan11() {
        pick(headMan11View);
    }

    @OnClick(R.id.head_man12)
    public void pickHeadMan12() {
        pick(headMan12View);
    }

    @OnClick(R.id.head_female1)
    public void pickHeadFemale() {
        pick(headFemale1View);
    }

    @OnClick(R.id.head_female2)
    public void pickHeadFemale2() {
        pick(headFemale2View);
    }

    @OnClick(R.id.head_female3)
    public void pickHeadFemale3() {
        pick(headFemale3View);
    }

    @OnClick(R.id.head_female4)
    public void pickHeadFemale4() {
        pick(headFemale4View);
    }

    @OnClick(R.id.head_female5)
    public void pickHeadFemale5() {
        pick(headFemale5View);
    }

    @OnClick(R.id.head_female6)
    public void pickHeadFemale6() {
        pick(headFemale6View);
    }

    @OnClick(R.id.head_female7)
    public void pickHeadFemale7() {
        pick(headFemale7View);
    }

    @OnClick(R.id.head_female8)
    public void pickHeadFemale8() {
        pick(headFemale8View);
    }

    @OnClick(R.id.head_female9)
    public void pickHeadFemale9() {
        pick(headFemale9View);
    }

    @OnClick(R.id.head_female10)
    public void pickHeadFemale10() {
        pick(headFemale10View);
    }

    @OnClick(R.id.head_female11)
    public void pickHeadFemale11() {
        pick(headFemale11View);
    }

    @OnClick(R.id.head_female12)
    public void pickHeadFemale12() {
        pick(headFemale12View);
    }

    /**
     * Clears the old highlight first so at most one head is marked. It also drops any cropped file
     * so that ok renders this preset instead.
     */
    private void pick(HeadImageView head) {
        clearSelect();
        mSelectedHead = head;
        head.setSelect();
        mHeadImgFile = null;
        preHeadView.setImageDrawable(head.getDrawable());
    }

    /**
     * Does nothing when no preset is selected.
     */
    private void clearSelect() {
        if (mSelectedHead != null) {
            mSelectedHead.removeSelect();
            mSelectedHead = null;
        }
    }

    @OnClick(R.id.ok)
    public void ok() {
        Drawable drawable = preHeadView.getDrawable();
        // && binds tighter than ||, so this reads "no preset and no file, or no preview drawable".
        // For example, a chosen preset whose drawable is null still stops here.
        if (mSelectedHead == null && mHeadImgFile == null || drawable == null) {
            Toast.makeText(this, "请选择头像", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mHeadImgFile == null) {
            // A preset head is uploaded as a picture file like a cropped one.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1), Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
            // The bitmap above is at least 1x1 because getIntrinsicWidth and getIntrinsicHeight
            // return -1 for a drawable without a size, and createBitmap rejects sizes below 1.
            // setBounds then stretches the drawable over the whole canvas.
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            // The written file becomes mHeadImgFile, so another tap on ok uploads this same file
            // without drawing again.
            mHeadImgFile = PhotoCameraUtils.bitmapToFile(bitmap, PhotoCameraUtils.sRootDir);
        }
        // If no file could be written, ok does nothing further.
        if (mHeadImgFile != null) {
            uploadPic();
        }
    }

    /**
     * First step: posts the picture as "Filedata". The key in the reply goes on to modHeadPhoto.
     */
    private void uploadPic() {
        RequestParams params = new RequestParams();
        try {
            // A missing file is only logged, and the post below still goes out with the remaining
            // params.
            params.put("Filedata", mHeadImgFile);
            params.put("ajax", "1");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    // The reply must hold data.imgKey. Without it the JSONException is only
                    // logged, the second request never starts, and the user sees no message.
                    modHeadPhoto(response.getJSONObject("data").getString("imgKey"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String rawJsonResponse) {
                Toast.makeText(HeadPickActivity.this, "头像上传失败", Toast.LENGTH_LONG).show();
            }
        };

        Utils.httpPostFileWithProgress("/https:/api/img/upload", params, responseHandler, responseHandler);
    }

    /**
     * Second step: registers the uploaded key as the user's head, then shows it on the account
     * screens and closes.
     */
    private void modHeadPhoto(String headImgKey) {
        // The path is read here because the callback needs it after this method returns; the local
        // file path, not the server key, is what gets stored.
        final String path = mHeadImgFile.getAbsolutePath();
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            protected void onMyJsonSuccess(String response) {
                // Saved before the events are posted, so a listener that reads the preference
                // already finds the new path.
                ShihuaUtil.saveStringToUserPreference(ShihuaUtil.UserInfoConstant.HEAD_IMG.name, path);
                EventDispatcher.post(new AccountInfoRefreshEvent("", path, "", AccountInfoRefreshEvent.Type.HEAD_IMG));
                // The drawable comes from the preview, which at this point shows the head that was
                // uploaded.
                EventDispatcher.post(new AccountInfoHeadRefreshEvent(preHeadView.getDrawable()));
                Toast.makeText(HeadPickActivity.this, "头像上传成功", Toast.LENGTH_LONG).show();
                finish();
            }
        };
        try {
            // Errors while building or sending the request are only logged, and the screen stays
            // open.
            Utils.httpPostWithProgress("/https:/api/setting/modImg", Protocol.modHeadPhoto(headImgKey), responseHandler, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    IosAlikeDialog.IosAlikeInterface iosAlikeInterface = new IosAlikeDialog.IosAlikeInterface() {
        @Override
        public void onBtnCameraClicked() {
            // The camera opens only when isAll reports every requested permission as granted; a
            // denial shows a toast and nothing else.
            XXPermissions.with(HeadPickActivity.this)
                    .permission(Permission.CAMERA)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            if (isAll) {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // The camera writes the shot to this fixed path.
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderManager.getUri(HeadPickActivity.this, new File(PhotoCameraUtils.sCutCameraPath)));
                                // The shot returns to onActivityResult under CUT_CAMERA, which
                                // reads the file at sCutCameraPath rather than the result Intent.
                                startActivityForResult(intent, PhotoCameraUtils.ACTION.CUT_CAMERA.TYPE);
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            Toast.makeText(HeadPickActivity.this, "获取权限失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        }

        @Override
        public void onBtnAlbumClicked() {
            // Picks from external image storage; the chosen Uri comes back under CUT_PHOTO.
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, PhotoCameraUtils.ACTION.CUT_PHOTO.TYPE);
        }

        @Override
        public void onDismiss() {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick, shot or crop changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Album and camera results are only passed on to cutPicture; only the CUT branch changes
        // the chosen head.
        if (requestCode == PhotoCameraUtils.ACTION.CUT_PHOTO.TYPE) {
            // The album hands the chosen picture over as the Intent's data Uri.
            if (data != null && data.getData() != null) {
                cutPicture(data.getData());
            }
        } else if (requestCode == PhotoCameraUtils.ACTION.CUT_CAMERA.TYPE) {
            File file = new File(PhotoCameraUtils.sCutCameraPath);
            // The camera can report success without having written the file, so the crop starts
            // only if the file exists.
            if (file.exists()) {
                cutPicture(Uri.fromFile(file));
            }
        } else if (requestCode == PhotoCameraUtils.ACTION.CUT.TYPE) {
            // CutActivity returns the cropped picture as a File under "data".
            File file = data == null ? null : (File) data.getSerializableExtra("data");
            if (file != null) {
                // A crop replaces any preset: the highlight goes away and ok uploads this file as
                // it is.
                clearSelect();
                mHeadImgFile = file;
                preHeadView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            }
        }
    }

    /**
     * The Uri travels as the "uri" extra, and CutActivity answers under CUT, which
     * onActivityResult handles.
     */
    private void cutPicture(Uri uri) {
        Intent intent = new Intent(this, CutActivity.class);
        intent.putExtra("uri", uri);
        startActivityForResult(intent, PhotoCameraUtils.ACTION.CUT.TYPE);
    }
}
