/*
 * Out-of-coins dialog; confirm replaces it with the bank opened at the coin page.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;

/** 金币不足：按钮在原处打开银行的金币页 */
public class UI_noEnoughCion extends UI_Dialog {
	public UI_noEnoughCion() {
		super("cocoUI/text/text_no_coin.png");
	}

	@Override
	protected void confirm() {
		GameManager.ChangeModule(new UI_chongzhi(UI_chongzhi.COIN));
	}
}
