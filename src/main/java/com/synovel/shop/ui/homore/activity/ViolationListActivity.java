/*
 * Shows the outcome of a violation search: summary totals for one plate and one row per violation.
 * onCreate removes the title bar, inflates the layout, injects the views, then reads everything
 * from the launching intent. ViolationActivity fills that intent with the keys list, wzcount,
 * wzpay, wzscore and carNumber. The back layout only finishes this screen.
 */
package com.synovel.shop.ui.homore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.ui.vo.ViolationVo;

import java.util.ArrayList;

public class ViolationListActivity extends Activity {

	@InjectView(R.id.activity_voilation_list_view)
	ListView listView;
	
	@InjectView(R.id.activity_violation_list_count)
	TextView countText;
	
	@InjectView(R.id.activity_violation_list_pay)
	TextView payText;
	
	@InjectView(R.id.activity_violation_list_score)
	TextView scoreText;
	
	@InjectView(R.id.activity_voilation_list_view_title)
	TextView title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView or Android rejects it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vehicle_violation_list);
        ButterKnife.inject(this);
        getViolationInfo(getIntent());
	}

	private void getViolationInfo(Intent intent) {
		// An unchecked cast of the Serializable extra. If the extra is absent, list is null and
		// adapter.addAll below throws NullPointerException.
		ArrayList<ViolationVo> list = (ArrayList<ViolationVo>)intent.getSerializableExtra("list");
		String wzcount = intent.getStringExtra("wzcount");
		String wzpay = intent.getStringExtra("wzpay");
		String wzscore = intent.getStringExtra("wzscore");
		String carNumber = intent.getStringExtra("carNumber");
		// A missing string extra is null, and Java string concatenation turns it into the text
		// "null", so the count label would read 违章次数null.
		countText.setText("违章次数"+ wzcount);
		payText.setText("罚款"+ wzpay);
		scoreText.setText("扣分"+ wzscore);
		title.setText(carNumber);
		// The adapter starts empty and gets its rows only from addAll. The layout id is also kept
		// in a field so getView can inflate that same item layout itself.
		ViolationListAdapter adapter = new ViolationListAdapter(this, R.layout.item_violation);
		adapter.addAll(list);
		listView.setAdapter(adapter);
	}
	
	public class ViolationListAdapter extends ArrayAdapter<ViolationVo> {
		private int resource;
		private LayoutInflater inflater;
		public ViolationListAdapter(Context context, int resource) {
			super(context, resource);
			this.resource = resource;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = inflater.inflate(resource, null);
				viewHolder = new ViewHolder();
				viewHolder.money = (TextView) convertView.findViewById(R.id.item_violation_total_money);
				viewHolder.deduction = (TextView) convertView.findViewById(R.id.item_violation_total_deduction);
				viewHolder.processstatustext = (TextView) convertView.findViewById(R.id.item_violation_processstatustext);
				viewHolder.time = (TextView) convertView.findViewById(R.id.item_violation_time);
				viewHolder.address = (TextView) convertView.findViewById(R.id.item_violation_address);
				viewHolder.content = (TextView) convertView.findViewById(R.id.item_violation_content);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// getItem reads the adapter's own backing list, which holds the entries added by
			// addAll in their original order.
			ViolationVo violationVo = getItem(position);
			viewHolder.money.setText("罚款"+ violationVo.getPay() + "元");
			viewHolder.deduction.setText("扣"+ violationVo.getScore() + "分");
			viewHolder.processstatustext.setText("处理结果    "+ violationVo.getProcessstatustext());
			viewHolder.time.setText("违章时间    "+ violationVo.getTime());
			viewHolder.address.setText("违章地点    "+ violationVo.getLocation());
			viewHolder.content.setText("违章行为    "+ violationVo.getContent());
			return convertView;
		}
		
		class ViewHolder {
			TextView money;
			TextView deduction;
			TextView processstatustext;
			TextView time;
			TextView address;
			TextView content;
		}
	}
	
	@OnClick(R.id.activity_voilation_list_view_back_lay)
	public void back(){
		finish();
	}
}
