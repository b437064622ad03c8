/*
 * Abstract payment channel. A subclass supplies order ids, checks outstanding payments through a
 * PayStatusListener, and starts a payment that reports to a PaymentListener. Resume and pause
 * hooks are optional no-ops.
 */
package com.fentera.technology;

import com.fentera.support.pay.PayInfo;
import com.fentera.support.pay.PayStatusListener;
import com.fentera.support.pay.PaymentListener;

/**
 * 支付渠道
 */
public abstract class Channel {
	public abstract String getOrderID();

	public abstract void checkPay(PayStatusListener listener);

	public abstract void pay(int productIndex, String orderID, PayInfo info, PaymentListener paymentListener);

	public abstract void onDestroy();

	public void onResume() {
	}

	public void onPause() {
	}
}
