/*
 * Edits an invoice company title. The field is prefilled from the "title" extra, and every exit
 * (system back, the save button, the home arrow) writes the text back into the launching intent
 * under "title" with result code 3.
 */
package com.synovel.shihua.mall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.base.BaseActivity;

/**
 * 发票抬头页面
 * 
 */
public class CompanyTitlePage extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_title);
		// When a title exists, the cursor is placed after its last character.
		String title = getIntent().getStringExtra("title");

		if (!TextUtils.isEmpty(title)) {
			((EditText) findViewById(R.id.company_title)).setText(title);
			((EditText) findViewById(R.id.company_title)).setSelection(title.length());
		}
	}

	@Override
	public void onBackPressed() {
		// An empty field is still returned, as an empty string under "title".
		String companyTitle = ((EditText) findViewById(R.id.company_title)).getText().toString();
		Intent data = getIntent();
		data.putExtra("title", companyTitle);
		// The result is set before super.onBackPressed finishes the activity, so the caller
		// receives it.
		setResult(3, data);
		super.onBackPressed();
	}

	/**
	 * This is the click handler for the layout's save button, and it takes the same path as back.
	 */
	public void save(View view) {
		onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
