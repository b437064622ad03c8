/*
 * Confirms a paid lucky-tree refresh and shows the gem price. On confirm the gems are checked and
 * spent and the tree is refreshed; the dialog closes either way.
 */
package com.fentera.ui;

import com.fentera.resource.AudioDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.platform.Platform;

/** 花钻石刷新幸运树的确认 */
public class UI_tree_flushConfirm extends UI_Dialog {
	private final UI_luckyTree tree;
	private final int price;

	public UI_tree_flushConfirm(UI_luckyTree tree, int price, int type) {
		super("cocoUI/text/text_refresh.png");
		this.tree = tree;
		this.price = price;
	}

	@Override
	public boolean initialize() {
		super.initialize();
		show("cocoUI/share/icon_diamond.png", price);
		return false;
	}

	@Override
	protected void confirm() {
		// An exact balance is enough; short of gems, nothing is charged or refreshed.
		if (GameData.getgem() >= price) {
			GameData.addgem(-price);
			tree.flushPrice();
			Platform.platform.collectUserData("treeRefresh", null);
			GameData.mandi(17, "ShuaXinCaiBao");
			AudioUtil.PlaySound(AudioDef.Sound_refresh_ogg);
		}
		// Runs on both paths.
		close();
	}
}
