/*
 * Shows the details of one card top-up order. It reads the order number from the launching intent,
 * posts that number to the server, and fills the labels and a five-step progress timeline from the
 * JSON reply. onCreate sets the layout and injects the views before anything touches them, and
 * getData runs later from onFirstResume. The request's success path parses the reply into
 * OrderData and calls initView, while a failure shows a dialog whose confirm button closes the
 * screen. initView turns the numeric order state into step texts and colours, then
 * setIndicatePosition marks the current step and reveals the refund steps for states 6 and 7.
 */
package com.synovel.shop.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.solretra.activity.ActivityBase;
import com.solretra.util.Utils;
import com.solretra.widget.IosDialog;

import java.io.IOException;
import java.io.Serializable;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * 一卡通充值详情
 *
 */
public class IcChargeDetailsActivity extends ActivityBase {
	
	@InjectView(R.id.order_no)
	TextView mOrderNoText;	// 订单编号
	@InjectView(R.id.pay_time)
	TextView mPayTimeText;	//支付时间
	@InjectView(R.id.card_no)
	TextView mCardNoText;	// 充值账号
	@InjectView(R.id.money)
	TextView mMoneyText; 	// 充值金额
	@InjectView(R.id.order_status)
	TextView mOrderStatusText;	// 交易状态
	
	@InjectView(R.id.schedule_1)
	TextView mScheduleText1;	// 支付
	@InjectView(R.id.schedule_2)
	TextView mScheduleText2;	// 充值中
	@InjectView(R.id.schedule_3)
	TextView mScheduleText3;	// 充值成功
	@InjectView(R.id.schedule_4)
	TextView mScheduleText4;	// 退款
	@InjectView(R.id.schedule_5)
	TextView mScheduleText5;	// 退款成功
	@InjectView(R.id.current_1)
	ImageView mCurrent1;
	@InjectView(R.id.current_2)
	ImageView mCurrent2;
	@InjectView(R.id.current_3)
	ImageView mCurrent3;
	@InjectView(R.id.current_4)
	ImageView mCurrent4;
	@InjectView(R.id.current_5)
	ImageView mCurrent5;
	@InjectView(R.id.dot_1)
	ImageView mDot1;
	@InjectView(R.id.dot_2)
	ImageView mDot2;
	@InjectView(R.id.dot_3)
	ImageView mDot3;
	@InjectView(R.id.dot_4)
	ImageView mDot4;
	@InjectView(R.id.dot_5)
	ImageView mDot5;
	@InjectView(R.id.divider_1)
	View mDivider1;
	@InjectView(R.id.divider_2)
	View mDivider2;
	@InjectView(R.id.line)
	ImageView mLineImage; 	// 竖线
	
	private String mOrderNoString;	// 订单号
	private OrderData mOrderData;
	/**
	 * Numeric order state from the last reply. It is 0 when the reply has no state, and it also
	 * serves as the index into the status-name array.
	 */
	private int mOrderStatus;
	
	/**
	 * ARGB colours for the timeline. Black marks steps already passed and green marks the step the
	 * order is on.
	 */
	private final int COLOR_BLACK = 0xff2f2f2f;
	private final int COLOR_GREEN = 0xff38c3b0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_icard_charge_details);
		ButterKnife.inject(this);
		// The "orderSn" extra is both displayed and sent as the request key. If the extra is
		// absent, it is null in both places.
		mOrderNoString = getIntent().getStringExtra("orderSn");
		// Shows the number straight away, before any reply arrives. initView later overwrites it
		// with the server's orderSn.
		mOrderNoText.setText(mOrderNoString);
	}
	
	@Override
	protected void onFirstResume() {
		super.onFirstResume();
		// Starts the request only here, after onCreate has injected the views that initView and
		// the dialog rely on.
		getData();
	}
	
	private void getData() {
		MyHttpResponseHandler myHandler = new MyHttpResponseHandler() {

			@Override
			public void onMyJsonSuccess(String content) {
				// A reply that parses to null, or that has no data object, changes nothing, so
				// only the order number from the intent stays on screen.
				mOrderData = OrderData.fromJson(content);
				if (mOrderData != null && mOrderData.data != null) {
					initView(mOrderData);
				} 
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				// The dialog's confirm button finishes the activity and returns to the previous
				// screen. Its cancel button does nothing and leaves the screen open.
				IosDialog.showNoTitleInfoDialog(IcChargeDetailsActivity.this,
						"服务器错误，点击确定返回上一页",
						"", "好的", new IosDialog.DialogClickListener() {
					
					@Override
					public void confirm() {
						finish();						
					}
					
					@Override
					public void cancel() {						
					}
				});
			};
			
		};
		
		try {
			// A JSONException from building the body or an IOException from posting is only
			// printed. In that case neither initView nor the failure dialog runs.
			Utils.httpPostWithProgress("/https:/webapp/shihuaICBenefit/OrderStatus", 
					Protocol.getChargeDetailsBody(mOrderNoString), 
					myHandler, myHandler);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void initView(OrderData data) {
		mOrderNoText.setText(data.data.orderSn);
		mPayTimeText.setText(data.data.payTime);
		mCardNoText.setText(data.data.cardNo);
		if (data.data.money != null)
			mMoneyText.setText(data.data.money + "元");
		// Reset on every call so that a missing or empty orderState yields 0 rather than a value
		// from an earlier reply.
		mOrderStatus = 0;	// 订单状态，当接口返回参数没有包含此数据时，默认为0,即状态未知
		if (data.data.orderState != null && !data.data.orderState.equals(""))
			mOrderStatus = Integer.valueOf(data.data.orderState);
		mOrderStatusText.setText(ShihuaUtil.BILL_STATUS[mOrderStatus]);
		
		// Each branch rewrites the texts and colours of the steps up to the one the order has
		// reached. States with no branch, such as 0 or 5, leave the timeline as the layout defines
		// it and set no position.
		if (mOrderStatus == 1) {// 支付中,充值中,充值成功
			mScheduleText1.setText("支付中"
					+ (data.data.showPayingText.equals("0") ? "" : "\n如超过24小时未成功，请联系客服 40000000。"));
			mScheduleText1.setTextColor(COLOR_GREEN);
			mScheduleText2.setText("充值中");
			mScheduleText3.setText("充值成功");
		} else if (mOrderStatus == 2) { // 支付失败, 充值中,充值成功
			mScheduleText1.setText("支付失败\n" + data.data.payFailedTime);
			mScheduleText1.setTextColor(COLOR_GREEN);
			mScheduleText2.setText("充值中");
			mScheduleText3.setText("充值成功");
		} else if (mOrderStatus == 3) {// 支付成功, 充值中，充值成功
			mScheduleText1.setText("支付成功\n" + data.data.paySuccessTime);
			mScheduleText1.setTextColor(COLOR_BLACK);
			mScheduleText2.setText("充值中\n预计1-10分钟到账，如超过24小时未到账，请联系客服 40000000。");
			mScheduleText2.setTextColor(COLOR_GREEN);
			mScheduleText3.setText("充值成功");
		} else if (mOrderStatus == 4) { // 支付成功,充值中, 充值成功（日期）
			mScheduleText1.setText("支付成功\n" + data.data.paySuccessTime);
			mScheduleText1.setTextColor(COLOR_BLACK);
			mScheduleText2.setText("充值中\n预计1-10分钟到账，如超过24小时未到账，请联系客服 40000000。");
			mScheduleText2.setTextColor(COLOR_BLACK);
			mScheduleText3.setText("充值成功\n" + data.data.chargeSuccessTime);
			mScheduleText3.setTextColor(COLOR_GREEN);
		} else if (mOrderStatus == 6) { // 支付成功， 充值中， 充值失败（日期）， 退款中（预计3~5个工作日退款成功，请耐心等待），退款成功
			mScheduleText1.setText("支付成功\n" + data.data.paySuccessTime);
			mScheduleText1.setTextColor(COLOR_BLACK);
			mScheduleText2.setText("充值中\n预计1-10分钟到账，如超过24小时未到账，请联系客服 40000000。");
			mScheduleText2.setTextColor(COLOR_BLACK);
			mScheduleText3.setText("充值失败\n" + data.data.chargeFailedTime);
			mScheduleText3.setTextColor(COLOR_BLACK);
			mScheduleText4.setText("退款中\n预计3~5个工作日退款成功，请耐心等待");
			mScheduleText4.setTextColor(COLOR_GREEN);
			mScheduleText5.setText("退款成功");
		} else if (mOrderStatus == 7) { // 支付成功， 充值中， 充值失败（日期）， 退款中（预计3~5个工作日退款成功，请耐心等待）， 退款成功
			mScheduleText1.setText("支付成功\n" + data.data.paySuccessTime);
			mScheduleText1.setTextColor(COLOR_BLACK);
			mScheduleText2.setText("充值中\n预计1-10分钟到账，如超过24小时未到账，请联系客服 40000000。");
			mScheduleText2.setTextColor(COLOR_BLACK);
			mScheduleText3.setText("充值失败\n" + data.data.chargeFailedTime);
			mScheduleText3.setTextColor(COLOR_BLACK);
			mScheduleText4.setText("退款中\n预计3~5个工作日退款成功，请耐心等待");
			mScheduleText4.setTextColor(COLOR_BLACK);
			mScheduleText5.setText("退款成功\n" + data.data.refundSuccessTime);
			mScheduleText5.setTextColor(COLOR_GREEN);
		}
		
		// Maps the state to a timeline step: states 1 and 2 both map to step 1, 3 to step 2, 4 to
		// step 3, 6 to step 4 and 7 to step 5.
		if (mOrderStatus == 1 || mOrderStatus == 2)
			setIndicatePosition(1); // position: 1
		else if (mOrderStatus == 3)
			setIndicatePosition(2); // position: 2
		else if (mOrderStatus == 4)
			setIndicatePosition(3); // position: 3
		else if (mOrderStatus == 6)
			setIndicatePosition(4); // position: 4
		else if (mOrderStatus == 7)
			setIndicatePosition(5); // position: 5
		
	}
	
	/**
	 * Shows the marker for the given step and gives every earlier dot the passed-step drawable.
	 * For example, index 3 shows mCurrent3 and swaps the drawable on dots 1 and 2. Index 1 only
	 * shows its marker, and values outside 1 to 5 change nothing.
	 */
	private void setIndicatePosition(int index) {
		if (index == 1)
			mCurrent1.setVisibility(View.VISIBLE);
		else if (index == 2) {
			mCurrent2.setVisibility(View.VISIBLE);
			mDot1.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_start);
		} else if (index == 3) {
			mCurrent3.setVisibility(View.VISIBLE);
			mDot1.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_start);
			mDot2.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_start);
		} else if (index == 4 || index == 5) {
			mDot1.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_start);
			mDot2.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_start);
			mDot3.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_start);
			
			if (index == 4) 
				mCurrent4.setVisibility(View.VISIBLE);
			else {
				mCurrent5.setVisibility(View.VISIBLE);
				// For index 5, step 4 is also passed, so its dot gets the same drawable as the
				// first three.
				mDot4.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_start);
				
			}
			mDot4.setVisibility(View.VISIBLE);
			mDot5.setVisibility(View.VISIBLE);
			mDivider1.setVisibility(View.VISIBLE);
			mDivider2.setVisibility(View.VISIBLE);
			mScheduleText4.setVisibility(View.VISIBLE);
			mScheduleText5.setVisibility(View.VISIBLE);
			mLineImage.setVisibility(View.VISIBLE);
		}
	}
	
	/* 订单信息 */
	public static class OrderItem implements Serializable {
		/**
		 * Field names match the keys of the reply's data object. Every field is a String, so
		 * initView parses orderState and appends a unit to money itself.
		 */
		public String orderSn;		//订单编号
		public String payTime;		//支付时间
		public String cardNo;		//充值账号
		public String money;		//充值金额
		public String orderState;	//交易状态
		public String paySuccessTime; //支付成功时间
		public String chargeSuccessTime;	//充值成功时间
		public String payFailedTime;		//支付失败时间
		public String chargeFailedTime;		//充值失败时间
		public String refundSuccessTime;	//退款成功时间
		/**
		 * Compared against "0" only when the order state is 1.
		 */
		public String showPayingText;	// 是否showPayingText 0 or 1
		public String canRefund; //是否可以退货
	}
	
	/* 订单信息详细信息 --- data */
	public static class OrderData implements Serializable {
		public String status;
		public String code;
		public String msg;
		public OrderItem data;
		
		/**
		 * fastjson maps the reply's top-level keys onto these fields by name, and the nested data
		 * object becomes an OrderItem.
		 */
		public static OrderData fromJson(String json) {
			return JSON.parseObject(json, OrderData.class);
		}
	}
}
