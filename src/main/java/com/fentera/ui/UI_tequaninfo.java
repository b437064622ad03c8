package com.fentera.ui;

/** VIP 各等级的奖励说明 */
public class UI_tequaninfo extends UI_Dialog {
	public UI_tequaninfo() {
		super("cocoUI/text/text_vip_info.png");
	}
}
