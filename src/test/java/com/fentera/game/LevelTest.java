/*
 * Plays a level until the base falls and checks the revive offer: first by ad, then for 200 gems
 * or a video, then for 300 gems. It also checks the luxury pack shown when the offer is declined
 * and the price for each mode. Events are checked through the log lines that AndroidPlatform
 * writes.
 */
package com.fentera.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.fentera.GameEngine.GameConfig;
import com.fentera.ui.GameData;
import com.fentera.ui.UI_Farm;
import com.fentera.ui.UI_Resurrection;
import com.fentera.ui.UI_chongzhi;
import com.fentera.ui.UI_haohualibao;
import com.fentera.ui.UI_noEnoughDiamond;
import com.fentera.util.ui.Driver;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {
	/** Plays on until the base falls: about ten seconds, after any time unhurt */
	static Driver fall(Driver d) {
		// Gives up after 25 rounds of GameConfig.FPS frames.
		for (int i = 0; i < 25 && !(d.top() instanceof UI_Resurrection); i++) {
			d.frames(GameConfig.FPS);
		}
		assertTrue(d.top() instanceof UI_Resurrection);
		return d;
	}

	static boolean reported(String event) {
		for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("Platform")) {
			// AndroidPlatform writes the event name first.
			if (l.msg.startsWith(event)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void theBaseIsRevivedByAdThenForGems() {
		// Static state, reset so that the first offer is the ad one.
		UI_Resurrection.isadfuhuo = 0;
		Driver d = new Driver().start().tap("button_level");
		GameBegin level = (GameBegin) d.top();
		int helpers = GameBegin.Item02_num;

		// the first fall revives through an ad; the back key closes the offer, which comes again the same
		fall(d);
		// Two backs: the first closes the offer and the second brings it back.
		d.back().back();
		assertTrue(d.top() instanceof UI_Resurrection);
		assertFalse(d.ui("resurrnum").isVisible());
		assertFalse(d.ui("icon_p02").isVisible());
		d.tap("button_yes");
		assertTrue(d.top() == level);
		// The base is revived at full health, with Gamejidi.wudi in (9, 10].
		assertEquals(Gamejidi.jidiHP_max, Gamejidi.jidiHP);
		assertTrue(Gamejidi.wudi > 9 && Gamejidi.wudi <= 10);
		assertEquals(1, level.effects.size());
		assertEquals(helpers + 1, GameBegin.Item02_num);
		assertTrue(reported("1levelfailway"));

		// the second costs 200 gems and gives armour, or is given once for a video
		GameData.guanka2 = 20;
		fall(d);
		assertEquals("200", Driver.text(d.ui("resurrnum")));
		assertTrue(d.ui("icon_p02").isVisible());
		d.tap("button_ad");
		// On the video path the 100 gems stay untouched.
		assertEquals(100, GameData.getgem());
		assertEquals(3, GameData.items[0]);
		assertEquals(1, GameData.items[1]);
		assertTrue(reported("3levelfailway"));

		// the third costs 300, with no video: short of gems the dialog only closes; exact gems suffice
		fall(d);
		assertFalse(d.ui("button_ad").isVisible());
		assertEquals("300", Driver.text(d.ui("resurrnum")));
		d.tap("button_yes");
		assertTrue(d.top() instanceof UI_noEnoughDiamond);
		d.tap("dialog_confirm");
		assertTrue(d.top() instanceof UI_Resurrection);
		GameData.addgem(200);
		// 100 + 200 = 300 pays exactly, leaving 0.
		d.tap("button_yes");
		assertEquals(0, GameData.getgem());
		assertEquals(2, GameData.items[2]);
		assertEquals(2, GameData.items[1]);
		// A fresh start keeps the bought item count.
		new Driver().start();
		assertEquals(2, GameData.items[2]);
	}

	@Test
	public void decliningOffersTheLuxuryPackThenLeavesTheLevel() {
		Driver d = fall(new Driver().start().tap("button_level"));
		d.tap("button_no");
		assertTrue(d.top() instanceof UI_haohualibao);
		d.tap("dialog_confirm");
		// The bank opens on its gem page.
		assertTrue(d.top() instanceof UI_chongzhi);
		assertTrue(d.ui("bank_button_diamond02").isVisible());
		// Back leaves the bank for the pack, and closing the pack leaves the level.
		d.back().tap("dialog_close");
		assertTrue(d.top() instanceof UI_Farm);
	}

	@Test
	public void pricesFollowTheMode() {
		new Driver().start();
		// Modes 4 and 5 both cost 500.
		int[] prices = { 100, 200, 300, 400, 500, 500 };
		for (int mode = 0; mode < prices.length; mode++) {
			assertEquals(prices[mode], Driver.field(new UI_Resurrection(new GameBegin(), mode), "baoshi"));
		}
	}
}
