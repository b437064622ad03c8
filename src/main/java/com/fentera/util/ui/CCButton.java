/*
 * Button component that draws its pressed image while Component's touch handling marks it pressed.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.fentera.util.libgdx.DrawUtil;

/**
 * 按钮：普通图与按下图。
 */
public class CCButton extends Component {
	TextureRegion pressedRegion;
	boolean pressed;

	@Override
	public void init() {
		super.init();
		// Optional; without it, the normal image shows when pressed.
		pressedRegion = findRegion("pressed");
	}

	public void replaceAtlasRegion(TextureRegion r) {
		region = r;
		// Both images are replaced, so a swapped button no longer changes when pressed.
		pressedRegion = r;
	}

	@Override
	void draw() {
		TextureRegion r = pressed && pressedRegion != null ? pressedRegion : region;
		if (r != null)
			DrawUtil.draw(r, getX(), getY(), w, h);
	}
}
