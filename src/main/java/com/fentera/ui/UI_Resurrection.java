/*
 * Offers a revive after a failed stage, in one of several modes set by fuhui. The constructor maps
 * the mode to a gem price. initialize picks ad-revive or gem-revive controls and shows the icon
 * for the items bundled with that mode. The yes button, or an optional rewarded-video button,
 * leads to fuhuo, which restores the base in the running GameBegin, adds the bundled items,
 * reports analytics, saves and closes the screen. The no button closes the screen and opens a
 * gift-pack screen instead.
 */
package com.fentera.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.GameBegin;
import com.fentera.game.Gamejidi;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.ad.ADListener;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_Resurrection extends com.fentera.GameEngine.Module {

	private Component ui;
	/**
	 * Gem price of a paid revive. The constructor always overwrites it, so 200 is only the value
	 * before that.
	 */
	private int baoshi = 200;
	GameBegin gameBegin;
	int fuhui = 0;// 0 看广告复活 1加3内甲 2加2防御罩 3看广告复活 其他加5防御罩

	public UI_Resurrection(GameBegin gameBegin, int fuhui) {
		AudioUtil.PlayMusic(AudioDef.Music_levelfail_ogg, false);

		this.gameBegin = gameBegin;
		this.fuhui = fuhui;
		// Prices step by 100: mode 0 gives 100, 1 gives 200, 2 gives 300, 3 gives 400, and any
		// other value gives 500. Modes 0 and 3 are ad revives, so their price is never charged.
		switch (fuhui) {
		case 0:
			baoshi = 100;// 看广告复活
			break;
		case 1:
			baoshi = 200;// 加3内甲
			break;
		case 2:
			baoshi = 300;// 加2防御罩
			break;
		case 3:
			baoshi = 400;// 看广告复活
			break;
		default:
			baoshi = 500;// 加5防御罩
			break;
		}

	}

	@Override
	public void loadAssetManager() {
		// 音效资源
		ResourceManager.addSound(AudioDef.Sound_click_ogg);

		// UI配置文件
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_Resurrection_json));
		ui.loadAllTextureAtlas(false);

		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_gameTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_textTexture_atlas);
	}

	/**
	 * Static, so it lasts across revive screens. It becomes 1 after a successful video revive, and
	 * from then on the video button is hidden.
	 */
	public static int isadfuhuo = 0;

	@Override
	public boolean initialize() {

		ui.init();
		ui.addUITouchListener(this);
		// Background region drawn full screen in paint, behind the UI.
		aRegion = ResourceManager.getAtlasRegion(CocoUIDef.game_black_bg01_png);
		CCLabelAtlas cLabelAtlas = (CCLabelAtlas) ui.getComponent("resurrnum");
		// In ad modes the price and gem icons are hidden, and the yes and no text images are
		// swapped and shifted to fit the free-revive layout.
		if (fuhui == 0 || fuhui == 3) {
			cLabelAtlas.setVisible(false);
			ui.getComponent("icon_diamond").setVisible(false);
			ui.getComponent("icon_diamond01").setVisible(false);
			ui.getComponent("button_ad").setVisible(false);
			CCImageView ccimage = (CCImageView) ui.getComponent("text_yes");
			ccimage.setAtlasRegion(ResourceManager.getAtlasRegion("cocoUI/text/text_free_resurrection.png"));
			ccimage.setX(ccimage.getX() - 60);
			ccimage.setY(ccimage.getY() - 40);

			CCImageView ccimage01 = (CCImageView) ui.getComponent("text_no");
			ccimage01.setAtlasRegion(ResourceManager.getAtlasRegion("cocoUI/text/text_quit_the_stage.png"));
			ccimage01.setX(ccimage01.getX() - 120);
			ccimage01.setY(ccimage01.getY() - 40);

		} else {
			cLabelAtlas.setNumber(String.valueOf(baoshi));
			// In gem modes the optional video revive is offered only while isadfuhuo is still 0.
			if (isadfuhuo == 0) {
				ui.getComponent("button_ad").setVisible(true);
			} else {
				ui.getComponent("button_ad").setVisible(false);
			}

			ui.getComponent("icon_diamond").setVisible(false);
			ui.getComponent("icon_diamond01").setVisible(true);
		}
		// Shows the one reward icon that matches the bundle fuhuo will add. Modes 0 and 3 show
		// none and use the ad text instead.
		switch (fuhui) {
		case 0:
			ui.getComponent("icon_p01").setVisible(false);
			ui.getComponent("icon_p02").setVisible(false);
			ui.getComponent("icon_p03").setVisible(false);
			ui.getComponent("icon_p04").setVisible(false);
			ui.getComponent("icon_p05").setVisible(false);
			CCImageView ccimage = (CCImageView) ui.getComponent("text_resurr_0");
			ccimage.setAtlasRegion(ResourceManager.getAtlasRegion("cocoUI/text/text_ads_continu.png"));
			ccimage.setX(ccimage.getX() - 190);

			ui.getComponent("text_resurr_1").setVisible(false);
			break;
		case 1:
			ui.getComponent("icon_p01").setVisible(false);
			ui.getComponent("icon_p02").setVisible(true);
			ui.getComponent("icon_p03").setVisible(false);
			ui.getComponent("icon_p04").setVisible(false);
			ui.getComponent("icon_p05").setVisible(false);
			break;
		case 2:
			ui.getComponent("icon_p01").setVisible(false);
			ui.getComponent("icon_p02").setVisible(false);
			ui.getComponent("icon_p03").setVisible(true);
			ui.getComponent("icon_p04").setVisible(false);
			ui.getComponent("icon_p05").setVisible(false);
			break;
		case 3:
			ui.getComponent("icon_p01").setVisible(false);
			ui.getComponent("icon_p02").setVisible(false);
			ui.getComponent("icon_p03").setVisible(false);
			ui.getComponent("icon_p04").setVisible(false);
			ui.getComponent("icon_p05").setVisible(false);
			CCImageView ccimage1 = (CCImageView) ui.getComponent("text_resurr_0");
			ccimage1.setAtlasRegion(ResourceManager.getAtlasRegion("cocoUI/text/text_ads_continu.png"));
			ccimage1.setX(ccimage1.getX() - 190);

			ui.getComponent("text_resurr_1").setVisible(false);
			break;
		default:
			ui.getComponent("icon_p01").setVisible(false);
			ui.getComponent("icon_p02").setVisible(false);
			ui.getComponent("icon_p03").setVisible(false);
			ui.getComponent("icon_p04").setVisible(false);
			ui.getComponent("icon_p05").setVisible(true);
			break;
		}

		((CCLabelAtlas) ui.getComponent("diamond_num")).setNumber(String.valueOf(GameData.getgem()));
		ui.getComponent("button_adddiamond").setVisible(false);

		return false;
	}

	private TextureAtlas.AtlasRegion aRegion;

	@Override
	public void paint() {
		// The scale is the screen size over the region size plus one. Example: a 64-pixel region
		// on a 1280-wide screen gives 1280/64 + 1 = 21, so 1344 pixels across.
		DrawUtil.draw(aRegion, 0, 0, 0, 0, (float) GameConfig.SW / aRegion.getRegionWidth() + 1, (float) GameConfig.SH / aRegion.getRegionHeight() + 1, 0, false, false);
		ui.paint();
	}

	@Override
	public void run() {
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_click_ogg);

		ui.unLoadAllTextureAtlas();
		// 贴图资源
		ResourceManager.unload(CocoUIDef.cocoUI_gameTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_textTexture_atlas);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		if (keyCode == Input.Keys.BACK && !Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.ChangeModule(null);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component component, MotionEvent event) {
		if (event.isUiACTION_UP(component, UIStr.json_Resurrection_button_yes)) {

			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Ad modes revive only in the ad's finish callback, and cancel does nothing. Gem modes
			// charge baoshi up front, or open the not-enough-diamonds screen and do not revive.
			if (fuhui == 0 || fuhui == 3) {
				Platform.platform.showAdsInterval(7, new ADListener() {
					@Override
					public void finish(int reward) {
						// Passes 7, the same value given to showAdsInterval above.
						GameData.resetLotuAdsRewardsLeftTime(7);
						fuhuo();
					}
					@Override
					public void cancel(int arg0) {
					}
				});
			} else {
				// Uses >=, so a player with exactly baoshi gems can pay and is left with 0.
				if (GameData.getgem() >= baoshi) {
					GameData.addgem(-baoshi,false);
					fuhuo();
				} else {
					GameManager.forbidModule(new UI_noEnoughDiamond(false));
				}
			}
		} else if (event.isUiACTION_UP(component, UIStr.json_Resurrection_button_no)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Leaves this module first, then opens the gift-pack screen and reports the declined
			// revive.
			GameManager.ChangeModule(null);

			GameManager.forbidModule(new UI_haohualibao(true));

			String[] args = { "关卡复活取消" };
			Platform.platform.collectUserData("GuankaFuHuo", args);
		} else if (event.isUiACTION_UP(component, "button_ad")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// The revive happens only when payNotify reports success. On failure nothing changes
			// and isadfuhuo stays 0.
			Platform.platform.TV_show(3, new PaymentListener() {
				public void payNotify(boolean isOk, String str) {
					if (isOk) {
						fuhuo();
						isadfuhuo = 1;
						String[] args = { "看视频复活" };
						Platform.platform.collectUserData("GuankaFuHuo", args);
					}
				}
			});
		}
	}

	
	/**
	 * Called from the ad, gem and video paths. It plays the effect, spawns a sprite at the right
	 * edge at mid height, gives 10 of wudi, refills jidiHP to its max, adds the bundle for the
	 * mode, then logs, saves and closes the screen.
	 */
	void fuhuo() {
		AudioUtil.PlaySound2(AudioDef.Sound_reply_ogg);
		gameBegin.addGameEffect(18, GameConfig.SW / 2,
				Gamejidi.jidiY - GameConfig.f_zoom * 65, 0, 1);
		// Item02_num goes up only when addGameSprite returns an index of 0 or more.
		if (gameBegin.addGameSprite(2000, 
				-1, 1, 
				(int) ( GameConfig.SW + 100 * GameConfig.f_zoomx),
				GameConfig.SH / 2, 
				(GameConfig.speed * 360 * GameConfig.f_zoomx), 
				180, false, false) > -1)
			GameBegin.Item02_num += 1;
		Gamejidi.wudi = 10.0F;

		Gamejidi.jidiHP = Gamejidi.jidiHP_max;

		// Bundles: mode 1 adds 3 of item 0 and 1 of item 1. Mode 2 adds 2 of item 2 and 1 of item
		// 1. Other modes above 3 add 5 of item 2 and 5 of item 1. Modes 0 and 3 add nothing.
		switch (fuhui) {
		case 0:
			break;
		case 1:
			GameData.addItem(0, 3, false,false);
			GameData.addItem(1, 1, false,false);
			break;
		case 2:
			GameData.addItem(2, 2, false,false);
			GameData.addItem(1, 1, false,false);
			break;
		case 3:
			break;
		default:
			GameData.addItem(2, 5, false,false);
			GameData.addItem(1, 5, false,false);
			break;
		}

		String[] p_id = { "item=ZhanDouFuHuo" };
		Platform.platform.collectUserData("propUsed", p_id);
		GameData.mandi(27, "ZhanDouFuHuo");

		String args;
		// The analytics key depends on progress, checked in order. Example: guanka 0 and guanka2
		// 12 skip the first two tests and report 2levelfailway.
		if (GameData.guanka >= 1) {
			args = "4levelfailway";
		} else if (GameData.guanka2 >= 20) {
			args = "3levelfailway";
		} else if (GameData.guanka2 >= 9) {
			args = "2levelfailway";
		} else {
			args = "1levelfailway";
		}
		String[] a = { "FUHUO" };
		Platform.platform.collectUserData(args, a);

		// Saves before leaving, so the spent gems and added items are stored along with the
		// revive.
		GameData.getInstance().save();
		GameManager.ChangeModule(null);
	}
}
