/*
 * A box on the ground: it stores its type and button, swaps in the box image, and keeps a price
 * text.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.fentera.util.ui.CCButton;

/** 地上的宝箱：类型 4、5 花钻石打开，其他类型看广告打开 */
public class BoxPrice {
	public int _index;
	public CCButton _button;
	public String price;

	/**
	 * slot is not stored, and _index holds the type. A price given by the caller is kept for any
	 * type; only a null price falls back to 20 for type 4 and 50 for type 5.
	 */
	public BoxPrice(int slot, CCButton button, int type, AtlasRegion region, String price) {
		_index = type;
		_button = button;
		// 没有价格时用该类型的价格
		if (price == null && type == 4) {
			price = "20";
		} else if (price == null && type == 5) {
			price = "50";
		}
		this.price = price;
		button.replaceAtlasRegion(region);
	}
}
