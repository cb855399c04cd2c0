/*
 * Shows the user's IC cards in a paged Slider, with the total count and balance above it and a
 * BillFragment below for the selected card. The card data first comes from the IcData intent
 * extra. Later reloads go through getMyCards, whose response handler replaces data, updates the
 * adapter and the totals, and swaps in a new BillFragment. Each change of the shown bill, from a
 * swipe or a reload, goes through replaceFragment, which passes the card id and number as fragment
 * arguments.
 */
package com.synovel.shop.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.widget.Slider;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.vo.IcData;
import com.solretra.activity.ActivityBase;
import com.solretra.util.Utils;

import java.io.IOException;
import java.util.ArrayList;

import net.simonvt.messagebar.MessageBar;

import org.json.JSONException;

/**
 * Registered as the slider's listener, so each page change replaces the bill area.
 */
public class MyIcardActivity extends ActivityBase implements Slider.OnMySliderChangedListener, MessageBar.OnMessageClickListener {
    private int previousPosition = 0;
    @BindView(R.id.slider)
    Slider mSlider;
    @BindView(R.id.total_card)
    TextView mTotalCard;
    @BindView(R.id.total_money)
    TextView mTotalMoney;
    /**
     * Current card list: it starts as the launch extra, is replaced after each successful reload,
     * and is what bindCardAgain forwards.
     */
    IcData data;
    IcSliderAdapter pagerAdapter;
    /**
     * Holds only the first BillFragment; later ones built by refreshBillFragment are not stored
     * here.
     */
    BillFragment currentBillFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_icard);
        ButterKnife.bind(this);
        setBackable(false);
        ActionBar ab = getSupportActionBar();
        // Without a support action bar, the custom title, back button and add button are never
        // installed.
        if (ab != null) {
            ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            View view = getLayoutInflater().inflate(R.layout.custom_action_bar_myiccard, null);
            ab.setCustomView(view);
            // The custom view's parent is cast to Toolbar to set its content insets: 0 on the left
            // and 10dp on the right.
            Toolbar parent = (Toolbar) view.getParent();
            parent.setContentInsetsAbsolute(0, (int) Utils.dpToPx(10));
            ((TextView) view.findViewById(R.id.title)).setText("我的加油卡");

            view.findViewById(R.id.bar_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            view.findViewById(R.id.bar_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bindCardAgain();
                }
            });
        }

        // The launching intent must carry a serializable IcData under "data"; without it the next
        // line throws NullPointerException.
        data = (IcData) getIntent().getSerializableExtra("data");
        mTotalCard.setText("共计" + data.data.totalCount + "张");
        mTotalMoney.setText(Utils.fen2YuanWith2Float(String.valueOf(data.data.totalMoney)));
        mSlider.setAutoScroll(false);//不自动滚动
        mSlider.setOnMySliderChangedListener(this);
        pagerAdapter = new IcSliderAdapter(data, this);
        pagerAdapter.setFragmentActivity(this);
        mSlider.setAdapter(pagerAdapter);
        // With padding left unclipped, pages are also drawn into the ViewPager's padding, and the
        // 16dp page margin puts a gap between them.
        mSlider.mViewPager.setClipToPadding(false);
        mSlider.mViewPager.setPageMargin((int) Utils.dp(Utils.appContext, 16));
        //首次进入，第一张卡绑定账单
        currentBillFragment = BillFragment.newInstance();
        // The card list must be non-empty here, since get(0) throws on an empty list.
        replaceFragment(currentBillFragment, "BillFragment", data.data.list.get(0).shihuaICId, data.data.list.get(0).cardNo);
        ShihuaUtil.showMessageBar(this, Utils.resources.getString(R.string.card_data_delay));
    }

    /**
     * When an existing instance receives a new intent, cards are reloaded from the server with
     * slider item 0, not as a return from unbinding.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getMyCards(0,false);
    }

    public void bindCardAgain() {
        Intent intent = new Intent(this, BindCardAgainActivity.class);
        intent.putExtra("data", data);
        Utils.startActivity(this, intent);
    }

    /**
     * Puts the card id and number in the fragment's arguments under "shihuaICId" and "shihuaICNo",
     * then replaces whatever is in R.id.container. commitAllowingStateLoss lets this run from an
     * asynchronous response even after state is saved, but the change is lost if the activity is
     * recreated.
     */
    public void replaceFragment(Fragment to, final String tag, String shihuaIcId, String shihuaIcNo){
        Bundle bundle=new Bundle();
        bundle.putString("shihuaICId",shihuaIcId);
        bundle.putString("shihuaICNo",shihuaIcNo);
        to.setArguments(bundle);
        FragmentManager fragmentManager= getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, to, tag).commitAllowingStateLoss();
    }

    /**
     * realPosition indexes datas directly, so the list passed in must be the one the slider is
     * showing.
     */
    @Override
    public void onMySliderChanged(ArrayList<IcData.CardInfo> datas, int realPosition, int totalSlideCount) {
        refreshBillFragment(datas.get(realPosition).shihuaICId,datas.get(realPosition).cardNo);
    }
    /**
     * Always builds a fresh BillFragment, so each switch discards the previous fragment and the
     * bill it loaded.
     */
    private void refreshBillFragment(String shihuaIcId, String cardNo){
        BillFragment to = BillFragment.newInstance();
        replaceFragment(to, "BillFragment", shihuaIcId,cardNo);
    }

    @Override
    public void onMessageClick(Parcelable message) {

    }

    /**
     * sliderCurrentItem is the page handed to the adapter after the reload; backFromRemoveCard
     * selects the unbind toast and the exit on an empty list.
     */
    public void getMyCards(int sliderCurrentItem,boolean backFromRemoveCard) {
        try {
            MyHttpResponseHandler mHandler = new MyHttpResponseHandler() {
                @Override
                protected void onMyJsonSuccess(String strResp) {
                    IcData icData = IcData.fromJson(strResp);
                    // bindCardAgain passes on the reloaded data.
                    data = icData;
                    ArrayList<IcData.CardInfo> datas = icData.data.list;
                    //更新数据集
                    pagerAdapter.setData(datas, true);
                    mTotalCard.setText("总计" + icData.data.totalCount + "张");
                    mTotalMoney.setText(Utils.fen2YuanWith2Float(String.valueOf(icData.data.totalMoney)));
                    pagerAdapter.notifyDataSetChanged(mSlider,sliderCurrentItem);
                    // Example: after unbinding the last card the list size is 0, so the toast
                    // shows and the activity finishes; with cards left, the bill switches to the
                    // first card. Without an unbind, an empty list leaves the current bill in
                    // place.
                    if (backFromRemoveCard){
                        Toast.makeText(Utils.appContext,"加油卡解绑成功",Toast.LENGTH_LONG).show();
                        if (datas.size() == 0) {
                            MyIcardActivity.this.finish();
                        } else {
                            //如果解绑后还有可以显示的bill
                            refreshBillFragment(datas.get(0).shihuaICId,datas.get(0).cardNo);
                        }
                    }else if (datas.size() > 0){
                        //如果未解绑，直接刷新第一条bill
                        refreshBillFragment(datas.get(0).shihuaICId,datas.get(0).cardNo);
                    }
                }
            };
            // onMyJsonSuccess runs only when a response arrives. If building the request throws
            // JSONException or IOException, the error is only printed and the screen keeps its
            // current cards.
            Utils.httpPost(MyIcardActivity.this, "/https:/api/shihuaCard/myIC", Protocol.myIcCardBody(), mHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
