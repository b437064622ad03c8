/*
 * Checks the daily-task screen by playing the game through Driver. It covers opening the screen
 * from the farm, and counting tasks done as the tree visit and GameData.mandi events come in. It
 * also covers claiming the chest reward once, clearing the tasks when the saved day changes, and
 * the interstitial shown on an untouched screen. Each new Driver().start() builds a fresh
 * MainActivity, so anything asserted after a restart must have come back from saved data.
 */
package com.fentera.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Gdx;
import com.fentera.util.ui.Driver;

import cn.cmgame.billing.api.game.main.Tool;

@RunWith(RobolectricTestRunner.class)
public class DailyTest {
	@Test
	public void dailyTasksAreCountedAndClaimedOnce() {
		Driver d = new Driver().start();
		d.tap("button_renwu");
		assertTrue(d.top() instanceof UI_MRrenwu);
		// A fresh start shows 1000 coins, no tasks done, an empty progress bar, the chest, and no
		// claim button.
		assertEquals("1000", Driver.text(d.ui("coin_num")));
		assertEquals("0", Driver.text(d.ui("clear_num01")));
		assertFalse(d.ui("clear01").isVisible());
		assertEquals(0, d.ui("progress_bar_02").getWidth(), 0);
		assertTrue(d.ui("chest").isVisible());
		assertFalse(d.ui("Button_get01").isVisible());
		d.back();
		assertTrue(d.top() instanceof UI_Farm);

		// entering the lucky tree is the first task
		d.tap("button_tree").tap("tree_button_back").tap("button_renwu");
		assertEquals("1", Driver.text(d.ui("clear_num01")));
		assertTrue(d.ui("clear01").isVisible());
		float oneTask = d.ui("progress_bar_02").getWidth();
		assertTrue(oneTask > 0);
		d.tap("button_back03");
		assertTrue(d.top() instanceof UI_Farm);

		// Id 20 is sent four times. Together with the tree visit, these events bring clear_num01
		// to 6 and renwu[4] to "3", so repeated ids still count.
		for (int id : new int[] { 17, 18, 19, 20, 20, 20, 20, 21 }) {
			GameData.mandi(id, "event" + id);
		}
		assertEquals("3", GameData.renwu[4]);
		assertTrue(UI_MRrenwu.isComplete());
		d.tap("button_renwu");
		assertEquals("6", Driver.text(d.ui("clear_num01")));
		// A full bar: the fill bar 02 matches the frame bar 01 within one unit.
		assertEquals(d.ui("progress_bar_01").getWidth(), d.ui("progress_bar_02").getWidth(), 1);
		assertTrue(d.ui("Button_get01").isVisible());
		d.tap("Button_get01");
		// Claiming adds 150 gems to the starting 100, giving 250. The award dialog reports kind 1
		// (gems, as in TreeTest.total) and amount 150.
		assertEquals(250, GameData.getgem());
		UI_showawardRenwu award = (UI_showawardRenwu) d.top();
		assertEquals(1, award.kind);
		assertEquals(150, award.amount);
		d.tap("dialog_close");
		assertFalse(d.ui("chest").isVisible());
		assertTrue(d.ui("text01_geted").isVisible());
		assertFalse(d.ui("Button_get01").isVisible());

		// A restart reloads the claimed state, so the claim button stays hidden.
		d = new Driver().start().tap("button_renwu");
		assertTrue(d.ui("text01_geted").isVisible());
		assertFalse(d.ui("Button_get01").isVisible());
	}

	@Test
	public void anotherDayStartsTheTasksOver() {
		new Driver().start();
		GameData.mandi(16, "JinRuXinYunShu");
		GameData.isGet = true;
		GameData.getInstance().save();
		// An older day is written straight into the saved preferences. The next start then sees a
		// new day and clears renwu and isGet.
		Gdx.app.getPreferences("veggies3_data").putString("day", "20000101").flush();
		new Driver().start();
		assertArrayEquals(new String[] { "0", "0", "0", "0", "0", "0" }, GameData.renwu);
		assertFalse(GameData.isGet);
		assertFalse(UI_MRrenwu.isComplete());
	}

	@Test
	public void anUntouchedScreenShowsItsInterstitialOnce() {
		Driver d = new Driver().start().tap("button_renwu");
		// The first interstitial appears between 140 and 160 untouched frames, with ad id 3, and
		// only once. A touch restarts the count, so a second one comes 160 frames later.
		int shown = Tool.shown;
		d.frames(140);
		assertEquals(shown, Tool.shown);
		d.frames(20);
		assertEquals(shown + 1, Tool.shown);
		assertEquals(3, Tool.lastAd);
		d.frames(200);
		assertEquals(shown + 1, Tool.shown);
		d.touch(1, 1).frames(140);
		assertEquals(shown + 1, Tool.shown);
		d.frames(20);
		assertEquals(shown + 2, Tool.shown);
	}
}
