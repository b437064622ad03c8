/*
 * Runs the game under Robolectric as a player would. start() builds MainActivity, then each action
 * dispatches Android touch or key events to it and advances the main looper through frames().
 * Queued module changes and game updates therefore happen before the next assertion. ui(), find()
 * and field() reach the top module's layout by reflection, and text() reads a label's characters.
 */
package com.fentera.util.ui;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.veggies3.MainActivity;

/** Plays the game as a player would: starts MainActivity, runs frames, taps and presses back. */
public class Driver {
	public ActivityController<MainActivity> controller;
	public MainActivity activity;

	public Driver start() {
		// setup() takes the activity through create, start and resume. The two frames in start()
		// let the first module appear.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		return frames(2);
	}

	public Driver frames(int n) {
		// Idles the looper for n frames at 1000/FPS ms each, plus 1 ms so the last frame's time is
		// passed. For example, at 30 FPS frames(2) idles 2000/30 = 66, plus 1 = 67 ms. Multiplying
		// before dividing keeps the rounding loss to under 1 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(n * 1000L / GameConfig.FPS + 1));
		return this;
	}

	public Module top() {
		return GameManager.getTop();
	}

	/** A component of the top module's layout */
	public Component ui(String name) {
		return find(top(), name);
	}

	public static Component find(Object module, String name) {
		return ((Component) field(module, "ui")).getComponent(name);
	}

	/** A field of an object, private or inherited */
	public static Object field(Object o, String name) {
		// getDeclaredField sees only fields declared on one class, so the loop walks up the
		// superclasses. It throws once it reaches Object without a match.
		for (Class<?> k = o.getClass(); k != Object.class; k = k.getSuperclass()) {
			try {
				java.lang.reflect.Field f = k.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the super class
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new IllegalArgumentException(name + " not in " + o);
	}

	public static String text(Component label) {
		// Any component that is not a CCLabelAtlas throws ClassCastException here.
		return ((CCLabelAtlas) label).text;
	}

	public Driver tap(String name) {
		Component c = ui(name);
		// A missing name fails with the name, rather than a NullPointerException in
		// tap(Component).
		if (c == null) {
			throw new IllegalArgumentException(name);
		}
		return tap(c);
	}

	public Driver tap(Component c) {
		// Taps the centre of the component's bounds.
		return touch(c.getX() + c.getWidth() / 2, c.getY() + c.getHeight() / 2);
	}

	/** A touch at game coordinates (y up) */
	public Driver touch(float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Game y grows upward and Android's grows downward, so y is flipped against the screen
		// height SH.
		float sy = GameConfig.SH - y;
		activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, sy, 0));
		// The up event comes 50 ms after the down at the same point, then two frames run.
		activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, sy, 0));
		return frames(2);
	}

	/** A finger put down at (x, y1), moved to (x, y2) and held there */
	public Driver drag(float x, float y1, float y2) {
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, GameConfig.SH - y1, 0));
		// There is no up event, so the finger stays down until release().
		activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, x, GameConfig.SH - y2, 0));
		return frames(1);
	}

	public Driver release(float x, float y) {
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x, GameConfig.SH - y, 0));
		return frames(1);
	}

	public Driver back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return frames(2);
	}
}
