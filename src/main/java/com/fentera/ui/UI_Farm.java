/*
 * The farm module builds one land wrapper for each entry in GameData.landOperateState from
 * components landBg0 onward. Each frame it refreshes the coin and diamond labels and updates every
 * land. A release on any component plays the click sound and then either opens a screen modally on
 * top of the farm or advances tutorials 4 and 16.
 */
package com.fentera.ui;

import java.util.ArrayList;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.GameBegin;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

/**
 * 农场：第一个界面。六块地 landBg0..landBg5，去幸运树、每日任务、关卡和银行的按钮。
 */
public class UI_Farm extends com.fentera.GameEngine.Module {
	private Component ui;
	public ArrayList<UI_Farm_land> landList = new ArrayList<UI_Farm_land>();
	private CCLabelAtlas coin, diamond;

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_farm_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		coin = (CCLabelAtlas) ui.getComponent(UIStr.json_public_name_coinnum);
		diamond = (CCLabelAtlas) ui.getComponent(UIStr.json_public_name_diamondnum);
		// Land count follows the saved array, so the layout needs a landBgN component for every
		// index.
		for (int i = 0; i < GameData.landOperateState.length; i++) {
			landList.add(new UI_Farm_land(i, (CCButton) ui.getComponent("landBg" + i)));
		}
		// Runs once here so the labels show values before the first frame.
		run();
		return false;
	}

	@Override
	public void run() {
		coin.setNumber(String.valueOf(GameData.getmoney()));
		diamond.setNumber(String.valueOf(GameData.getgem()));
		for (UI_Farm_land l : landList) {
			l.update();
		}
	}

	@Override
	public void paint() {
		ui.paint();
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		// Only releases act, and every release plays the click sound, even on components with no
		// branch below.
		if (event.getAction() != MotionEvent.ACTION_UP) {
			return;
		}
		AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		String name = c.getName();
		if (name.startsWith("landBg")) {
			// The text after the six-character prefix is the land index; for example, landBg3
			// gives 3.
			int id = Integer.parseInt(name.substring(6));
			// 引导4：点第1块地结束引导
			if (id == 1 && Jiaoxue.instance().isbegin(4, 10) && !Jiaoxue.instance().isbegin(4, 11)) {
				// Passing null clears the pointer target, so the hand disappears.
				Jiaoxue.instance().next(4, 11, null);
			} else if (GameData.landOperateState[id] == 0) {
				GameManager.forbidModule(new UI_Grow01(this, id, 20));
			}
		} else if (name.equals("button_tree")) {
			if (!Jiaoxue.instance().isbegin(16)) {
				// Starts tutorial 16 at step 1; next ignores the call when the step is already at
				// or past 1.
				Jiaoxue.instance().next(16, 1, null);
			}
			GameManager.forbidModule(new UI_luckyTree());
		} else if (name.equals("button_renwu")) {
			GameManager.forbidModule(new UI_MRrenwu());
		} else if (name.equals("button_level")) {
			// The level opens as a modal over the farm, so its back button's null replace returns
			// here.
			GameManager.forbidModule(new GameBegin());
		} else if (name.equals(UIStr.json_public_name_button_addcoin)) {
			GameManager.forbidModule(new UI_chongzhi(UI_chongzhi.COIN));
		} else if (name.equals(UIStr.json_public_name_button_adddiamand)) {
			GameManager.forbidModule(new UI_chongzhi(UI_chongzhi.DIAMOND));
		}
	}
}
