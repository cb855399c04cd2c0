/*
 * Shows a user's IC cards as pages in a ViewPager-style slider, built from the card list inside an
 * IcData response. Each page is inflated from a layout and colored with one of three background
 * styles that repeat in turn. Each page offers unbind and charge actions. Unbinding asks for
 * confirmation, then posts a request. On success it has the hosting MyIcardActivity reload its
 * cards and broadcasts an account refresh. setFragmentActivity must be called before the unbind or
 * download dialogs are used, because both build their dialogs on that activity.
 */
package com.synovel.shop.ui.my;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.Constant;
import com.synovel.shop.common.widget.Slider;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.AccountInfoRefreshEvent;
import com.synovel.shop.data.vo.IcData;
import com.synovel.shop.ui.jump.JumpOilCardCharge;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;
import com.solretra.widget.IosDialog;

import java.util.ArrayList;

import org.json.JSONObject;

public class IcSliderAdapter extends PagerAdapter {

    /**
     * Padding in dp that getPageWidth uses to narrow each page so the neighbouring card peeks in
     * at the edge.
     */
    public int pagerLeftPadding = 24;
    public int pagerRightPadding = 12;

    /**
     * Points to the same list object as the IcData passed to the constructor, so clearing or
     * appending here also changes that IcData's list.
     */
    ArrayList<IcData.CardInfo> mData;

    BackgroundList backgroundList = new BackgroundList();
    /**
     * Null until setFragmentActivity runs; the unbind and download dialogs and the post-unbind
     * reload all go through it.
     */
    MyIcardActivity myIcardActivity;

    /**
     * Activity from the constructor; the charge action starts from this one rather than from
     * myIcardActivity.
     */
    FragmentActivity activity;

    public IcSliderAdapter(IcData data,FragmentActivity mContext) {
        mData = data.data.list;
        this.activity = mContext;
    }

    public ArrayList<IcData.CardInfo> getData() {
        return mData;
    }

    /**
     * With clearOld false the new cards are appended after the existing ones; callers still need
     * notifyDataSetChanged to rebuild the pages.
     */
    public void setData(ArrayList<IcData.CardInfo> d, boolean clearOld) {
        if (clearOld) {
            mData.clear();
        }
        mData.addAll(d);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's root view, which instantiateItem returned as the page key.
            container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        final IcData.CardInfo cardInfo = mData.get(position);
        // The style is chosen by page position, so page 0 gets the first style, page 1 the second,
        // page 2 the third, and page 3 the first again.
        BackgroundList.Background background = backgroundList.get(position);

        LayoutInflater inflater = (LayoutInflater) Utils.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; it is attached by container.addView below.
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.ic_card, null);

        RelativeLayout card = (RelativeLayout) view.findViewById(R.id.root_container);
        TextView icIndex = (TextView) view.findViewById(R.id.ic_index);
        TextView charge = (TextView) view.findViewById(R.id.charge);
        TextView icNumber = (TextView) view.findViewById(R.id.ic_number);
        TextView leftMoney = (TextView) view.findViewById(R.id.left_money);
        TextView release = (TextView)view.findViewById(R.id.release);
        ImageView img = (ImageView) view.findViewById(R.id.charge_back);

        card.setBackgroundResource(background.cardDrawable);
        release.setBackgroundResource(background.btnDrawable);
        charge.setBackgroundResource(background.chargeDrawable);

        // Shown 1-based, so the card at position 0 is labelled "1".
        icIndex.setText("" + (position + 1));
        icNumber.setText(cardInfo.cardNo);
        // With a null amount the balance field keeps whatever text the layout defines.
        if (cardInfo.money != null) {
            leftMoney.setText(Utils.fen2YuanWith2Float(cardInfo.money));
        }

        // The card's id is stored on the button and read back in onClick, so unbindCard receives
        // the id of this page's card.
        release.setTag(cardInfo.shihuaICId);
        release.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
              unbindCard((String)v.getTag(), cardInfo.cardNo);
            }
        });

        // One listener is shared by the charge text and the background image, so tapping either
        // one starts the same charge jump.
        View.OnClickListener chargeClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                 JumpOilCardCharge.getRequest().request(activity);
            }
        };

        charge.setOnClickListener(chargeClickListener);
        img.setOnClickListener(chargeClickListener);

        container.addView(view);

        return view;
    }

    @Override
    public float getPageWidth(int position) {
        float pageLeft = (float) Utils.dp(Utils.appContext, pagerLeftPadding);
        float pageRight = (float) Utils.dp(Utils.appContext, pagerRightPadding);
        float windowWidth = (float) DeviceInfoUtils.getScreenWidth(Utils.appContext);
        // Returns a fraction of the pager width. For example, if the paddings come out as 72 and
        // 36 pixels on a 1080-pixel screen, the result is 1 - 36/972, about 0.963.
        return 1 - (pageLeft - pageRight) / (windowWidth - pageLeft - pageRight);
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        // The cast throws ClassCastException unless the activity really is a MyIcardActivity.
        myIcardActivity = (MyIcardActivity) fragmentActivity;
    }

    public void notifyDataSetChanged(Slider slider, int currentPosition) {
        // Refreshes the pager and then tells the Slider which position to keep current.
        super.notifyDataSetChanged();
        slider.notifyDataSetChanged(currentPosition);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes each notifyDataSetChanged destroy and re-inflate all
        // pages, so changed card data is always redrawn.
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * Keeps a fixed table of page styles, indexed by pager position.
     */
    public static class BackgroundList {

        ArrayList<Background> backgrounds;

        public BackgroundList() {
            backgrounds = new ArrayList<Background>(3);
            Background b = new Background(
                    R.drawable.btn_common_round,
                    R.drawable.nsdk_drawable_rg_ic_fullview_off,
                    R.drawable.red_circular
            );
            Background b2 = new Background(
                    R.drawable.slider_one,
                    R.drawable.slider_one_unbind,
                    R.drawable.slider_circular_one
            );
            Background b3 = new Background(
                    R.drawable.slider_two,
                    R.drawable.slider_two_unbind,
                    R.drawable.slider_circular_two
            );

            // Adds the same three style objects 17 times, giving 51 entries. This means get
            // accepts positions 0 to 50 only, and a higher position throws
            // IndexOutOfBoundsException.
            for (int i = 0; i < 17; ++i) {
                backgrounds.add(b);
                backgrounds.add(b2);
                backgrounds.add(b3);
            }
        }

        public Background get(int position) {
            return backgrounds.get(position);
        }

        public class Background {
            public int cardDrawable;
            public int btnDrawable;
            public int chargeDrawable;

            public Background(int cardDrawable, int btnDrawable,int chargeDrawable) {
                this.cardDrawable = cardDrawable;
                this.btnDrawable = btnDrawable;
                this.chargeDrawable = chargeDrawable;
            }
        }
    }

    /**
     * Asks for confirmation; on confirm it fetches the Android download link from the server and
     * opens it in whatever app handles the URL.
     */
    public void downLoadLink(){
        IosDialog.showNoTitleChoiceDialog( myIcardActivity,
                "请下载中石化集团APP，完成在线充值" ,Constant.CANCEL_TEXT,Constant.DOWNLOAD_TEXT,
                new IosDialog.DialogClickListener() {

                    @Override
                    public void confirm() {

                        MyHttpResponseHandler handler = new MyHttpResponseHandler() {

                            @Override
                            protected void onMySuccess(JSONObject data) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                String url = data.optJSONObject("data").optString("androidLink");
                                if (!url.startsWith("http://") && !url.startsWith("https://")) url = "http://" + url;
                                Uri uri= Uri.parse(url);
                                intent.setData(uri);
                                try {
                                    Utils.startActivity( myIcardActivity, intent);
                                } catch (ActivityNotFoundException e) {
                                    Utils.showToast("手机没有相应的软件来下载中石化集团APP");
                                }
                            }
                        };
                        Utils.httpPostWithProgress(
                                "/https:/api/ShihuaCompanyApp/DownLink",
                                Protocol.basicEntity(), handler, handler
                        );
                    }

                    @Override
                    public void cancel() {
                    }
                }
        );
    }

    public void unbindCard(final String shihuaICId,String cardNo){
             // Numbers shorter than four characters do nothing at all: no dialog and no request.
             if(cardNo.length()>=4){
                IosDialog.showNoTitleChoiceDialog(myIcardActivity, "解绑后将无法获得加油奖励积分，确定要解绑加油卡？", Constant.CANCEL_TEXT, Constant.UNBIND_TEXT,
                        new IosDialog.DialogClickListener() {
                            @Override
                            public void confirm() {

                                try {
                                    MyHttpResponseHandler handler = new MyHttpResponseHandler() {

                                        @Override
                                        protected void onMyJsonSuccess(String ret) {
                                            // After a successful unbind, the card list is reloaded
                                            // from the hosting activity and other screens are told
                                            // to refresh account data.
                                            myIcardActivity.getMyCards( 0, true);
                                            EventDispatcher.post(new AccountInfoRefreshEvent(AccountInfoRefreshEvent.Type.ALL));
                                        }
                                    };

                                    Utils.httpPostWithProgress(
                                            "/https:/api/shihuaCard/unbindCard",
                                            Protocol.unbindCard(shihuaICId), handler, handler
                                    );
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void cancel() {

                            }
                        }
                );
            }
    }

}
