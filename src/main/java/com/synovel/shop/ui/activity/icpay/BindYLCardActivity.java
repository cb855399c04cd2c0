/*
 * Collects an ID type, an ID number, a phone number and, in bind-only mode, a card number, then
 * opens a web page at the given sign URL with these values in its query string. The caller picks
 * the mode through actionStart. BAND_AND_PAY hides the card field and sends the card and order
 * number that were passed in. BAND_ONLY shows the card field and sends the typed card number with
 * no order number. The ID number, phone and typed card number pass through bankEncode. The ID type
 * is sent as the code looked up in certTypeMap.
 */
package com.synovel.shop.ui.activity.icpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.synovel.shihua.R;
import com.synovel.shop.ui.view.CustomWheelView;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.activity.ActivityBase;
import com.solretra.util.Utils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 银联绑卡支付
 */
public class BindYLCardActivity extends ActivityBase {

    /**
     * Intent extra keys, written by actionStart and read back in onCreate.
     */
    public static String SIGN_URL = "signUrl";
    public static String ORDER_SN = "orderSn";
    public static String BANK_CARD = "bankcard";
    public static String BAND_TYPE = "ban_type";
    /**
     * Values for the BAND_TYPE extra. A missing extra defaults to BAND_AND_PAY.
     */
    public static final int BAND_AND_PAY = 0;
    public static final int BAND_ONLY = 1;
    @BindView(R.id.mobile_no)
    EditText mobileNoEdit;
    @BindView(R.id.cert_no)
    EditText certNoEdit;
    @BindView(R.id.cert_type)
    TextView certTypeText;
    @BindView(R.id.bank_card)
    EditText bankCardEdit;
    @BindView(R.id.bank_card_lay)
    LinearLayout bankCardLay;

    private String signUrl;
    private String orderSn;
    private String bankCard;
    private int bandType;

    /**
     * Maps each display name to its code. certTypeList holds the same names in picker order.
     */
    private Map<String, String> certTypeMap = new HashMap<>();
    private List<String> certTypeList = new ArrayList<>();
    private OptionsPickerView pvOptions;
    private String key;

    public static void actionStart(Context context, String signUrl, String orderSn, String bankCard, int bandType) {
        Intent intent = new Intent(context, BindYLCardActivity.class);
        intent.putExtra(SIGN_URL, signUrl);
        intent.putExtra(ORDER_SN, orderSn);
        intent.putExtra(BANK_CARD, bankCard);
        intent.putExtra(BAND_TYPE, bandType);
        context.startActivity(intent);
    }

    /**
     * Both tables must hold the same names. A name present only in the list could be picked, but
     * done() would then find no code and ask for a type again.
     */
    public BindYLCardActivity() {
        certTypeMap.put("身份证", "01");
        certTypeMap.put("军官证", "02");
        certTypeMap.put("护照", "03");
        certTypeMap.put("回乡证", "04");
        certTypeMap.put("台胞证", "05");
        certTypeMap.put("警官证", "06");
        certTypeMap.put("士兵证", "07");
        certTypeMap.put("其他证件", "99");
        certTypeList.add("身份证");
        certTypeList.add("军官证");
        certTypeList.add("护照");
        certTypeList.add("回乡证");
        certTypeList.add("台胞证");
        certTypeList.add("警官证");
        certTypeList.add("士兵证");
        certTypeList.add("其他证件");

        key = "YOUR_ENCODE_KEY";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_yl_card);
        signUrl = getIntent().getStringExtra(SIGN_URL);
        orderSn = getIntent().getStringExtra(ORDER_SN);
        bankCard = getIntent().getStringExtra(BANK_CARD);
        bandType = getIntent().getIntExtra(BAND_TYPE, BAND_AND_PAY);
        ButterKnife.bind(this);
        if (bandType == BAND_AND_PAY) {
            bankCardLay.setVisibility(View.GONE);
        } else {
            bankCardLay.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.done)
    void done() {
        String certNo = certNoEdit.getText().toString().trim();
        // Text that is not a map key, such as whatever shows before a pick, yields null, and the
        // check below then asks for a type.
        String certType = certTypeMap.get(certTypeText.getText().toString().trim());
        String mobileNo = mobileNoEdit.getText().toString().trim();
        String bankCardNo = bankCardEdit.getText().toString().trim();

        if (TextUtils.isEmpty(certNo)) {
            Toast.makeText(this, "请输入证件号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(certType)) {
            Toast.makeText(this, "请选择证件类型", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(mobileNo)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        String url = null;
        // In BAND_AND_PAY the card from the intent is placed as given and the typed card field is
        // ignored. In BAND_ONLY the typed card is required and encoded, and no orderSn is added.
        if (bandType == BAND_AND_PAY) {
            url = signUrl + "?bankCard=" + bankCard + "&certNo=" + bankEncode(certNo) + "&certType=" + certType + "&mobileNo=" + bankEncode(mobileNo) + "&orderSn=" + orderSn;
        } else {
            if (TextUtils.isEmpty(bankCardNo)) {
                Toast.makeText(this, "请输入银行卡号", Toast.LENGTH_SHORT).show();
                return;
            }

            url = signUrl + "?bankCard=" + bankEncode(bankCardNo) + "&certNo=" + bankEncode(certNo) + "&certType=" + certType + "&mobileNo=" + bankEncode(mobileNo);
        }

        ShopWebActivity.show(this, url, null,null,null,true,false);

    }

    /**
     * Returns an empty string if encoding throws, so that parameter is sent empty and the page
     * still opens.
     */
    private String bankEncode(String str) {
        String base64Str = "";
        try {
            base64Str = eh(str, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return base64Str;
    }

    /**
     * 分段循环异或，Base64编码后再URL编码
     */
    public static String eh(String text, String secret) throws Exception {
        int j = 0;
        String ret = "";
        int textLength = text.length();
        int secretLength = secret.length();
        while (j < textLength) {
            int offset = j + secretLength;
            String code = text.substring(j, offset >= text.length() ? text.length() : offset);
            j += secretLength;
            ret += xor(code, secret);
        }
        return URLEncoder.encode(Base64.encodeToString(ret.getBytes(), Base64.DEFAULT), "utf-8");
    }

    //异或算法
    public static String xor(String original, String secret) {
        byte[] o = original.getBytes();
        byte[] s = secret.getBytes();
        byte[] longbytes = o.length >= s.length ? o : s;
        byte[] shortbytes = o.length >= s.length ? s : o;
        byte[] result = new byte[shortbytes.length];
        for (int i = 0; i < shortbytes.length; i++)
            result[i] = (byte) (shortbytes[i] ^ longbytes[i]);
        return new String(result);
    }

    @OnClick(R.id.cert_type)
    void bombCertTypeSel() {
        if (pvOptions != null) {
            pvOptions.dismiss();
        }

        Utils.hideSoftKeyBoard(this, certNoEdit);

        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes certTypeList, so the text set here is always a key of
                // certTypeMap.
                certTypeText.setText(certTypeList.get(options1));
            }
        })
                .setLayoutRes(R.layout.options_one_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final CustomWheelView wvTitle = v.findViewById(R.id.options1);
                        final CustomWheelView wvSP = v.findViewById(R.id.options2);
                        final CustomWheelView wvGrade = v.findViewById(R.id.options3);
                        TextView tvTitle = v.findViewById(R.id.tvTitle);
                        tvTitle.setText("请选择证件类型");
                        Button btnSubmit = v.findViewById(R.id.btnSubmit);
                        Button btnCancel = v.findViewById(R.id.btnCancel);
                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });

                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });

                        wvTitle.touchAble(true);
                        wvSP.touchAble(false);
                        wvGrade.touchAble(false);

                    }
                })
                .setCyclic(false, false, false)
                .isDialog(false)
                .build();
        pvOptions.setPicker(certTypeList);
        pvOptions.show();
    }

    /**
     * 进入服务协议
     */
    @OnClick(R.id.tv_service_agreement)
    public void onAgreeClicked() {
        ShopWebActivity.show(BindYLCardActivity.this, "/https:/webapp/pages/shihua_service_rule.html", null);
    }
}
