/*
 * Sows farm lands through the grow dialog and checks what each way costs. The first speed-up
 * belongs to tutorial 4 and is free. After that it costs 20 gems, an ad sows for free, and too few
 * gems leads to the bank. Saved land states and gems are checked again after restarting the
 * activity.
 */
package com.fentera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.fentera.util.ui.Driver;

@RunWith(RobolectricTestRunner.class)
public class FarmTest {
	@Test
	public void landsAreSownThroughTheGrowDialog() {
		Driver d = new Driver().start();
		// the first speed-up is free and starts tutorial 4, whose pointer blocks the back key
		d.tap("landBg2");
		assertTrue(d.top() instanceof UI_Grow01);
		assertEquals("0", Driver.text(d.ui("grow01_num02")));
		assertTrue(Jiaoxue.instance().isjiaoxue());
		// Back is ignored while the tutorial pointer is on the dialog, so the dialog stays on top.
		d.back();
		assertTrue(d.top() instanceof UI_Grow01);
		// closed, the dialog takes the pointer along; the speed-up stays free until the tutorial ends
		d.tap("button_close01");
		assertFalse(Jiaoxue.instance().isjiaoxue());
		d.tap("landBg2");
		assertEquals("0", Driver.text(d.ui("grow01_num02")));
		d.tap("grow01_confirm");
		assertTrue(d.top() instanceof UI_Farm);
		assertEquals(1, GameData.landOperateState[2]);
		// The free confirm keeps the starting 100 gems. The next tap on landBg1 ends the pointer
		// and leaves tutorial 4 at step 11.
		assertEquals(100, GameData.getgem());
		assertTrue(Jiaoxue.instance().isjiaoxue());
		d.tap("landBg1");
		assertFalse(Jiaoxue.instance().isjiaoxue());
		assertTrue(Jiaoxue.instance().isbegin(4, 11));
		assertTrue(d.top() instanceof UI_Farm);

		// then it costs 20 gems, and the farm keeps it
		d.tap("landBg3");
		assertEquals("20", Driver.text(d.ui("grow01_num02")));
		d.tap("grow01_confirm");
		// 100 - 20 = 80. The second Driver restarts the activity, and land 3 and 80 gems must come
		// back from saved data.
		assertEquals(80, GameData.getgem());
		Driver again = new Driver().start();
		assertEquals(1, GameData.landOperateState[3]);
		assertEquals("80", Driver.text(again.ui("diamond_num")));

		// the ad sows for free; close and back only close
		again.tap("landBg5").tap("grow01_free");
		assertEquals(1, GameData.landOperateState[5]);
		assertEquals(80, GameData.getgem());
		assertTrue(again.top() instanceof UI_Farm);
		again.tap("landBg4").tap("button_close01");
		assertTrue(again.top() instanceof UI_Farm);
		again.tap("landBg4").back();
		assertTrue(again.top() instanceof UI_Farm);
		assertEquals(0, GameData.landOperateState[4]);
	}

	@Test
	public void shortOfGemsLeadsToTheBankDiamondTab() {
		Driver d = new Driver().start();
		// Step 11 of tutorial 4 makes the speed-up charged. 100 - 90 leaves 10 gems, below the 20
		// price, so confirm opens UI_noEnoughDiamond without sowing or charging.
		GameData.jiaoxue[4] = 11;
		GameData.addgem(-90);
		d.tap("landBg0").tap("grow01_confirm");
		assertTrue(d.top() instanceof UI_noEnoughDiamond);
		assertEquals(0, GameData.landOperateState[0]);
		assertEquals(10, GameData.getgem());
		d.tap("dialog_confirm");
		assertTrue(d.top() instanceof UI_chongzhi);
		assertTrue(d.ui("bank_button_diamond02").isVisible());
		// Back from the bank returns to the grow dialog, not the farm.
		d.back();
		assertTrue(d.top() instanceof UI_Grow01);
	}
}
