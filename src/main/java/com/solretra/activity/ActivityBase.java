/*
 * Base activity that pins the font scale to 1, registers with the app's activity collector and
 * EventDispatcher, and keeps a Serializable parameter and state across recreation. onCreate adds
 * the activity and restores saved intent extras, onPostCreate subscribes to events, and onDestroy
 * removes the activity from the collector, cancels its HTTP requests and unsubscribes. Subclasses
 * read their input through getParam and their own state through getState. onSaveInstanceState
 * writes both back under "data" and "activityState", so the same calls return them after
 * recreation.
 */
package com.solretra.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.synovel.data.CloseActivitiesEvent;
import com.synovel.data.LoggedOutEvent;
import com.umeng.message.PushAgent;
import com.solretra.app.Config;
import com.solretra.engine.ActivityCollector;
import com.solretra.util.EventDispatcher;
import com.solretra.util.LogUtil;
import com.solretra.util.Utils;

import java.io.Serializable;
import org.greenrobot.eventbus.Subscribe;

public class ActivityBase extends BackableActivity {

	private Serializable mParam, mState;
	private String TAG = "ActivityBase";

	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration config = res.getConfiguration();
		if (config.fontScale != 1) {// 非默认值
			config.fontScale = 1;
			res.updateConfiguration(config, res.getDisplayMetrics());
		}

		return res;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityCollector.addActivity(this);

		if (Config.APP_START) {
			PushAgent.getInstance(this).onAppStart();
		}

		LogUtil.d(TAG, this.getLocalClassName());

		// restore the intent extras saved in onSaveInstanceState
		if (savedInstanceState != null) {
			Intent intent = new Intent(getIntent());
			Bundle bundle = savedInstanceState.getBundle("intentExtras");
			if (bundle != null)
				intent.putExtras(bundle);
			setIntent(intent);
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Subscribing after creation and unsubscribing in onDestroy bounds the window in which the
		// two onEvent handlers can finish this activity.
		EventDispatcher.register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityCollector.removeActivity(this);

		Utils.getHttpClient().cancelRequests(this, true);
		EventDispatcher.unregister(this);
	}

	@Subscribe
	public void onEvent(LoggedOutEvent event) {
		if (Config.clearActivitiesWhenLogout)
			finish();
	}

	@Subscribe
	public void onEvent(CloseActivitiesEvent evt) {
		// isInstance also matches subclasses, so listing a base class such as ActivityBase
		// finishes every activity deriving from it.
		for (Class clazz : evt.activities) {
			if (clazz.isInstance(this)) {
				finish();
				break;
			}
		}
	}

	/**
	 * Saved state takes precedence over the launching intent; the result is kept in mParam so
	 * onSaveInstanceState can store it again.
	 */
	public Serializable getParam(Bundle savedInstanceState) {
		if (savedInstanceState != null)
			mParam = savedInstanceState.getSerializable("data");
		else
			mParam = getIntent().getSerializableExtra("data");
		return mParam;
	}

	public Serializable getParam(Bundle savedInstanceState,
			Serializable defaultParam) {
		getParam(savedInstanceState);
		return mParam == null ? defaultParam : mParam;
	}

	protected Serializable getState(Bundle savedInstanceState,
			Serializable defaultState) {
		// Only the first non-null result is cached; later calls return it and ignore both
		// arguments.
		if (mState == null) {
			if (savedInstanceState != null)
				mState = savedInstanceState.getSerializable("activityState");
			if (mState == null)
				mState = defaultState;
		}

		return mState;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mParam != null)
			outState.putSerializable("data", mParam);
		if (mState != null)
			outState.putSerializable("activityState", mState);
		outState.putBundle("intentExtras", getIntent().getExtras());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		EventDispatcher.post(new ActivityResultEvent(requestCode, resultCode, data));
	}

	public void startActivityClearTop(Class<? extends Activity> clazz) {
		Utils.startActivityClearTop(this, clazz);
	}

	public static void hideSoftKeyboard(Activity activity) {
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
