/*
 * Common parent of the mall's activities on top of ActivityBase, adding useBank as an overridable
 * hook.
 */
package com.synovel.shihua.mall.base;

import com.synovel.shihua.mall.model.BankModel;
import com.solretra.activity.ActivityBase;

public class BaseActivity extends ActivityBase{


	/**
	 * 选择银行后的回调，默认不做处理
	 * @param bankModel 选中的银行
	 */
	public void useBank(BankModel bankModel){

	}

}
