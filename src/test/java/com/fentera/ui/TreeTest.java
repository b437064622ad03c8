/*
 * Plays the lucky tree: picking prizes from its twelve slots, sending chests to the three ground
 * slots, and opening them for gems or through an ad. It also covers clearing the ground,
 * refreshing the tree, and the first-visit tutorial. The last test checks the plain rules behind
 * chest prices, achievement tiers, dice and the refresh timer. tree() seeds GameData.TreeData and
 * marks tutorial 16 done before opening the screen, so those tests start from a known tree.
 * total() maps a reward kind to the counter it adds to.
 */
package com.fentera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.fentera.game.Library2;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.Driver;

@RunWith(RobolectricTestRunner.class)
public class TreeTest {
	/** Starts with a saved tree of these prize types (-1 empty), tutorial 16 over */
	static Driver tree(int... types) {
		Driver d = new Driver().start();
		GameData.jiaoxue[16] = 10;
		GameData._isFirstTree = false;
		// Each slot becomes {type, 0}. Slots past the given types get -1, so tree() with no
		// arguments gives an empty tree.
		for (int i = 0; i < 12; i++) {
			GameData.TreeData[i] = new int[] { i < types.length ? types[i] : -1, 0 };
		}
		return d.tap("button_tree");
	}

	/** What a reward kind adds to */
	static int total(int kind) {
		// Kind 0 reads coins and kind 1 reads gems. Any other kind indexes GameData.items through
		// UI_showawardRenwu.ITEM.
		return kind == 0 ? GameData.getmoney() : kind == 1 ? GameData.getgem() : GameData.items[UI_showawardRenwu.ITEM[kind]];
	}

	@Test
	public void prizesAndChestsArePickedAndOpened() {
		Driver d = tree(0, 1, 4, 5, -1, 3, 2);
		assertTrue(d.top() instanceof UI_luckyTree);
		// Slot 1 holds type 0, a coin prize. From the starting 1000 coins, the range 1100..2000
		// allows a prize of 100 to 1000.
		d.tap("Button_prize01");
		assertEquals(-1, GameData.TreeData[0][0]);
		assertTrue(GameData.getmoney() >= 1100 && GameData.getmoney() <= 2000);
		assertTrue(d.ui("prcicon").isVisible());
		d.frames(30);
		assertFalse(d.ui("prcicon").isVisible());
		d.tap("Button_prize02").frames(30);
		// Type 1 adds 1 to 10 gems to the starting 100.
		assertTrue(GameData.getgem() >= 101 && GameData.getgem() <= 110);
		int gems = GameData.getgem();

		// chests fly to the ground slots in turn, the last straight down; a fourth finds them full
		d.tap("Button_prize03").frames(12).tap("Button_prize04").frames(12).tap("Button_prize07").frames(12);
		assertTrue(d.ui("chestgird03").isVisible());
		assertTrue(d.ui("Button_clear").isVisible());
		assertEquals(4, GameData.dropTreeData[0][0]);
		assertEquals(2, GameData.dropTreeData[2][0]);
		d.tap("Button_prize06");
		assertTrue(d.ui("tips01").isVisible());
		d.touch(1, 1);
		assertFalse(d.ui("tips01").isVisible());
		assertEquals(3, GameData.TreeData[5][0]);

		d.tap("chestgird02");
		// The type 5 chest costs 50 gems and the type 4 chest costs 20, the same prices BoxPrice
		// gives below.
		assertEquals("50", Driver.text(d.ui("num02")));
		d.tap("chestgird01");
		assertEquals("20", Driver.text(d.ui("num01")));
		d.tap("Button_open01");
		assertEquals(gems - 20, GameData.getgem());
		UI_luckyTree tree = (UI_luckyTree) d.top();
		// Every reward counter is read before the opening animation ends, so the gain can be
		// checked whichever kind the reward turns out to be.
		int[] before = { total(0), total(1), total(2), total(3), total(4), total(5), total(6) };
		d.frames(30);
		// the first chest opened is an achievement, shown over the reward
		assertTrue(d.top() instanceof UI_accomplete);
		assertEquals(1, GameData.Gamechengjiu[4]);
		d.tap("dialog_close");
		UI_LuckyTree_Reword reward = (UI_LuckyTree_Reword) d.top();
		// The reward added exactly its amount to the counter of its kind.
		assertEquals(before[reward.kind] + reward.amount, total(reward.kind));
		d.tap("dialog_close");
		assertSame(tree, d.top());
		assertEquals(-1, GameData.dropTreeData[0][0]);
		assertFalse(d.ui("chestgird01").isVisible());

		// an ad chest opens through the ad
		d.tap("chestgird03").tap("Button_open03").frames(30);
		assertTrue(d.top() instanceof UI_LuckyTree_Reword);
		d.tap("dialog_close");

		// cleaning costs 1000 coins and empties the ground
		GameData.addmoney(1000 - GameData.getmoney());
		d.tap("Button_clear");
		assertEquals(0, GameData.getmoney());
		assertEquals(-1, GameData.dropTreeData[1][0]);
		d.frames(60);
		assertFalse(d.ui("chestgird02").isVisible());
		assertFalse(d.ui("Button_clear").isVisible());
		// The prize06 chest now falls to the emptied ground, which shows the clear button again.
		// With 0 coins it leads to UI_noEnoughCion.
		d.tap("Button_prize06").frames(12).tap("Button_clear");
		assertTrue(d.top() instanceof UI_noEnoughCion);
		// The first back closes the coin dialog and the second leaves the tree.
		d.back().back();
		assertTrue(d.top() instanceof UI_Farm);
	}

	@Test
	public void refreshIsFreeThreeTimesThenByTimerThenForGems() {
		Driver d = tree();
		assertEquals("3", Driver.text(d.ui("refreshnum")));
		d.tap("Button_shuaxin");
		int prizes = 0;
		for (int[] p : GameData.TreeData) {
			prizes += p[0] >= 0 ? 1 : 0;
		}
		// A refresh fills between 7 and 11 of the 12 slots.
		assertTrue(prizes >= 7 && prizes <= 11);
		d.tap("Button_shuaxin").tap("Button_shuaxin");
		// After three free refreshes shuaxinxingyunshu is "3" and the counter hides. The fourth
		// refresh starts the timer in TreeFlushtime.
		assertEquals("3", GameData.shuaxinxingyunshu);
		assertFalse(d.ui("refreshnum").isVisible());
		d.tap("Button_shuaxin");
		assertTrue(GameData.TreeFlushtime > 0);
		assertTrue(d.ui("refreshtime").isVisible());
		// a second later (the timer reads the wall clock)
		GameData.TreeFlushtime -= 1000;
		d.frames(1);
		assertEquals("03", Driver.text(d.ui("hournum")));
		assertEquals("59", Driver.text(d.ui("minnum")));
		// While the timer runs, a refresh asks for gems. Confirming takes the count from the
		// starting 100 to 0, so the next refresh opens UI_noEnoughDiamond.
		d.tap("Button_shuaxin");
		assertTrue(d.top() instanceof UI_tree_flushConfirm);
		d.tap("dialog_confirm");
		assertEquals(0, GameData.getgem());
		assertTrue(d.top() instanceof UI_luckyTree);
		d.tap("Button_shuaxin");
		assertTrue(d.top() instanceof UI_noEnoughDiamond);
		d.back().tap("button_addcoin");
		assertTrue(d.top() instanceof UI_chongzhi);
	}

	/**
	 * Reads Jiaoxue's private target field, the component the tutorial pointer sits on.
	 */
	static Object pointer() {
		return Driver.field(Jiaoxue.instance(), "target");
	}

	@Test
	public void theFirstVisitLeadsFromACoinToAFreeChestThenTheTreeIsKept() {
		// flushData is swapped so the first tree is predictable. The finally block puts the static
		// array back even when an assertion fails.
		int[] weights = GameData.flushData;
		GameData.flushData = new int[] { 1, 0, 0, 0, 0, 0 };
		try {
			Driver d = new Driver().start().tap("button_tree");
			UI_luckyTree tree = (UI_luckyTree) d.top();
			// The first visit builds a tree with a type 4 chest in slot 5, and the pointer starts
			// on Button_prize01.
			assertEquals(4, GameData.TreeData[5][0]);
			assertSame(d.ui("Button_prize01"), pointer());
			d.back();
			assertSame(tree, d.top());
			// leaving mid-tutorial takes the pointer along; reopening carries on
			d.tap("tree_button_back").tap("button_renwu").back();
			assertTrue(d.top() instanceof UI_Farm);
			d.tap("button_tree").tap("Button_prize01").frames(20);
			assertSame(d.ui("Button_prize06"), pointer());
			d.tap("Button_prize06").frames(12);
			assertSame(d.ui("chestgird01"), pointer());
			d.tap("chestgird01");
			// The tutorial chest is free: num01 reads 0 and opening it leaves the gem count
			// unchanged.
			assertEquals("0", Driver.text(d.ui("num01")));
			assertSame(d.ui("Button_open01"), pointer());
			int gems = GameData.getgem();
			d.tap("Button_open01");
			assertEquals(gems, GameData.getgem());
			d.frames(30).tap("dialog_close");
			assertSame(d.ui("dialog_close"), pointer());
			d.tap("dialog_close");
			assertTrue(Jiaoxue.instance().isbegin(16, 7));
			// Three touches step the tutorial from step 7 to its end.
			d.touch(1, 1).touch(1, 1).touch(1, 1);
			assertTrue(Jiaoxue.instance().isbegin(16));
			assertFalse(Jiaoxue.instance().isjiaoxue());
			// Each slot is cloned, so the check after the restart compares values, not the same
			// arrays.
			int[][] kept = new int[12][];
			for (int i = 0; i < 12; i++) {
				kept[i] = GameData.TreeData[i].clone();
			}
			d.back();
			assertTrue(d.top() instanceof UI_Farm);
			new Driver().start().tap("button_tree");
			assertTrue(Arrays.deepEquals(kept, GameData.TreeData));
		} finally {
			GameData.flushData = weights;
		}
	}

	@Test
	public void rulesOfChestsPricesTiersAndDraws() {
		// Type 4 costs "20", type 5 costs "50", and type 2 has no price. A price given as the last
		// argument is used instead.
		assertEquals("20", new BoxPrice(0, new CCButton(), 4, null, null).price);
		assertEquals("50", new BoxPrice(0, new CCButton(), 5, null, null).price);
		assertNull(new BoxPrice(0, new CCButton(), 2, null, null).price);
		assertEquals("30", new BoxPrice(0, new CCButton(), 4, null, "30").price);

		// Pairs of {achievement count, tier}. Zero is not completed, 1 and 9 give tier 0, 10 gives
		// 1, 99 gives 2, 100 gives 3 and 600 gives 4.
		int[][] tiers = { { 0, 0 }, { 1, 0 }, { 9, 0 }, { 10, 1 }, { 99, 2 }, { 100, 3 }, { 600, 4 } };
		for (int[] t : tiers) {
			GameData.Gamechengjiu[4] = t[0];
			assertEquals(t[0] > 0, UI_accomplete.isCompleted(4));
			assertEquals(t[1], UI_accomplete.getIndex(4));
		}

		// Repeated because both calls are random. The weights {0,5,0} can only give index 1, and
		// throwDice(3, 4) only 3 or 4.
		for (int i = 0; i < 50; i++) {
			assertEquals(1, Library2.throwDice(new int[] { 0, 5, 0 }));
			int v = Library2.throwDice(3, 4);
			assertTrue(v == 3 || v == 4);
		}
		// Sorting and the distinct count show that 0..11 each comes exactly once.
		int[] all = Library2.RandomForRange(0, 11);
		Arrays.sort(all);
		assertEquals(11, all[11]);
		assertEquals(0, all[0]);
		assertEquals(12, Arrays.stream(all).distinct().count());

		// reachTime is false only while all free refreshes are used ("3") and less than four hours
		// have passed since TreeFlushtime.
		GameData.TreeFlushtime = System.currentTimeMillis();
		GameData.shuaxinxingyunshu = "3";
		assertFalse(UI_luckyTree.reachTime());
		GameData.shuaxinxingyunshu = "2";
		assertTrue(UI_luckyTree.reachTime());
		GameData.shuaxinxingyunshu = "3";
		GameData.TreeFlushtime -= 4 * 60 * 60 * 1000;
		assertTrue(UI_luckyTree.reachTime());
	}
}
