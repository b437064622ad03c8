/*
 * Shows an interstitial ad by id through the platform layer, with no listener.
 */
package com.fentera.ui;

import com.fentera.util.platform.Platform;

/** 插屏广告 */
public class Ad {
	public static void showAd(int id) {
		Platform.platform.showAdsInterval(id, null);
	}
}
