/*
 * Shows the user's IC cards in a swipeable slider, with the card count and total money above and
 * the selected card's bill list below. The first data comes from the intent; getMyCards later
 * replaces it, refreshes the slider and totals, and shows the first card's bills. Each slider
 * change or reload first tells the current BillFragment's bill manager to reload, then swaps in a
 * new BillFragment for the chosen card id.
 */
package com.synovel.shop.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.widget.Slider;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.ReloadEvent;
import com.synovel.shop.data.vo.IcData;
import com.solretra.activity.ActivityBase;
import com.solretra.util.Utils;

import java.io.IOException;
import java.util.ArrayList;

import net.simonvt.messagebar.MessageBar;

import org.json.JSONException;

public class MyIcardActivity extends ActivityBase implements Slider.OnMySliderChangedListener, MessageBar.OnMessageClickListener {

    @InjectView(R.id.slider)
    Slider mSlider;
    @InjectView(R.id.total_card)
    TextView mTotalCard;

    IcSliderAdapter pagerAdapter;

    IcData data;

    @InjectView(R.id.total_money)
    TextView mTotalMoney;

    private int previousPosition = 0;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_my_icard);
        ButterKnife.inject(this);

        // Expects a serialized IcData under "data" with at least one card; the first card's bills
        // are shown on open.
        data = (IcData) getIntent().getSerializableExtra("data");

        mTotalCard.setText("共计" + data.data.totalCount + "张");
        mTotalMoney.setText(Utils.fen2YuanWith2Float(String.valueOf(data.data.totalMoney)));

        // Pages change only when the user swipes, and each change is reported to
        // onMySliderChanged.
        mSlider.setAutoScroll(false);
        mSlider.setOnMySliderChangedListener(this);

        pagerAdapter = new IcSliderAdapter(data, this);
        pagerAdapter.setFragmentActivity(this);
        mSlider.setAdapter(pagerAdapter);

        // Lets pages draw into the pager's padding, with 16 dp between pages.
        mSlider.mViewPager.setClipToPadding(false);
        mSlider.mViewPager.setPageMargin((int) Utils.dp(Utils.appContext, 16));

        currentBillFragment = BillFragment.newInstance();
        replaceFragment(currentBillFragment, "BillFragment", data.data.list.get(0).shihuaICId);

        ShihuaUtil.showMessageBar(this, Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_rg_menu_set_via_pt_btn));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.add:
                bindCardAgain();
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Reloads the cards with the indicator at the first position, without the unbind toast.
        getMyCards(0, false);
    }

    @Override
    public void onMessageClick(Parcelable parcelable) {
    }

    /**
     * 重新绑加油卡
     */
    public void bindCardAgain() {
        Intent intent = new Intent(this, BindCardAgainActivity.class);
        intent.putExtra("data", data);
        Utils.startActivity(this, intent);
    }

    BillFragment currentBillFragment;

    /**
     * The card id goes into the new fragment's arguments before it replaces the container's
     * content under the given tag. commitAllowingStateLoss lets this also run from a network
     * callback after the state is saved, although such a change may then be lost on restore.
     */
    public void replaceFragment(Fragment fragment, String tag, String shihuaICId) {
        Bundle billBundle = new Bundle();
        billBundle.putString("shihuaICId", shihuaICId);
        fragment.setArguments(billBundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onMySliderChanged(ArrayList<IcData.CardInfo> cardInfos, int newPosition, int count) {
        String shihuaICId = cardInfos.get(newPosition).shihuaICId;
        refreshBillFragment(shihuaICId);
    }

    private void refreshBillFragment(String shihuaICId) {
        // A fragment replaced before its transaction ran has no bill manager yet.
        if (currentBillFragment.billManager != null) {
            currentBillFragment.billManager.onEvent(new ReloadEvent());
        }
        // The new fragment becomes current, so the next change reloads and replaces this one.
        currentBillFragment = BillFragment.newInstance();
        replaceFragment(currentBillFragment, "BillFragment", shihuaICId);
    }

    /**
     * indicatorPosition is the slider position to show after the reload. isFromUnbind adds a
     * success toast and closes the screen once no card is left.
     */
    public void getMyCards(final int indicatorPosition, final boolean isFromUnbind) {
        try {
            MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
                @Override
                protected void onMyJsonSuccess(String res) {
                    // Updates the field, so bindCardAgain passes on the reloaded data.
                    data = IcData.fromJson(res);
                    ArrayList<IcData.CardInfo> cards = data.data.list;
                    pagerAdapter.setData(cards, true);
                    mTotalCard.setText("总计" + data.data.totalCount + "张");
                    mTotalMoney.setText(Utils.fen2YuanWith2Float(String.valueOf(data.data.totalMoney)));
                    pagerAdapter.notifyDataSetChanged(mSlider, indicatorPosition);

                    if (isFromUnbind) {
                        Toast.makeText(Utils.appContext, "加油卡解绑成功", Toast.LENGTH_LONG).show();
                        if (cards.size() == 0) {
                            MyIcardActivity.this.finish();
                            return; //一张卡都没有了,就直接跳出去
                        }
                    }

                    // After a reload, the first card's bills are shown, whichever card was
                    // selected before.
                    refreshBillFragment(cards.get(0).shihuaICId);
                }
            };
            Utils.httpPost(this, "/https:/api/shihuaCard/myIC", Protocol.myIcCardBody(), myHttpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tied to this activity, such as the card request that getMyCards starts
        // with this activity as its context.
        Utils.getHttpClient().cancelRequests(this, true);
    }
}
