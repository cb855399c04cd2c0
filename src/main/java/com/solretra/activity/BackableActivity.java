/*
 * Routes both the back key and the toolbar home item through onBack, which finishes the activity
 * unless a hooked BackHooker returns true. setBackable toggles the up arrow, but the action bar is
 * updated only once onPostCreate has run.
 */
package com.solretra.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

public class BackableActivity extends MonitoredActivity{

	public interface BackHooker{
		boolean onBack();
	}

	private BackHooker mBackHooker;
	private boolean mOnCreatCalled;
	private boolean mBackable = true;


	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mOnCreatCalled = true;
		updateBackable();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// When not backable, the home item falls through to the superclass instead of finishing.
		if(mBackable && item != null && item.getItemId() == android.R.id.home){
			this.onBack();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		this.onBack();
	}

	protected void onBack(){
		if(mBackHooker == null || !mBackHooker.onBack())
			finish();
	}

	public boolean isBackable(){
		return mBackable;
	}
	
	public void setBackable(boolean enabled){
		mBackable= enabled;
		updateBackable();
	}

	private void updateBackable(){
		// Before onPostCreate the action bar may not be set up yet; the stored flag is applied
		// later from onPostCreate.
		if(!mOnCreatCalled)
			return;
		ActionBar bar = getSupportActionBar();
		if(bar != null){
			bar.setDisplayShowHomeEnabled(isBackable());
			bar.setDisplayHomeAsUpEnabled(isBackable());
		}
	}

	public void hookBack(BackHooker hooker){
		mBackHooker = hooker;
	}
}
