package com.fentera.veggies3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.fentera.ui.UI_Farm;
import com.fentera.util.ui.Driver;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startShowsTheFarmWithItsHeader() {
		Driver d = new Driver().start();
		assertTrue(d.top() instanceof UI_Farm);
		assertEquals("1000", Driver.text(d.ui("coin_num")));
		assertEquals("100", Driver.text(d.ui("diamond_num")));
		assertEquals(6, ((UI_Farm) d.top()).landList.size());
		assertTrue(d.ui("landBg5").isVisible());
		System.out.println("Farm: coins " + Driver.text(d.ui("coin_num")) + ", gems " + Driver.text(d.ui("diamond_num"))
				+ ", lands " + java.util.Arrays.toString(com.fentera.ui.GameData.landOperateState) + " (0 empty, 1 sown)");
	}
}
