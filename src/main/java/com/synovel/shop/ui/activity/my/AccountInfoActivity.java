/*
 * Shows the signed-in user's account details and lets them change the head image, open the
 * nickname, password and phone screens, or log out. The UserInfoData.Info passed in the intent
 * feeds the first display and is kept current by refresh events. Changing the head image runs
 * through several activity results: makePicture picks or shoots a photo, onActivityResult may
 * route it through CutActivity, and showAndUpload previews it, uploads the file, then registers
 * the returned image key with modHeadPhoto. mHeadImgFile and mHeadImgFilePath carry the chosen
 * image between these steps and must be set before showAndUpload runs.
 */
package com.synovel.shop.ui.activity.my;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.makeramen.roundedimageview.RoundedImageView;
import com.synovel.shop.common.util.Constant;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.widget.IosAlikeDialog;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.AccountInfoRefreshEvent;
import com.synovel.shop.data.vo.UserInfoData;
import com.synovel.shop.ui.activity.applyic.CutActivity;
import com.solretra.activity.ActivityBase;
import com.solretra.function.image.PhotoCameraUtils;
import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;
import com.solretra.widget.IosDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfoActivity extends ActivityBase {
    /**
     * Request code that lets onActivityResult recognise the result of the nickname screen.
     */
    private static final int MOD_NICK_NAME = 700;

    @InjectView(com.synovel.shihua.R.id.head_icon)
    protected RoundedImageView mHeadIcon;
    @InjectView(com.synovel.shihua.R.id.nick_name)
    protected TextView mNickName;
    @InjectView(com.synovel.shihua.R.id.phone)
    protected TextView mPhone;

    @InjectView(com.synovel.shihua.R.id.bar_back)
    protected LinearLayout barBack;

    @InjectView(android.support.v4.R.id.title)
    protected TextView barTitle;

    /**
     * Account data from the intent extra "info"; it may be null, in which case the views keep
     * their layout content and the nickname and phone actions return without doing anything.
     */
    public UserInfoData.Info info;
    /**
     * Current head image file and its absolute path, set in onActivityResult just before
     * showAndUpload; the path is also what modHeadPhoto saves and posts on success.
     */
    private File mHeadImgFile;
    /**
     * Key returned by the image upload and passed on to modHeadPhoto.
     */
    private String mHeadImgKey;
    private String mHeadImgFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.synovel.shihua.R.layout.activity_my_info);
        ButterKnife.inject(this);
        info = (UserInfoData.Info) getIntent().getSerializableExtra("info");
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        barTitle.setText("我的账号");
        if (info != null) {
            if (TextUtils.isEmpty(info.localUrl)) {
                Utils.imageLoader.displayImage(info.imgUrl, mHeadIcon, ShihuaUtil.getDefaultDisplayHeadImageOption());
            } else {
                Utils.imageLoader.displayImage("file://" + info.localUrl, mHeadIcon, ShihuaUtil.getDefaultDisplayHeadImageOption());
            }
            mNickName.setText(TextUtils.isEmpty(info.alias) ? Utils.makePhoneNumAsterisk(info.mob) : info.alias);
            mPhone.setText(Utils.makePhoneNumAsterisk(info.mob));
        }
    }

    /**
     * Applies a refresh to both the view and info, so a later modNickName or changePhone sees the
     * new value; modHeadPhoto posts the HEAD_IMG kind after a successful change. Any other type is
     * ignored.
     */
    public void onEvent(AccountInfoRefreshEvent e) {
        switch (e.type) {
            case HEAD_IMG:
                Utils.imageLoader.displayImage("file://" + e.mHeadImgFilePath, mHeadIcon, ShihuaUtil.getDefaultDisplayHeadImageOption());
                info.localUrl = e.mHeadImgFilePath;
                break;
            case NICK_NAME:
                mNickName.setText(e.nickName);
                info.alias = e.nickName;
                break;
            case PHONE:
                mPhone.setText(Utils.makePhoneNumAsterisk(e.phone));
                info.mob = e.phone;
                break;
            default:
                break;
        }
    }

    @OnClick(com.synovel.shihua.R.id.exit)
    public void exit() {
        doExit();
    }

    /**
     * Asks for confirmation first; only confirm logs out, and cancel does nothing.
     */
    private void doExit() {
        IosDialog.showNoTitleChoiceDialog(this, "确定要退出登录？",
                Constant.CANCEL_TEXT,
                Constant.EXIT_TEXT,
                new IosDialog.DialogClickListener() {
                    @Override
                    public void confirm() {
                        Protocol.logoutQuickly(AccountInfoActivity.this);
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    @OnClick({com.synovel.shihua.R.id.my_grade_group, com.synovel.shihua.R.id.head_icon})
    public void headIcon() {
        ShihuaUtil.showIosAlikeDialog(this, iosAlikeInterface);
    }

    ;

    @OnClick({com.synovel.shihua.R.id.my_left_money_group, com.synovel.shihua.R.id.nick_name})
    public void modNickName() {
        if (info == null)
            return;
        Intent intent = new Intent(this, NickNameChangeActivity.class);
        intent.putExtra("nikeName", TextUtils.isEmpty(info.alias) ? Utils.makePhoneNumAsterisk(info.mob) : info.alias);
        startActivityForResult(intent, MOD_NICK_NAME);
    }

    @OnClick(com.synovel.shihua.R.id.password_group)
    public void changePwd() {
        Utils.startActivity(this, ChangePwdActivity.class);
    }

    ;

    @OnClick(com.synovel.shihua.R.id.my_points_group)
    public void changePhone() {
        if (info == null)
            return;
        Intent intent = new Intent(this, ChangeOldPhoneActivity.class);
        intent.putExtra("mob", info.mob);
        startActivity(intent);
    }

    /**
     * Both choices ask for a cropped image; the camera button sets isFromAlbum false and the album
     * button sets it true.
     */
    IosAlikeDialog.IosAlikeInterface iosAlikeInterface = new IosAlikeDialog.IosAlikeInterface() {
        @Override
        public void onDismiss() {

        }

        @Override
        public void onBtnCameraClicked() {
            makePicture(true, false);
        }

        @Override
        public void onBtnAlbumClicked() {
            makePicture(true, true);
        }
    };

    /**
     * Second step of the head image change: registers the key returned by uploadPic. On success
     * the local path is saved to user preferences and posted as a HEAD_IMG event, which onEvent
     * uses to show the image and record it in info.localUrl. Exceptions raised while building or
     * sending the request are only printed.
     */
    public void modHeadPhoto(String key) {
        try {
            MyHttpResponseHandler h = new MyHttpResponseHandler() {
                @Override
                protected void onMyJsonSuccess(String rt) {
                    ShihuaUtil.saveStringToUserPreference(ShihuaUtil.UserInfoConstant.HEAD_IMG.name, mHeadImgFilePath);
                    AccountInfoRefreshEvent accountInfoRefresh = new AccountInfoRefreshEvent("", mHeadImgFilePath, "", AccountInfoRefreshEvent.Type.HEAD_IMG);
                    EventDispatcher.post(accountInfoRefresh);
                    Toast.makeText(AccountInfoActivity.this, "头像上传成功", Toast.LENGTH_LONG).show();
                }

                @Override
                protected void onMyFailure(String reason) {
                    super.onMyFailure(reason);
                }
            };

            Utils.httpPostWithProgress("/https:/api/setting/modImg", Protocol.modHeadPhoto(key), h, h);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * First upload step: posts mHeadImgFile as the multipart field "Filedata" with "ajax" set to
     * 1, then reads data.imgKey from the reply and hands it to modHeadPhoto. A reply without that
     * key is printed and ends the chain, and a failed request shows a toast.
     */
    private void uploadPic() {
        RequestParams myParams = new RequestParams();
        try {
            myParams.put("Filedata", mHeadImgFile);
            myParams.put("ajax", "1");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        MyHttpResponseHandler rh = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    mHeadImgKey = response.getJSONObject("data").getString("imgKey");
                    modHeadPhoto(mHeadImgKey);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String reason) {
                Toast.makeText(AccountInfoActivity.this, "头像上传失败", Toast.LENGTH_LONG).show();
            }
        };

        Utils.httpPostFileWithProgress("/https:/api/img/upload", myParams, rh, rh);
    }

    /**
     * Picks one of four request codes from the two flags, so onActivityResult knows both the
     * source and whether to crop. Camera shots are written to a fixed path through EXTRA_OUTPUT,
     * so their results are read from that file rather than from the returned intent.
     */
    private void makePicture(boolean isCut, boolean isFromAlbum) {
        if (isFromAlbum) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            if (isCut) {
                this.startActivityForResult(intent, PhotoCameraUtils.ACTION.CUT_PHOTO.TYPE);
            } else {
                this.startActivityForResult(intent, PhotoCameraUtils.ACTION.NOCUT_PHOTO.TYPE);
            }
        } else {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (isCut) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(PhotoCameraUtils.sCutCameraPath)));
                this.startActivityForResult(intent, PhotoCameraUtils.ACTION.CUT_CAMERA.TYPE);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(PhotoCameraUtils.sNoCutCameraPath)));
                this.startActivityForResult(intent, PhotoCameraUtils.ACTION.NOCUT_CAMERA.TYPE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 取消直接返回
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        if (requestCode == PhotoCameraUtils.ACTION.NOCUT_PHOTO.TYPE) { // 从相册 不剪切
            ContentResolver resolver = this.getContentResolver();
            // Uncropped album pick: the helper produces a scaled copy, and the image is used only
            // when both its bitmap and its file are present.
            PhotoCameraUtils.Picture pic = PhotoCameraUtils.getScaledPictureFromPhoto(
                    PhotoCameraUtils.sRootDir, data, resolver, getResources(), 720,
                    1280);
            if (pic != null && pic.bitmap != null && pic.file != null) {
                mHeadImgFile = pic.file;
                mHeadImgFilePath = mHeadImgFile.getAbsolutePath();
                showAndUpload();
            }
        } else if (requestCode == PhotoCameraUtils.ACTION.NOCUT_CAMERA.TYPE) { // 拍照 不剪切
            // A null decode means no readable photo was written to the camera path, so nothing
            // changes.
            Bitmap pic = BitmapFactory.decodeFile(PhotoCameraUtils.sNoCutCameraPath);
            if (pic == null) {
                return;
            }
            PhotoCameraUtils.Picture picture = PhotoCameraUtils.getScaledPictureFromBitmap(
                    PhotoCameraUtils.sRootDir, pic, getResources(), 720,
                    1280);
            // The full-size bitmap is no longer needed once the scaled copy exists, so its pixel
            // memory is released at once.
            pic.recycle();
            if (picture != null && picture.file != null && picture.bitmap != null) {
                mHeadImgFile = picture.file;
                mHeadImgFilePath = mHeadImgFile.getAbsolutePath();
                showAndUpload();
            }
        } else if (requestCode == PhotoCameraUtils.ACTION.CUT_PHOTO.TYPE) { // 从相册 需要剪切
            // Crop requests go on to CutActivity, whose result comes back under CUT.TYPE.
            if (data != null) {
                cutPicture(data.getData());
            }
        } else if (requestCode == PhotoCameraUtils.ACTION.CUT_CAMERA.TYPE) { // 拍照 需要剪切
            // The camera wrote to sCutCameraPath; the photo is cropped only if that file was
            // actually created.
            File file = new File(PhotoCameraUtils.sCutCameraPath);
            if (file.exists()) {
                cutPicture(Uri.fromFile(file));
            }
        } else if (requestCode == PhotoCameraUtils.ACTION.CUT.TYPE) {
            if (data != null) {
                // CutActivity returns the cropped file as a Serializable extra named "data".
                File picFile = (File) data.getSerializableExtra("data");
                if (picFile != null) {
                    mHeadImgFile = picFile;
                    mHeadImgFilePath = mHeadImgFile.getAbsolutePath();
                    showAndUpload();
                }
            }
        } else if (requestCode == MOD_NICK_NAME) {
            if (data != null) {
                // Only the label is updated here; info.alias changes only through a NICK_NAME
                // event.
                mNickName.setText(data.getStringExtra("nickName"));
            }
        }
    }

    /**
     * Shows the new image from disk before uploading, so the preview appears even if the upload
     * later fails.
     */
    private void showAndUpload() {
        Utils.imageLoader.displayImage("file://" + mHeadImgFilePath, mHeadIcon, ShihuaUtil.getDefaultDisplayHeadImageOption());
        uploadPic();
    }

    /**
     * Sends the image uri to CutActivity under the key "uri".
     */
    private void cutPicture(Uri uri) {
        Intent intent = new Intent(this, CutActivity.class);
        intent.putExtra("uri", uri);
        startActivityForResult(intent, PhotoCameraUtils.ACTION.CUT.TYPE);
    }
}
