/*
 * Shows the results of a violation query passed in by intent: a summary header with count, fine
 * and points, the plate number as title, and one row per violation. The header text views are
 * filled straight from string extras, and the rows come from an ArrayAdapter that reuses row views
 * through a tag-stored holder. Tapping the back view finishes the activity.
 */
package com.synovel.shop.ui.activity;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.ui.vo.ViolationVo;

import java.util.ArrayList;
import java.util.List;

public class ViolationListActivity extends Activity {

    @BindView(R.id.activity_violation_list_count)
    TextView countText;

    @BindView(R.id.activity_violation_list_pay)
    TextView payText;

    @BindView(R.id.activity_violation_list_score)
    TextView scoreText;

    @BindView(R.id.activity_voilation_list_view)
    ListView listView;

    @BindView(R.id.activity_voilation_list_view_title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vehicle_violation_list);
        ButterKnife.bind(this);

        // Runs after binding because it writes into the bound text views and list view.
        getViolationInfo(getIntent());

    }

    private void getViolationInfo(Intent intent) {
        // The extra keys and the ArrayList cast must match what ViolationActivity puts into the
        // intent.
        List<ViolationVo> list = (ArrayList<ViolationVo>) intent.getSerializableExtra("list");
        String wzcount = intent.getStringExtra("wzcount");
        String wzpay = intent.getStringExtra("wzpay");
        String wzscore = intent.getStringExtra("wzscore");
        String carNumber = intent.getStringExtra("carNumber");

        // A missing string extra is null, and string concatenation then shows the word null after
        // the label.
        countText.setText("违章次数" + wzcount);
        payText.setText("罚款" + wzpay);
        scoreText.setText("扣分" + wzscore);
        title.setText(carNumber);


        ViolationListAdapter adapter = new ViolationListAdapter(this, R.layout.item_violation);
        // The adapter starts empty and receives all items here, so the list view is set only after
        // it is filled.
        adapter.addAll(list);

        listView.setAdapter(adapter);
    }

    @OnClick(R.id.activity_voilation_list_view_back_lay)
    public void back() {
        finish();
    }

    public class ViolationListAdapter extends ArrayAdapter<ViolationVo> {


        /**
         * Layout id inflated for each new row; the same id was also given to the ArrayAdapter
         * constructor.
         */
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

            // A fresh row is inflated and its six lookups cached in the view's tag; a recycled row
            // reuses that tag, so every field must be set again below.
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
            // Reads from the adapter's own storage filled by addAll, so position maps to the
            // intent list order.
            ViolationVo violation = getItem(position);

            viewHolder.money.setText("罚款" + violation.getPay() + "元");
            viewHolder.deduction.setText("扣" + violation.getScore() + "分");
            viewHolder.processstatustext.setText("处理结果    " + violation.getProcessstatustext());
            viewHolder.time.setText("违章时间    " + violation.getTime());
            viewHolder.address.setText("违章地点    " + violation.getLocation());
            viewHolder.content.setText("违章行为    " + violation.getContent());

            return convertView;
        }

        /**
         * Holds the six row text views so findViewById runs once per inflated row, not on each
         * bind.
         */
        class ViewHolder {

            TextView money;
            TextView deduction;
            TextView processstatustext;
            TextView time;
            TextView address;
            TextView content;
        }
    }
}
