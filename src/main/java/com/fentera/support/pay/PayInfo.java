/*
 * Mutable holder for purchase parameters. Each save method overwrites only its own fields, so
 * values set by an earlier call remain.
 */
package com.fentera.support.pay;

/**
 * 一次购买的参数，只做保存。
 */
public class PayInfo {
	public int type;
	public int price;
	public int num;
	public boolean isIOS;
	public int index;
	public int payIndex;

	public void setType(int type) {
		this.type = type;
	}

	/** 金币：价格、数量 */
	public void saveBuy1Params(int price, int num) {
		this.price = price;
		this.num = num;
	}

	/** 钻石：价格、是否iOS、档位、支付编号 */
	public void saveBuy2Params(int price, boolean isIOS, int index, int payIndex) {
		// Leaves num untouched, and saveBuy1Params leaves isIOS, index and payIndex untouched.
		this.price = price;
		this.isIOS = isIOS;
		this.index = index;
		this.payIndex = payIndex;
	}
}
