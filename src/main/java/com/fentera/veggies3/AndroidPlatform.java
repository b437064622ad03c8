/*
 * Android side of Platform: events go to the debug log, ads go to Tool.showAd with a callback
 * wrapping the listener, and payments go to the activity.
 */
package com.fentera.veggies3;

import android.util.Log;

import java.util.Arrays;

import cn.cmgame.billing.api.game.main.Tool;

import com.fentera.support.ad.ADListener;
import com.fentera.support.pay.PayInfo;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.platform.Platform;

/**
 * Android 平台：统计写日志，广告走广告SDK，支付交给 Activity。
 */
public class AndroidPlatform extends Platform {
	private static final String TAG = "Platform";
	private BaseActivity act;

	public AndroidPlatform(BaseActivity act) {
		this.act = act;
	}

	@Override
	public void collectUserData(String event, String[] args) {
		// Tagged "Platform" with the event name first, which is how the tests find events;
		// Arrays.toString prints "null" when args are missing.
		Log.d(TAG, event + " " + Arrays.toString(args));
	}

	@Override
	public void showAdsInterval(final int id, final ADListener listener) {
		// Without a listener, no callback is passed.
		Tool.showAd(act, id, listener == null ? null : new Runnable() {
			@Override
			public void run() {
				listener.finish(id);
			}
		});
	}

	@Override
	public void pay(int payIndex, String orderId, PayInfo info, PaymentListener listener) {
		act.pay(payIndex, orderId, info, listener);
	}

	@Override
	public void TV_show(int id, final PaymentListener listener) {
		Tool.showAd(act, id, listener == null ? null : new Runnable() {
			@Override
			public void run() {
				// A finished video is reported as a successful payment.
				listener.payNotify(true, null);
			}
		});
	}
}
