/*
 * Keeps a stack of screen modules in a static list and drives it from the libGDX application
 * callbacks. Requests to open or replace a module only append to a queue, and applyQueue drains
 * that queue at create and at the start of every render. Each queued module is loaded, its
 * resource loading is finished, and it is initialized before it joins the stack. On each frame
 * only the top module runs and receives touch and key input. Every module in the stack paints from
 * bottom to top, and the tutorial pointer is drawn last, just before the batch ends.
 */
package com.fentera.GameEngine;

import java.util.ArrayList;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.fentera.key.SocoKeyEvent;
import com.fentera.ui.GameData;
import com.fentera.ui.Jiaoxue;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;

/**
 * 模块管理：一个模块栈，最上面的模块接收输入；切换在下一帧开始时按顺序执行。
 */
public class GameManager extends InputAdapter implements ApplicationListener {
	/**
	 * Static, so the stack is shared by every caller and survives across instances; create empties
	 * it together with the queue.
	 */
	private static final ArrayList<Module> modules = new ArrayList<Module>();
	/** 待执行的切换：{模块, 是否弹窗} */
	private static final ArrayList<Object[]> queue = new ArrayList<Object[]>();
	/**
	 * Module that create queues as the bottom entry of the stack.
	 */
	private final Module first;

	public GameManager(Module first) {
		this.first = first;
	}

	/** 在最上面打开一个模态模块 */
	public static synchronized void forbidModule(Module m) {
		queue.add(new Object[] { m, true });
	}

	/** null 关闭最上面的模块（只剩一个时不动），否则替换最上面的模块 */
	public static synchronized void ChangeModule(Module m) {
		queue.add(new Object[] { m, false });
	}

	/** 当前最上面的模块 */
	public static synchronized Module getTop() {
		return modules.isEmpty() ? null : modules.get(modules.size() - 1);
	}

	/**
	 * Drains requests in arrival order, so a close queued before an open in the same frame takes
	 * effect first. A replace releases and pops the top before pushing, while a modal request
	 * pushes without popping. For example, with the stack [farm, dialog], a null replace releases
	 * dialog and leaves [farm]; a second null replace is then skipped, because only one module
	 * remains.
	 */
	private static synchronized void applyQueue() {
		while (!queue.isEmpty()) {
			Object[] q = queue.remove(0);
			Module m = (Module) q[0];
			if (!(Boolean) q[1]) {
				if (m == null && modules.size() <= 1) {
					continue;
				}
				if (!modules.isEmpty()) {
					modules.remove(modules.size() - 1).release();
				}
			}
			if (m != null) {
				// Loading blocks at this point: finishLoading completes before initialize runs, so
				// initialize can already look up the regions it needs.
				m.loadAssetManager();
				ResourceManager.finishLoading();
				m.initialize();
				modules.add(m);
			}
		}
	}

	@Override
	public void create() {
		// Static state outlives a second create, so the stack, the queue, loaded resources and the
		// tutorial pointer are cleared before any save data is read.
		modules.clear();
		queue.clear();
		ResourceManager.dispose();
		Jiaoxue.reset();
		GameData.getInstance().load();
		DrawUtil.init();
		// Fills GameConfig sizes and zoom before the first module initializes, because modules
		// read screen size from there.
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		Gdx.input.setInputProcessor(this);
		forbidModule(first);
		// Applies the first module at once instead of waiting for the first render.
		applyQueue();
	}

	@Override
	public void resize(int w, int h) {
		GameConfig.SW = w;
		GameConfig.SH = h;
		// Zoom is the current size divided by the OSW/OSH base. For example, 1280x720 against a
		// 640x360 base gives 2 on both axes; f_zoom takes the smaller factor so content fits on
		// both axes.
		GameConfig.f_zoomx = w / (float) GameConfig.OSW;
		GameConfig.f_zoomy = h / (float) GameConfig.OSH;
		GameConfig.f_zoom = Math.min(GameConfig.f_zoomx, GameConfig.f_zoomy);
		DrawUtil.resize(w, h);
	}

	@Override
	public void render() {
		// Runs before run and paint, so a module queued during the previous frame is already on
		// top for this frame.
		applyQueue();
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Module top = getTop();
		if (top != null) {
			top.run();
		}
		// 切换都排在下一帧开始时执行，绘制中模块栈不会变
		for (Module m : modules) {
			m.paint();
		}
		Jiaoxue.instance().paint();
		DrawUtil.batchEnd();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	/**
	 * Flips y, because libGDX input counts y downward from the top while MotionEvent counts it
	 * upward. For example, with SH 720, a touch at y 700 becomes 20. Always returns true, so the
	 * event counts as handled.
	 */
	private boolean touch(int action, int x, int y, int pointer) {
		Module top = getTop();
		if (top != null) {
			top.onTouchEvent(new MotionEvent(action, x, GameConfig.SH - y, pointer));
		}
		return true;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return touch(MotionEvent.ACTION_DOWN, x, y, pointer);
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return touch(MotionEvent.ACTION_UP, x, y, pointer);
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return touch(MotionEvent.ACTION_MOVE, x, y, pointer);
	}

	@Override
	public boolean keyUp(int keycode) {
		// Only key releases are forwarded, and only to the top module; the module's return value
		// is ignored.
		Module top = getTop();
		if (top != null) {
			top.onKeyUp(keycode, new SocoKeyEvent(keycode));
		}
		return true;
	}
}
