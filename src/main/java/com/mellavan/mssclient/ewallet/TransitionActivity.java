/*
 * Gates a third-party entry into the wallet on location permission, then checks the launch payload
 * and routes the user onward. onCreate asks for coarse and fine location. A grant runs initData, a
 * plain denial shows a retry dialog, and a permanent denial shows a dialog that opens the app's
 * system settings page; returning from that page asks again. initData parses the "thirdinfo"
 * extra, rejects missing fields with a toast, stores the fields in shared preferences, and then
 * either sends the user to phone-code login or looks the user up on the server. The server's
 * replies choose between the station page, the wallet main page, identity certification or an
 * account list, and each routing decision ends by finishing this activity.
 */
package com.mellavan.mssclient.ewallet;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.CsrsmyByMobilephoneInfo;
import com.mellavan.mssclient.bean.ThirdJumpInfo;
import com.mellavan.mssclient.bean.ThridResultInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.noninductiveaddoil.ArriveStationAddOilActivity;
import com.mellavan.mssclient.utils.AppUtils;
import com.mellavan.mssclient.utils.CalcSignUtils;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.ScreenHeightWidth;
import com.mellavan.mssclient.utils.VerificationUtils;
import com.mellavan.mssclient.view.EWMessageDialog;
import com.mellavan.mssclient.view.loading.BaseLoadingDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Request;

//页面跳转到E加油或者加油站
public class TransitionActivity extends Activity {

    /**
     * Created once in onCreate and reused for every location request, including repeats from the
     * retry dialog and after returning from settings.
     */
    private RxPermissions rxPermissions;
    private EWMessageDialog myDialog;
    private EWMessageDialog noPermissionsDialog;
    /**
     * Request code that ties the settings screen opened from the manual dialog to its result in
     * onActivityResult; results with any other code are ignored.
     */
    private int handCode = 1000;
    /**
     * Shared by both network calls: findUseridBySyssource creates it, csrsmyByMobilephone reuses
     * it if one exists, and dismissDialog hides it.
     */
    private Dialog loadingDialog;

    private Dialog openDialog;  //手动打开位置权限的dialog


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_transition);

        rxPermissions = new RxPermissions(this);

        // Permission comes first: initData, and with it all parsing and routing, runs only from
        // the granted branch.
        requestLocationPermission();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the app details screen asks again, whether or not the user changed
        // anything; if location is still permanently denied, the manual dialog is built and shown
        // again.
        if (requestCode == handCode) {  //手动开启后返回监听
            LogUtil.getInstance().e("bugtest", "onActivityResult");

            if (openDialog != null && openDialog.isShowing()) {   //取消dialog
                openDialog.dismiss();
            }

            requestLocationPermission();   //申请权限
        }
    }

    private void requestLocationPermission() {
        // requestEachCombined merges both permissions into one result: it is granted only when
        // both are granted, and the rationale flag is set when either can still be asked for, so
        // the last branch means at least one is permanently denied.
        rxPermissions.requestEachCombined(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION).subscribe(permission -> {
            if (permission.granted) {
                Log.e("bugtest", "requestLocationPermission: granted");


                initData();
            } else if (permission.shouldShowRequestPermissionRationale) {
                // Denied permission without ask never again
                showNoPermissionsDialog("我们需要获取位置权限，可以更好的为您服务");
            } else {
                // Denied permission with ask never again
                // Need to go to the settings
                showHandNoPermissionsDialog();
            }
        });
    }


    /**
     * Shows a non-cancelable retry prompt with msg, dismissing any earlier copy first so only one
     * is on screen. Back finishes the activity, the confirm button asks for permission again, and
     * the second button, given empty text, only closes the dialog and makes no new request.
     */
    public void showNoPermissionsDialog(String msg) {
        if (noPermissionsDialog != null && noPermissionsDialog.isShowing()) {
            noPermissionsDialog.dismiss();
        }
        noPermissionsDialog = new EWMessageDialog(this, R.style.EWMessageDialog);
        noPermissionsDialog.setTitle("温馨提示");
        noPermissionsDialog.setMessage(msg);
        noPermissionsDialog.setCancelable(false);
        noPermissionsDialog.setCanceledOnTouchOutside(false);
        noPermissionsDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-down of Back finishes, so the matching key-up does not act a second
                // time; returning false leaves the key to the dialog's normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    finish();
                }
                return false;
            }
        });
        noPermissionsDialog.setYesOnclickListener("去申请", new EWMessageDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                // The new request's result arrives asynchronously through the same subscriber, so
                // a further denial opens a new dialog after this one has been dismissed.
                requestLocationPermission();
                noPermissionsDialog.dismiss();
            }
        });
        noPermissionsDialog.setNoOnclickListener("", new EWMessageDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                noPermissionsDialog.dismiss();
            }
        });
        noPermissionsDialog.show();
    }


    /*
     *手动开启权限dialog
     * */
    private void showHandNoPermissionsDialog() {
        // Reached only when location is permanently denied and the system will no longer prompt,
        // so the user is told to grant it by hand; the app name appears twice in the message.
        final String appName = AppUtils.getAppName(this);

        String content = appName + "无法为你自动开启位置权限，请在手机系统设置-应用-" + appName + "-权限中开启位置权限";
        // Kept in a field so onActivityResult can close it if it is still showing on return from
        // settings.
        openDialog = new Dialog(this, R.style.dialog);
        openDialog.setCancelable(false);
        View view = View.inflate(this, R.layout.ew_dialog_cancel_quickpass_pay, null);
        view.setBackgroundResource(R.drawable.ew_corners_rectangle);
        TextView tv_msg = view.findViewById(R.id.tv_message);
        tv_msg.setText(content);
        openDialog.setContentView(view);
        Button yes = (Button) view.findViewById(R.id.bt_create);
        Button no = (Button) view.findViewById(R.id.bt_cancel);
        yes.setText("去设置");
        yes.setTextColor(0xff314dbc);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // Opens this app's system details page: the "package" scheme with getPackageName()
                // selects the app, and handCode routes the return to onActivityResult.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, handCode); //此为设置完成后返回到获取界面
                openDialog.dismiss();


            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel ends the activity without permission, so no parsing or routing happens.
                finish();
                openDialog.dismiss();

            }
        });
        // The dialog takes 80 percent of screen width, e.g. 1080 px gives (int)(1080 * 0.8) = 864
        // px; the width is set before show() so the first display uses it.
        int srceenWidth = ScreenHeightWidth.getSrceenWidth(this);
        WindowManager.LayoutParams layoutParams = openDialog.getWindow().getAttributes();
        layoutParams.width = (int) (srceenWidth * 0.8);
        openDialog.getWindow().setAttributes(layoutParams);
        openDialog.show();

    }

    private void initData() {
        // The launch payload is a JSON string in the "thirdinfo" extra; with no extra the method
        // does nothing and the activity stays open.
        String stringExtra = getIntent().getStringExtra("thirdinfo");
        if (stringExtra != null) {
            ThirdJumpInfo thirdJumpInfo = JsonUtil.parseJsonToBean(stringExtra, ThirdJumpInfo.class);
            if (thirdJumpInfo != null) {

                Log.e("bugtest", "initData: " + thirdJumpInfo.toString());

                // Required fields are checked in order and the first one that fails ends the flow
                // with its own toast: system source, payment scheme, phone number (first empty,
                // then format via VerificationUtils.isMobile), then package name.
                if (TextUtils.isEmpty(thirdJumpInfo.getSyssource())) {
                    Toast.makeText(this, "没有获取到系统来源", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                if (TextUtils.isEmpty(thirdJumpInfo.getCcbpayscheme())) {
                    Toast.makeText(this, "没有获取建行龙支付配置，请先配置", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                if (TextUtils.isEmpty(thirdJumpInfo.getMobilephone())) {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                } else {
                    if (!VerificationUtils.isMobile(thirdJumpInfo.getMobilephone())) {
                        Toast.makeText(this, "手机号格式不正确,请维护正确的手机号", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                }
                if (TextUtils.isEmpty(thirdJumpInfo.getPackageName())) {
                    Toast.makeText(this, "没有获取到项目包名", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }

                // Required fields are stored as they are; each optional field is stored as an
                // empty string when empty, so every key in this block is written on each launch.
                EWSharedPreferencesUtil.putData("syssource", thirdJumpInfo.getSyssource());
                EWSharedPreferencesUtil.putData("ccbpayscheme", thirdJumpInfo.getCcbpayscheme());
                EWSharedPreferencesUtil.putData("packagename", thirdJumpInfo.getPackageName());
                EWSharedPreferencesUtil.putData("orgCode", TextUtils.isEmpty(thirdJumpInfo.getOrgCode()) ? "" : thirdJumpInfo.getOrgCode());
                EWSharedPreferencesUtil.putData("preCertNo", TextUtils.isEmpty(thirdJumpInfo.getPreCertNo()) ? "" : thirdJumpInfo.getPreCertNo());
                EWSharedPreferencesUtil.putData("preName", TextUtils.isEmpty(thirdJumpInfo.getPreName()) ? "" : thirdJumpInfo.getPreName());
                EWSharedPreferencesUtil.putData("stnServiceType", TextUtils.isEmpty(thirdJumpInfo.getStnServiceType()) ? "" : thirdJumpInfo.getStnServiceType());
                EWSharedPreferencesUtil.putData("thridrcode", TextUtils.isEmpty(thirdJumpInfo.getThirdrcode()) ? "" : thirdJumpInfo.getThirdrcode());
                EWSharedPreferencesUtil.putData("WXLaunchMiniAPPID", !TextUtils.isEmpty(thirdJumpInfo.getWxLaunchminiAppid()) ? thirdJumpInfo.getWxLaunchminiAppid() : "");

                // Without thirduid there is nothing to look up on the server, so the parsed
                // payload is passed to PhoneCodeLoginActivity as the "thirdInfo" extra.
                if (TextUtils.isEmpty(thirdJumpInfo.getThirduid())) {

                    //不传递thirduid,需要用户登录
                    Intent intent = new Intent(this, PhoneCodeLoginActivity.class);
                    intent.putExtra("thirdInfo", thirdJumpInfo);
                    startActivity(intent);
                    finish();
                    return;
                } else {
                    // The raw JSON string, not the bean, is what gets signed and sent, so every
                    // top-level field of the original payload reaches the server.
                    findUseridBySyssource(stringExtra, thirdJumpInfo);
                }
            } else {
                Toast.makeText(this, "没有获取到用户信息", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Posts the signed launch payload to the find-user-id endpoint and routes on the reply. A
     * loading dialog covers the call, and both callbacks dismiss it before doing anything else. A
     * failure, a non-1 retCode or an unparseable reply shows a toast and finishes.
     */
    private void findUseridBySyssource(String jsonData, ThirdJumpInfo thirdJumpInfo) {
        loadingDialog = new BaseLoadingDialog().createLoadingDialog(this, "正在加载");
        loadingDialog.show();

        // JSON.parse yields a map of the payload's top-level fields, and CalcSignUtils.calcSign
        // builds the request body from it.
        Map map = (Map) JSON.parse(jsonData);
        JSONObject jsonObject = CalcSignUtils.calcSign(map);

        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.REQUEST_FINDUSERIDBYSYSSOURCE, jsonObject, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissDialog();
                // The exception text itself is shown to the user before the activity closes.
                Toast.makeText(TransitionActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onSuccess(String response) {
                dismissDialog();
                LogUtil.getInstance().e("okhttp", response);
                ThridResultInfo thridResultInfo = JsonUtil.parseJsonToBean(response, ThridResultInfo.class);
                if (thridResultInfo != null) {
                    // retCode 1 marks success; the user fields are saved before routing, whichever
                    // screen follows.
                    if (thridResultInfo.getRetCode() == 1) {
                        //注意保存用户数据
                        EWSharedPreferencesUtil.putData("csrSmy", TextUtils.isEmpty(thridResultInfo.getData().getCsrsmy()) ? "" : thridResultInfo.getData().getCsrsmy());
                        EWSharedPreferencesUtil.putData("rcode", !TextUtils.isEmpty(thridResultInfo.getData().getMyrcode()) ? thridResultInfo.getData().getMyrcode() : "");
                        EWSharedPreferencesUtil.putData("userid", thridResultInfo.getData().getUserid());
                        EWSharedPreferencesUtil.putData("mobilephone", thridResultInfo.getData().getMobilephone());
                        EWSharedPreferencesUtil.putData("Systhirduid", thridResultInfo.getData().getSysthirduid());
                        // These four optional fields are written only when present, so a value
                        // stored earlier under the same key stays when the reply leaves the field
                        // empty.
                        if (!TextUtils.isEmpty(thridResultInfo.getData().getUnionid())) {
                            EWSharedPreferencesUtil.putData("unionid", thridResultInfo.getData().getUnionid());
                        }
                        if (!TextUtils.isEmpty(thridResultInfo.getData().getThirduid())) {
                            EWSharedPreferencesUtil.putData("thirduid", thridResultInfo.getData().getThirduid());
                        }
                        if (!TextUtils.isEmpty(thridResultInfo.getData().getMemcardnum())) {
                            EWSharedPreferencesUtil.putData("memcardnum", thridResultInfo.getData().getMemcardnum());
                        }
                        if (!TextUtils.isEmpty(thridResultInfo.getData().getCrmnumber())) {
                            EWSharedPreferencesUtil.putData("crmnumber", thridResultInfo.getData().getCrmnumber());
                        }


                        // With no csrsmy value the route depends on the locking flag;
                        // csrsmyByMobilephone is reached for any locking value other than 1.
                        if (TextUtils.isEmpty(thridResultInfo.getData().getCsrsmy())) {
                            //传入的参数locking=1表示该用户锁定状态，需要去实名认证
                            if (thridResultInfo.getData().getLocking() == 1) {
                                //跳转实名认证页面
                                startActivity(new Intent(TransitionActivity.this, IDCertActivity.class));
                                finish();
                            } else {
                                //根据手机号获取实名账号
                                csrsmyByMobilephone();
                            }

                        } else {
                            // Any routePage other than exactly "ewallet", including null or empty,
                            // goes to the station page, so the else-if below is reached only for
                            // "ewallet"; both starts use FLAG_ACTIVITY_NEW_TASK.
                            if (TextUtils.isEmpty(thirdJumpInfo.getRoutePage()) || !"ewallet".equals(thirdJumpInfo.getRoutePage())){
                                //登录成功后跳转到加油站选择页面
                                Intent intent = new Intent(TransitionActivity.this, ArriveStationAddOilActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }else if (thirdJumpInfo.getRoutePage().equals("ewallet")){
                                //登录成功后跳转到电子钱包主页面
                                Intent intent = new Intent(TransitionActivity.this, EWalletMainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }
                        }
                    } else {
                        // For any retCode other than 1 the server's own message is shown.
                        Toast.makeText(TransitionActivity.this, thridResultInfo.getMsg(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    // A reply that cannot be parsed into ThridResultInfo gets a generic error
                    // toast.
                    Toast.makeText(TransitionActivity.this, "服务器返回异常，请联系加油站服务人员或稍后重试", Toast.LENGTH_SHORT).show();
                    finish();
                }

            }
        });
    }

    //根据手机号获取实名账号
    private void csrsmyByMobilephone() {
        // The success callback in findUseridBySyssource dismissed this dialog, so it is shown
        // again here; a new one is built only when none exists.
        if (loadingDialog == null) {
            loadingDialog = new BaseLoadingDialog().createLoadingDialog(this, "正在加载");
            loadingDialog.show();
        } else {
            loadingDialog.show();
        }

        JSONObject param = new JSONObject();
        // Both parameters come from EW_Constant getters, not from the launch payload.
        param.put("syssource", EW_Constant.getSysSource());
        param.put("mobilephone", EW_Constant.getMobilePhone());

        Map map = (Map) JSON.parse(param.toJSONString());
        JSONObject jsonObject = CalcSignUtils.calcSign(map);
        LogUtil.getInstance().e("bugtest", jsonObject.toJSONString());
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.REQUEST_CSRSMYBYMOBILEPHONE, jsonObject, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissDialog();
                // A failed lookup does not stop the flow; it falls back to identity certification.
                startActivity(new Intent(TransitionActivity.this, IDCertActivity.class));
                finish();
            }

            @Override
            public void onSuccess(String response) {
                dismissDialog();
                LogUtil.getInstance().e("okhttp", response);
                CsrsmyByMobilephoneInfo csrsmyByMobilephoneInfo = JsonUtil.parseJsonToBean(response, CsrsmyByMobilephoneInfo.class);
                if (csrsmyByMobilephoneInfo != null) {
                    if (csrsmyByMobilephoneInfo.getRetCode() == 1) {
                        // The cast is needed because putParcelableArrayListExtra takes an
                        // ArrayList; it requires getData to return one.
                        ArrayList<CsrsmyByMobilephoneInfo.DataBean> data = (ArrayList<CsrsmyByMobilephoneInfo.DataBean>) csrsmyByMobilephoneInfo.getData();
                        // One or more accounts go to ChoiceLoginAccountActivity with the list as
                        // the "data" extra; a null or empty list goes to identity certification.
                        if (data != null && data.size() > 0) {
                            //跳转账号选择页面
                            Intent intent = new Intent(TransitionActivity.this, ChoiceLoginAccountActivity.class);
                            intent.putParcelableArrayListExtra("data", data);
                            startActivity(intent);
                        } else {
                            //跳转实名认证页面
                            startActivity(new Intent(TransitionActivity.this, IDCertActivity.class));
                        }
                    }
                } else {
                    //跳转实名认证页面
                    startActivity(new Intent(TransitionActivity.this, IDCertActivity.class));
                }
                // Runs for every reply; when the reply parses but retCode is not 1, no activity is
                // started and this screen just closes.
                finish();

            }
        });
    }

    /**
     * Called from both callbacks of each request and from onStop and onDestroy; the isShowing
     * check makes repeat calls do nothing.
     */
    private void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        // Hiding the dialog here also covers the case where the settings screen or the next
        // activity comes to the front while a request is still running.
        dismissDialog();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }
}
