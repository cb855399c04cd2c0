/*
 * Lets a user pick a company key and edit several server base addresses held in static fields of
 * Config and BasicUrl, and saves each change. onCreate fills the dropdown suggestion lists and
 * writes the current values into the fields. Two of those lists are restored from a comma-joined
 * history in a private preferences file. confirm compares each field with its static value, writes
 * changed ones to the shared settings and refreshes HTTP state. If the company key or any server
 * other than the one-car address changed, it logs out, clears cookies and shows a dialog whose
 * button ends the process; otherwise the screen just closes.
 */
package com.synovel.shop.ui.homore;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.synovel.data.StorageKey;
import com.synovel.shihua.R;
import com.synovel.shop.data.BasicUrl;
import com.synovel.shop.data.Config;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.SliderItemRefreshEvent;
import com.synovel.ui.UiUtils;
import com.solretra.activity.ActivityBase;
import com.solretra.util.EventDispatcher;
import com.solretra.util.HttpUtils;
import com.solretra.util.SettingsManager;
import com.solretra.util.StringUtils;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ServerConfigActivity extends ActivityBase {
    @InjectView(R.id.company_key)
    Spinner mCompanyKey;
    @InjectView(R.id.juao_server)
    AutoCompleteTextView mJuao;
    @InjectView(R.id.current_config)
    TextView mCurrentConfig;
    @InjectView(R.id.current_server)
    AutoCompleteTextView mServer;
    @InjectView(R.id.onecar_server)
    EditText mOneCarServer;
    @InjectView(R.id.current_hx_server)
    AutoCompleteTextView mHxServer;
    @InjectView(R.id.web_test_server)
    AutoCompleteTextView mWebTestServer;
    @InjectView(R.id.nianjian_server)
    AutoCompleteTextView mNianjianServer;

    /**
     * Private "ServerConfig" preferences that hold only the two recent-server histories; the
     * chosen values themselves go to SettingsManager's settings.
     */
    private SharedPreferences mStorage;
    
    /**
     * Suggestion lists for the dropdowns. The first two are seeded in the constructor and replaced
     * in onCreate by saved histories when present; the other three stay as seeded.
     */
    private List<String> recentUsedServers = new ArrayList<String>();
    private List<String> recentJuaoServers = new ArrayList<String>();
    private List<String> hxServers = new ArrayList<String>();
    private List<String> nianjianServers = new ArrayList<String>();
    private List<String> webTestServers = new ArrayList<String>();
    /**
     * Display text of the spinner's current choice, not the key; confirm maps it back to a key by
     * searching the map's values.
     */
    private String mSelectedCompanyText;

    @OnClick(R.id.confirm)
    public void confirm() {
        // Set by any change that needs a restart; the one-car server is saved every time and never
        // sets it.
        boolean serverOrCompanyKeyChanged = false;

        // Reverse lookup from display name to key: the first entry whose value equals the selected
        // text is used. If no value matches, the company key is left unchanged.
        for (Map.Entry<String, String> e : ShihuaHomeActivity.COMPANY_KEY_MAP.entrySet()) {
            if (!e.getValue().equals(mSelectedCompanyText)) {
                continue;
            }

            String companyKey = e.getKey();
            if (!companyKey.equals(Config.COMPANY_KEY)) {
                Config.COMPANY_KEY = companyKey;
                SettingsManager.getSettings().edit().putString(StorageKey.CustomCompanyKey.name(), Config.COMPANY_KEY)
                        .commit();

                serverOrCompanyKeyChanged = true;
            }
            break;
        }

        // The text is trimmed before comparing, so surrounding whitespace alone counts as no
        // change; an emptied field differs from a non-empty current value and is saved as empty.
        String editServer = mServer.getText().toString().trim();
        if (!editServer.equals(Config.SERVER)) {
            Config.SERVER = editServer;
            SettingsManager.getSettings().edit().putString(StorageKey.CustomServer.name(), Config.SERVER).commit();

            // Only the main and juao servers are recorded in history; the hx, web test and
            // nianjian suggestion lists are never updated.
            updateRecentUsedServers(Config.SERVER);
            serverOrCompanyKeyChanged = true;
        }
        String juaoServer = mJuao.getText().toString().trim();
        if (!juaoServer.equals(Config.MALL_SERVCER)) {
            Config.MALL_SERVCER = juaoServer;
            SettingsManager.getSettings().edit().putString(StorageKey.CustomJuaoServer.name(), Config.MALL_SERVCER)
                    .commit();

            updateRecentJuaoServers(Config.MALL_SERVCER);
            serverOrCompanyKeyChanged = true;
        }
        String hxServer = mHxServer.getText().toString().trim();
        if (!hxServer.equals(BasicUrl.HXMALL)) {
            BasicUrl.HXMALL = hxServer;
            SettingsManager.getSettings().edit().putString(StorageKey.HxServer.name(), BasicUrl.HXMALL)
                    .commit();
            serverOrCompanyKeyChanged = true;
        }
        String webTestServer = mWebTestServer.getText().toString().trim();
        if (!webTestServer.equals(Config.WEB_TEST)) {
        	Config.WEB_TEST = webTestServer;
            SettingsManager.getSettings().edit().putString(StorageKey.testWebServer.name(), Config.WEB_TEST)
                    .commit();
            serverOrCompanyKeyChanged = true;
        }
        String nianjianServer = mNianjianServer.getText().toString().trim();
        if (!nianjianServer.equals(BasicUrl.NEW_NIAN_JIAN_URL)) {
        	BasicUrl.NEW_NIAN_JIAN_URL = nianjianServer;
            SettingsManager.getSettings().edit().putString(StorageKey.NianjianServer.name(), BasicUrl.NEW_NIAN_JIAN_URL)
                    .commit();
            serverOrCompanyKeyChanged = true;
        }
        
        // These steps run on every confirm, changed or not: the user agent is rebuilt, the cached
        // client reference is cleared and slider items are told to refresh.
        HttpUtils.setCustomUA(Protocol.customizeUA(""));
        HttpUtils.getHttpClientRef().clear();
        EventDispatcher.post(new SliderItemRefreshEvent());
        
        // The one-car server is always overwritten with the field's actual text and never triggers
        // the restart dialog.
        String oneCarServer = UiUtils.getActualText(mOneCarServer);
        Config.ONE_CAR_SERVER = oneCarServer;
        SettingsManager.getInstance().setOneCarServer(oneCarServer);
        
        // A change forces a fresh login: the logged-in flag and cookies are cleared before the
        // dialog offers to end the process.
        if (serverOrCompanyKeyChanged) {
            SettingsManager.getInstance().setLoggedIn(false);
            HttpUtils.clearCookie();
            
            new AlertDialog.Builder(this).setTitle("你修改了服务器地址或者CompanyKey")
                    .setMessage("注意:需要重启之后才能生效.\n重启之后需要重新登陆.\n服务器地址和companyKey的修改会一直生效!")
                    .setPositiveButton("关闭APP", new DialogInterface.OnClickListener() {
                        
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Ends the whole process outright rather than only finishing this
                            // activity.
                            System.exit(0);
                        }
                    }).show();
        } else {
            finish();
        }
    }

    /**
     * Joins the company display name, the main server and the juao server with newlines; if the
     * current key is not in the map, string concatenation puts "null" on the first line.
     */
    public static String getReadableConfigDesc() {
        String companyName = ShihuaHomeActivity.COMPANY_KEY_MAP.get(Config.COMPANY_KEY);
        return companyName + "\n" + Config.SERVER + "\n" + Config.MALL_SERVCER;
    }

    /**
     * Runs before onCreate, so Utils.appContext must already be set when the activity is
     * constructed.
     */
    public ServerConfigActivity() {
        recentUsedServers.add("http://test.shop-alpha.example");
        recentUsedServers.add("http://e.shop-alpha.example");
        recentUsedServers.add("http://203.0.113.10:8888");
        recentUsedServers.add("http://203.0.113.20:8000");
        recentUsedServers.add("https://ssl.rental.vendor-one.example");
        
        recentJuaoServers.add("http://test.shop-alpha.example");
        recentJuaoServers.add("http://e.shop-alpha.example");
        recentJuaoServers.add("http://203.0.113.10:8888");
        recentJuaoServers.add("http://203.0.113.20:8000");
        
        hxServers.add("http://mall.vendor-one.example");
        hxServers.add("http://www.mall-two.example");
        
        nianjianServers.add("http://m.staging.vendor-one.example");
        nianjianServers.add("https://m.internal.vendor-one.example");
        
        webTestServers.add("https://ssl.rental.vendor-one.example/app/life-on-wheel/index.html#/");


        mStorage = Utils.appContext.getSharedPreferences("ServerConfig", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_config);
        ButterKnife.inject(this);

        // A saved history replaces the seeded defaults entirely; splitting on commas restores the
        // order updateRecentUsedServers wrote, oldest first, e.g. "a,b" becomes [a, b].
        if (mStorage.getString("recentUsedServers", null) != null) {
            recentUsedServers = new ArrayList<String>(Arrays.asList(mStorage.getString("recentUsedServers", "")
                    .split(",")));
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.dropdown_item_right, recentUsedServers);
        mServer.setAdapter(adapter);
        mServer.setThreshold(0);
        
        if (mStorage.getString("recentJuaoServers", null) != null) {
            recentJuaoServers = new ArrayList<String>(Arrays.asList(mStorage.getString("recentJuaoServers", "")
                    .split(",")));
        }
        
        ArrayAdapter<String> juaoAdapter = new ArrayAdapter<String>(this, R.layout.dropdown_item_right, recentJuaoServers);
        mJuao.setAdapter(juaoAdapter);
        mJuao.setThreshold(0);
        
        ArrayAdapter<String> hxAdapter = new ArrayAdapter<String>(this, R.layout.dropdown_item_right, hxServers);
        mHxServer.setAdapter(hxAdapter);
        mHxServer.setThreshold(0);
        
        ArrayAdapter<String> webTestAdapter = new ArrayAdapter<String>(this, R.layout.dropdown_item_right, webTestServers);
        mWebTestServer.setAdapter(webTestAdapter);
        mWebTestServer.setThreshold(0);
        
        ArrayAdapter<String> nianjianAdapter = new ArrayAdapter<String>(this, R.layout.dropdown_item_right, nianjianServers);
        mNianjianServer.setAdapter(nianjianAdapter);
        mNianjianServer.setThreshold(0);
        
        configCompanyKey();

        // The fields show the current static values, which confirm later compares against.
        mServer.setText(Config.SERVER);
        mHxServer.setText(BasicUrl.HXMALL);
        mJuao.setText(Config.MALL_SERVCER);
        mOneCarServer.setText(Config.ONE_CAR_SERVER);
        mNianjianServer.setText(BasicUrl.NEW_NIAN_JIAN_URL);
        mWebTestServer.setText(Config.WEB_TEST);
    }

    /**
     * Moves server to the end as the most recent. Any existing copy is removed first, so there are
     * no duplicates, and the oldest entry at index 0 is dropped once the list exceeds ten.
     * Example: ten entries plus a new address make eleven, the first is removed and ten remain.
     * The list is then saved comma-joined.
     */
    private void updateRecentUsedServers(String server) {
        if (recentUsedServers.contains(server)) {
            recentUsedServers.remove(server);
        }

        recentUsedServers.add(server);

        if (recentUsedServers.size() > 10) {
            recentUsedServers.remove(0);
        }

        mStorage.edit().putString("recentUsedServers", StringUtils.join(recentUsedServers, ",")).commit();
    }
    
    /**
     * Same most-recent-last rule and ten-entry cap as updateRecentUsedServers, kept under its own
     * preferences key.
     */
    private void updateRecentJuaoServers(String server) {
        if (recentJuaoServers.contains(server)) {
            recentJuaoServers.remove(server);
        }
        recentJuaoServers.add(server);
        
        if (recentJuaoServers.size() > 10) {
            recentJuaoServers.remove(0);
        }
        
        mStorage.edit().putString("recentJuaoServers", StringUtils.join(recentJuaoServers, ",")).commit();
    }

    /**
     * Fills the spinner with the map's display names in the map's iteration order and preselects
     * the name for the current key; the listener keeps mSelectedCompanyText in step as the user
     * picks.
     */
    private void configCompanyKey() {
        mSelectedCompanyText = ShihuaHomeActivity.COMPANY_KEY_MAP.get(Config.COMPANY_KEY);

        List<CharSequence> values = new ArrayList<CharSequence>(ShihuaHomeActivity.COMPANY_KEY_MAP.values());
        ArrayAdapter<CharSequence> companyAdapter = new ArrayAdapter<CharSequence>(this, R.layout.dropdown_item_right,
                values);
        companyAdapter.setDropDownViewResource(R.layout.dropdown_item_right);
        mCompanyKey.setAdapter(companyAdapter);
        mCompanyKey.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The cast to String holds because the map's values, which fill this adapter, are
                // Strings.
                mSelectedCompanyText = (String) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // indexOf compares display text with equals and returns the first matching position.
        mCompanyKey.setSelection(values.indexOf(mSelectedCompanyText));
    }
}
