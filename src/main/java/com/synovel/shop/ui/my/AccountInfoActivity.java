/*
 * Shows and edits the user's profile: avatar, nickname and masked phone, filled from a serialized
 * Info passed in the launching intent. An avatar change follows camera or album, then crop in
 * CutActivity, then a scaled file, local display, upload, and finally registration of the returned
 * image key. After that, an AccountInfoRefreshEvent is posted. onEvent applies such events to both
 * the views and info, and onActivityResult routes every returned result by request code. Nickname,
 * password and phone changes open their own screens, and logout asks for confirmation first.
 */
package com.synovel.shop.ui.my;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.makeramen.RoundedImageView;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.Constant;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.widget.IosAlikeDialog;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.AccountInfoRefreshEvent;
import com.synovel.shop.data.vo.UserInfoData;
import com.synovel.shop.ui.applyic.CutActivity;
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
	 * This is set once in onCreate and is null when the intent has no "info" extra, in which case
	 * modNickName and changePhone return early.
	 */
	public UserInfoData.Info info;
	@InjectView(R.id.head_icon)
	protected RoundedImageView mHeadIcon;
	@InjectView(R.id.nick_name)
	protected TextView mNickName;
	@InjectView(R.id.phone)
	protected TextView mPhone;
	/**
	 * Shares onActivityResult with the PhotoCameraUtils request codes, so it must differ from all
	 * of them.
	 */
	private static final int MOD_NICK_NAME = 700;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_info);
		ButterKnife.inject(this);
		info = (UserInfoData.Info) this.getIntent().getSerializableExtra("info");
		if(info!=null){
			if(TextUtils.isEmpty(info.localUrl)){
				Utils.imageLoader.displayImage(info.imgUrl, mHeadIcon, ShihuaUtil.getDefaultDisplayHeadImageOption());
			}else{
				Utils.imageLoader.displayImage("file://"+info.localUrl, mHeadIcon, ShihuaUtil.getDefaultDisplayHeadImageOption());
			}
			
			// With no alias, the masked phone number is shown as the nickname.
			mNickName.setText(TextUtils.isEmpty(info.alias)?Utils.makePhoneNumAsterisk(info.mob):info.alias);
			mPhone.setText(Utils.makePhoneNumAsterisk(info.mob));
		}
	}
	
	/**
	 * Each case updates both the view and the matching info field, so screens opened later from
	 * here receive the new value.
	 */
	public void onEvent(AccountInfoRefreshEvent event) {
		switch (event.type) {
		case HEAD_IMG:
			Utils.imageLoader.displayImage("file://"+event.mHeadImgFilePath, mHeadIcon, ShihuaUtil.getDefaultDisplayHeadImageOption());
			info.localUrl = event.mHeadImgFilePath;
			break;
		case NICK_NAME:
			mNickName.setText(event.nickName);
			info.alias = event.nickName;
			break;
		case PHONE:
			// The phone is kept unmasked in info and shown masked.
			mPhone.setText(Utils.makePhoneNumAsterisk(event.phone));
			info.mob = event.phone;
			break;
		default:
			break;
		}
	}
	
	@OnClick(R.id.exit)
	public void exit(){
		doExit();
	}

	private void doExit() {
		IosDialog.showNoTitleChoiceDialog(this, "确定要退出登录？",Constant.CANCEL_TEXT, Constant.EXIT_TEXT,new IosDialog.DialogClickListener() {

			@Override
			public void confirm() {
				// Logout runs only on confirm; cancel does nothing.
				Protocol.logoutQuickly(AccountInfoActivity.this);
			}

			@Override
			public void cancel() {
			}
		});
	}
	@OnClick({R.id.my_grade_group,R.id.head_icon})
	public void headIcon(){
		ShihuaUtil.showIosAlikeDialog(this, iosAlikeInterface);
	}
	
	/**
	 * Both buttons request cropping and differ only in the picture source.
	 */
	IosAlikeDialog.IosAlikeInterface iosAlikeInterface = new IosAlikeDialog.IosAlikeInterface() {
		@Override
		public void onDismiss() {}
		@Override
		public void onBtnCameraClicked() {
			makePicture(true, false);
		}
		@Override
		public void onBtnAlbumClicked() {
			makePicture(true, true);
		}
	};
	@OnClick({R.id.my_left_money_group,R.id.nick_name})
	public void modNickName(){
		if(info==null){
			return;
		}
		Intent intent = new Intent(this,NickNameChangeActivity.class);
		// The extra key is "nikeName" as written here, while the result comes back under
		// "nickName".
		intent.putExtra("nikeName",TextUtils.isEmpty(info.alias)?Utils.makePhoneNumAsterisk(info.mob):info.alias);
		startActivityForResult(intent,MOD_NICK_NAME);
	}
	@OnClick(R.id.password_group)
	public void changePwd(){
		Utils.startActivity(this, ChangePwdActivity.class);
	}
	@OnClick(R.id.my_points_group)
	public void changePhone(){
		if(info==null){
			return;
		}
		Intent intent = new Intent(this,ChangeOldPhoneActivity.class);
		intent.putExtra("mob", info.mob);
		startActivity(intent);
	}

	/**
	 * These are set in onActivityResult before showAndUpload and read later by the asynchronous
	 * upload callbacks. A second pick made before the first upload finishes changes what those
	 * callbacks save.
	 */
	private String mHeadImgKey;
	private File mHeadImgFile;
	private String mHeadImgFilePath;
	/**
	 * Second upload step, called with the key from uploadPic's success. On success it saves the
	 * local path as the HEAD_IMG preference and posts a HEAD_IMG event whose other fields are
	 * empty strings.
	 */
	public void modHeadPhoto(String key) {
		try {
			MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
				@Override
				protected void onMyJsonSuccess(String responseBody) {
					ShihuaUtil.saveStringToUserPreference(ShihuaUtil.UserInfoConstant.HEAD_IMG.name,mHeadImgFilePath);
					AccountInfoRefreshEvent accountInfoRefresh = new AccountInfoRefreshEvent("", mHeadImgFilePath, "", AccountInfoRefreshEvent.Type.HEAD_IMG);
					EventDispatcher.post(accountInfoRefresh);
					Toast.makeText(AccountInfoActivity.this, "头像上传成功", Toast.LENGTH_LONG).show();
				}

				@Override
				protected void onMyFailure(String msg) {
					// Failure handling is left to the base handler.
					super.onMyFailure(msg);
				}
			};
			Utils.httpPostWithProgress("/https:/api/setting/modImg",
					Protocol.modHeadPhoto(key), myHttpResponseHandler, myHttpResponseHandler);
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
	 * 上传头像图片
	 */
	private void uploadPic() {
		/**
		 * 创建post请求的参数
		 */
		RequestParams myParams = new RequestParams();
		// If the file cannot be opened, the exception is printed and the request is still sent
		// with only the "ajax" field.
		try {
			myParams.put("Filedata", mHeadImgFile);
			myParams.put("ajax", "1");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
			@Override
			public void onMySuccess(JSONObject json) {
				try {
					// The response must hold a "data" object with "imgKey"; that key is kept and
					// passed to modHeadPhoto.
					JSONObject dataObj = json.getJSONObject("data");
					mHeadImgKey = dataObj.getString("imgKey");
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
		Utils.httpPostFileWithProgress("/https:/api/img/upload", myParams,
				myHttpResponseHandler,myHttpResponseHandler);
	}

	// 从相册选取或拍摄头像图片
	private void makePicture(boolean isCut, boolean isFromAlbum) {
		// The request code encodes both source and cut choice. The camera writes the full photo to
		// a fixed PhotoCameraUtils path, which onActivityResult reads back.
		if (isFromAlbum) {
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

			if (isCut) {
				startActivityForResult(intent, PhotoCameraUtils.ACTION.CUT_PHOTO.TYPE);
			} else {
				startActivityForResult(intent, PhotoCameraUtils.ACTION.NOCUT_PHOTO.TYPE);
			}
		} else {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			if (isCut) {
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(PhotoCameraUtils.sCutCameraPath)));
				startActivityForResult(intent, PhotoCameraUtils.ACTION.CUT_CAMERA.TYPE);
			} else {
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(PhotoCameraUtils.sNoCutCameraPath)));
				startActivityForResult(intent, PhotoCameraUtils.ACTION.NOCUT_CAMERA.TYPE);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled results are ignored for every request code.
		if (Activity.RESULT_CANCELED != resultCode) {
			if (requestCode == PhotoCameraUtils.ACTION.NOCUT_PHOTO.TYPE) {
				/**
				 * 从相册选取
				 */
				ContentResolver resolver = getContentResolver();
				// The picked image is scaled with the arguments 720 and 1280 and written under
				// sRootDir. It is used only when both bitmap and file are present.
				PhotoCameraUtils.Picture photoPicture = PhotoCameraUtils.getScaledPictureFromPhoto(
						PhotoCameraUtils.sRootDir, data, resolver,
						this.getResources(), 720, 1280);
				if (photoPicture != null && photoPicture.bitmap != null
						&& photoPicture.file != null) {
					mHeadImgFile = photoPicture.file;
					mHeadImgFilePath = mHeadImgFile.getAbsolutePath();
					showAndUpload();
				}
			} else if (requestCode == PhotoCameraUtils.ACTION.NOCUT_CAMERA.TYPE) {
				Bitmap cameraBitmap = BitmapFactory
						.decodeFile(PhotoCameraUtils.sNoCutCameraPath);
				if (cameraBitmap != null) {
					PhotoCameraUtils.Picture cameraPicture = PhotoCameraUtils
							.getScaledPictureFromBitmap(PhotoCameraUtils.sRootDir,
									cameraBitmap, this.getResources(), 720, 1280);
					// The decoded camera bitmap is recycled once the scaled copy exists.
					cameraBitmap.recycle();
					if (cameraPicture != null && cameraPicture.file != null && cameraPicture.bitmap != null) {
						mHeadImgFile = cameraPicture.file;
						mHeadImgFilePath = mHeadImgFile.getAbsolutePath();
						showAndUpload();
					}
				}
			} else if (requestCode == PhotoCameraUtils.ACTION.CUT_PHOTO.TYPE) {
				if (data != null) {
					// An album pick that needs cropping passes its uri on to CutActivity.
					cutPicture(data.getData());
				}
			} else if (requestCode == PhotoCameraUtils.ACTION.CUT_CAMERA.TYPE) {
				File file = new File(PhotoCameraUtils.sCutCameraPath);
				// The camera photo is cropped only if the camera actually wrote the file.
				if (file.exists()) {
					cutPicture(Uri.fromFile(file));
				}
			} else if (requestCode == PhotoCameraUtils.ACTION.CUT.TYPE) {
				if (data != null) {
					// CutActivity returns the cropped File as the serializable extra "data".
					File cropFile = (File) data.getSerializableExtra("data");
					if (cropFile != null) {
						mHeadImgFile = cropFile;
						mHeadImgFilePath = mHeadImgFile.getAbsolutePath();
						showAndUpload();
					}
				}
			}else if(requestCode==MOD_NICK_NAME){
				if(data!=null){
					String nickName = data.getStringExtra("nickName");
					// Only the view changes here; info.alias is updated only when a NICK_NAME
					// event arrives.
					mNickName.setText(nickName);
				}
			}
		}
	}
	
	/**
	 * The new image is displayed before the upload result is known.
	 */
	private void showAndUpload(){
		Utils.imageLoader.displayImage("file://"+mHeadImgFilePath, mHeadIcon, ShihuaUtil.getDefaultDisplayHeadImageOption());
		// 上传
		uploadPic();
	}

	/**
	 * The crop result returns with CUT.TYPE as its request code.
	 */
	private void cutPicture(Uri filePathUri) {
		Intent intent = new Intent(this, CutActivity.class);
		intent.putExtra("uri", filePathUri);
		startActivityForResult(intent, PhotoCameraUtils.ACTION.CUT.TYPE);
	}

}
