/*
 * Shows an already granted reward as an icon and an amount. The static grant method adds the
 * reward to GameData, and callers decide when to call it.
 */
package com.fentera.ui;

/**
 * 显示已发放的奖励：{种类, 数量}。种类 0 金币，1 钻石，2 道具0，3 道具3，4 道具2，5 道具4，6 道具5。
 */
public class UI_showawardRenwu extends UI_Dialog {
	/**
	 * ICON and ITEM are both indexed by kind, so kind must lie in 0..6 and both arrays keep seven
	 * entries.
	 */
	static final String[] ICON = { "cocoUI/share/icon_coin.png", "cocoUI/share/icon_diamond.png",
			"cocoUI/share/icon_item0.png", "cocoUI/share/icon_item3.png", "cocoUI/share/icon_item2.png",
			"cocoUI/share/icon_item4.png", "cocoUI/share/icon_item5.png" };
	/** 种类对应的道具编号 */
	static final int[] ITEM = { -1, -1, 0, 3, 2, 4, 5 };
	protected final int kind, amount;

	public UI_showawardRenwu(int[] award) {
		super("cocoUI/text/text_award.png");
		kind = award[0];
		amount = award[1];
	}

	@Override
	public boolean initialize() {
		super.initialize();
		show(ICON[kind], amount);
		return false;
	}

	/** 发放奖励 */
	static void grant(int kind, int amount) {
		if (kind == 0) {
			GameData.addmoney(amount);
		} else if (kind == 1) {
			GameData.addgem(amount);
		} else {
			// Kinds 0 and 1 return earlier, so their -1 entries are never used; kind 4, for
			// example, adds to item 2.
			GameData.addItem(ITEM[kind], amount);
		}
	}
}
