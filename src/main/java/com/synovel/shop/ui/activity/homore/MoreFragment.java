/*
 * Shows the "more" settings screen inside ShihuaHomeActivity. onAttach stores the host in parent.
 * onCreateView inflates the layout, binds views with ButterKnife and reveals the offline-only
 * rows. onResume refreshes the server text, the develop row and the cache size each time the
 * screen comes back. The @OnClick handlers mostly open other activities through parent, while
 * clearCache asks for confirmation before doClearCache wipes the image disk cache and photo folder
 * and re-measures them after a delay. The fragment is registered with EventDispatcher only between
 * onStart and onStop.
 */
package com.synovel.shop.ui.activity.homore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.navisdk.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.synovel.shihua.mall.util.UpdateUtil;
import com.synovel.shop.common.util.Constant;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.Config;
import com.synovel.shop.ui.CacheLoader;
import com.synovel.shop.ui.web.WebViewActivity;
import com.umeng.message.PushAgent;
import com.solretra.function.image.PhotoCameraUtils;
import com.solretra.util.EventDispatcher;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;
import com.solretra.widget.IosDialog;

public class MoreFragment extends Fragment {

	@BindView(com.synovel.shihua.R.id.clear_cache)
	protected LinearLayout mClearCache;
	@BindView(com.synovel.shihua.R.id.tv_disk_cache)
	protected TextView mTvDiskCache;
	@BindView(com.synovel.shihua.R.id.progress)
	protected ProgressBar mProgress;
	@BindView(com.synovel.shihua.R.id.complain)
	protected LinearLayout mComplain;
	@BindView(com.synovel.shihua.R.id.version_update)
	protected LinearLayout mVersionUpdate;
	@BindView(com.synovel.shihua.R.id.tv_version)
	protected TextView mTvVersion;
	@BindView(com.synovel.shihua.R.id.about)
	protected LinearLayout mAbout;
	@BindView(com.synovel.shihua.R.id.config_detail)
	protected TextView mConfigDetail;
	@BindView(com.synovel.shihua.R.id.config)
	protected LinearLayout mConfig;
	@BindView(com.synovel.shihua.R.id.config2)
	TextView mConfit2;
	@BindView(com.synovel.shihua.R.id.fragment_more_tel)
	LinearLayout tel;
	@BindView(com.synovel.shihua.R.id.web)
	LinearLayout web;
	@BindView(com.synovel.shihua.R.id.setting)
	LinearLayout mSetting;
	@BindView(com.synovel.shihua.R.id.develop)
	LinearLayout mDevelop;

	/**
	 * Resolved when the fragment object is constructed, from the application context held by
	 * Utils, rather than in a lifecycle callback.
	 */
	PushAgent mPushAgent = PushAgent.getInstance(Utils.appContext);

	/**
	 * Host activity, set in onAttach and used by every navigation handler and by UpdateUtil; the
	 * cast there ties this fragment to ShihuaHomeActivity.
	 */
	ShihuaHomeActivity parent;

	@OnClick(com.synovel.shihua.R.id.config)
	public void configServer() {
		Utils.startActivity(parent, ServerConfigActivity.class);
	}

	private boolean checkingUpdate = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View fragmentViews = inflater.inflate(com.synovel.shihua.R.layout.fragment_more, container, false);
		// parent is already set here because onAttach runs before onCreateView; the root is padded
		// for the host's action bar before binding.
		Utils.setActionbarActivityPaddingTop(fragmentViews, parent);
		ButterKnife.bind(this, fragmentViews);//注入视图

		// The server config rows, the cache loader entry and the web test entry are switched on
		// only in offline builds; otherwise they keep the visibility the layout gives them.
		if (Config.IS_OFFLINE) {
			mConfig.setVisibility(View.VISIBLE);
			mConfit2.setVisibility(View.VISIBLE);
			web.setVisibility(View.VISIBLE);
		}
		return fragmentViews;
	}
	/**
	 * 检查是否有可用更新
	 */
	public void checkHasNewerVersion(){

		final UpdateUtil mUpdateUtil = UpdateUtil.getInstance(parent);
		// Reads the version saved under DOWNLOAD_VERSION, which is empty when nothing has been
		// saved.
		String downLoadVersion = SettingsManager.getInstance().getMSettrings()
				.getString("DOWNLOAD_VERSION", "");
		mUpdateUtil.checkVersionIsNewes(downLoadVersion);

		// When UpdateUtil reports the saved version as newer, the version row shows the localized
		// label, a space and the version, e.g. label + " " + "2.1.0"; an empty saved version
		// leaves the row as it was.
		if (mUpdateUtil.checkVersionIsNewes(downLoadVersion)) {
			final String version = Utils.resources
					.getString(com.synovel.shihua.R.string.version_new);
			if (!TextUtils.isEmpty(downLoadVersion)) {
				mTvVersion.setText(version + " " + downLoadVersion);
			}
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Set on every resume rather than once in onCreateView, so values changed while another
		// screen was open appear on return.
		mConfigDetail.setText(Config.SERVER + "\n" + Config.MALL_SERVCER);
		mDevelop.setVisibility(Utils.isDevelop() ? View.VISIBLE : View.GONE);
		setUpCacheDisplay();
	}

	@OnClick(com.synovel.shihua.R.id.version_update)
	public void onCheckUpdate(View v) {
		UpdateUtil.getInstance(parent).checkOrUpdate();
	}

	/**
	 * Shows one formatted size that ShihuaUtil computes from both the image loader's disk cache
	 * directory and the photo root directory.
	 */
	private void setUpCacheDisplay() {
		mTvDiskCache.setText(ShihuaUtil.getFormatFolderSize(ImageLoader
				.getInstance().getDiskCache().getDirectory(), PhotoCameraUtils
				.getRootDirectory()));
	}

	/**
	 * Both strings are read from Utils.resources at construction, so that field has to be set
	 * before the fragment is instantiated.
	 */
	String turnOn = Utils.resources
			.getString(R.string.nsdk_string_dl_newerguide_dlg_btn);
	String turnOff = Utils.resources
			.getString(R.string.nsdk_string_dl_newerguide_dlg_title);

	@OnClick(com.synovel.shihua.R.id.complain)
	public void complain() {
		Utils.startActivity(parent, ComplainActivity.class);
	}

	/**
	 * Number dialed by phoneCall through Utils.openCallView.
	 */
	String phoneNumber = "95105888";

	@OnClick(com.synovel.shihua.R.id.about)
	public void about() {
		Utils.startActivity(parent, AboutActivity.class);
	}

	@OnClick(com.synovel.shihua.R.id.setting)
	public void setting() {
		Utils.startActivity(parent, SettingActivity.class);
	}

	@OnClick(com.synovel.shihua.R.id.develop)
	public void develop() {
		Utils.startActivity(parent, DevelopActivity.class);
	}

	@OnClick(com.synovel.shihua.R.id.fragment_more_tel)
	public void phoneCall() {
		Utils.openCallView(phoneNumber);
	}

	@OnClick(com.synovel.shihua.R.id.web)
	public void webIn() {
		// Opens Config.WEB_TEST in the web view activity with its bar shown; the row that triggers
		// this is revealed only in offline builds.
		WebViewActivity.show_haveBar(getActivity(), Config.WEB_TEST, true);
	}

	@OnClick(com.synovel.shihua.R.id.clear_cache)
	public void clearCache() {

		// Nothing is deleted until the user confirms; cancel does nothing.
		IosDialog.showNoTitleChoiceDialog(parent, "确定要清除缓存？",
				Constant.CANCEL_TEXT, Constant.CLEAR_TEXT,
				new IosDialog.DialogClickListener() {
					@Override
					public void confirm() {
						doClearCache();

					}

					@Override
					public void cancel() {

					}
				});

	}

	/**
	 * Clears the size text and gives the progress bar a square of 32 dp so it shows, then deletes
	 * the image disk cache and the photo folder. After 1000 ms it shrinks the bar back to 1 px
	 * wide and recomputes the displayed size.
	 */
	private void doClearCache() {

		mTvDiskCache.setText("");
		final int pxs = (int) Utils.dp(parent, 32);
		mProgress.setLayoutParams(new LinearLayout.LayoutParams(pxs, pxs));
		ImageLoader.getInstance().clearDiskCache();
		Utils.clearFolders(PhotoCameraUtils.getRootDirectory());

		Utils.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mProgress.setLayoutParams(new LinearLayout.LayoutParams(1, pxs));
				setUpCacheDisplay();
			}
		}, 1000);

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Takes the host from getActivity() rather than the argument; the cast fails for any host
		// that is not ShihuaHomeActivity.
		parent = (ShihuaHomeActivity) getActivity();
	}

	public static Fragment newInstance() {
		return new MoreFragment();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with unregister in onStop, so events reach this fragment only while it is
		// started.
		EventDispatcher.register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventDispatcher.unregister(this);
	}

	@OnClick(com.synovel.shihua.R.id.config2)
	public void config2 (){
		// Opens CacheLoader directly with an explicit intent; the row is visible only in offline
		// builds.
		Intent intent = new Intent(getActivity(), CacheLoader.class);
		startActivity(intent);
	}
}
