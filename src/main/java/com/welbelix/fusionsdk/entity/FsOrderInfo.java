/*
 * Order details handed to an adapter's pay call; the amount is written as an int and read back
 * only as decimal text.
 */
package com.welbelix.fusionsdk.entity;

/**
 * 订单信息
 */
public class FsOrderInfo {

	private String usBillNo;
	private String goodsName;
	// 单位: 元
	private int payMoney;

	public String getUsBillNo() {
		return usBillNo;
	}

	public void setUsBillNo(String usBillNo) {
		this.usBillNo = usBillNo;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setPayMoney(int payMoney) {
		this.payMoney = payMoney;
	}

	/**
	 * For example, 6 yields "6".
	 */
	public String getPayMoneyString() {
		return String.valueOf(payMoney);
	}
}
