package com.synovel.shop.data.bean;

/**
 * 加油支付可选的已绑定银行卡
 */
public class BindOilCard extends PayBandCard {
}
