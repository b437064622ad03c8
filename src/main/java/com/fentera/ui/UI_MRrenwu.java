/*
 * Shows the daily task screen: each counter in GameData.renwu is compared with its limit in
 * GameData.renwu_max, each finished task gets its icon shown, and a bar and label show how many
 * are done. When all six are done, the player can claim a chest reward once. initialize looks up
 * the components in getImg, blanks them in reSetTask, then fills them in, so getImg must run
 * before any method that touches those fields. Claiming goes through an interval ad whose finish
 * callback grants gems and sets isget, which run uses on the next frame to refresh the currency
 * labels. award is a separate weighted random draw that grants loot straight into GameData.
 */
package com.fentera.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Library2;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.ad.ADListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

/**
 * 每日任务ui
 * **/
public class UI_MRrenwu extends com.fentera.GameEngine.Module {
	
	/**
	 * Root of the layout loaded from the daily JSON in loadAssetManager; initialize then looks up
	 * every child component from it, so loadAssetManager must run first.
	 */
	private Component ui;
	
	/** 钻石*/
	private CCLabelAtlas tempCom_diamond;
	/** 金币*/
	private CCLabelAtlas tempCom_coin;
	
	// ***************************** 图片 ***************************/
	/** 精英1*/
	private CCImageView clear01CcImageView;
	/** 精英2*/
	private CCImageView clear02CcImageView;
	/** 精英3*/
	private CCImageView clear03CcImageView;
	/** 精英4*/
	private CCImageView clear04CcImageView;
	/** 精英5*/
	private CCImageView clear05CcImageView;
	/** 精英6*/
	private CCImageView clear06CcImageView;
	/** 精英完成数量*/
	private CCLabelAtlas clear_num01CcLabelAtlas;
	/** 精英完成进度条*/
	private CCImageView progressbar02CcImageView;
	/** 领取按钮*/
	private CCButton btnGet;
	/** 宝箱*/
	CCImageView tempDia;
	/** 已领取*/
	CCImageView tempAllReady;
	/**
	 * Created in initialize; show() is called every frame in run, and reset() is called on each
	 * touch and when back leaves the screen.
	 */
	Ad5 ad5;
	/**
	 * Set by the ad finish callback, possibly outside the frame loop; run sees it, refreshes the
	 * coin and gem labels once, then clears it.
	 */
	boolean isget;
	/**
	 * Count of tasks that must all be met for isComplete to return true.
	 */
	private static int TaskNum = 6;
	/** 进度条*/
	private int completeNum;
	/**进度条背景*/
	private TextureAtlas.AtlasRegion barAtlasRegion;
	
	/***
	 * 抽奖
	 ***/
	private int[][] probability = {
			{ 0, 59 },
			{ 60, 60 },
			{ 61, 70 },//内甲
			{ 71, 78 }, //快速
			{ 79, 83 }, //防御
			{ 84, 95 },//回复
			{ 96, 99 },//抵抗
	};
	/***
	 * 0=钱 1=钻石 2=内甲 3=快速 4=防御 5=回复 6=抵抗
	 ***/
	private int[][] probability2 = {
			{ 30000, 50000 },//钱
			{ 250, 400 },//钻石
			{ 6, 12 },//内甲 
			{ 6, 12 }, //快速
			{ 3, 6 }, //防御
			{ 12, 20 },//回复 
			{ 3, 6 },//抵抗
	};

	public UI_MRrenwu() {
	}

	@Override
	public void loadAssetManager() {
		// 音效资源
		ResourceManager.addSound(AudioDef.Sound_star1_ogg);

		// 贴图资源
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_numberTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);

		// 音效资源
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_daygift_ogg);//礼物声音
		// UI配置文件
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_Daily_json));
		ui.loadAllTextureAtlas(false);
	}


	@SuppressWarnings("static-access")
	@Override
	public boolean initialize() {
		// The reference is kept in ad5 because run, onKeyUp and onTouchEvent all call it later.
		ad5 = Ad5.getAd5(3);
		ui.init();
		ui.addUITouchListener(this);
		tempCom_coin = (CCLabelAtlas) ui.getComponent(UIStr.json_public_name_coinnum);
		tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
		tempCom_diamond = (CCLabelAtlas) ui.getComponent(UIStr.json_public_name_diamondnum);
		tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));
		// Must come before reSetTask, setTask and the bar code, which all use the fields that
		// getImg fills.
		getImg();
		//设置任务图标
		reSetTask();

		//进度条
		completeNum = getCurProgress();
		System.out.println("completeNum=="+completeNum);
		// The label shows the same count that setTask turns into icons.
		clear_num01CcLabelAtlas.setNumber(String.valueOf(completeNum));

		// 设置进度条
		int nW = barAtlasRegion.getRegionWidth() / 6 * completeNum;
		progressbar02CcImageView.setVisible(true);
		// The region is cropped in place to nW wide. It is a fresh copy made in getImg, so each
		// time the screen opens it starts from the full width.
		barAtlasRegion.setRegion(barAtlasRegion, 0, 0, nW,barAtlasRegion.getRegionHeight());
		progressbar02CcImageView.setAtlasRegion(barAtlasRegion);

		btnGet = (CCButton) ui.getComponent(UIStr.json_daily_Button_get01);
		tempDia = (CCImageView) ui.getComponent("chest");
		tempAllReady = (CCImageView) ui.getComponent("text01_geted");
		// Three states: all done and already claimed shows the claimed mark; all done and not
		// claimed shows the chest and the claim button; otherwise only the chest shows.
		if (isComplete()) {
			if (GameData.isGet) {
				btnGet.setVisible(false);
				tempDia.setVisible(false);
				tempAllReady.setVisible(true);
			} else {
				tempDia.setVisible(true);
				tempAllReady.setVisible(false);
				btnGet.setVisible(true);
			}
		} else {
			btnGet.setVisible(false);
			tempDia.setVisible(true);
			tempAllReady.setVisible(false);
		}
		//设置任务图标
		setTask();
		// This is called after reSetTask has hidden every icon, so only the tasks met now are
		// shown.
		return false;
	}

	private void initTask()
	{
		// 精英图片
		clear01CcImageView.setVisible(false);
		clear02CcImageView.setVisible(false);
		clear03CcImageView.setVisible(false);
		clear04CcImageView.setVisible(false);
		clear05CcImageView.setVisible(false);
		clear06CcImageView.setVisible(false);
	}

	/**
	 * Besides looking up the components, it wraps the shared progress bar region in a new
	 * AtlasRegion, so the cropping in initialize does not change the region held by
	 * ResourceManager.
	 */
	public void getImg() {
		// 进度条
		clear_num01CcLabelAtlas = (CCLabelAtlas) ui.getComponent(UIStr.json_daily_clear_num01);
		progressbar02CcImageView = (CCImageView) ui.getComponent(UIStr.json_daily_progress_bar_02);

		// 精英图片
		clear01CcImageView = (CCImageView) ui.getComponent(UIStr.json_daily_clear01);
		clear02CcImageView = (CCImageView) ui.getComponent(UIStr.json_daily_clear02);
		clear03CcImageView = (CCImageView) ui.getComponent(UIStr.json_daily_clear03);
		clear04CcImageView = (CCImageView) ui.getComponent(UIStr.json_daily_clear04);
		clear05CcImageView = (CCImageView) ui.getComponent(UIStr.json_daily_clear05);
		clear06CcImageView = (CCImageView) ui.getComponent(UIStr.json_daily_clear06);

		// 进度条资源
		barAtlasRegion = new TextureAtlas.AtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.share_progress_bar_02_png));
	}

	/**
	 * Counts the tasks whose counter, parsed with Integer.valueOf, has reached its limit. Example:
	 * renwu {"3","1",...} with renwu_max {3,2,...} counts the first task and not the second.
	 */
	public int getCurProgress() {
		int j = 0;
		for (int i = 0; i < GameData.renwu.length; i++) {
			if (Integer.valueOf(GameData.renwu[i]) >= GameData.renwu_max[i]) {
				j++;
			}
		}
		return j;
	}

	/**
	 * Static, so it can be called without an open screen. It loops over renwu_max.length, and the
	 * result is true only when exactly TaskNum tasks are met.
	 */
	public static boolean isComplete() {
		int temp = 0;
		for (int i = 0; i < GameData.renwu_max.length; i++) {
			if (Integer.valueOf(GameData.renwu[i]) >= GameData.renwu_max[i]) {
				temp++;
			}
		}
		if (temp == TaskNum) {
			return true;
		} else {
			return false;
		}

	}

	/** 设置任务图标 **/
	public void setTask() {
		// The switch maps task index 0 to 5 onto the six icons. Higher indexes match no case and
		// show nothing.
		for (int i = 0; i < GameData.renwu.length; i++) {
			if (Integer.valueOf(GameData.renwu[i]) >= GameData.renwu_max[i]) {
				switch (i) {
				case 0:
					clear01CcImageView.setVisible(true);
					break;
				case 1:
					clear02CcImageView.setVisible(true);
					break;
				case 2:
					clear03CcImageView.setVisible(true);
					break;
				case 3:
					clear04CcImageView.setVisible(true);
					break;
				case 4:
					clear05CcImageView.setVisible(true);
					break;
				case 5:
					clear06CcImageView.setVisible(true);
				default:
					break;
				}

			}

		}
	}

	@Override
	public void paint() {
		ui.paint();
		
	}
	
	@Override
	public void run()
	{
		// Runs every frame.
		ad5.show();
		if(isget)
		{
			updateMoney();
			isget = false;
		}
	}
	public void updateMoney()
	{
		tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
		tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));
	}
	
	/**
	 * Hides every icon, zeroes the label and hides the bar, so initialize starts from a blank
	 * state.
	 */
	public void reSetTask()
	{
		// 精英图片
		clear01CcImageView.setVisible(false);
		clear02CcImageView.setVisible(false);
		clear03CcImageView.setVisible(false);
		clear04CcImageView.setVisible(false);
		clear05CcImageView.setVisible(false);
		clear06CcImageView.setVisible(false);
		
		clear_num01CcLabelAtlas.setNumber("0");
		progressbar02CcImageView.setVisible(false);
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_star1_ogg);
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_numberTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);

		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_daygift_ogg);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event)
	{
		// Back is ignored while Jiaoxue reports the tutorial as active.
		if (keyCode == Input.Keys.BACK && !Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			System.out.println("返回");
			GameManager.ChangeModule(null);

			ad5.reset();
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event)
	{
		// Any touch calls ad5.reset() before the UI handles the event.
		ad5.reset();
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component component, MotionEvent event) {
		if (event.isUiACTION_UP(component, UIStr.json_daily_button_back03)) 
		{
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			System.out.println("返回");
			GameManager.ChangeModule(null);

		} 
		else if (event.isUiACTION_UP(component, UIStr.json_daily_Button_get01)) 
		{
			System.out.println("领取");
			// The reward is only granted in finish. cancel does nothing, so a cancelled ad leaves
			// isGet false and the button stays visible.
			Platform.platform.showAdsInterval(2, new ADListener() {

				@Override
				public void finish(int arg0) {
					AudioUtil.PlaySound(AudioDef.Sound_daygift_ogg);//礼物声音
					// Setting isGet makes later openings show the claimed state, and save() below
					// stores it.
					GameData.isGet = true;
					GameData.addgem(150,false);
					tempDia.setVisible(false);
					tempAllReady.setVisible(true);
					btnGet.setVisible(false);
					isget = true;
					GameData.mandi(22, "RenWuJiangLi");

					GameData.getInstance().save();
					 // {1, 150} uses award's kind indexes, where 1 means diamonds, and matches the
					 // 150 gems added above.
					 GameManager.forbidModule(
					new UI_showawardRenwu(new int[] { 1, 150 }));
					 }
					 @Override
						public void cancel(int result) {

						}
				});

		}		

	}

	/**
	 * Returns {kind, amount}, where kind is the probability row matched: 0 money, 1 diamond, then
	 * the five item types. The loot is already added to GameData before the method returns.
	 */
	public int[] award() {
		// The roll is compared with inclusive ranges. Example: 65 falls in {61, 70}, so kind 2 and
		// an amount drawn from probability2[2], 6 to 12, goes to addItem(0, amount). Row 1 covers
		// only the value 60.
		int a = Library2.throwDice(0, 99);
		int[] result = new int[2];
		for (int i = 0; i < probability.length; i++) {
			if (a >= probability[i][0] && a <= probability[i][1]) {
				result[1] = Library2.throwDice(probability2[i][0],probability2[i][1]);
				result[0] = i;
				switch (i) {
				case 0:
					GameData.addmoney(result[1]);
					break;
				case 1:
					GameData.addgem(result[1]);
					break;
				case 2:
					GameData.addItem(0, result[1]);//内甲
					break;
				case 3:
					GameData.addItem(3, result[1]);//快速
					break;
				case 4:
					GameData.addItem(2, result[1]);//防御
					break;
				case 5:
					GameData.addItem(4, result[1]);//回复
					break;
				case 6:
					GameData.addItem(5, result[1]);//抵抗
					break;
					
				}
				// Stops at the first matching range. If no range matches, the result stays {0, 0}
				// and nothing is granted.
				break;
			}
		}

		return result;
	}

	
}
