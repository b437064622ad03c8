/*
 * Callback that the root component calls with the released button and its touch event.
 */
package com.fentera.util.ui;

import com.fentera.GameEngine.MotionEvent;

public interface UITouchListener {
	void onUITouchEvent(Component c, MotionEvent event);
}
