/*
 * Immutable touch record built by GameManager from libGDX input, with y already flipped. Two
 * helpers test whether a release happened on a UI component with a given name or name prefix.
 */
package com.fentera.GameEngine;

import com.fentera.util.ui.Component;

/**
 * 游戏内的触摸事件：0 按下，1 抬起，2 移动；y 向上增长（与 libGDX 绘制一致）。
 */
public class MotionEvent {
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;
	public static final int ACTION_MOVE = 2;
	private final int action;
	private final float x, y;
	private final int pointer;

	public MotionEvent(int action, float x, float y, int pointer) {
		this.action = action;
		this.x = x;
		this.y = y;
		this.pointer = pointer;
	}

	public int getAction() {
		return action;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/** libGDX 的触点序号，第一个手指为 0 */
	public int getPointerCount() {
		return pointer;
	}

	public boolean isUiACTION_UP(Component c, String name) {
		// Needs an exact name match; a null component or a null name gives false instead of
		// throwing.
		return action == ACTION_UP && c != null && name != null && name.equals(c.getName());
	}

	public boolean startWithUiACTION_UP(Component c, String prefix) {
		// Prefix match: for example, the prefix landBg matches landBg3. A null component or a null
		// component name gives false, but prefix itself must not be null.
		return action == ACTION_UP && c != null && c.getName() != null && c.getName().startsWith(prefix);
	}
}
