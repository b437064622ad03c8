/*
 * Drives the bank screen through SingleOperateCenter with answers set to paid or unpaid. It covers
 * paid packs, first-purchase doubling, VIP levels and rewards, free coins and gems behind a
 * half-hour wait, list dragging, and the lock on buying while a payment is unanswered.
 */
package com.fentera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.fentera.util.ui.Component;
import com.fentera.util.ui.Driver;

import cn.cmgame.billing.api.game.main.Tool;
import cn.m4399.operate.SingleOperateCenter;

@RunWith(RobolectricTestRunner.class)
public class BankTest {
	@After
	public void unpaid() {
		// Restores unpaid, immediate answers, so one test's settings don't carry into the next.
		SingleOperateCenter.answerPaid(false);
		SingleOperateCenter.holdAnswers(false);
	}

	@SuppressWarnings("unchecked")
	static Component row(Driver d, String list, int i, String name) {
		// Reads a list field of the current screen and finds a named child in its i-th row.
		return ((List<Component>) Driver.field(d.top(), list)).get(i).getComponent(name);
	}

	@Test
	public void packsAreBoughtThroughTheChannel() {
		Driver d = new Driver().start().tap("button_addcoin");
		assertTrue(d.top() instanceof UI_chongzhi);
		assertTrue(d.ui("bank_button_coin02").isVisible());
		assertFalse(d.ui("bank_button_coin01").isVisible());
		assertFalse(d.ui("bank_button_diamond02").isVisible());
		assertEquals("20000", Driver.text(row(d, "listCion", 2, "biconum01")));
		assertEquals("2", Driver.text(row(d, "listCion", 2, "rmb_num01")));

		// the stand-in answers unpaid: nothing is granted and the buttons work again
		d.tap(row(d, "listCion", 2, "button_buycoin"));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// Money stays at the starting 1000.
		assertEquals(1000, GameData.getmoney());
		SingleOperateCenter.answerPaid(true);
		d.tap(row(d, "listCion", 2, "button_buycoin"));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals(21000, GameData.getmoney());
		// A 2-unit pack gives 20 points.
		assertEquals(20, GameData.vipScore);

		// the first purchase of a gem pack gives double
		d.tap("bank_button_diamond01");
		assertTrue(d.ui("bank_button_diamond02").isVisible());
		assertFalse(d.ui("bank_button_coin02").isVisible());
		d.tap(row(d, "listDiamond", 2, "button_buydiamond"));
		// First purchase of this row: 1200 gems are doubled to 2400, and the row's double marker
		// then hides.
		assertEquals(100 + 2400, GameData.getgem());
		assertFalse(row(d, "listDiamond", 2, "double").isVisible());
		d.tap(row(d, "listDiamond", 2, "button_buydiamond"));
		assertEquals(100 + 2400 + 1200, GameData.getgem());
		d.tap(row(d, "listDiamond", 0, "button_buypack01"));
		assertEquals(100 + 2400 + 1200 + 300, GameData.getgem());
		assertEquals(5, GameData.items[0]);
		assertEquals(3, GameData.items[2]);

		// 320 points of purchases open VIP 1 to 3: a reward is claimed once
		assertEquals(320, GameData.vipScore);
		d.tap("bank_button_vip01");
		assertTrue(row(d, "listVip", 2, "button_buyvip").isVisible());
		assertFalse(row(d, "listVip", 3, "button_buyvip").isVisible());
		d.tap(row(d, "listVip", 0, "button_buyvip"));
		// Gems were 4000 (100 + 2400 + 1200 + 300); the first VIP reward adds 128 gems and two of
		// item 3.
		assertEquals(4000 + 128, GameData.getgem());
		assertEquals(2, GameData.items[3]);
		assertFalse(row(d, "listVip", 0, "button_buyvip").isVisible());
		assertTrue(row(d, "listVip", 0, "text_get06").isVisible());

		d.tap("vipinfo");
		assertTrue(d.top() instanceof UI_tequaninfo);
		// vipinfo_0 opens the bank hint.
		d.back().tap("vipinfo_0");
		assertTrue(d.top() instanceof UI_Tip);
		// the VIP info leads to the gem packs
		d.tap("dialog_close").tap("vipinfo").tap("dialog_confirm");
		assertTrue(d.ui("bank_button_diamond02").isVisible());
		assertFalse(d.ui("bank_button_vip02").isVisible());
		d.tap("bank_button_back");
		assertTrue(d.top() instanceof UI_Farm);
	}

	@Test
	public void freeCoinsAndGemsWaitHalfAnHour() {
		Driver d = new Driver().start().tap("button_addcoin");
		d.tap("freeGetBtn_gold");
		// Free gold adds 2000 to the starting 1000.
		assertEquals(3000, GameData.getmoney());
		assertTrue(d.top() instanceof UI_showawardRenwu);
		d.tap("dialog_close");
		assertTrue(d.ui("freeGetMin").isVisible());
		// The countdown shows 29 just after claiming.
		assertEquals("29", Driver.text(d.ui("freeGetMin")));
		assertFalse(d.ui("freeGetNum").isVisible());
		int shown = Tool.shown;
		d.tap("freeGetBtn_gold");
		// While waiting, no ad is shown and nothing is granted.
		assertEquals(shown, Tool.shown);
		assertEquals(3000, GameData.getmoney());

		d.tap("bank_button_diamond01").tap("freeGetBtn_gem");
		// Free gems add 20 and start a 30 minute wait, checked to within a second.
		assertEquals(120, GameData.getgem());
		assertEquals(30 * 60 * 1000, GameData.lotuAdsRewardsLeftTime[4], 1000);
	}

	@Test
	public void theListIsDraggedAndSpringsBack() {
		Driver d = new Driver().start().tap("button_addcoin");
		Component row = ((List<Component>) Driver.field(d.top(), "listCion")).get(0);
		float y = row.getWorldY();
		d.drag(200, 400, 300);
		// The drag moves the row's worldY down by 100, within 2.
		assertEquals(y - 100, row.getWorldY(), 2);
		d.release(200, 300).frames(60);
		// After release, 60 frames bring the row back.
		assertEquals(y, row.getWorldY(), 2);
	}

	@Test
	public void aPaymentInFlightLocksTheBuyButtons() {
		Driver d = new Driver().start().tap("button_addcoin");
		SingleOperateCenter.holdAnswers(true);
		int recharges = SingleOperateCenter.recharges;
		d.tap(row(d, "listCion", 0, "button_buycoin"));
		d.tap(row(d, "listCion", 1, "button_buycoin"));
		// The second tap is ignored while the first payment is unanswered.
		assertEquals(recharges + 1, SingleOperateCenter.recharges);
		SingleOperateCenter.answerPaid(true);
		assertTrue(SingleOperateCenter.releaseAnswer());
		// Row 0 added 130000 to the starting 1000.
		assertEquals(131000, GameData.getmoney());
		d.tap(row(d, "listCion", 1, "button_buycoin"));
		// Once the answer arrives, buying works again.
		assertEquals(recharges + 2, SingleOperateCenter.recharges);
	}

	@Test
	public void vipLevelsFollowTheScore() {
		// Pairs of score and expected level; the edges at 19/20 and 499/500 show where levels
		// start.
		int[][] levels = { { 19, 0 }, { 20, 1 }, { 100, 2 }, { 499, 3 }, { 500, 4 }, { 1500, 6 }, { 2000, 7 } };
		for (int[] l : levels) {
			GameData.vipScore = l[0];
			assertEquals(l[1], UI_chongzhi.getVipLevel());
		}
	}
}
