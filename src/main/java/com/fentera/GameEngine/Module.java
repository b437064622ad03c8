/*
 * Base class for a screen on the GameManager stack. Subclasses must implement the load, initialize
 * and release steps; the frame, paint and input hooks do nothing by default.
 */
package com.fentera.GameEngine;

import com.fentera.key.SocoKeyEvent;
import com.fentera.util.ui.Component;
import com.fentera.util.ui.UITouchListener;

/**
 * 一个界面模块：先 loadAssetManager()，资源加载完后 initialize()，关闭时 release()。
 */
public abstract class Module implements UITouchListener {
	public abstract void loadAssetManager();

	public abstract boolean initialize();

	public abstract void release();

	public void paint() {
	}

	public void run() {
	}

	/**
	 * Returns false by default, and GameManager does not read the result.
	 */
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		return false;
	}

	public void onTouchEvent(MotionEvent event) {
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
	}
}
