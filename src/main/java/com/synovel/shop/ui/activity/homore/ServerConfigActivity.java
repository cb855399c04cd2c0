/*
 * Lets the user edit the server base URLs held in static fields of Config and BasicUrl. onCreate
 * gives each autocomplete field a suggestion list and its current value; the main and Juao lists
 * come from a comma-joined history in the private ServerConfig preferences when one is stored.
 * confirm compares each trimmed field with its static value, writes changes to both the static
 * field and SettingsManager, and records main and Juao changes in the history through the two
 * update methods. Any change logs the user out, clears cookies and the cached home layout, and
 * shows a dialog whose only button ends the process.
 */
package com.synovel.shop.ui.activity.homore;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.data.StorageKey;
import com.synovel.shihua.R;
import com.synovel.shop.data.BasicUrl;
import com.synovel.shop.data.Config;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.SliderItemRefreshEvent;
import com.synovel.ui.UiUtils;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.EventDispatcher;
import com.solretra.util.HttpUtils;
import com.solretra.util.SettingsManager;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.StringUtils;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServerConfigActivity extends MyToolbarActivity {

    /**
     * History for the main server field, oldest first and newest last; onCreate replaces the
     * defaults from the initializer once a stored list exists, and updateRecentUsedServers caps it
     * at 10.
     */
    private List<String> recentUsedServers = new ArrayList<>();
    /**
     * Same history scheme as recentUsedServers, for the Juao field, kept by
     * updateRecentJuaoServers.
     */
    private List<String> recentJuaoServers = new ArrayList<>();
    /**
     * Fixed suggestions from the initializer; unlike the two histories, this class never persists
     * or extends this list or the two below.
     */
    private List<String> hxServers = new ArrayList<>();
    private List<String> nianjianServers = new ArrayList<>();
    private List<String> webTestServers = new ArrayList<>();

    @BindView(R.id.company_key)
    Spinner mCompanyKey;
    @BindView(R.id.juao_server)
    AutoCompleteTextView mJuao;
    @BindView(R.id.current_config)
    TextView mCurrentConfig;
    @BindView(R.id.current_server)
    AutoCompleteTextView mServer;
    @BindView(R.id.onecar_server)
    EditText mOneCarServer;
    @BindView(R.id.current_hx_server)
    AutoCompleteTextView mHxServer;
    @BindView(R.id.web_test_server)
    AutoCompleteTextView mWebTestServer;
    @BindView(R.id.nianjian_server)
    AutoCompleteTextView mNianjianServer;

    {
        //默认最近曾经用过的服务器地址.
        recentUsedServers.add("http://staging.shop-one.example");
        recentUsedServers.add("http://prod.shop-one.example");
        recentUsedServers.add("http://203.0.113.10:8888");
        recentUsedServers.add("http://203.0.113.20:8000");
        recentUsedServers.add("https://secure.car-two.example");
        recentUsedServers.add("https://securecar.car-two.example");

        recentJuaoServers.add("http://staging.shop-one.example");
        recentJuaoServers.add("http://prod.shop-one.example");
        recentJuaoServers.add("http://203.0.113.10:8888");
        recentJuaoServers.add("http://203.0.113.20:8000");

        hxServers.add("http://mall.car-two.example");
        hxServers.add("http://www.mall-three.example");

        nianjianServers.add("http://m.staging.car-two.example");
        nianjianServers.add("https://m.inner.car-two.example");

        webTestServers.add("https://secure.car-two.example/app/home/index.html#/");
    }

    /**
     * Private ServerConfig preferences holding the two histories under the keys recentUsedServers
     * and recentJuaoServers; the current URLs themselves go to SettingsManager.getSettings().
     */
    private SharedPreferences mStorage;

    private String mSelectedCompanyText;

    /**
     * Reads preferences through Utils.appContext because the activity's own context is attached
     * only after construction, so Utils.appContext must be set before this activity is created.
     */
    public ServerConfigActivity() {
        mStorage = Utils.appContext
                .getSharedPreferences("ServerConfig",
                        Context.MODE_PRIVATE);
    }

    @OnClick(R.id.confirm)
    public void confirm() {
        boolean isServerChanged = false;
        // Fields are trimmed before comparing, so unchanged text with added spaces counts as no
        // change; an emptied field differs from a non-empty value and is saved as an empty string.
        String serverUrl = mServer.getText().toString().trim();
        if (!serverUrl.equals(Config.SERVER)) {
            Config.SERVER = serverUrl;
            // commit() writes synchronously, so the new value is on disk before the dialog's
            // System.exit(0) can end the process; an asynchronous apply() could be lost.
            SettingsManager.getSettings().edit()
                    .putString(StorageKey.CustomServer.name(), Config.SERVER)
                    .commit();
            updateRecentUsedServers(Config.SERVER);
            isServerChanged = true;
        }

        String mallUrl = mJuao.getText().toString().trim();
        if (!mallUrl.equals(Config.MALL_SERVCER)) {
            Config.MALL_SERVCER = mallUrl;
            SettingsManager.getSettings().edit()
                    .putString(StorageKey.CustomJuaoServer.name(), Config.MALL_SERVCER)
                    .commit();
            updateRecentJuaoServers(Config.MALL_SERVCER);
            isServerChanged = true;
        }
        String hxUrl = mHxServer.getText().toString().trim();
        if (!hxUrl.equals(BasicUrl.HXMALL)) {
            BasicUrl.HXMALL = hxUrl;
            SettingsManager.getSettings().edit()
                    .putString(StorageKey.HxServer.name(), BasicUrl.HXMALL)
                    .commit();
            isServerChanged = true;
        }

        String webUrl = mWebTestServer.getText().toString().trim();
        if (!webUrl.equals(Config.WEB_TEST)) {
            Config.WEB_TEST = webUrl;
            SettingsManager.getSettings().edit()
                    .putString(StorageKey.testWebServer.name(), Config.WEB_TEST)
                    .commit();
            isServerChanged = true;
        }

        String nianjianUrl = mNianjianServer.getText().toString().trim();
        if (!nianjianUrl.equals(BasicUrl.NEW_NIAN_JIAN_URL)) {
            BasicUrl.NEW_NIAN_JIAN_URL = nianjianUrl;
            SettingsManager.getSettings().edit()
                    .putString(StorageKey.NianjianServer.name(), BasicUrl.NEW_NIAN_JIAN_URL)
                    .commit();
            isServerChanged = true;
        }

        //刷新UA
        HttpUtils.setCustomUA(Protocol.customizeUA(""));
        HttpUtils.getHttpClientRef().clear();

        //刷新轮播项
        EventDispatcher.post(new SliderItemRefreshEvent());


        //一车一品服务地址设置
        String oneCarServer = UiUtils.getActualText(mOneCarServer);
        // The one-car server is written without comparison and never sets isServerChanged, so
        // editing only this field closes the screen without logout or restart prompt.
        Config.ONE_CAR_SERVER = oneCarServer;
        //保存到 SettingsManager ,原因是变量重启会消失
        SettingsManager.getInstance().setOneCarServer(oneCarServer);

        // Any one of the five compared fields changing is enough to force the logout, cache
        // clearing and restart dialog.
        if (isServerChanged) {
            //退出登陆状态,需要重新登陆
            SettingsManager.getInstance().setLoggedIn(false);
            //清空首页布局
            SharePreferenceUtil.put(this, "new_home_setting_version", "");
            SharePreferenceUtil.put(this, "new_home_setting", "");

            HttpUtils.clearCookie();

            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("你修改了服务器地址或者CompanyKey")
                    .setMessage("注意:需要重启之后才能生效.\n重启之后需要重新登陆.\n服务器地址和companyKey的修改会一直生效!")
                    .setPositiveButton("关闭APP", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            System.exit(0);
                        }
                    })
                    .show();


            // Button colors are set after show() because the dialog creates its buttons only when
            // shown; before that getButton returns null.
            Button positiveBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button negativeBtn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            positiveBtn.setTextColor(getResources().getColor(R.color.actionBar_bg));
            negativeBtn.setTextColor(getResources().getColor(R.color.actionBar_bg));

            // Returns without finish(), leaving this screen under the dialog until the process
            // exits.
            return;
        }



        // Reached only when no compared URL changed.
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_server_config);
        ButterKnife.bind(this);

        // A stored history replaces the defaults; the null default tells a missing key apart from
        // a stored value. Splitting on commas means a stored "a,b" yields the two entries a and b,
        // so a URL containing a comma would become two entries.
        if (null != mStorage.getString("recentUsedServers", null)) {
            // Copied into an ArrayList because Arrays.asList is fixed-size and the update methods
            // add and remove entries.
            recentUsedServers = new ArrayList<String>(
                    Arrays.asList(mStorage.getString("recentUsedServers", "").split(",")));
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, R.layout.dropdown_item_right, recentUsedServers);
        mServer.setAdapter(adapter);
        mServer.setThreshold(0);

        if (null != mStorage.getString("recentJuaoServers", null)) {
            recentJuaoServers = new ArrayList<String>(
                    Arrays.asList(mStorage.getString("recentJuaoServers", "").split(",")));
        }

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(
                this, R.layout.dropdown_item_right, recentJuaoServers);
        mJuao.setAdapter(adapter2);
        mJuao.setThreshold(0);

        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(
                this, R.layout.dropdown_item_right, hxServers);
        mHxServer.setAdapter(adapter3);
        mHxServer.setThreshold(0);

        ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(
                this, R.layout.dropdown_item_right, webTestServers);
        mWebTestServer.setAdapter(adapter4);
        mWebTestServer.setThreshold(0);

        ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(
                this, R.layout.dropdown_item_right, nianjianServers);
        mNianjianServer.setAdapter(adapter5);
        mNianjianServer.setThreshold(0);

        // The fields show the current static values, which confirm later compares against.
        mServer.setText(Config.SERVER);
        mHxServer.setText(BasicUrl.HXMALL);
        mJuao.setText(Config.MALL_SERVCER);
        mOneCarServer.setText(Config.ONE_CAR_SERVER);
        mNianjianServer.setText(BasicUrl.NEW_NIAN_JIAN_URL);
        mWebTestServer.setText(Config.WEB_TEST);
    }

    /**
     * Moves usedServer to the end of the history and drops the oldest entry at index 0 when the
     * size passes 10; e.g. ten entries plus a new URL give eleven, then the first is removed,
     * leaving ten. A URL already present is removed first, so it appears once and the size stays
     * the same. The list is stored comma-joined and committed.
     */
    private void updateRecentUsedServers(String usedServer) {
        if (recentUsedServers.contains(usedServer)) {
            recentUsedServers.remove(usedServer);
        }
        recentUsedServers.add(usedServer);
        // keep only 10 most recently used servers
        if (recentUsedServers.size() > 10) {
            recentUsedServers.remove(0);
        }
        mStorage.edit()
                .putString("recentUsedServers", StringUtils.join(recentUsedServers, ","))
                .commit();
    }

    /**
     * Same move-to-end, cap-at-10 and comma-joined store as updateRecentUsedServers, under the
     * recentJuaoServers key of the same preferences.
     */
    private void updateRecentJuaoServers(String usedJuaoServer) {
        if (recentJuaoServers.contains(usedJuaoServer)) {
            recentJuaoServers.remove(usedJuaoServer);
        }
        recentJuaoServers.add(usedJuaoServer);
        // keep only 10 most recently used servers
        if (recentJuaoServers.size() > 10) {
            recentJuaoServers.remove(0);
        }
        mStorage.edit()
                .putString("recentJuaoServers", StringUtils.join(recentJuaoServers, ","))
                .commit();
    }

}
