/*
 * Shows one farm plot as a button whose picture follows GameData.landOperateState for its id, and
 * gives the plot's centre point. The update method is meant to run repeatedly and only swaps the
 * image when the state has changed.
 */
package com.fentera.ui;

import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;

/** 农场的一块地 */
public class UI_Farm_land {
	public final int id;
	public final CCButton button;
	/**
	 * Last state drawn; -1 matches no state, so the first update always sets an image.
	 */
	private int shown = -1;

	public UI_Farm_land(int id, CCButton button) {
		this.id = id;
		this.button = button;
	}

	public float getLandX() {
		return button.getX() + button.getWidth() / 2;
	}

	public float getLandY() {
		return button.getY() + button.getHeight() / 2;
	}

	/** 按状态显示：0 空地，1 已播种 */
	public void update() {
		if (shown == GameData.landOperateState[id]) {
			return;
		}
		shown = GameData.landOperateState[id];
		// State 1 picks the sown picture; every other value shows the bare plot.
		button.replaceAtlasRegion(ResourceManager.getAtlasRegion(
				GameData.landOperateState[id] == 1 ? CocoUIDef.farm_land_sown_png : CocoUIDef.farm_land_png));
	}
}
