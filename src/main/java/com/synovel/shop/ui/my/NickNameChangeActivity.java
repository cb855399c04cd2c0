/*
 * Edits the user's nickname. onCreate pre-fills the field with the old alias from the intent, and
 * the confirm menu item passes the field's text, read through Utils.getActualText, to modAlias.
 * modAlias validates the name locally, then posts it. On success it stores the alias in user
 * preferences, broadcasts an AccountInfoRefreshEvent and returns the name to the caller as a
 * result before finishing.
 */
package com.synovel.shop.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.AccountInfoRefreshEvent;
import com.solretra.activity.ActivityBase;
import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;

public class NickNameChangeActivity extends ActivityBase
{
    @InjectView(R.id.nick_name)
    EditText nickName;
    @InjectView(R.id.place_holder)
    EditText placeHolder;
    /**
     * Alias received in the nikeName extra; it is used to reject an unchanged nickname.
     */
    String oldAlias;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name);
        Intent intent = getIntent();
        oldAlias = intent.getStringExtra("nikeName");
        ButterKnife.inject(this);
        nickName.setText(oldAlias);
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.confirm, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.confirm:
                modAlias(Utils.getActualText(nickName));
                break;
            default:
                return super.onOptionsItemSelected(item);

        }

        return true;
    }

    /**
     * 修改昵称
     *
     * @param alias 昵称
     */
    public void modAlias(final String alias)
    {
        int length = alias.length();

        // Accepts 2 to 16 characters inclusive: "ab" passes, while a 17-character name shows the
        // toast and sends nothing.
        if (length < 2 || length > 16)
        {
            Toast.makeText(this, "请输入2~16字昵称", Toast.LENGTH_LONG).show();
            return;
        }

        // Rejects a name identical to the one passed in, before any request is sent.
        if (TextUtils.equals(oldAlias, alias))
        {
            Toast.makeText(this, "新旧昵称不能一致", Toast.LENGTH_LONG).show();
            return;
        }

        try
        {
            MyHttpResponseHandler handler = new MyHttpResponseHandler()
            {
                @Override
                protected void onMyJsonSuccess(String json)
                {
                    Toast.makeText(Utils.appContext, "昵称修改成功", Toast.LENGTH_LONG).show();
                    ShihuaUtil.saveStringToUserPreference(ShihuaUtil.UserInfoConstant.NICK_NAME.name, alias);

                    // The text is read again from the field, so the event and the result carry
                    // whatever the field holds when the response arrives, while the preference
                    // stores the submitted alias.
                    String nameNew = Utils.getActualText(nickName);
                    EventDispatcher.post(new AccountInfoRefreshEvent(null, null, nameNew, AccountInfoRefreshEvent.Type.NICK_NAME));
                    Intent intent = new Intent();
                    // The name is returned under the key nickName together with RESULT_OK.
                    intent.putExtra("nickName", nameNew);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            };
            Utils.httpPostWithProgress("/https:/api/setting/modAlias", Protocol.modAlias(alias), handler, handler);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
