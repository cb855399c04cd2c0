/*
 * Lets the user change their nickname and hands the new one back to the caller. onCreate reads the
 * current name from the "nikeName" extra, binds the views and wires the back button to finish and
 * the confirm button to modAlias. modAlias checks the trimmed-in-place text and posts it to the
 * server. On success it saves the alias to user preferences and returns the field's text as the
 * "nickName" extra with RESULT_OK.
 */
package com.synovel.shop.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.solretra.activity.ActivityBase;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;

public class NickNameChangeActivity extends ActivityBase {

    @BindView(R.id.nick_name)
    EditText nickName;
    @BindView(R.id.place_holder)
    EditText placeHolder;
    @BindView(R.id.bar_back)
    LinearLayout barBack;
    @BindView(com.solretra.app.R.id.bar_confirm)
    ImageView barConfirm;
    @BindView(com.solretra.app.R.id.confirm_toolbar)
    Toolbar mToolbar;
    @BindView(butterknife.R.id.title)
    TextView barTitle;
    String oldAlias;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name);
        setBackable(false);
        // May be null when the caller passes no extra; TextUtils.equals then treats it as
        // different from any typed text.
        oldAlias = getIntent().getStringExtra("nikeName");
        // Must run before any bound field is used, because setSupportActionBar, setText and the
        // listeners below all read fields that are filled here.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        nickName.setText(oldAlias);
        barTitle.setText("修改昵称");
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        barConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modAlias(Utils.getActualText(nickName));
            }
        });
    }

    /**
     * Runs three checks in order: length, sameness with the old name, then illegal characters. The
     * first one that fails shows a long toast and returns, so no request is sent.
     */
    public void modAlias(String alias) {
        Utils.hideSoftKeyboard(this);
        int length = alias.length();
        // Length counts Java chars: "ab" (2) passes, a 17-char name is rejected, as is an empty
        // field.
        if (length < 2 || length > 16) {
            Toast.makeText(this, "请输入2~16字昵称", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.equals(oldAlias, alias)) {
            Toast.makeText(this, "新旧昵称不能一致", Toast.LENGTH_LONG).show();
            return;
        }
        if (Utils.nickIllegal(alias)) {
            Toast.makeText(this, "昵称含有不合法字符", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            MyHttpResponseHandler handler = new MyHttpResponseHandler() {
                @Override
                protected void onMyJsonSuccess(String returnData) {
                    Toast.makeText(Utils.appContext, "昵称修改成功", Toast.LENGTH_LONG).show();
                    // The preference gets the alias that was sent, while the result extra below
                    // re-reads the text field at response time.
                    ShihuaUtil.saveStringToUserPreference(ShihuaUtil.UserInfoConstant.NICK_NAME.name, alias);
                    String actualText = Utils.getActualText(nickName);
                    Intent intent = new Intent();
                    intent.putExtra("nickName", actualText);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            };
            // If building the request or posting throws, the trace is only printed; no toast is
            // shown and the screen stays open.
            Utils.httpPostWithProgress("/https:/api/setting/modAlias", Protocol.modAlias(alias), handler, handler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
