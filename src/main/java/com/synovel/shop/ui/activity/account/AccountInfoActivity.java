/*
 * Shows the signed-in user's avatar, nickname and masked phone number, and routes taps on them to
 * editing screens, logout and account cancellation. The profile arrives as a Serializable intent
 * extra and is kept in info, which the event handlers update so that screens launched later from
 * here get current values. A new avatar moves through a fixed chain: the picker or camera result
 * in onActivityResult, an optional crop in CutActivity, showAndUpload, uploadPic to get an image
 * key, then modHeadPhoto. modHeadPhoto's success posts an AccountInfoRefreshEvent that this same
 * activity receives to redraw the icon. mHeadImgFile and mHeadImgFilePath carry the chosen file
 * between those steps.
 */
package com.synovel.shop.ui.activity.account;

import android.app.Activity;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.loopj.android.http.RequestParams;
import com.makeramen.roundedimageview.RoundedImageView;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.Constant;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.widget.IosAlikeDialog;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.AccountInfoHeadRefreshEvent;
import com.synovel.shop.data.event.AccountInfoRefreshEvent;
import com.synovel.shop.data.vo.UserInfoData;
import com.synovel.shop.engine.FileProviderManager;
import com.synovel.shop.ui.activity.applyic.CutActivity;
import com.synovel.shop.ui.activity.my.ChangeOldPhoneActivity;
import com.synovel.shop.ui.activity.my.ChangePwdActivity;
import com.synovel.shop.ui.activity.my.NickNameChangeActivity;
import com.solretra.activity.ActivityBase;
import com.solretra.function.image.PhotoCameraUtils;
import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;
import com.solretra.widget.IosDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfoActivity extends ActivityBase {
    public static final String NAME = "com.synovel.shop.ui.activity.account.AccountInfoActivity";

    private Activity activity;
    private String TAG = "AccountInfoActivity";

    /**
     * Request code passed to startActivityForResult in modNickName and matched in the last branch
     * of onActivityResult.
     */
    private static final int MOD_NICK_NAME = 700;

    /**
     * Image chosen for the avatar; each successful image branch of onActivityResult sets it, and
     * uploadPic sends it as the multipart file.
     */
    private File mHeadImgFile;
    //上传头像获得的key
    private String mHeadImgKey;
    private String mHeadImgFilePath;

    /**
     * Profile passed in as the "info" extra. It may be null, in which case onCreate leaves the
     * views as laid out and the nickname and phone screens are not opened.
     */
    public UserInfoData.Info info;

    @BindView(R.id.head_icon)
    protected RoundedImageView mHeadIcon;
    @BindView(R.id.nick_name)
    protected TextView mNickName;
    @BindView(R.id.phone)
    protected TextView mPhone;
    @BindView(R.id.title)
    protected TextView barTitle;
    @BindView(R.id.bar_back)
    protected LinearLayout barBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        activity = this;
        ButterKnife.bind(this);
        info = (UserInfoData.Info) getIntent().getSerializableExtra("info");
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        barTitle.setText("我的账号");
        // A stored local avatar path wins over the remote imgUrl, so an avatar uploaded from here
        // shows from the device file. With no alias, the nickname line falls back to the masked
        // phone number.
        if (info != null) {
            if (TextUtils.isEmpty(info.localUrl))
                Utils.imageLoader.displayImage(info.imgUrl, mHeadIcon, ShihuaUtil.getDefaultDisplayHeadImageOption());
            else Utils.imageLoader.displayImage("file://" + info.localUrl, mHeadIcon, ShihuaUtil.getDefaultDisplayHeadImageOption());
            mNickName.setText(TextUtils.isEmpty(info.alias) ? Utils.makePhoneNumAsterisk(info.mob) : info.alias);
            mPhone.setText(Utils.makePhoneNumAsterisk(info.mob));
        }
    }

    /**
     * Runs on the main thread because it touches views. HEAD_IMG is posted by modHeadPhoto's
     * success handler, so the icon is redrawn from the local file and the path is recorded in
     * info.localUrl. The other types update the text and the matching info field, so later
     * launches of the nickname or phone screens get the new value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountInfoRefreshEvent event) {
        switch (event.type) {
            case HEAD_IMG:
                Utils.imageLoader.displayImage("file://" + event.mHeadImgFilePath, mHeadIcon, ShihuaUtil.getDefaultDisplayHeadImageOption());
                info.localUrl = event.mHeadImgFilePath;
                break;
            case NICK_NAME:
                mNickName.setText(event.nickName); info.alias = event.nickName;
                break;
            case PHONE:
                mPhone.setText(Utils.makePhoneNumAsterisk(event.phone));
                info.mob = event.phone;
                break;
        }
    }

    /**
     * Replaces the avatar with a ready drawable; a null drawable is ignored and the current image
     * stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountInfoHeadRefreshEvent event) {
        if (event.drawable != null) mHeadIcon.setImageDrawable(event.drawable);
    }

    @OnClick(R.id.exit)
    public void exit() {
        doExit();
    }

    /**
     * Asks for confirmation first; only the confirm button logs out, and cancel does nothing.
     */
    private void doExit() {

        IosDialog.showNoTitleChoiceDialog(this, "确定要退出登录？", Constant.CANCEL_TEXT, Constant.EXIT_TEXT, new IosDialog.DialogClickListener() {
            @Override
            public void confirm() {
                Protocol.logoutQuickly(AccountInfoActivity.this);
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Both the avatar and its row open HeadPickActivity rather than calling the album or camera
     * callbacks below.
     */
    @OnClick({R.id.my_grade_group, R.id.head_icon})
    public void headIcon() {
        //选择头像
        Utils.startActivity(this, new Intent(this, HeadPickActivity.class));
    }

    /**
     * The nickname and its row share this handler. The current display name, or the masked phone
     * when no alias is set, goes under the key "nikeName". The reply comes back to
     * onActivityResult as MOD_NICK_NAME.
     */
    @OnClick({R.id.my_left_money_group, R.id.nick_name})
    public void modNickName() {
        if (info == null)
            return;
        Intent intent = new Intent(this, NickNameChangeActivity.class);
        intent.putExtra("nikeName", TextUtils.isEmpty(info.alias) ? Utils.makePhoneNumAsterisk(info.mob) : info.alias);
        startActivityForResult(intent, MOD_NICK_NAME);
    }

    @OnClick(R.id.password_group)
    public void changePwd() {
        Utils.startActivity(this, ChangePwdActivity.class);
    }

    /**
     * Passes the unmasked number from info as "mob"; returns silently when no profile was
     * supplied.
     */
    @OnClick(R.id.my_points_group)
    public void changePhone() {
        if (info == null)
            return;
        Intent intent = new Intent(this, ChangeOldPhoneActivity.class);
        intent.putExtra("mob", info.mob);
        startActivity(intent);
    }

    @OnClick(R.id.cancel_account_group)
    public void cancelAccount() {
        Utils.startActivity(this, CancelAccountInfoActivity.class);
    }

    /**
     * Second step of an avatar change: sends the key returned by uploadPic to the settings
     * endpoint. On success the local path is saved to user preferences and a HEAD_IMG refresh
     * event is posted, which onEvent receives to redraw the icon. A failure only runs the base
     * handler. JSON and IO errors while building the request are printed, and nothing is sent.
     */
    public void modHeadPhoto(String headImgKey) {
        try {
            MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {

                @Override
                protected void onMyJsonSuccess(String response) {
                    ShihuaUtil.saveStringToUserPreference(ShihuaUtil.UserInfoConstant.HEAD_IMG.name, mHeadImgFilePath);
                    EventDispatcher.post(new AccountInfoRefreshEvent("", mHeadImgFilePath, "", AccountInfoRefreshEvent.Type.HEAD_IMG));
                    Toast.makeText(AccountInfoActivity.this, "头像上传成功", Toast.LENGTH_LONG).show();
                }

                @Override
                protected void onMyFailure(String response) {
                    super.onMyFailure(response);
                }
            };

            Utils.httpPostWithProgress("/https:/api/setting/modImg", Protocol.modHeadPhoto(headImgKey), responseHandler, responseHandler);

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
     * First step of an avatar change: posts mHeadImgFile as the multipart field Filedata with
     * ajax=1. The response's data.imgKey is kept in mHeadImgKey and passed straight to
     * modHeadPhoto. A reply without that key is printed and the chain stops there; a failed upload
     * shows a toast.
     */
    private void uploadPic() {

        RequestParams params = new RequestParams();

        try {
            params.put("Filedata", mHeadImgFile);
            params.put("ajax", "1");

        } catch (FileNotFoundException e) {
            // If the file is missing, the exception is only printed and the request is still
            // posted without the Filedata part.
            e.printStackTrace();
        }

        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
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
            public void onMyFailure(String rawJsonResponse) {
                Toast.makeText(AccountInfoActivity.this, "头像上传失败", Toast.LENGTH_LONG).show();
            }
        };

        Utils.httpPostFileWithProgress("/https:/api/img/upload", params, responseHandler, responseHandler);
    }

    /**
     * Callbacks for the album/camera choice dialog. Both buttons request permissions first and go
     * on only when every requested permission is granted. Both then ask makePicture for an image
     * that will be cropped.
     */
    IosAlikeDialog.IosAlikeInterface iosAlikeInterface = new IosAlikeDialog.IosAlikeInterface() {
        @Override
        public void onBtnAlbumClicked() {
            // Does nothing if the activity reference has not been set yet.
            if (activity == null)
                return;
            XXPermissions.with(activity)
                    .permission(Permission.Group.STORAGE)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            // isAll false means some permission is still missing, so nothing is
                            // opened.
                            if (isAll) {
                                makePicture(true, true);
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            // When quick is true, the missing permissions are named in a toast,
                            // the app's system settings page is opened, and this screen is closed.
                            // Names are joined with a full-width comma placed before every entry
                            // after index 0. For example, denied [READ_EXTERNAL_STORAGE,
                            // WRITE_EXTERNAL_STORAGE] gives the two storage names separated by one
                            // comma.
                            if (quick) {
                                String str = "";
                                for (int i = 0; i < denied.size(); i++) {
                                    String permission = denied.get(i);
                                    switch (permission) {
                                        case Permission.READ_EXTERNAL_STORAGE:
                                            if (i > 0) {
                                                str = str + "，读取外部存储权限";
                                            } else {
                                                str = str + "读取外部存储权限";
                                            }
                                            break;
                                        case Permission.WRITE_EXTERNAL_STORAGE:
                                            if (i > 0) {
                                                str = str + "，写入外部存储权限";
                                            } else {
                                                str = str + "写入外部存储权限";
                                            }
                                            break;

                                        default:
                                            break;
                                    }
                                }
                                Toast.makeText(activity, "缺少" + str + "，请手动授予权限", Toast.LENGTH_LONG).show();
                                XXPermissions.startApplicationDetails(AccountInfoActivity.this);
                                finish();
                            } else {
                                Toast.makeText(activity, "获取权限失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }

        @Override
        public void onBtnCameraClicked() {
            if (activity == null)
                return;
            // Requests storage together with CAMERA; the shot is written to a file at a
            // PhotoCameraUtils path.
            XXPermissions.with(activity)
                    .permission(Permission.Group.STORAGE)
                    .permission(Permission.CAMERA)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            if (isAll) {
                                makePicture(true, false);
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            // Builds the same message as the album case, with one more name for
                            // CAMERA. Denied [CAMERA] alone gives just the camera name with no
                            // leading comma.
                            if (quick) {
                                String str = "";
                                for (int i = 0; i < denied.size(); i++) {
                                    String permission = denied.get(i);
                                    switch (permission) {
                                        case Permission.READ_EXTERNAL_STORAGE:
                                            if (i > 0) {
                                                str = str + "，读取外部存储权限";
                                            } else {
                                                str = str + "读取外部存储权限";
                                            }
                                            break;
                                        case Permission.WRITE_EXTERNAL_STORAGE:
                                            if (i > 0) {
                                                str = str + "，写入外部存储权限";
                                            } else {
                                                str = str + "写入外部存储权限";
                                            }
                                            break;
                                        case Permission.CAMERA:
                                            if (i > 0) {
                                                str = str + "，拍照权限";
                                            } else {
                                                str = str + "拍照权限";
                                            }
                                            break;

                                        default:
                                            break;
                                    }
                                }
                                Toast.makeText(activity, "缺少" + str + "，请手动授予权限", Toast.LENGTH_LONG).show();
                                XXPermissions.startApplicationDetails(AccountInfoActivity.this);
                                finish();
                            } else {
                                Toast.makeText(activity, "获取权限失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }

        @Override
        public void onDismiss() {

        }
    };

    /**
     * useSystem picks the gallery via ACTION_PICK; otherwise the camera is used. cut selects the
     * request code, which tells onActivityResult whether to crop. Camera shots go to the fixed cut
     * or no-cut path, exposed as a URI through FileProviderManager, and are read back from that
     * path rather than from the result intent.
     */
    private void makePicture(boolean cut, boolean useSystem) {
        if (useSystem) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            if (cut) {
                startActivityForResult(intent, PhotoCameraUtils.ACTION.CUT_PHOTO.TYPE);
            } else {
                startActivityForResult(intent, PhotoCameraUtils.ACTION.NOCUT_PHOTO.TYPE);
            }
        } else {

            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (cut) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderManager.getUri(activity, new File(PhotoCameraUtils.sCutCameraPath)));//指定拍照保存到哪个文件
                startActivityForResult(intent, PhotoCameraUtils.ACTION.CUT_CAMERA.TYPE);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderManager.getUri(activity, new File(PhotoCameraUtils.sNoCutCameraPath)));//指定拍照保存到哪个文件
                startActivityForResult(intent, PhotoCameraUtils.ACTION.NOCUT_CAMERA.TYPE);
            }
        }
    }

    /**
     * A cancelled result ends here for every request code. The no-cut branches scale the image and
     * use it directly, and the cut branches hand it to CutActivity, whose CUT result carries the
     * cropped File. Each successful branch sets mHeadImgFile and mHeadImgFilePath before calling
     * showAndUpload, which reads them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED)
            return;

        if (requestCode == PhotoCameraUtils.ACTION.NOCUT_PHOTO.TYPE) {
            ContentResolver resolver = getContentResolver();
            // Scales into PhotoCameraUtils.sRootDir with 720 and 1280 as the size arguments. The
            // picture, its bitmap and its file must all be present, or the pick is dropped.
            PhotoCameraUtils.Picture picture = PhotoCameraUtils.getScaledPictureFromPhoto(PhotoCameraUtils.sRootDir, data, resolver, getResources(), 720, 1280);
            if (picture != null && picture.bitmap != null && picture.file != null) {
                mHeadImgFile = picture.file;
                mHeadImgFilePath = mHeadImgFile.getAbsolutePath();

                //显示头像
                showAndUpload();
            }

        } else if (requestCode == PhotoCameraUtils.ACTION.NOCUT_CAMERA.TYPE) {
            // The camera result intent is not used; the photo is read back from the path given as
            // EXTRA_OUTPUT in makePicture. A file that cannot be decoded ends the branch.
            Bitmap bitmap_src = BitmapFactory.decodeFile(PhotoCameraUtils.sNoCutCameraPath);
            if (bitmap_src == null)
                return;

            PhotoCameraUtils.Picture picture = PhotoCameraUtils.getScaledPictureFromBitmap(PhotoCameraUtils.sRootDir, bitmap_src, getResources(), 720, 1280);
            // The full-size source is released once scaling is done; only the scaled picture is
            // used after this.
            bitmap_src.recycle();
            if (picture != null && picture.file != null && picture.bitmap != null) {
                mHeadImgFile = picture.file;
                mHeadImgFilePath = mHeadImgFile.getAbsolutePath();

                //显示头像
                showAndUpload();

            }

        } else if (requestCode == PhotoCameraUtils.ACTION.CUT_PHOTO.TYPE) {
            // The gallery returns a content URI in data, which is handed to the cropper.
            if (data != null)
                cutPicture(data.getData());

        } else if (requestCode == PhotoCameraUtils.ACTION.CUT_CAMERA.TYPE) {
            // Crops only if the camera actually wrote the file.
            File file = new File(PhotoCameraUtils.sCutCameraPath);
            if (file.exists()) {
                cutPicture(Uri.fromFile(file));
            }

        } else if (requestCode == PhotoCameraUtils.ACTION.CUT.TYPE) {
            if (data != null) {

                // CutActivity returns the cropped image as a Serializable File under "data".
                File file = (File) data.getSerializableExtra("data");
                if (file != null) {
                    mHeadImgFile = file;
                    mHeadImgFilePath = mHeadImgFile.getAbsolutePath();

                    //显示头像
                    showAndUpload();
                }
            }

        } else if (requestCode == MOD_NICK_NAME) {
            // Only the label changes here; info.alias is not touched and changes only through a
            // NICK_NAME event.
            if (data != null) {
                mNickName.setText(data.getStringExtra("nickName"));
            }
        }
    }

    /**
     * Shows the new file from local storage first, then starts the upload chain. Because of this
     * order, the avatar is visible before the upload finishes, whether or not it succeeds.
     */
    private void showAndUpload( ) {
        Utils.imageLoader.displayImage("file://" + mHeadImgFilePath, mHeadIcon, ShihuaUtil.getDefaultDisplayHeadImageOption());

        uploadPic();
    }

    /**
     * Starts CutActivity with the source URI under "uri"; its result comes back under the request
     * code ACTION.CUT.
     */
    private void cutPicture(Uri uri) {
        Intent intent = new Intent(this, CutActivity.class);
        intent.putExtra("uri", uri);
        startActivityForResult(intent, PhotoCameraUtils.ACTION.CUT.TYPE);
    }


}
