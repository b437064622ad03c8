package com.fentera.support.pay;

/**
 * Callback reporting whether a payment for a sku succeeded.
 */
public interface PaymentListener {
	void payNotify(boolean ok, String sku);
}
