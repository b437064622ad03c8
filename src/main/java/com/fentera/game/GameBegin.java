/*
 * A level module that loads the level UI and resets the base's shared hit points and
 * invulnerability timer. Each frame it drains base HP over time, unless the invulnerability timer
 * is still counting down. When HP reaches zero it queues a modal resurrection screen over itself
 * and passes it the revive count; once HP is above zero again, the fallen flag clears and the
 * count rises. Effects and sprites are plain float arrays drawn with two fixed regions, and the
 * back button closes the level.
 */
package com.fentera.game;

import java.util.ArrayList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;
import com.fentera.ui.UI_Resurrection;

/**
 * 一个关卡：基地血量降到 0 时打开复活界面。效果和精灵只保存并画成占位图。
 */
public class GameBegin extends com.fentera.GameEngine.Module {
	static final int SPRITE_MAX = 20;
	public static int Item02_num;
	private Component ui;
	/** 本关已复活的次数 */
	int fuhuoCount;
	/** 复活界面已弹出，还没有复活 */
	private boolean fallen;
	/** 基地累计受到、还没扣掉的伤害 */
	private float hurt;
	/** {类型, x, y, a, b} */
	final ArrayList<float[]> effects = new ArrayList<float[]>();
	/** {类型, x, y, 速度, 角度}，空位为 null */
	final float[][] sprites = new float[SPRITE_MAX][];
	private AtlasRegion effectRegion, spriteRegion;

	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_level_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		Component jidi = ui.getComponent("jidi");
		// Top edge of the base: the jidi component's y plus its height, since y grows upward.
		Gamejidi.jidiY = jidi.getY() + jidi.getHeight();
		Gamejidi.jidiHP = Gamejidi.jidiHP_max;
		Gamejidi.wudi = 0;
		effectRegion = ResourceManager.getAtlasRegion("cocoUI/game/effect.png");
		spriteRegion = ResourceManager.getAtlasRegion("cocoUI/game/sprite.png");
		// Always returns false; GameManager ignores the result.
		return false;
	}

	/**
	 * Ints are stored as floats. Effects only accumulate here, and paint draws each one at e[1],
	 * e[2].
	 */
	public void addGameEffect(int type, float x, float y, int a, int b) {
		effects.add(new float[] { type, x, y, a, b });
	}

	/** 加入一个精灵，返回所在位置，满了返回 -1 */
	public int addGameSprite(int type, int a, int b, int x, int y, float speed, int angle, boolean c, boolean d) {
		// The first free slot wins. The parameters a, b, c and d are accepted but not stored.
		for (int i = 0; i < SPRITE_MAX; i++) {
			if (sprites[i] == null) {
				sprites[i] = new float[] { type, x, y, speed, angle };
				return i;
			}
		}
		return -1;
	}

	@Override
	public void run() {
		if (Gamejidi.wudi > 0) {
			Gamejidi.wudi = Math.max(0, Gamejidi.wudi - Gdx.graphics.getDeltaTime());
		} else {
			// 满血约十秒降到 0
			hurt += Gamejidi.jidiHP_max / 10f * Gdx.graphics.getDeltaTime();
			// Only whole points are subtracted and the fraction carries over to the next frame.
			// For example, with a max of 100 and a 0.016 s frame, hurt gains 0.16, so HP drops by
			// 1 about every six or seven frames.
			Gamejidi.jidiHP -= (int) hurt;
			hurt -= (int) hurt;
		}
		if (Gamejidi.jidiHP <= 0) {
			fallen = true;
			// Queued rather than pushed, so the overlay appears at the start of the next frame,
			// above this level.
			GameManager.forbidModule(new UI_Resurrection(this, fuhuoCount));
		} else if (fallen) {
			// HP above zero after the overlay was raised means a revive happened, and it is
			// counted once.
			fallen = false;
			fuhuoCount++;
		}
	}

	@Override
	public void paint() {
		ui.paint();
		for (float[] e : effects) {
			DrawUtil.draw(effectRegion, e[1], e[2], 0, 0, 1, 1, 0, false, false);
		}
		for (float[] s : sprites) {
			if (s != null) {
				// s[4], the stored angle, is passed as the rotation.
				DrawUtil.draw(spriteRegion, s[1], s[2], 0, 0, 1, 1, s[4], false, false);
			}
		}
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		if (event.isUiACTION_UP(c, "level_button_back")) {
			// A null replace pops the top module, which returns to the module below this level.
			GameManager.ChangeModule(null);
		}
	}
}
