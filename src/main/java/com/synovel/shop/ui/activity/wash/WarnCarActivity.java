/*
 * Shows one of two fixed notices and closes when the confirm view is clicked. The notice depends
 * on the "type" extra: a null or empty value selects the precautions text, and any non-empty value
 * selects the prohibited-models text. actionWarnCar puts the extra that onCreate reads, so callers
 * open the screen through it.
 */
package com.synovel.shop.ui.activity.wash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.StringUtils;
import com.solretra.util.Utils;

public class WarnCarActivity extends MyToolbarActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;

    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warn_car_activity);
        // Binding must run after setContentView and before initView, because initView writes to
        // the bound text views and to barTitle.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        initView();
    }

    private void initView() {
        if (StringUtils.isStringNullOrEmpty(type)){
            tvTitle.setText(getString(R.string.precautions));
            tvContent.setText(getString(R.string.precautions_content));
            barTitle.setText(getString(R.string.precautions));
        }else {
            tvTitle.setText(getString(R.string.prohibited_models));
            tvContent.setText(getString(R.string.prohibited_models_content));
            barTitle.setText(getString(R.string.prohibited_models));
        }
    }

    public static void actionWarnCar(Activity mContext, String type) {
        Intent intent = new Intent(mContext, WarnCarActivity.class);
        intent.putExtra("type", type);
        Utils.startActivity(mContext, intent);
    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        finish();
    }
}
