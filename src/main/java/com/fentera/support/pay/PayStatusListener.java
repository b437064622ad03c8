package com.fentera.support.pay;

/**
 * Callback reporting whether a payment succeeded, with its order id and sku.
 */
public interface PayStatusListener {
	void onPayStatus(boolean ok, String orderId, String sku);
}
