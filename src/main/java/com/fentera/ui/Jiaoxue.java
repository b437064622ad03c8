/*
 * Tutorial tracker. GameData.jiaoxue stores the furthest step reached for each tutorial id, and
 * next only moves it forward, saving at once and setting the pointer target. GameManager.render
 * calls paint every frame after all modules, and it draws a hand at the target's center. reset
 * drops the singleton, so the next instance starts with no pointer.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

/**
 * 新手引导：每个引导的步骤存在 GameData.jiaoxue 中，指针指向当前要点的目标。
 */
public class Jiaoxue {
	private static Jiaoxue instance;
	/** 指针目标：组件或坐标，都为空时不显示指针 */
	private Component target;
	private int[] targetXY;

	public static Jiaoxue instance() {
		if (instance == null) {
			instance = new Jiaoxue();
		}
		return instance;
	}

	/** 新游戏时清掉指针 */
	public static void reset() {
		instance = null;
	}

	/** 引导 id 已走到最后一步（引导 4：第 11 步，引导 16：第 10 步），进行中为 false */
	public boolean isbegin(int id) {
		// For example, tutorial 4 at step 10 gives false and at step 11 gives true; every other id
		// needs step 10.
		return GameData.jiaoxue[id] >= (id == 4 ? 11 : 10);
	}

	public boolean isbegin(int id, int sub) {
		return GameData.jiaoxue[id] >= sub;
	}

	public void next(int id, int sub, Component c) {
		// Steps never go backward; an equal or lower sub changes neither the step nor the pointer.
		if (GameData.jiaoxue[id] < sub) {
			GameData.jiaoxue[id] = sub;
			target = c;
			targetXY = null;
			GameData.getInstance().save();
		}
	}

	public void next(int id, int sub, int[] xy, String name) {
		if (GameData.jiaoxue[id] < sub) {
			GameData.jiaoxue[id] = sub;
			target = null;
			targetXY = xy;
			GameData.getInstance().save();
		}
	}

	/** 是否正在显示引导指针；指向已关闭界面的指针不算 */
	public boolean isjiaoxue() {
		// && binds tighter than ||, so a coordinate target shows whatever the component state is.
		return target != null && !target.isClosed() || targetXY != null;
	}

	public void paint() {
		if (!isjiaoxue()) {
			return;
		}
		TextureAtlas.AtlasRegion hand = ResourceManager.getAtlasRegion(CocoUIDef.share_hand_png);
		if (hand == null) {
			return;
		}
		// The center of the component, or the raw coordinate point.
		float x = target != null ? target.getX() + target.getWidth() / 2 : targetXY[0];
		float y = target != null ? target.getY() + target.getHeight() / 2 : targetXY[1];
		// Drawn one image height below the point, so the top edge of the hand sits at the target.
		DrawUtil.draw(hand, x, y - hand.getRegionHeight(), 0, 0, 1, 1, 0, false, false);
	}
}
