/*
 * One prize on the lucky tree, holding its kind and the button that shows it; creating it sets the
 * button's image and makes it visible.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.fentera.util.ui.CCButton;

/** 幸运树上的一个奖品：类型 0 金币，1 钻石，2..5 宝箱 */
public class treePrice {
	public int _type;
	public CCButton _button;

	public treePrice(CCButton button, int type, AtlasRegion region) {
		_button = button;
		_type = type;
		button.replaceAtlasRegion(region);
		button.setVisible(true);
	}

	public CCButton getButton() {
		return _button;
	}

	/** 画在树的上面（飞行中的宝箱也在最上层） */
	public void paint() {
		_button.paint();
	}
}
