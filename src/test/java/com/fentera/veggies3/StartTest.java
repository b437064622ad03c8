/*
 * Starts the game and checks the farm it opens on, with its coin and gem header and six lands. It
 * then checks that GameManager applies module changes only on the next frame, and when buttons
 * fire.
 */
package com.fentera.veggies3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.fentera.GameEngine.GameManager;
import com.fentera.ui.UI_Farm;
import com.fentera.ui.UI_Tip;
import com.fentera.ui.UI_noEnoughCion;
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
		// Prints the header and land states to standard output; it asserts nothing.
		System.out.println("Farm: coins " + Driver.text(d.ui("coin_num")) + ", gems " + Driver.text(d.ui("diamond_num"))
				+ ", lands " + java.util.Arrays.toString(com.fentera.ui.GameData.landOperateState) + " (0 empty, 1 sown)");
	}

	@Test
	public void moduleChangesWaitForTheNextFrameInOrder() {
		Driver d = new Driver().start();
		// ChangeModule(null) alone leaves the farm on top after a frame.
		GameManager.ChangeModule(null);
		d.frames(1);
		assertTrue(d.top() instanceof UI_Farm);
		GameManager.forbidModule(new UI_Tip());
		assertTrue(d.top() instanceof UI_Farm);
		d.frames(1);
		assertTrue(d.top() instanceof UI_Tip);
		// When a null change and forbidModule are queued together, the forbidModule module is on
		// top after one frame.
		GameManager.ChangeModule(null);
		GameManager.forbidModule(new UI_noEnoughCion());
		d.frames(1);
		assertTrue(d.top() instanceof UI_noEnoughCion);

		// a button fires only when released over it, and not while hidden
		d.drag(d.ui("dialog_close").getX() + 5, d.ui("dialog_close").getY() + 5, 1).release(1, 1);
		assertTrue(d.top() instanceof UI_noEnoughCion);
		// A hidden button ignores a tap on its area. Back then closes the dialog and returns to
		// the farm.
		d.ui("dialog_close").setVisible(false);
		d.tap("dialog_close");
		assertTrue(d.top() instanceof UI_noEnoughCion);
		d.back();
		assertTrue(d.top() instanceof UI_Farm);
	}
}
