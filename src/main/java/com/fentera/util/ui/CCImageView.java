/*
 * Image component whose width scales with the width of a new image.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 图片控件。
 */
public class CCImageView extends Component {
	/** 换图：宽度随新图的宽度按比例变化（如裁剪过的进度条） */
	public void setAtlasRegion(TextureRegion region) {
		if (this.region != null && region != null && this.region.getRegionWidth() > 0) {
			// Example: a width of 200 with a 100 pixel image, given a 50 pixel one, becomes 100.
			w = w * region.getRegionWidth() / this.region.getRegionWidth();
		}
		this.region = region;
	}
}
