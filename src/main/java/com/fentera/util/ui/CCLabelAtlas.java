/*
 * Draws a number string from one strip image. Each character minus startChar picks a cell, and the
 * cells are scaled by the zoom factors and laid out according to align.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.fentera.GameEngine.GameConfig;
import com.fentera.util.libgdx.DrawUtil;

/**
 * 图片数字：字符图一行排开，每格 itemWidth x itemHeight，字符减 startChar 得格子序号。
 */
public class CCLabelAtlas extends Component {
	String text;
	int align; // 0 左 1 中 2 右
	TextureRegion charMap;
	TextureRegion cell = new TextureRegion();
	int iw, ih;
	char start;

	@Override
	public void init() {
		super.init();
		charMap = findRegion("charMap");
		iw = json.getInt("itemWidth", 0);
		ih = json.getInt("itemHeight", 0);
		// Defaults to '0', so digits map to cells 0..9.
		start = json.getString("startChar", "0").charAt(0);
	}

	public void setNumber(String s) {
		text = s;
	}

	public void setNumber(String s, int align) {
		text = s;
		this.align = align;
	}

	@Override
	void draw() {
		if (text == null || charMap == null)
			return;
		float cw = iw * GameConfig.f_zoomx, ch = ih * GameConfig.f_zoomy;
		// Example: width 100, cells 10 wide and 3 characters; align 1 starts 35 in and align 2
		// starts 70 in.
		float px = getX() + (w - cw * text.length()) * align / 2f;
		for (int i = 0; i < text.length(); i++) {
			int k = text.charAt(i) - start;
			// Characters outside the strip are skipped but keep their slot.
			if (k >= 0 && (k + 1) * iw <= charMap.getRegionWidth()) {
				cell.setRegion(charMap, k * iw, 0, iw, ih);
				DrawUtil.draw(cell, px + i * cw, getY(), cw, ch);
			}
		}
	}
}
