/*
 * Keeps one idle timer per ad id, cached in a static map so repeated getAd5 calls share state.
 * show adds each frame's time and fires the interstitial once, after five seconds, until reset
 * clears it.
 */
package com.fentera.ui;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;

/** 界面 5 秒无操作时显示一次插屏广告 */
public class Ad5 {
	private static final HashMap<Integer, Ad5> all = new HashMap<Integer, Ad5>();
	private final int id;
	private float idle;
	private boolean shown;

	private Ad5(int id) {
		this.id = id;
	}

	public static Ad5 getAd5(int id) {
		Ad5 a = all.get(id);
		if (a == null) {
			a = new Ad5(id);
			all.put(id, a);
		}
		return a;
	}

	/** 每帧调用 */
	public void show() {
		idle += Gdx.graphics.getDeltaTime();
		// Time keeps adding after the ad shows, but the shown flag blocks repeats.
		if (!shown && idle >= 5) {
			shown = true;
			Ad.showAd(id);
		}
	}

	/** 重新开始等待 */
	public void reset() {
		idle = 0;
		shown = false;
	}

	public static void resetAll() {
		for (Ad5 a : all.values()) {
			a.reset();
		}
	}
}
