/*
 * Fetches the progress of an IC card application from the server and shows it. onCreate binds the
 * views and posts the request. On success the JSON is parsed into IcState, the apply-again button
 * may be made visible, and a self-pickup or mail progress fragment is placed in the container with
 * the IcState as its argument. On failure the error text appears in the loading label. Apply-again
 * stores a local-apply value in settings, opens ApplyCardActivity and closes this screen one
 * second later.
 */
package com.synovel.shop.ui.activity.applyic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.ui.mvp_presenter.FromWebToPagePresenter;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.proguard.KeepFieldNames;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;

public class IcProgressActivity extends MyToolbarActivity {

  Button mApplyAgain;
  /**
   * Null until the request succeeds. replaceFragment attaches it to the fragment only when it is
   * set.
   */
  IcState icState;//各种界面需要的数据来源

  TextView textView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ic_progress);
    ButterKnife.bind(this);

    textView = (TextView) findViewById(R.id.loading_state);
    mApplyAgain = (Button) findViewById(R.id.applyOnceMore);

    getProgressData();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels requests started with this activity as their context, interrupting running ones, so
    // that no response handler runs against a destroyed screen.
    Utils.getHttpClient().cancelRequests(this,true);
  }

  @OnClick(R.id.applyOnceMore)
  public void applyOnceMore(){

    // Writes LOCAL_APPLY's id under the apply preference key. apply() saves it asynchronously.
    SettingsManager.getSettings().edit()
        .putInt(FromWebToPagePresenter.ApplyIcConstant.PREFERENCE_KEY.desc, FromWebToPagePresenter.ApplyIcConstant.LOCAL_APPLY.id)
        .apply();

    Utils.startActivity(this, ApplyCardActivity.class);

    // This screen stays for one second after ApplyCardActivity is started, then finishes itself.
    Utils.mainHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        finish();
      }
    }, 1000);

  }

  private void getProgressData(){
    MyHttpResponseHandler handler = new MyHttpResponseHandler() {
      @Override
      protected void onMyJsonSuccess(String responseObject) {
        icState = IcState.fromJson(responseObject);
        setmApplyAgainState();

        //申请时还未选择方式，账号没有卡申请时
        if (icState.data.cardApply==null){
          return;
        }
        //根据申请信息替换
        if (TextUtils.equals(ShihuaUtil.IcConstant.WAY_SELF.id, icState.data.cardApply.way)) {
          replaceFragment(new SelfProgressFragment(),"SelfProgressFragment",false);
        } else {
          replaceFragment(new MailProgressFragment(),"MailProgressFragment",false);
        }

      }

      @Override
      protected void onMyFailure(String error) {
        super.onMyFailure(error);

        textView.setText(error);
      }
    };

    Utils.httpPostWithProgress(this, "/https:/api/shihuaCard/OperateLog", Protocol.basicEntity(), handler, handler);

  }

  /**
   * The button is made visible in two cases: the second log entry is a reject, or a completion
   * status sits at index 3 for self pickup or at index 2 otherwise. For example, a self-pickup log
   * of four entries whose last status is APPLY_SELF_STATUS_COMPLETE shows it. Nothing here hides
   * the button.
   */
  private void setmApplyAgainState(){
    ArrayList<ApplyLog> operateLog = icState.data.operateLog;
    if (icState.data.operateLog==null){
      //申请时还未选择方式，账号没有卡申请时
      return;
    }
    if (icState.data.cardApply==null){
      //申请时还未选择方式，账号没有卡申请时
      return;
    }
    String way = icState.data.cardApply.way;
    int size = operateLog.size();

    // Each size check keeps its fixed index in range. A log with only one entry never shows the
    // button.
    if (size > 1){
      ShihuaUtil.IcProgress applyStatus = ShihuaUtil.IcProgress.getIcProgress(operateLog.get(1).applyStatus);

      if (applyStatus.equals(ShihuaUtil.IcProgress.APPLY_STATUS_REJECT)){
        mApplyAgain.setVisibility(View.VISIBLE);
      }
    }

    if (TextUtils.equals(ShihuaUtil.IcConstant.WAY_SELF.id,way)){//自提
      if (size > 3){
        ShihuaUtil.IcProgress applyStatus = ShihuaUtil.IcProgress.getIcProgress(operateLog.get(3).applyStatus);

        if (applyStatus.equals(ShihuaUtil.IcProgress.APPLY_SELF_STATUS_COMPLETE)){
          mApplyAgain.setVisibility(View.VISIBLE);
        }
      }
    }else {
      if (size > 2){
        ShihuaUtil.IcProgress applyStatus = ShihuaUtil.IcProgress.getIcProgress(operateLog.get(2).applyStatus);

        if (applyStatus.equals(ShihuaUtil.IcProgress.APPLY_SELF_STATUS_COMPLETE)){
          mApplyAgain.setVisibility(View.VISIBLE);
        }
      }
    }

  }

  public void replaceFragment(Fragment fragment, String tag, boolean animation){

    // The whole IcState is passed as a Serializable argument, which is why all the nested data
    // classes are Serializable.
    if (icState!=null){
      Bundle bundle = new Bundle();
      bundle.putSerializable("icState", icState);
      fragment.setArguments(bundle);
    }

    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    if (animation) {
      fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
    }
    fragmentTransaction.replace(com.solretra.app.R.id.container, fragment, tag);
    // commitAllowingStateLoss lets the replace go ahead even if the response arrives after state
    // was saved. In that case the change may be lost when the activity is restored.
    fragmentTransaction.commitAllowingStateLoss();
  }

  @KeepFieldNames
  public static class IcState implements Serializable{

    public String status;
    public String code;
    public String msg;
    public Data data;

    public static IcState fromJson(String json) {
      return JSON.parseObject(json, IcState.class);
    }

  }

  /**图状页面所需要的数据*/
  @KeepFieldNames
  public static class Data implements Serializable{
    public ArrayList<ApplyLog> operateLog; //iC卡进度信息
    public ApplyWay cardApply;//卡邮寄or自提相关信息
  }

  /*iC卡进度信息*/
  @KeepFieldNames
  public static class ApplyLog implements Serializable{

    public String shihuaCardApplyId;
    public String applyStatus;
    public String dateTime;

  }

  @KeepFieldNames
  public static class ApplyWay implements Serializable{

    public String way;
    public String address;
    public String serviceStationName;
    public String mob;

    public String rejectReason;//申请驳回时的驳回原因

  }
}
