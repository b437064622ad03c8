package com.fentera.support.pay;

/**
 * Builds order ids from the current milliseconds followed by a counter. It is synchronized, so
 * concurrent calls get distinct counter values.
 */
public class PayID {
	private static int seq = 0;

	/** 每次调用生成一个新的订单号 */
	public static synchronized String getOrderID() {
		seq++;
		return System.currentTimeMillis() + "" + seq;
	}
}
