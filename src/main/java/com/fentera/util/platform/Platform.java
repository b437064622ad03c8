/*
 * Abstract hooks for event reporting, ads and payment, reached through the static platform field.
 * The field is null until BaseActivity sets it, so game code must not call it earlier.
 */
package com.fentera.util.platform;

import com.fentera.support.ad.ADListener;
import com.fentera.support.pay.PayInfo;
import com.fentera.support.pay.PaymentListener;

/**
 * 平台接口：统计、广告、支付。启动时由 BaseActivity 设置 platform。
 */
public abstract class Platform {
	public static Platform platform;

	/** 统计事件 */
	public abstract void collectUserData(String event, String[] args);

	/** 插屏广告，看完回调 finish(id) */
	public abstract void showAdsInterval(int id, ADListener listener);

	/** 支付 */
	public abstract void pay(int payIndex, String orderId, PayInfo info, PaymentListener listener);

	/** 视频广告，看完回调 payNotify(true, null) */
	public abstract void TV_show(int id, PaymentListener listener);
}
