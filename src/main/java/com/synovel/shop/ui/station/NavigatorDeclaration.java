/*
 * Shows a declaration screen that stands between a destination choice and navigation. It receives
 * the destination as "Lng" and "Lat" extras. When the user agrees, it forwards them to
 * BGuideActivity if ShihuaHomeActivity reports the engine ready. Agreeing with the check box
 * ticked also stores a preference that turns the declaration off. Both buttons close the screen.
 */
package com.synovel.shop.ui.station;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.ui.homore.ShihuaHomeActivity;
import com.solretra.activity.ActivityBase;
import com.solretra.util.Utils;

public class NavigatorDeclaration extends ActivityBase{

	@InjectView(R.id.declaration_check) 
		protected CheckBox mCheck;
	
	 private double mLng = 0;
	 private double mLat = 0;
	 
     @Override
     public void onCreate(Bundle _savedInstance){
        	super.onCreate(_savedInstance);
        	setContentView(R.layout.activity_declaration);    
        	
        	// Must run after setContentView so the injector can find the check box and buttons.
        	ButterKnife.inject(this);
        	
        	mLng = getIntent().getDoubleExtra("Lng", 0);
        	mLat = getIntent().getDoubleExtra("Lat", 0);
     }
     
    @OnClick(R.id.btn_agree) public void btnAgreeOnClick(){
    	// The choice is saved whether or not navigation can start below.
    	if (mCheck.isChecked()){
    		saveStatus();
    	}
    	if (ShihuaHomeActivity.sIsEngineInitSuccess){
    		Intent intent = new Intent(this, BGuideActivity.class);
        	intent.putExtra("Lng", mLng);
        	intent.putExtra("Lat", mLat);
    		Utils.startActivity(this, intent);
    	} else{
    		Toast.makeText(this, "导航引擎初始化失败", Toast.LENGTH_SHORT).show();
    	}
    	// Runs in both branches, so this screen never remains on the back stack.
    	finish();
    }
    
    @OnClick(R.id.btn_disagree) public void btnDisagreeOnClick(){
    	finish();
    }
    
    private void saveStatus(){
		// Writes isShowDeclaration = false to the "myUserData" preferences. commit writes
		// synchronously before returning.
		SharedPreferences preferences = Utils.appContext.getSharedPreferences("myUserData", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("isShowDeclaration", false);
		editor.commit();
    }
     
}
