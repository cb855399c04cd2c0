/*
 * Activity base that posts an ActivityStateEvent for each lifecycle callback and tracks two static
 * references: the activity currently considered in front and the most recently created one. The
 * foreground flags are set in onResume and cleared in onPause, and MobclickAgent analytics is
 * notified at the same points. onDestroy clears each static reference only if it still points to
 * this instance, so a newer activity is not dropped.
 */
package com.solretra.activity;

import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.solretra.event.ActivityStateEvent;
import com.solretra.util.EventDispatcher;

public class MonitoredActivity extends BaseActivity {

	private static MonitoredActivity mActivity;
	private static MonitoredActivity mNewlyCreatedActivity;
	private boolean mInFront;
	protected boolean mIsMainActivity;
	private boolean mPaused;
	private boolean mResumed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventDispatcher.post(new ActivityStateEvent(this, ActivityStateEvent.ActivityState.ON_CREATE));
		mNewlyCreatedActivity = this;
		// A new activity becomes current at creation only if none exists or the current one is
		// finishing; otherwise it waits until its own onResume.
		if(mActivity == null || mActivity.isFinishing()){
			mActivity = this;
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		EventDispatcher.post(new ActivityStateEvent(this, ActivityStateEvent.ActivityState.ON_START));
	}

	@Override
	protected void onResume() {
		super.onResume();
		mInFront = true;
		mPaused = false;
		MobclickAgent.onResume(this);
		mActivity = this;
		
		EventDispatcher.post(new ActivityStateEvent(this, ActivityStateEvent.ActivityState.ON_RESUME));
		// mResumed is per instance, so onFirstResume runs once per activity object, including the
		// new object created on recreation.
		if(!mResumed){
			mResumed = true;
			onFirstResume();
		}
	}
	
	protected void onFirstResume(){}
	
	public boolean isPaused(){
		return mPaused;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mPaused = true;
		mInFront = false;
		MobclickAgent.onPause(this);
		EventDispatcher.post(new ActivityStateEvent(this, ActivityStateEvent.ActivityState.ON_PAUSE));
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		EventDispatcher.post(new ActivityStateEvent(this, ActivityStateEvent.ActivityState.ON_STOP));
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		EventDispatcher.post(new ActivityStateEvent(this, ActivityStateEvent.ActivityState.ON_RESTART));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mActivity == this)
			mActivity = null;
		EventDispatcher.post(new ActivityStateEvent(this, ActivityStateEvent.ActivityState.ON_DESTROY));
		
		if(mNewlyCreatedActivity == this)
			mNewlyCreatedActivity = null;
	}

	public static MonitoredActivity getCurrent() {
		return mActivity;
	}
	
	public static MonitoredActivity getNewlyCreated(){
		return mNewlyCreatedActivity;
	}
	
	public boolean isInFront(){
		return mInFront;
	}
}
