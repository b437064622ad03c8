/*
 * Out-of-gems dialog. Confirm either replaces it with the bank's gem page or, in a level, clears
 * it so the screen beneath shows again, as LevelTest checks.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;

/** 钻石不足：true 时按钮在原处打开银行的钻石页，false（关卡中）只关闭 */
public class UI_noEnoughDiamond extends UI_Dialog {
	private final boolean toBank;

	public UI_noEnoughDiamond() {
		// Defaults to opening the bank.
		this(true);
	}

	public UI_noEnoughDiamond(boolean toBank) {
		super("cocoUI/text/text_no_diamond.png");
		this.toBank = toBank;
	}

	@Override
	protected void confirm() {
		GameManager.ChangeModule(toBank ? new UI_chongzhi(UI_chongzhi.DIAMOND) : null);
	}
}
