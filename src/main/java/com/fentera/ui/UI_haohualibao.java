/*
 * Luxury-pack dialog whose confirm opens the bank's gem page over it. When opened from a level,
 * closing it also leaves the level, returning to the farm as LevelTest checks.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;

/** 豪华礼包：购买按钮打开银行钻石页（两个礼包在那里出售）；从关卡来的，关闭时也离开关卡 */
public class UI_haohualibao extends UI_Dialog {
	private final boolean fromLevel;

	public UI_haohualibao(boolean fromLevel) {
		super("cocoUI/text/text_luxury_pack.png");
		this.fromLevel = fromLevel;
	}

	@Override
	protected void confirm() {
		// forbidModule keeps this dialog beneath, so backing out of the bank returns here.
		GameManager.forbidModule(new UI_chongzhi(UI_chongzhi.DIAMOND));
	}

	@Override
	protected void close() {
		super.close();
		if (fromLevel) {
			GameManager.ChangeModule(null);
		}
	}
}
