/*
 * Runs the in-game bank screen: tabs for buying coins, buying diamonds and gift packs, and
 * claiming VIP level rewards, plus a timed free-reward button shown on the coin and diamond tabs.
 * loadAssetManager builds one row layout per offer, initialize wires the rows to this module's
 * touch listener and fills them from the price tables, and the init method for the selected tab
 * rebuilds the Tuodong scroll helper from that tab's row heights. Each frame, run advances timers
 * and refreshes labels, and paint lays out the current tab's rows inside a clip band, scrolled by
 * tuodongY2. Purchase taps go through Platform.platform.pay, and the shared fields buy_index and
 * payLock link each tap to its payment callback.
 */
package com.fentera.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.iap.IapHandler;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.ad.ADListener;
import com.fentera.support.pay.PayID;
import com.fentera.support.pay.PayInfo;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.util.ArrayList;

public class UI_chongzhi extends com.fentera.GameEngine.Module {
	/**
	 * When this static flag is true, the next run() switches the screen to the diamond tab and
	 * then clears the flag, so setting it once causes exactly one switch.
	 */
	public static boolean UI_TEQUAN_TO_CHONGZHI = false;
	/** 页签索引 */
	public final static int COIN = 0;
	public final static int DIAMOND = 1;
	public final static int VIP = 2;
	private Component ui;
	// 支付编号
	public static final int[] GOLDPAYINDEX = { 0, 1, 2, 3 };
	/**
	 * Indexed by buy_index: the row a coin button belongs to selects the pay id passed to
	 * Platform.platform.pay, so each table needs at least as many entries as there are coin rows
	 * (4, or 5 on iOS).
	 */
	public static final int[] GOLDPAYINDEX_IOS = { 19, 20, 21, 22, 23 };

	/**
	 * Indexed by diamond row. Rows 0 and 1 are the gift packs, and their ids (14/15, or 29/30 on
	 * iOS) are the ones getBuying matches to grant pack items instead of plain diamonds.
	 */
	public static final int[] GEMPAYINDEX = { 14, 15, 4, 5, 6, 7, 8 };
	public static final int[] GEMPAYINDEX_IOS = { 29, 30, 24, 25, 26, 27, 28 };

	// 组件与控件

	// button集合
	private CCButton btnTabCoin;
	private CCButton btnTabDiamond;
	private CCButton btnTabVip;
	private CCImageView imgTabCoin;
	private CCImageView imgTabDiamond;
	private CCImageView imgTabVip;
	private CCButton btnVipTeQquan;
	/** 购买按钮名前缀 */
	private String buttonCoinStr = "button_buycoin";
	/**
	 * initialize renames each row's buy button to prefix plus row index, and onUITouchEvent
	 * matches buttons by prefix and parses that suffix back into a row index.
	 */
	private String buttonDiamondStr = "button_buydiamond";
	private String buttonVipStr = "button_buyvip";
	private CCImageView freeGetBg;
	private CCButton freeGetBtn_gold;
	private CCImageView freeGetIcon_gold;
	private CCButton freeGetBtn_gem;
	private CCImageView freeGetIcon_gem;
	private CCLabelAtlas freeGetNum;
	private CCLabelAtlas freeGetMin;
	private CCImageView freeGetDot;
	private CCLabelAtlas freeGetSec;

	/**
	 * One layout instance per row. Index i in each list lines up with index i in the price, pay-id
	 * and VIP tables below, so a row count and its tables must be changed together.
	 */
	private ArrayList<Component> listVip = new ArrayList<Component>();
	private ArrayList<Component> listCion = new ArrayList<Component>();
	private ArrayList<Component> listDiamond = new ArrayList<Component>();
	/** 显示的模组 */
	private int selectIndex;
	/**
	 * Assigned false in the constructor and nowhere else in this class, so the non-iOS tables and
	 * icon names decide what is shown and charged.
	 */
	private boolean isIOS;
	private boolean isPad;
	/**
	 * Row index of the current purchase. The payment callbacks read this field rather than a copy,
	 * and payLock keeps any further buy tap from changing it until the callback has run.
	 */
	int buy_index;
	// 拖动相关
	Tuodong tuodong;
	/**
	 * Last touch y during a drag. ACTION_UP sets it to -1, which tells paint the finger is up and
	 * the list may spring back.
	 */
	int tuodongY = 0;
	/**
	 * Accumulated scroll offset added to every row's y in paint. Drags change it freely; paint
	 * pulls it back into range only after release.
	 */
	float tuodongY2 = 0;
	private CCLabelAtlas tempCom_coin;
	private CCLabelAtlas tempCom_diamond;
	/**
	 * Visible band of the list, rebuilt each paint. Buy taps are accepted only inside it, which
	 * stops rows scrolled under the header or footer from being bought. Before the first paint it
	 * is null and every tap is accepted.
	 */
	private Rectangle clipRectangle = null;
	/**
	 * True from the moment a payment request is sent until its payNotify arrives. While set, every
	 * buy, pack and VIP-claim tap returns at once.
	 */
	private boolean payLock = false;
	Ad5 ad5;
	/**
	 * selectIndex must be COIN, DIAMOND or VIP. With any other value initialize builds no Tuodong,
	 * and run and paint would then fail on it.
	 */
	public UI_chongzhi(int selectIndex) {
		this.selectIndex = selectIndex;
		isIOS = false;
		isPad = GameData.ispad();
	}

	/** 模组使用的数据 */
	@Override
	public void loadAssetManager() {
		// 加载声音
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_gold_ogg);
		// 加载图集
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_bankTexture_atlas);
		/** 总界面 */
		ui = Component.load((ResourceManager
				.getFile(CocoUIDef.uijson_bank_json)));
		ui.loadAllTextureAtlas(false);
		// Seven VIP rows share one layout file. Atlas loading is requested only for the first
		// copy.
		for (int i = 0; i < 7; i++) {
			Component com = Component.load((ResourceManager
					.getFile(CocoUIDef.uijson_vip01_json)));
			if (i == 0) {
				com.loadAllTextureAtlas(false);
			}
			listVip.add(com);
		}
		// The coin row count must match the coin tables: 4 entries for
		// coin_num/coin_price/money/GOLDPAYINDEX, and 5 for the iOS tables.
		int len = 4;
		if (isIOS) {
			len = 5;
		}
		for (int i = 0; i < len; i++) {
			Component com = Component.load((ResourceManager
					.getFile(CocoUIDef.uijson_buycoinbar_json)));
			if (i == 0) {
				com.loadAllTextureAtlas(false);
			}
			listCion.add(com);

		}
		// All three layouts are loaded on every pass, but only the one matching the row is kept:
		// row 0 gets package01, row 1 gets package02, and rows 2–6 get the plain diamond bar.
		// Atlases are requested for each kind's first row only.
		for (int i = 0; i < 7; i++) {
			Component com1 = Component.load((ResourceManager
					.getFile(CocoUIDef.uijson_package01_json)));
			Component com2 = Component.load((ResourceManager
					.getFile(CocoUIDef.uijson_package02_json)));
			Component com = Component.load((ResourceManager
					.getFile(CocoUIDef.uijson_buydiamondbar_json)));
			if (i == 0) {
				com1.loadAllTextureAtlas(false);
				listDiamond.add(com1);
			} else if (i == 1) {
				com2.loadAllTextureAtlas(false);
				listDiamond.add(com2);
			} else {
				if (i == 2) {
					com.loadAllTextureAtlas(false);
				}
				listDiamond.add(com);
			}
		}
		System.out.println("cionsize == " + listCion.size());
		System.out.println("diasize == " + listDiamond.size());
		System.out.println("vipsize == " + listVip.size());
	}

	/** 初始化：设置控制与信息 */
	@Override
	public boolean initialize() {

		// Every Ad5 is reset before instance 2 is taken. run() calls show() on it each frame and
		// every touch or back press calls reset().
		Ad5.resetAll();
		ad5 = Ad5.getAd5(2);

		// 加入总界面的监听
		ui.init();
		// Row layouts are registered with the same listener further down, so every button tap on
		// this screen arrives in onUITouchEvent.
		ui.addUITouchListener(this);

		tempCom_coin = (CCLabelAtlas) ui
				.getComponent(UIStr.json_public_name_coinnum);
		tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
		tempCom_diamond = (CCLabelAtlas) ui
				.getComponent(UIStr.json_public_name_diamondnum);
		tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));
		// These lookups must come before initChongzhi, which toggles the tab buttons and images.
		// The identical lookups further down only assign the same components again.
		btnTabCoin = (CCButton) ui.getComponent("bank_button_coin01");
		btnTabDiamond = (CCButton) ui.getComponent("bank_button_diamond01");
		btnTabVip = (CCButton) ui.getComponent("bank_button_vip01");
		imgTabCoin = (CCImageView) ui.getComponent("bank_button_coin02");
		imgTabDiamond = (CCImageView) ui.getComponent("bank_button_diamond02");
		imgTabVip = (CCImageView) ui.getComponent("bank_button_vip02");
		btnVipTeQquan = (CCButton) ui.getComponent("vipinfo");
		initChongzhi();

		// Renaming gives each coin buy button a unique name. For example, row 2's button becomes
		// "button_buycoin2", and a tap on it later parses back to buy_index 2.
		for (int i = 0; i < listCion.size(); i++) {
			Component temp = listCion.get(i);
			temp.init();
			temp.addUITouchListener(this);
			temp.getComponent(buttonCoinStr).setName(buttonCoinStr + i);

		}
		for (int i = 0; i < listDiamond.size(); i++) {
			Component temp = listDiamond.get(i);
			temp.init();
			temp.addUITouchListener(this);
			// Pack rows keep their fixed button names (button_buypack01/02), which onUITouchEvent
			// handles with fixed buy_index 0 and 1. Only rows 2–6 get an indexed name such as
			// "button_buydiamond3".
			Component btn;
			if (i == 0) {
				btn = temp.getComponent("button_buypack01");
			} else if (i == 1) {
				btn = temp.getComponent("button_buypack02");
			} else {
				btn = temp.getComponent(buttonDiamondStr);
				System.out.println(btn);
				btn.setName(buttonDiamondStr + i);
			}
		}
		for (int i = 0; i < listVip.size(); i++) {
			Component temp = listVip.get(i);
			temp.init();
			temp.addUITouchListener(this);
			temp.getComponent(buttonVipStr).setName(buttonVipStr + i);
		}
		btnTabCoin = (CCButton) ui.getComponent("bank_button_coin01");
		btnTabDiamond = (CCButton) ui.getComponent("bank_button_diamond01");
		btnTabVip = (CCButton) ui.getComponent("bank_button_vip01");
		imgTabCoin = (CCImageView) ui.getComponent("bank_button_coin02");
		imgTabDiamond = (CCImageView) ui.getComponent("bank_button_diamond02");
		imgTabVip = (CCImageView) ui.getComponent("bank_button_vip02");
		freeGetBg = (CCImageView) ui.getComponent("freeGetBg");
		freeGetBtn_gold = (CCButton) ui.getComponent("freeGetBtn_gold");
		freeGetIcon_gold = (CCImageView) ui.getComponent("freeGetIcon_gold");
		freeGetBtn_gem = (CCButton) ui.getComponent("freeGetBtn_gem");
		freeGetIcon_gem = (CCImageView) ui.getComponent("freeGetIcon_gem");
		freeGetNum = (CCLabelAtlas) ui.getComponent("freeGetNum");
		freeGetMin = (CCLabelAtlas) ui.getComponent("freeGetMin");
		freeGetDot = (CCImageView) ui.getComponent("freeGetDot");
		freeGetSec = (CCLabelAtlas) ui.getComponent("freeGetSec");
		// This needs the free-reward widgets fetched just above, because each init method sets
		// their visibility and builds the scroll helper for the chosen tab.
		if (selectIndex == COIN) {
			initCoin();
		} else if (selectIndex == DIAMOND) {
			initDiamond();
		} else if (selectIndex == VIP) {
			initVip();
		}
		initData();
		setTequanBtnVisible();
		return false;

	}

	/**
	 * Shows the free-gold widgets and builds a fresh Tuodong from the coin row heights scaled by
	 * f_zoom. It also zeroes both scroll fields, so switching tabs always starts at the top.
	 */
	private void initCoin() {
		freeGetBg.setVisible(true);
		freeGetBtn_gold.setVisible(true);
		freeGetIcon_gold.setVisible(true);
		freeGetBtn_gem.setVisible(false);
		freeGetIcon_gem.setVisible(false);
		freeGetNum.setVisible(true);
		freeGetNum.setNumber(String.valueOf(GameData.lotuExchangeRoomFreeGold));
		freeGetMin.setVisible(false);
		freeGetDot.setVisible(false);
		freeGetSec.setVisible(false);
		int[] heights = new int[listCion.size()];
		for (int i = 0; i < listCion.size(); i++) {
			heights[i] = (int) (listCion.get(i).getHeight() * GameConfig.f_zoom);
		}
		// A new helper is needed per tab because paint iterates tuodong.jiedian.length and indexes
		// the current list with it, so the helper must always be built from the list being shown.
		tuodong = new Tuodong();
		tuodong.init((int) (20 * GameConfig.f_zoom), heights);
		tuodong.mimiPage = 3;
		tuodongY = 0;
		tuodongY2 = 0;

	}

    /**
     * Same as initCoin but for the diamond list and the free-gem widgets. mimiPage is left at
     * whatever a new Tuodong starts with.
     */
    private void initDiamond() {
		freeGetBg.setVisible(true);
		freeGetBtn_gold.setVisible(false);
		freeGetIcon_gold.setVisible(false);
		freeGetBtn_gem.setVisible(true);
		freeGetIcon_gem.setVisible(true);
		freeGetNum.setVisible(true);
		freeGetNum.setNumber(String.valueOf(GameData.lotuExchangeRoomFreeGem));
		freeGetMin.setVisible(false);
		freeGetDot.setVisible(false);
		freeGetSec.setVisible(false);
		int[] heights = new int[listDiamond.size()];
		for (int i = 0; i < listDiamond.size(); i++) {
			heights[i] = (int) (listDiamond.get(i).getHeight() * GameConfig.f_zoom);
		}
		tuodong = new Tuodong();
		tuodong.init((int) (20 * GameConfig.f_zoom), heights);
		tuodongY = 0;
		tuodongY2 = 0;
	}

	/**
	 * The VIP tab has no free reward, so all free-get widgets are hidden. Only the scroll helper
	 * is rebuilt from the seven VIP row heights.
	 */
	private void initVip() {
		freeGetBg.setVisible(false);
		freeGetBtn_gold.setVisible(false);
		freeGetIcon_gold.setVisible(false);
		freeGetBtn_gem.setVisible(false);
		freeGetIcon_gem.setVisible(false);
		freeGetNum.setVisible(false);
		freeGetMin.setVisible(false);
		freeGetDot.setVisible(false);
		freeGetSec.setVisible(false);

		int[] heights = new int[listVip.size()];
		for (int i = 0; i < listVip.size(); i++) {
			heights[i] = (int) (listVip.get(i).getHeight() * GameConfig.f_zoom);
		}
		tuodong = new Tuodong();
		tuodong.init((int) (20 * GameConfig.f_zoom), heights);
		tuodongY = 0;
		tuodongY2 = 0;

	}

	// ***************************************************
	int vip_levelnum[] = { 1, 2, 3, 4, 5, 6, 7 };
	/**
	 * Display tables for the VIP rows, indexed by level minus one. vip_diaNumber and
	 * vip_propNumber repeat the amounts granted by vip1..vip7 (for example 128 gems and 2 items
	 * for level 1), so a change to one set should be mirrored in the other.
	 */
	int vip_rmbNumber[] = { 2, 10, 20, 50, 100, 150, 200 };
	int vip_diaNumber[] = { 128, 388, 688, 1588, 3188, 3588, 3888 };
	int vip_propNumber[] = { 2, 1, 3, 5, 10, 12, 15 };
	/** 钻石召唤卷 */
	int vip_diaSeedNumber[] = { 0, 0, 1, 2, 5, 8, 10 };
	/** 金币包 */
	int[] coin_num = { 130000, 60000, 20000, 258000 };
	/**
	 * The iOS coin tables have five entries, matching the five coin rows built when isIOS is true.
	 */
	int[] coin_num_ios = { 60000, 120000, 300000, 1280000, 5880000 };

	int[] coin_price = { 10, 5, 2, 20 };
	int[] coin_price_ios = { 6, 12, 30, 128, 588 };

	/** 钻石包 */
	int[] dia_num = { 0, 0, 1200, 200, 1888, 2586, 500 };

	/**
	 * dia_price and dia_num only feed the labels of rows 2–6. Entries 0 and 1 are never shown on
	 * non-iOS, because the pack layouts carry their own text.
	 */
	int[] dia_price = { 0, 0, 10, 2, 15, 20, 5 };
	int[] dia_price_ios = { 12, 30, 6, 12, 30, 128, 588 };

	/**
	 * money and rmbtomoney hold the same values as coin_num and coin_price, but they are what
	 * payForCoin actually grants and charges. The labels read the other pair, so both pairs must
	 * stay equal.
	 */
	int[] money = { 130000, 60000, 20000, 258000 };
	int[] rmbtomoney = { 10, 5, 2, 20 };
	/**
	 * Price per diamond row used for payment and VIP score. For rows 2–6 it matches dia_price;
	 * rows 0 and 1 give the pack prices.
	 */
	int[] rmbtodiamond = { 10, 20, 10, 2, 15, 20, 5 };
	/**
	 * Each VIP reward: in row 0 only the second value is used, as the gem amount, and every later
	 * row is an item id and count passed to GameData.addItem.
	 */
	int[][] vip1 = { { 1001, 128 }, { 3, 2 } };
	int[][] vip2 = { { 1001, 388 }, { 6, 1 } };
	int[][] vip3 = { { 1001, 688 }, { 2, 3 }, { 7, 1 } };
	int[][] vip4 = { { 1001, 1588 }, { 2, 5 }, { 7, 2 } };
	int[][] vip5 = { { 1001, 3188 }, { 2, 10 }, { 7, 5 } };
	int[][] vip6 = { { 1001, 3588 }, { 2, 12 }, { 7, 8 } };
	int[][] vip7 = { { 1001, 3888 }, { 2, 15 }, { 7, 10 } };

	// ***************************************************

    private void initData() {
		// Fills every row's icon and number labels from the tables above and sets each VIP row's
		// claim state. It runs once, from initialize, after the rows have been initialised.
		TextureAtlas.AtlasRegion reg = null;
		for (int i = 0; i < listCion.size(); i++) {
			Component temp = listCion.get(i);
			CCImageView cciv = (CCImageView) temp.getComponent("bankicon01");
			if (isIOS) {
				switch (i) {
				case 0:
					reg = ResourceManager
							.getAtlasRegion(CocoUIDef.bank_bankcoin03_png);
					break;
				case 1:
					reg = ResourceManager
							.getAtlasRegion(CocoUIDef.bank_bankcoin05_png);
					break;
				case 2:
					reg = ResourceManager
							.getAtlasRegion(CocoUIDef.bank_bankcoin02_png);

					break;
				case 3:
					reg = ResourceManager
							.getAtlasRegion(CocoUIDef.bank_bankcoin01_png);
					break;
				case 4:
					reg = ResourceManager
							.getAtlasRegion(CocoUIDef.bank_bankcoin04_png);
					break;
				}
			} else {
				// On non-iOS the icon name is derived from row order by replacing "01": row 2 asks
				// for the bankcoin03 region.
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.bank_bankcoin01_png.replace(
								"01", "0" + (i + 1)));
			}

			cciv.setAtlasRegion(reg);
			CCLabelAtlas cc01 = (CCLabelAtlas) temp.getComponent("biconum01");
			if (isIOS) {
				cc01.setNumber(String.valueOf(coin_num_ios[i]));
			} else {
				cc01.setNumber(String.valueOf(coin_num[i]));
			}
			CCButton btn = (CCButton) temp.getComponent("button_buycoin");

			// Target point for the price label: the button's horizontal centre minus 20 units
			// scaled by f_zoomx.
			float x = btn.getX() + btn.getWidth() / 2 - 20 * GameConfig.f_zoomx;

			CCLabelAtlas RMB = (CCLabelAtlas) temp.getComponent("rmb_num01");
			if (isIOS) {
				RMB.setNumber(String.valueOf(coin_price_ios[i]));
			} else {
				RMB.setNumber(String.valueOf(coin_price[i]));
			}
			// The label's width is halved and its world x subtracted so that its centre lands on
			// the target. It is then nudged 5 zoomed units right. The label must already hold its
			// number, because its width depends on the digits.
			float a = x - RMB.getWidth() / 2 - RMB.getWorldX();
			RMB.setX(a + 5 * GameConfig.f_zoom);
			// 平板时调整icon_rmb01的x位置
			if (isPad) {
				CCImageView icon = (CCImageView) temp.getComponent("icon_rmb01");
				// On tablets, prices of one or two digits (such as "5" or "10") shift the currency
				// icon right by a fixed 10 units. This shift is not scaled by zoom.
				if (String.valueOf(isIOS ? coin_price_ios[i] : coin_price[i]).length() < 3) {
					float a1 = icon.getX() + 10;
					icon.setX(a1);
				}

			}
		}
		TextureAtlas.AtlasRegion reg1 = null;
		for (int i = 0; i < listDiamond.size(); i++) {
			Component temp = listDiamond.get(i);
			// 前两个是礼包，单独处理
			if (i >= 2) {
				// Rows 2–6 are regular diamond bars. Rows 0 and 1 are packs handled in the else
				// branch.
				CCImageView cciv = (CCImageView) temp
						.getComponent("bankicon02");
				if (isIOS) {
					switch (i) {
					case 2:
						reg1 = ResourceManager
								.getAtlasRegion(CocoUIDef.bank_bankdiamond02_png);
						break;
					case 3:
						reg1 = ResourceManager
								.getAtlasRegion(CocoUIDef.bank_bankdiamond05_png);
						break;
					case 4:
						reg1 = ResourceManager
								.getAtlasRegion(CocoUIDef.bank_bankdiamond01_png);
						break;
					case 5:
						reg1 = ResourceManager
								.getAtlasRegion(CocoUIDef.bank_bankdiamond03_png);
						break;
					case 6:
						reg1 = ResourceManager
								.getAtlasRegion(CocoUIDef.bank_bankdiamond04_png);
						break;
					}
				} else {
					// The icon name is derived as "0" + (i - 1) in place of "02": row 2 maps to
					// bankdiamond01 and row 6 to bankdiamond05.
					reg1 = ResourceManager
							.getAtlasRegion(CocoUIDef.bank_bankdiamond02_png
									.replace("02", "0" + (i - 1)));
				}

				CCImageView c1 = (CCImageView) temp.getComponent("double");
				// The "double" badge stays visible only while GameData.firstPays for this row is
				// true, matching getBuying, which doubles the first purchase of that row.
				if (!GameData.firstPays[i]) {
					c1.setVisible(false);
				}
				cciv.setAtlasRegion(reg1);
				CCLabelAtlas cc01 = (CCLabelAtlas) temp
						.getComponent("biconum02");
				if (isIOS) {
					cc01.setNumber(String.valueOf(IapHandler.dia_num_ios[i]));
				} else {
					cc01.setNumber(String.valueOf(dia_num[i]));
				}
				CCButton btn = (CCButton) temp.getComponent("button_buydiamond");
				float x = btn.getX() + btn.getWidth() / 2 - 20
						* GameConfig.f_zoomx;
				CCLabelAtlas RMB = (CCLabelAtlas) temp
						.getComponent("rmb_num02");
				if (isIOS) {
					RMB.setNumber(String.valueOf(dia_price_ios[i]));
				} else {
					RMB.setNumber(String.valueOf(dia_price[i]));
				}
				float a = x - RMB.getWidth() / 2 - RMB.getWorldX();
				RMB.setX(a + 5 * GameConfig.f_zoom);
				// 平板时调整icon_rmb02的x位置

				if (isPad) {
					CCImageView icon = (CCImageView) temp
							.getComponent("icon_rmb02");
					if (String.valueOf(isIOS ? dia_price_ios[i] : dia_price[i]).length() < 3) {
						float a1 = icon.getX() + 10;
						icon.setX(a1);
					}

				}
			} else {
				// 只需要设置两个礼包的价格和数量
				if (isIOS) {
					// Packs only get price and amount labels on iOS. Otherwise the layout's own
					// values are left as they are.
					if (i == 0) {
						CCLabelAtlas RMB = (CCLabelAtlas) temp
								.getComponent("rmb_num03");
						RMB.setNumber(String.valueOf(dia_price_ios[i]));

						CCLabelAtlas num = (CCLabelAtlas) temp
								.getComponent("panum01");
						num.setNumber(String.valueOf(IapHandler.dia_num_ios[0]));

					} else if (i == 1) {
						CCLabelAtlas RMB = (CCLabelAtlas) temp
								.getComponent("rmb_num04");
						RMB.setNumber(String.valueOf(dia_price_ios[i]));
					}
				}

			}

		}

		// Assumes the seven VIP rows line up with the seven-entry vip_ tables; a longer listVip
		// would index past them.
		for (int i = 0; i < listVip.size(); i++) {
			Component temp = listVip.get(i);
			CCLabelAtlas cc01 = (CCLabelAtlas) temp.getComponent("vl01");
			cc01.setNumber(String.valueOf(vip_levelnum[i]));
			CCLabelAtlas cc02 = (CCLabelAtlas) temp
					.getComponent("vrmbnum01");

			cc02.setNumber(String.valueOf(vip_rmbNumber[i]),1);
			CCLabelAtlas cc03 = (CCLabelAtlas) temp.getComponent("vl02");
			cc03.setNumber(String.valueOf(vip_levelnum[i]));

			CCLabelAtlas cc04 = (CCLabelAtlas) temp.getComponent("vnum01");
			cc04.setNumber(String.valueOf(vip_diaNumber[i]));
			CCImageView icon = (CCImageView) temp.getComponent("icon_vip03");

			CCImageView icon02 = (CCImageView) temp.getComponent("icon_vip02");

			CCImageView text = (CCImageView) temp.getComponent("text_get06");
			CCButton btn = (CCButton) temp.getComponent("button_buyvip");
			// Both controls start hidden. A row shows its claim button only when the player's
			// level exceeds the row index and the reward is unclaimed, and shows the "got" image
			// once it has been claimed.
			btn.setVisible(false);
			text.setVisible(false);
			// 判断是否已经获取
			if (getVipLevel() > i)
			{
				// Example: with vipScore 150, getVipLevel returns 2, so rows 0 and 1 qualify. Row
				// 1 then shows the claim button unless vipGeted[1] is already true.
				if (GameData.vipGeted[i]) {
					// 按钮与已获取的转变
					btn.setVisible(false);
					text.setVisible(true);
				}
				else
				{
					// 按钮与已获取的转变
					btn.setVisible(true);
					text.setVisible(false);
					
				}
			} else {
				
				btn.setVisible(false);
				text.setVisible(false);
			}
			// Rows 0 and 1 use their own icons and hide the second reward slot. From row 2 on, the
			// second slot shows vip_diaSeedNumber.
			if (i == 0) {
				icon.setAtlasRegion(ResourceManager
						.getAtlasRegion(CocoUIDef.bank_trpp_02_png));
				icon02.setVisible(false);
			} else if (i == 1) {
				icon.setAtlasRegion(ResourceManager
						.getAtlasRegion(CocoUIDef.bank_trseed_01_png));
				icon02.setVisible(false);
			} else {
				icon02.setVisible(true);
				icon.setAtlasRegion(ResourceManager
						.getAtlasRegion(CocoUIDef.bank_trpp_03_png));
				CCLabelAtlas cc09 = (CCLabelAtlas) temp
						.getComponent("vnum02");
				cc09.setNumber(String.valueOf(vip_diaSeedNumber[i]));
			}
			CCLabelAtlas cc08 = (CCLabelAtlas) temp.getComponent("vnum03");
			cc08.setNumber(String.valueOf(vip_propNumber[i]));
		}

	}

	/**
	 * Maps the stored score to a level by thresholds, checked from the highest down. For example,
	 * 99 gives level 1, 100 gives level 2, and 2000 or more gives 7; anything under 20 stays 0.
	 * Purchases add price × 10 to the score, so a single 10-unit purchase from 0 reaches level 2.
	 */
	public static int getVipLevel() {
		int result = 0;
		int vipScore = GameData.vipScore;
		if (vipScore >= 2000) {
			result = 7;
		} else if (vipScore >= 1500) {
			result = 6;
		} else if (vipScore >= 1000) {
			result = 5;
		} else if (vipScore >= 500) {
			result = 4;
		} else if (vipScore >= 200) {
			result = 3;
		} else if (vipScore >= 100) {
			result = 2;
		} else if (vipScore >= 20) {
			result = 1;
		}
		return result;
	}

	/**
	 * Only marks the starting tab as selected. The other tabs keep the visibility they have in the
	 * layout.
	 */
	private void initChongzhi() {
		switch (selectIndex) {
		case UI_chongzhi.COIN:
			setTabCoinVisible(true);
			break;
		case UI_chongzhi.DIAMOND:
			setTabDiamondVisible(true);
			break;
		case UI_chongzhi.VIP:
			setTabVipVisible(true);
			break;
		default:
			break;
		}

	}

	/**
	 * 是否显示金币TAB
	 * 
	 * @param b
	 */
	public void setTabCoinVisible(boolean b) {
		// A selected tab is drawn as a plain image and its button is hidden, so the active tab
		// cannot be tapped again. Deselecting reverses this.
		btnTabCoin.setVisible(!b);
		imgTabCoin.setVisible(b);
	}

	/**
	 * 是否显示钻石TAB
	 * 
	 * @param b
	 */
	public void setTabDiamondVisible(boolean b) {
		btnTabDiamond.setVisible(!b);
		imgTabDiamond.setVisible(b);
	}

	/**
	 * 是否显示VIP TAB
	 * 
	 * @param b
	 */
	public void setTabVipVisible(boolean b) {
		btnTabVip.setVisible(!b);
		imgTabVip.setVisible(b);
	}

	/** 设置金币列表是否显示 */
	public void setCoinVisible(boolean b) {
		// Hiding rows affects only their visibility; paint still positions and paints every row of
		// the selected list.
		for (int i = 0; i < listCion.size(); i++) {
			listCion.get(i).setVisible(b);
		}

	}

	public void setDiamondVisible(boolean b) {
		for (int i = 0; i < listDiamond.size(); i++) {
			listDiamond.get(i).setVisible(b);
		}
	}

	public void setVipVisible(boolean value) {
		for (int i = 0; i < listVip.size(); i++) {
			listVip.get(i).setVisible(value);
		}

	}

	public void setButton() {
	}

	
	/**
	 * The whole-screen layout is painted first. DrawUtil.batchEnd then ends that batch before the
	 * clipped row drawing, because a clip has to begin outside an open batch.
	 */
	public void paint() {
		// 绘制总界面：主要是为了拿到点击的相对UI
		ui.paint();
		DrawUtil.batchEnd();
		
		// Vertical gap between rows, larger on tablets. It is scaled by f_zoom both here and in
		// the snap-back length.
		int interval = 10;
		if(isPad){
			interval = 30;
		}
		
		float y1 = 0;
		boolean flag = false;
		// Both branches use the same band: from y1 up to 560 × f_zoomy. Only the tablet, non-VIP
		// case raises y1 to 160.
		if(selectIndex != VIP){
			if(isPad){
				y1 = 160*GameConfig.f_zoomy;//置顶的是相对平板的设计分辨 
			}else{
				y1 =  150 * GameConfig.f_zoomy;
			}
			// 修改裁剪区域
			flag = DrawUtil.clipBegin(0,
					y1,
					GameConfig.SW, 560 * GameConfig.f_zoomy - y1);
			clipRectangle = null;
			// Stored so onUITouchEvent can ignore taps on rows scrolled outside the band.
			clipRectangle = new Rectangle(0, y1,
					GameConfig.SW, 560 * GameConfig.f_zoomy - y1);
		}else{
			y1 =  150 * GameConfig.f_zoomy;
			// 修改裁剪区域
			flag = DrawUtil.clipBegin(0,
					y1,
					GameConfig.SW, 560 * GameConfig.f_zoomy - y1);
			clipRectangle = null;
			clipRectangle = new Rectangle(0, y1,
					GameConfig.SW, 560 * GameConfig.f_zoomy - y1);
		}
		
		// Running height of the rows already placed, so each row sits below the previous one.
		int h1 = 0;
		// 松手后把拖动位置拉回可见范围
		for (int i = 0; i < tuodong.jiedian.length; i++) {
			Component c = null;
			if (selectIndex == COIN) {
				c = listCion.get(i);
			} else if (selectIndex == DIAMOND) {

				c = listDiamond.get(i);
			} else if (selectIndex == VIP) {
				c = listVip.get(i);
			}
			float listH = 0;
			// Snap-back runs once per frame, on row 0, only after release. The list length is
			// estimated as row 0's height plus the gap, times the row count. If that exceeds the
			// band, the offset moves 10 × f_zoomy per frame toward the range 0..listH − band and
			// is clamped at the limit. Example with zoom 1, y1 150, 7 rows of 100: band 410, listH
			// 770, so an offset of −25 goes −15, −5, 0.
			if (tuodongY == -1 && i == 0) {
				listH = (c.getHeight() + (interval * GameConfig.f_zoom)) * tuodong.jiedian.length;
				if (listH > (560 * GameConfig.f_zoomy - y1)) {
					if (tuodongY2 < 0) {

						tuodongY2 = tuodongY2 + 10 * GameConfig.f_zoomy;

						if (tuodongY2 > 0) {
							tuodongY2 = 0;
						}
					} else if (tuodongY2 > listH - (560 * GameConfig.f_zoomy - y1)) {

						tuodongY2 = tuodongY2 - 10 * GameConfig.f_zoomy;

						if (tuodongY2 < listH - (560 * GameConfig.f_zoomy - y1)) {
							tuodongY2 = listH - (560 * GameConfig.f_zoomy - y1);
						}
					}

				} else {
					// A list that fits inside the band cannot stay scrolled: the offset is reset
					// to 0 at once.
					tuodongY2 = 0;
				}
			}

			// Rows start at the top of the band and step down by h1. A positive offset shifts them
			// upward, and non-VIP lists start 50 zoomed units higher.
			int y = (int) (560 * GameConfig.f_zoomy - y1 - h1 + tuodongY2);
			if(selectIndex != VIP){
				y = (int) (y + 50 * GameConfig.f_zoom);
			}
			
			// Each row is centred horizontally on the screen width.
			c.setWorldXY((GameConfig.SW - c.getWidth()) / 2, y);
			c.paint();
			// The next row's y depends on this row's own height, so rows of different heights,
			// such as the two pack layouts, stack without overlapping.
			h1 = (int) (h1 + (c.getHeight() + interval * GameConfig.f_zoom));
		}
		// clipEnd is called only when clipBegin reported that a clip was actually opened.
		if (flag) {
			DrawUtil.clipEnd();
		}
		
	}

	/** 倒计时属于模块内 */
	private long lastRunTime = 0;
	/**
	 * Counts down the free-gold cooldown in GameData.lotuAdsRewardsLeftTime[3] by the frame time.
	 * While it is positive the mm:ss timer is shown in place of the reward amount.
	 */
	private void updateFreeGold(long dt) {
		if (GameData.lotuAdsRewardsLeftTime[3] > 0) {
			// 倒计时
			GameData.lotuAdsRewardsLeftTime[3] -= dt;

			// This value holds whole seconds. Example: 125000 ms gives 125, so minutes = 2 and
			// seconds = 5, shown as "02" and "05". Minutes wrap at 60, so a cooldown of an hour or
			// more shows only its remainder.
			long min = (GameData.lotuAdsRewardsLeftTime[3] / 1000);
			int minutes = (int) ((min / 60) % 60);
			// The clamps cover the frame that takes the timer below zero. For example, −1500 ms
			// gives −1 second, which would otherwise show as −1 seconds.
			if (minutes < 0) {
				minutes = 0;
			}
			freeGetMin.setVisible(true);
			freeGetMin
					.setNumber((minutes < 10 ? "0" : "") + String.valueOf(minutes));
			freeGetDot.setVisible(true);
			// The same seconds value modulo 60 gives the seconds display. Single digits are
			// zero-padded.
			int seconds = (int) (min % 60);
			if (seconds < 0) {
				seconds = 0;
			}
			freeGetSec.setVisible(true);
			freeGetSec
					.setNumber((seconds < 10 ? "0" : "") + String.valueOf(seconds));
			freeGetNum.setVisible(false);
		} else {
			// 优惠数量刷新
			freeGetMin.setVisible(false);
			freeGetDot.setVisible(false);
			freeGetSec.setVisible(false);
			freeGetNum.setVisible(true);
			freeGetNum.setNumber(String.valueOf(GameData.lotuExchangeRoomFreeGold));
		}
	}

	/**
	 * Same countdown as updateFreeGold, using slot 4 and the free-gem amount.
	 */
	private void updateFreeGem(long dt) {
		if (GameData.lotuAdsRewardsLeftTime[4] > 0) {
			// 倒计时
			GameData.lotuAdsRewardsLeftTime[4] -= dt;

			long min = (GameData.lotuAdsRewardsLeftTime[4] / 1000);
			int minutes = (int) ((min / 60) % 60);
			if (minutes < 0) {
				minutes = 0;
			}
			freeGetMin.setVisible(true);
			freeGetMin
					.setNumber((minutes < 10 ? "0" : "") + String.valueOf(minutes));
			freeGetDot.setVisible(true);
			int seconds = (int) (min % 60);
			if (seconds < 0) {
				seconds = 0;
			}
			freeGetSec.setVisible(true);
			freeGetSec
					.setNumber((seconds < 10 ? "0" : "") + String.valueOf(seconds));
			freeGetNum.setVisible(false);
		} else {
			// 优惠数量刷新
			freeGetMin.setVisible(false);
			freeGetDot.setVisible(false);
			freeGetSec.setVisible(false);
			freeGetNum.setVisible(true);
			freeGetNum.setNumber(String.valueOf(GameData.lotuExchangeRoomFreeGem));
		}
	}
	/**
	 * Per-frame update. dt is the wall-clock time since the previous run and is 0 on the first
	 * call, so opening the screen never subtracts time from the timers.
	 */
	public void run() {
		
		long v = System.currentTimeMillis();
		long dt = 0;
		// lastRunTime is saved at the end of run, so a long gap between screen visits is measured
		// only if the module instance is reused.
		if (lastRunTime != 0) {
			dt = v - lastRunTime;
		}
		ad5.show();
		// tuodong must already exist: initialize guarantees this only when selectIndex was COIN,
		// DIAMOND or VIP.
		tuodong.run();

		// 显示金币钻石vip
		updateMoney();
		if (selectIndex == VIP) {
			updateVip();
		} else if (selectIndex == COIN) {
			updateFreeGold(dt);
		} else if (selectIndex == DIAMOND) {
			updateFreeGem(dt);
		}
		// Runs on every tab so that a first purchase completed during payment hides its double
		// badge without needing a tab switch.
		updateDiamondList();

		// This switch repeats the diamond-tab handling in onUITouchEvent, including rebuilding the
		// scroll helper before selectIndex changes, so paint never indexes the diamond list with a
		// helper built for another list.
		if (UI_TEQUAN_TO_CHONGZHI) {
			initDiamond();
			selectIndex = DIAMOND;
			// 特权页面选择了钻石礼包
			setTabCoinVisible(false);
			setTabDiamondVisible(true);
			setTabVipVisible(false);

			setCoinVisible(false);
			setDiamondVisible(true);
			setVipVisible(false);

			// Cleared after use so the switch happens once per request.
			UI_TEQUAN_TO_CHONGZHI = false;
		}
		lastRunTime = v;
	}

	/**
	 * Called after every purchase tap as well as at start. It always shows the VIP info button.
	 */
	public void setTequanBtnVisible() {

		btnVipTeQquan.setVisible(true);
	}

	

	/**
	 * Badges are only ever hidden here, never shown again, because GameData.firstPays entries are
	 * only set false in this class.
	 */
	private void updateDiamondList() {
		for (int i = 0; i < listDiamond.size(); i++) {
			if (i >= 2) {
				Component temp = listDiamond.get(i);

				CCImageView c1 = (CCImageView) temp.getComponent("double");
				if (!GameData.firstPays[i]) {
					c1.setVisible(false);
				}
			}
		}
	}

	/**
	 * Re-evaluates the claim state of each row every frame on the VIP tab, so a claim or a score
	 * increase from a purchase updates the buttons right away.
	 */
	public void updateVip() {
		for (int i = 0; i < listVip.size(); i++) {
			Component temp = listVip.get(i);
			CCButton btn = (CCButton) temp.getComponent("button_buyvip");
			CCImageView text = (CCImageView) temp.getComponent("text_get06");
			if (getVipLevel() > i)
			{
				if (GameData.vipGeted[i])
				{
					// 按钮与已获取的转变
					btn.setVisible(false);
					text.setVisible(true);
				}
				else
				{
					// 按钮与已获取的转变
					btn.setVisible(true);
					text.setVisible(false);
					
				}
			} else
			{
				btn.setVisible(false);
				text.setVisible(false);
			}
		}
	}
	/**
	 * Refreshes the header totals from GameData each frame, so rewards granted by payment or ad
	 * callbacks appear without any explicit refresh.
	 */
	public void updateMoney() {
		// 显示金币钻石vip
		tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
		tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));
	}
	public void setTextVisable() {


	}
	public void updateTextVip() {
		
		
	}
	public void updateTextDiamand() {
		
		
	}
	public void updateTextGold() {
		
		
	}
	
	/**
	 * Unloads the sounds and the bank atlas added in loadAssetManager, and the atlases of the main
	 * layout.
	 */
	@Override
	public void release() {
		// 释放声音
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_gold_ogg);
		// 释放图集
		ResourceManager.unload(CocoUIDef.cocoUI_bankTexture_atlas);
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// Back leaves the screen unless Jiaoxue.instance().isjiaoxue() is true. In that case the
		// key is ignored.
		if (keyCode == Input.Keys.BACK
				&& !Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
			ad5.reset();
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// Any touch resets the ad instance before dispatch, whether it lands on a button or starts
		// a drag.
		ad5.reset();
		ui.onTouchEvent(event);
		// Only the visible tab's rows receive the event, so hidden rows of other tabs cannot fire
		// button taps.
		if (selectIndex == COIN) {
			for (int i = 0; i < listCion.size(); i++) {
				listCion.get(i).onTouchEvent(event);
			}
		} else if (selectIndex == DIAMOND) {
			for (int i = 0; i < listDiamond.size(); i++) {
				listDiamond.get(i).onTouchEvent(event);
			}
		} else if (selectIndex == VIP) {
			for (int i = 0; i < listVip.size(); i++) {
				listVip.get(i).onTouchEvent(event);
			}
		}


		// 判断多点触控
        if (event.getPointerCount() == 0) {

            // ACTION_DOWN records the start y without moving the list.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                tuodongY = (int) event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // The −1 marker lets paint start snapping back on the next frame.
                tuodongY = -1;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Each move adds the change in y since the last event. For example, DOWN at 300
                // then MOVE to 320 adds 20 to the offset, and the list follows the finger.
                tuodongY2 = tuodongY2+(event.getY() - tuodongY);
                tuodongY = (int) event.getY();
            }
        }

	}

	@Override
	public void onUITouchEvent(Component com, MotionEvent event) {

		// Handles button releases from both the main layout and the row layouts. Each tab branch
		// sets selectIndex and rebuilds the scroll helper before showing that tab's rows.
		if (event.isUiACTION_UP(com, UIStr.json_bank_bank_button_back)) {
			// 返回键
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		} else if (event.isUiACTION_UP(com, "bank_button_coin01")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// The order differs from the diamond branch, but both finish before the next paint, so
			// paint always sees a matching list and helper.
			selectIndex = COIN;

			initCoin();

			setTabCoinVisible(true);
			setTabDiamondVisible(false);
			setTabVipVisible(false);

			setCoinVisible(true);
			setDiamondVisible(false);
			setVipVisible(false);
		} else if (event.isUiACTION_UP(com, "bank_button_diamond01")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			initDiamond();

			selectIndex = DIAMOND;

			setTabCoinVisible(false);
			setTabDiamondVisible(true);
			setTabVipVisible(false);

			setCoinVisible(false);
			setDiamondVisible(true);
			setVipVisible(false);
		} else if (event.isUiACTION_UP(com, "bank_button_vip01")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			selectIndex = VIP;

			initVip();

			setTabCoinVisible(false);
			setTabDiamondVisible(false);
			setTabVipVisible(true);

			setCoinVisible(false);
			setDiamondVisible(false);
			setVipVisible(true);

		} else if (event.startWithUiACTION_UP(com, buttonCoinStr)) {
			// A buy tap during a pending payment is dropped, so buy_index cannot change under the
			// running callback.
			if (payLock) {
				return;
			}

			// Only taps whose point lies inside the last painted band count. A button half-hidden
			// under the header can still receive the touch event but buys nothing.
			if (clipRectangle == null
					|| clipRectangle.contains(event.getX(), event.getY())) {
				// 购买金币按钮
				System.out.println("购买金币");
				String name = com.getName();
				// Removes the prefix to recover the row. For example, "button_buycoin3" gives 3,
				// which indexes GOLDPAYINDEX and the coin tables.
				name = name.substring(buttonCoinStr.length());
				buy_index = Integer.parseInt(name);
				payForCoin();
				// 判断是否显示特权按钮

				setTequanBtnVisible();
				

				System.out.println(name);
			}
			
		} else if (event.startWithUiACTION_UP(com, buttonVipStr)) {
			// 领取VIP礼包按钮
			if (payLock) {
				// VIP claims are also blocked during a payment, although they do not use
				// buy_index.
				return;
			}

			if (clipRectangle == null
					|| clipRectangle.contains(event.getX(), event.getY())) {
				System.out.println("VIP礼包");
				AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);

				// The row index is parsed from the button name as in the coin branch, then passed
				// to getVipAward. Row 0 is level 1's reward.
				String name = com.getName();

				name = name.substring(buttonVipStr.length());
				int i2 = Integer.parseInt(name);
				System.out.println(i2);
				getVipAward(i2);
			}
			
		} else if (event.startWithUiACTION_UP(com, buttonDiamondStr)) {
			if (payLock) {
				return;
			}

			if (clipRectangle == null
					|| clipRectangle.contains(event.getX(), event.getY())) {
				// 购买钻石按钮
				System.out.println("购买钻石");
				String name = com.getName();
				name = name.substring(buttonDiamondStr.length());
				buy_index = Integer.parseInt(name);
				payForDiamond();
				// 判断是否显示特权按钮

				setTequanBtnVisible();
				

				System.out.println(name);
			}
		}  else if (event.isUiACTION_UP(com, "button_buypack01")) {
			if (payLock) {
				return;
			}

			if (clipRectangle == null
					|| clipRectangle.contains(event.getX(), event.getY())) {
				// 购买礼包按钮
				System.out.println("礼包1");
				// Pack rows have no name suffix, so their fixed row index is set directly. Row 0
				// maps to pay id 14 through GEMPAYINDEX.
				buy_index = 0;
				payForDiamond();
				// 判断是否显示特权按钮

				setTequanBtnVisible();
				
			}

		} else if (event.startWithUiACTION_UP(com, "button_buypack02")) {
			if (payLock) {
				return;
			}

			if (clipRectangle == null
					|| clipRectangle.contains(event.getX(), event.getY())) {
				// 购买礼包按钮
				System.out.println("礼包2");
				// Row 1 maps to pay id 15, which getBuying handles as the second pack.
				buy_index = 1;
				payForDiamond();
				// 判断是否显示特权按钮

				setTequanBtnVisible();
				
			}

		} else if (event.isUiACTION_UP(com, "vipinfo")) {
			System.out.println("vip特权");
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_tequaninfo());

		} else if (event.isUiACTION_UP(com, "vipinfo_0")) {
			// 加个提示
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_Tip());
		} else if (event.isUiACTION_UP(com, "freeGetBtn_gold")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// While the cooldown is still running the tap only plays a sound, so the reward cannot
			// be collected twice.
			if(GameData.lotuAdsRewardsLeftTime[3] > 0){
				return;
			}
			// The reward is granted only in finish. cancel does nothing, so the cooldown is not
			// started when the ad is abandoned.
			Platform.platform.showAdsInterval(3, new ADListener() {
				
				@Override
				public void finish(int type) {
					// Restarts cooldown slot 3, which updateFreeGold then counts down, before
					// adding the free gold and opening the award screen with type 0 and the
					// amount.
					GameData.resetLotuAdsRewardsLeftTime(3);
					GameData.addmoney(GameData.lotuExchangeRoomFreeGold);
					GameManager.forbidModule(new UI_showawardRenwu(new int[] {0, GameData.lotuExchangeRoomFreeGold}));
				}
				
				@Override
				public void cancel(int type) {
				}			
			});

		} else if (event.isUiACTION_UP(com, "freeGetBtn_gem")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if(GameData.lotuAdsRewardsLeftTime[4] > 0){
				return;
			}
			Platform.platform.showAdsInterval(4, new ADListener() {
				
				@Override
				public void finish(int type) {
					GameData.resetLotuAdsRewardsLeftTime(4);
					GameData.addgem(GameData.lotuExchangeRoomFreeGem);
					GameManager.forbidModule(new UI_showawardRenwu(new int[] {1, GameData.lotuExchangeRoomFreeGem}));
				}
				
				@Override
				public void cancel(int type) {
				}			
			});
					
		}
	}

	/** vip领取奖品 */
	public void getVipAward(int i) {

		// Indices outside 0–6 grant nothing but are still reported to collectUserData below.
		switch (i) {
		case 0:
			getAward1();
			break;
		case 1:
			getAward2();
			break;
		case 2:
			getAward3();
			break;
		case 3:
			getAward4();
			break;
		case 4:
			getAward5();
			break;
		case 5:
			getAward6();
			break;
		case 6:
			getAward7();
			break;
		}
		// Reports the level, not the index: index 2 is sent as "name=3".
		String stageString="name="+(i+1);
		Platform.platform.collectUserData("giftRecieved", new String[] { stageString });
		
	}

	// vip等级奖励
	public void getAward6() {
		// Grants level 6's gems and both items from vip6, then marks index 5 claimed and saves.
		// Without the save the claim flag and the items would not be persisted.
		GameData.addgem(vip6[0][1],false);
		GameData.addItem(vip6[1][0], vip6[1][1],false);
		GameData.addItem(vip6[2][0], vip6[2][1],false);
		GameData.vipGeted[5] = true;
		// 保存数据
		GameData.getInstance().save();
	}

	public void getAward7() {
		GameData.addgem(vip7[0][1],false);
		GameData.addItem(vip7[1][0], vip7[1][1],false);
		GameData.addItem(vip7[2][0], vip7[2][1],false);
		GameData.vipGeted[6] = true;
		// 保存数据
		GameData.getInstance().save();
	}

	/**
	 * Levels 1 and 2 grant one item; levels 3–7 grant two. The vipN table for each level must have
	 * as many item rows as its method reads.
	 */
	public void getAward1() {
		GameData.addgem(vip1[0][1],false);
		GameData.addItem(vip1[1][0], vip1[1][1],false);
		GameData.vipGeted[0] = true;
		// 保存数据
		GameData.getInstance().save();
	}

	public void getAward2() {
		GameData.addgem(vip2[0][1],false);
		GameData.addItem(vip2[1][0], vip2[1][1],false);
		GameData.vipGeted[1] = true;
		// 保存数据
		GameData.getInstance().save();
	}

	public void getAward3() {
		GameData.addgem(vip3[0][1],false);
		GameData.addItem(vip3[1][0], vip3[1][1],false);
		GameData.addItem(vip3[2][0], vip3[2][1],false);
		GameData.vipGeted[2] = true;
		// 保存数据
		GameData.getInstance().save();
	}

	public void getAward4() {
		GameData.addgem(vip4[0][1],false);
		GameData.addItem(vip4[1][0], vip4[1][1],false);
		GameData.addItem(vip4[2][0], vip4[2][1],false);
		GameData.vipGeted[3] = true;
		// 保存数据
		GameData.getInstance().save();
	}

	public void getAward5() {
		GameData.addgem(vip5[0][1],false);
		GameData.addItem(vip5[1][0], vip5[1][1],false);
		GameData.addItem(vip5[2][0], vip5[2][1],false);
		GameData.vipGeted[4] = true;
		// 保存数据
		GameData.getInstance().save();
	}

	// 购买金币
	public void payForCoin() {
		AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);
		AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

		// Type 1 marks a coin purchase. saveBuy1Params receives price × 10 and the coin amount,
		// the same values the success callback applies.
		PayInfo data = new PayInfo();
		data.setType(1);

		int i = 0;
		if(isIOS){
			i = GOLDPAYINDEX_IOS[buy_index];
			// On iOS the price and amount come from the five-entry iOS tables, indexed by the same
			// buy_index.
			data.saveBuy1Params(coin_price_ios[buy_index] * 10, coin_num_ios[buy_index]);
		}else{
			i = GOLDPAYINDEX[buy_index];
			// Example: buy_index 2 sends pay id 2 with 20 and 20000. On success the VIP score
			// rises by 20 and 20000 coins are added.
			data.saveBuy1Params(rmbtomoney[buy_index] * 10, money[buy_index]);
		}

		// Set before the request, and cleared only in payNotify whether the payment succeeded or
		// failed.
		payLock = true;

		// Nothing is granted here. Coins, VIP score and GameData.platformIAP are all applied in
		// payNotify, and only when result is true.
		Platform.platform.pay(i, PayID.getOrderID(), data, new PaymentListener() {
			public void payNotify(boolean result,String sku) {
				// Clearing the lock first lets the player retry after a failed or cancelled
				// payment.
				payLock = false;
				if (result) {
					if (isIOS) {
						// Every successful purchase adds ten VIP score points per price unit,
						// which getVipLevel then reads.
						GameData.addvipScore(coin_price_ios[buy_index] * 10);
						// 奖励物品
						GameData.addmoney(coin_num_ios[buy_index]);
						GameData.getInstance().platformIAP(
								GOLDPAYINDEX_IOS[buy_index]);
					} else {
						GameData.addvipScore(rmbtomoney[buy_index] * 10);
						// 奖励物品
						GameData.addmoney(money[buy_index]);
						GameData.getInstance().platformIAP(GOLDPAYINDEX[buy_index]);
					}

				}
			}

		});
	}

	/** 购买方法：购买钻石 */
	public void payForDiamond() {
		AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);
		int i = 0;
		// buy_index 0 and 1 select the pack ids, and 2–6 the diamond bars. For example, buy_index
		// 4 gives pay id 6.
		if(isIOS){
			i = GEMPAYINDEX_IOS[buy_index];
		}else{
			i = GEMPAYINDEX[buy_index];
		}

		payLock = true;
		
		PayInfo data = new PayInfo();
		data.setType(2);
		if (isIOS) {
			// Type 2 marks a diamond purchase. The row, the platform flag and the pay id travel
			// with the price × 10.
			data.saveBuy2Params(dia_price_ios[buy_index] * 10,isIOS,buy_index,i);
		} else {
			data.saveBuy2Params(rmbtodiamond[buy_index] * 10,isIOS,buy_index,i);
		}
		// The pay id is fixed in a final local, but the row is still read from buy_index when the
		// callback runs.
		final int buyID = i;
		Platform.platform.pay(i, PayID.getOrderID(), data, new PaymentListener() {

			public void payNotify(boolean result,String sku) {
				// The grant branches differ only in which price table feeds the VIP score. Both
				// delegate the items to getBuying and then report the pay id through
				// GameData.platformIAP.
				payLock = false;
				if (result) {
					if (isIOS) {
						GameData.addvipScore(dia_price_ios[buy_index] * 10);

						getBuying(buyID, buy_index);
						GameData.getInstance().platformIAP(buyID);
					} else {
						GameData.addvipScore(rmbtodiamond[buy_index] * 10);
						// 购买完成：操作物品
						getBuying(buyID, buy_index);
						GameData.getInstance().platformIAP(buyID);
					}
				}
			}

		});

	}

	/** 购买成功处理 */
	protected void getBuying(int id, int index) {
		// Chooses the grant by pay id. The pack ids from either platform get diamonds from
		// IapHandler.diamond plus the pack's item list, and every other id is a diamond bar.
		switch (id) {
		// 礼包1
		case 14:
		case 29:
			// The pack diamonds use IapHandler.diamond even for the iOS id, because both ids of a
			// pack share this case.
			GameData.addgem(IapHandler.diamond[index]);
			for (int i = 0; i < IapHandler.GIFT_1_ITEM.length; i++) {
				GameData.addItem(IapHandler.GIFT_1_ITEM[i][0],
						IapHandler.GIFT_1_ITEM[i][1]);
			}
			break;
		// 礼包2
		case 15:
		case 30:
			GameData.addgem(IapHandler.diamond[index]);
			for (int i = 0; i < IapHandler.GIFT_2_ITEM.length; i++) {
				GameData.addItem(IapHandler.GIFT_2_ITEM[i][0],
						IapHandler.GIFT_2_ITEM[i][1]);
			}
			
			break;
		default:
			if (isIOS) {
				// The first purchase of a row grants double: for example,
				// IapHandler.diamond[index] × 2. It then clears GameData.firstPays[index], so
				// later purchases of that row give the base amount and updateDiamondList hides its
				// badge.
				if (GameData.firstPays[index]) {
					GameData.addgem(IapHandler.dia_num_ios[index] * 2);
					GameData.firstPays[index] = false;
				} else {
					GameData.addgem(IapHandler.dia_num_ios[index]);
				}
			} else {
				if (GameData.firstPays[index]) {// 是第一次购买钻石
					GameData.addgem(IapHandler.diamond[index] * 2);
					GameData.firstPays[index] = false;
				} else {
					GameData.addgem(IapHandler.diamond[index]);
				}
			}
			
			break;
		}

	}
}
