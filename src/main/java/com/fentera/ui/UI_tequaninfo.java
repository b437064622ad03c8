/*
 * VIP info dialog; confirm sets a static flag on UI_chongzhi and closes, after which the bank
 * shows its gem page.
 */
package com.fentera.ui;

/** VIP 各等级的奖励说明 */
public class UI_tequaninfo extends UI_Dialog {
	public UI_tequaninfo() {
		super("cocoUI/text/text_vip_info.png");
	}

	/** 确定：去充值页的钻石礼包 */
	@Override
	protected void confirm() {
		UI_chongzhi.UI_TEQUAN_TO_CHONGZHI = true;
		close();
	}
}
