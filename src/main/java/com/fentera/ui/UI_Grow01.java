/*
 * Dialog module for speeding up growth on one farm plot. It shows a gem price and lets the player
 * pay gems or watch an ad, either of which sets that plot's landOperateState entry to 1.
 * loadAssetManager creates ui, and initialize, paint and release then use it, so it must run
 * first. The Jiaoxue tutorial can zero the price, drives guide steps, and blocks the back key.
 * Every exit path returns through GameManager.ChangeModule(null).
 */
package com.fentera.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.ad.ADListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_Grow01 extends com.fentera.GameEngine.Module {

	TextureAtlas.AtlasRegion backAtlasRegion; // 背景

	CCLabelAtlas priceLabelAtlas;

	/**
	 * May be overwritten with 0 in initialize while tutorial 4 has not ended, and that value is
	 * what confirm charges.
	 */
	private int price;
	/**
	 * Index into GameData.landOperateState for the plot this dialog acts on.
	 */
	int id;
	UI_Farm farm;

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);

		// ui is created here rather than in the constructor, so initialize must not run before
		// this method.
		ui = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_grow01_json));
		ui.loadAllTextureAtlas(false);
	}

	private Component ui;

	public UI_Grow01(UI_Farm farm, int id, int price) {
		this.id = id;
		this.price = price;
		this.farm = farm;
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);

		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_black_bg00_png);

		priceLabelAtlas = (CCLabelAtlas) ui.getComponent("grow01_num02");

		// Until tutorial 4 has ended, the speed-up costs nothing and 0 is shown.
		if (!Jiaoxue.instance().isbegin(4)) {
			price = 0;
		}

		priceLabelAtlas.setNumber(String.valueOf(price));
		// Advances the tutorial to step 9 of guide 4 and points it at the confirm button.
		Jiaoxue.instance().next(4, 9, ui.getComponent(UIStr.json_grow01_grow01_confirm));

		return false;
	}

	@Override
	public void paint() {

		// The image starts 30 zoomed units off-screen, and each axis is scaled by screen size over
		// region size plus 1 so it overhangs the edges; an 800-wide screen with a 400-wide region
		// gives a scale of 3.
		DrawUtil.draw(backAtlasRegion, -30f * GameConfig.f_zoom, -30f
				* GameConfig.f_zoom, 0, 0, (float) GameConfig.SW
				/ backAtlasRegion.getRegionWidth() + 1, (float) GameConfig.SH
				/ backAtlasRegion.getRegionHeight() + 1, 0, false, false);

		ui.paint();
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public void run() {

	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent e) {

		// Back is ignored while the tutorial is active, so the player cannot leave mid-guide.
		if ((keyCode == Input.Keys.BACK)
				&& (!Jiaoxue.instance().isjiaoxue())) {
			// 播放音效
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);

			GameManager.ChangeModule(null);
		}

		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		if (event.isUiACTION_UP(c, UIStr.json_grow01_button_close01)) {
			// 播放音效
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);

			GameManager.ChangeModule(null);
		} else if (event.isUiACTION_UP(c, UIStr.json_grow01_grow01_confirm)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			// A price of 0 always sows; a nonzero price opens the not-enough-diamond dialog if
			// gems fall short or tutorial 4 has not ended.
			if ((price != 0)
					&& ((GameData.getgem() < price) || (!Jiaoxue.instance()
							.isbegin(4)))) {
				// 播放音效
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

				GameManager.forbidModule(new UI_noEnoughDiamond());
			} else {

				// Sets the plot state first; with a price of 0 the addgem call below leaves the
				// gem count unchanged.
				GameData.landOperateState[id] = 1;// 播种

				GameData.addgem(-price);

				// 引导给指定位置的土地加reticle
				UI_Farm_land uf = farm.landList.get(1);
				int x = (int) uf.getLandX();
				int y = (int) uf.getLandY();
				Jiaoxue.instance().next(4, 10, new int[] { x, y }, "landBg1");

				Platform.platform.collectUserData("propUsed", new String[] { "item=ZhongZhiJiaSu" });
				Platform.platform.collectUserData("ZhongZhiJiaSuBaoShi", new String[] { "baoshi=" + price });

				GameManager.ChangeModule(null);
			}
		} else if (event.isUiACTION_UP(c, "grow01_free")) {

			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			// Only finish applies the speed-up; cancel leaves the dialog open and the plot
			// unchanged.
			Platform.platform.showAdsInterval(5, new ADListener() {

				@Override
				public void finish(int id) {
					GameManager.ChangeModule(null);
					// The qualified name is needed because the callback's own id parameter shadows
					// the field.
					GameData.landOperateState[UI_Grow01.this.id] = 1;
				}

				@Override
				public void cancel(int id) {

				}
			});
		}

	}
}
