/*
 * Callback for an ad identified by id, telling whether it finished or was cancelled.
 */
package com.fentera.support.ad;

public interface ADListener {
	void finish(int id);

	void cancel(int id);
}
