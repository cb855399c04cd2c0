/*
 * Binds a list of fuel-card records to ViewPager pages, one inflated card view per record, each
 * styled by position from a rotating set of three drawable triples in BackgroundList. The
 * constructor keeps the caller's list itself, so setData and the pager share one list. Each page
 * wires an unbind button and two charge buttons. The unbind button confirms in a dialog and posts
 * a request; on success the owning MyIcardActivity reloads its cards and an account refresh is
 * broadcast. setFragmentActivity must run before unbindCard or downLoadLink, since both show
 * dialogs on that activity.
 */
package com.synovel.shop.ui.activity.my;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.Constant;
import com.synovel.shop.common.widget.Slider;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.AccountInfoRefreshEvent;
import com.synovel.shop.data.vo.IcData;
import com.synovel.shop.jump.JumpOilCardCharge;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;
import com.solretra.widget.IosDialog;

import java.util.ArrayList;

import org.json.JSONObject;

public class IcSliderAdapter extends PagerAdapter {


    /**
     * Styles indexed by page position: entries repeat the three backgrounds in order, so position
     * 4 gets background2 (4 mod 3 is 1), and 17 rounds give 51 entries for positions 0 through 50.
     */
    public static class BackgroundList {
        public class Background {
            public int cardDrawable;//卡面的背景
            public int btnDrawable;
            public int chargeDrawable;

            public Background(int cardDrawable, int btnDrawable, int chargeDrawable) {
                this.cardDrawable = cardDrawable;
                this.btnDrawable = btnDrawable;
                this.chargeDrawable = chargeDrawable;
            }
        }

        ArrayList<Background> backgrounds = new ArrayList<Background>(3);

        public BackgroundList() {
            Background background1 = new Background(com.solretra.app.R.drawable.btn_common_round,
                    R.drawable.btn_bg_deep_color, R.drawable.red_circular);
            Background background2 = new Background(R.drawable.slider_one,
                    R.drawable.slider_one_unbind, R.drawable.slider_circular_one);
            Background background3 = new Background(R.drawable.slider_two,
                    R.drawable.slider_two_unbind, R.drawable.slider_circular_two);
            // The same three objects are added in every round, so entries share instances.
            for (int i = 0; i < 17; i++) {
                backgrounds.add(background1);
                backgrounds.add(background2);
                backgrounds.add(background3);
            }
        }

        public Background get(int position) {
            return backgrounds.get(position);
        }

    }


    /**
     * Same list object as icData.data.list, not a copy; clearing or appending here changes the
     * caller's data too.
     */
    ArrayList<IcData.CardInfo> mData;

    public ArrayList<IcData.CardInfo> getData() {
        return mData;
    }

    /**
     * Appends data, first emptying the list when isClear is true; the pager only shows the change
     * after notifyDataSetChanged.
     */
    public void setData(ArrayList<IcData.CardInfo> data, boolean isClear) {
        if (isClear)
            mData.clear();
        mData.addAll(data);
    }

    FragmentActivity activity;

    public IcSliderAdapter(IcData icData, FragmentActivity activity) {
        mData = icData.data.list;
        this.activity = activity;
    }

    public int pagerLeftPadding = 24;
    public int pagerRightPadding = 12;
    BackgroundList backgroundList = new BackgroundList();

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // The style depends on the slot position, not on the record, so a card that moves to
        // another position takes that position's style.
        final IcData.CardInfo cardInfo = mData.get(position);
        BackgroundList.Background background = backgroundList.get(position);

        LayoutInflater inflater = (LayoutInflater) Utils.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and added to the container by hand below; the returned layout
        // is also the page key that isViewFromObject compares and destroyItem removes.
        final RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.ic_card, null);
        RelativeLayout rootContainer = layout.findViewById(R.id.root_container);
        TextView icIndex = layout.findViewById(R.id.ic_index);
        TextView icCharge = layout.findViewById(R.id.charge);
        TextView icNumber = layout.findViewById(R.id.ic_number);
        TextView icLeftMoney = layout.findViewById(R.id.left_money);
        TextView icRelease = layout.findViewById(R.id.release);
        ImageView icChargeBack = layout.findViewById(R.id.charge_back);

        rootContainer.setBackgroundResource(background.cardDrawable);
        icRelease.setBackgroundResource(background.btnDrawable);
        icCharge.setBackgroundResource(background.chargeDrawable);
        // Shows a 1-based ordinal: position 0 displays "1".
        icIndex.setText((position + 1) + "");
        icNumber.setText(cardInfo.cardNo);
        // With no money value the balance view keeps whatever text the layout gives it.
        if (cardInfo.money != null)
            icLeftMoney.setText(Utils.fen2YuanWith2Float(cardInfo.money));
        // The card id rides on the button tag and is read back with a String cast in the click
        // handler, so the tag must stay a String.
        icRelease.setTag(cardInfo.shihuaICId);
        icRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbindCard((String) v.getTag(), cardInfo.cardNo);

            }
        });
        //去充值
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpOilCardCharge.getInstance().goToIcPreChargeActivity(activity,cardInfo);
            }
        };

        // The charge label and the charge image open the same pre-charge screen for this card.
        icCharge.setOnClickListener(listener);
        icChargeBack.setOnClickListener(listener);

        container.addView(layout);

        return layout;
    }

    /**
     * Returns the fraction of the pager width one page takes: the padding difference divided by
     * the screen width less both paddings, subtracted from 1. If the paddings come out as 72 and
     * 36 on a 1080-wide screen, that is 1 - 36 / (1080 - 72 - 36) = 1 - 36/972 ≈ 0.963, so part of
     * the next card shows. Every position gets the same width.
     */
    @Override
    public float getPageWidth(int position) {
        float leftPadding = Utils.dp(Utils.appContext, pagerLeftPadding);
        float rightPadding = Utils.dp(Utils.appContext, pagerRightPadding);
        float widthPadding = leftPadding - rightPadding;
        float leftWidth = DeviceInfoUtils.getScreenWidth(Utils.appContext) - leftPadding - rightPadding;
        return 1 - widthPadding / leftWidth;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * POSITION_NONE makes the ViewPager destroy and rebuild every page on each
     * notifyDataSetChanged, so refreshed lists and ordinals appear.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    MyIcardActivity myIcardActivity;

    /**
     * Casts to MyIcardActivity, so any other activity type throws ClassCastException here; until
     * this runs, myIcardActivity is null.
     */
    public void setFragmentActivity(FragmentActivity activity) {
        myIcardActivity = (MyIcardActivity) activity;
    }

    /**
     * Refreshes the adapter first, then lets the Slider update itself for the given position.
     */
    public void notifyDataSetChanged(Slider slider, int position) {
        super.notifyDataSetChanged();
        slider.notifyDataSetChanged(position);
    }

    /**
     * 提示下载中石化集团APP，确认后获取下载链接并打开
     */
    public void downLoadLink() {
        IosDialog.showNoTitleChoiceDialog(myIcardActivity, "请下载中石化集团APP，完成在线充值", Constant.CANCEL_TEXT,
                Constant.DOWNLOAD_TEXT, new IosDialog.DialogClickListener() {
                    @Override
                    public void confirm() {
                        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
                            @Override
                            protected void onMySuccess(JSONObject json) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                String link = json.optJSONObject("data").optString("androidLink");
                                intent.setData(Uri.parse(link.startsWith("http://") || link.startsWith("https://") ? link : "http://" + link));
                                try {
                                    Utils.startActivity(myIcardActivity, intent);
                                } catch (ActivityNotFoundException e) {
                                    Utils.showToast("手机没有相应的软件来下载中石化集团APP");
                                }

                            }
                        };


                        Utils.httpPostWithProgress("/https:/api/ShihuaCompanyApp/DownLink", Protocol.basicEntity(), handler, handler);

                    }

                    @Override
                    public void cancel() {

                    }
                });
    }


    /**
     * 解绑加油卡
     */
    public void unbindCard(final String unBindId, final String cardNo) {
        // Card numbers shorter than four characters skip both the dialog and the request.
        if (cardNo.length() < 4) {
            return;
        }

        IosDialog.showNoTitleChoiceDialog(myIcardActivity, "解绑后将无法获得加油奖励积分，确定要解绑加油卡？",
                Constant.CANCEL_TEXT, Constant.UNBIND_TEXT, new IosDialog.DialogClickListener() {
                    @Override
                    public void confirm() {
                        MyHttpResponseHandler handler = null;
                        try {
                            handler = new MyHttpResponseHandler() {
                                @Override
                                protected void onMyJsonSuccess(String responsedata) {
                                    myIcardActivity.getMyCards(0, true);
                                    EventDispatcher.post(new AccountInfoRefreshEvent(AccountInfoRefreshEvent.Type.ALL));

                                }


                            };
                            Utils.httpPostWithProgress("/https:/api/shihuaCard/unbindCard", Protocol.unbindCard(unBindId), handler, handler);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void cancel() {

                    }
                });

    }


}
