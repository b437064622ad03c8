// Stand-in for libGDX's Android backend (gdx-backend-android), which needs its JNI library and a GL surface:
// headless files, audio and graphics, a GL20 proxy that draws nothing, and one frame every
// 1000 / GameConfig.FPS ms on the main looper. Android touches and key ups go to the input processor.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.fentera.GameEngine.GameConfig;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;

public class AndroidApplication extends Activity implements Application {
	private ApplicationListener listener;
	private MockGraphics graphics;
	private final Input input = new MockInput() {
		private InputProcessor processor;

		@Override
		public void setInputProcessor(InputProcessor processor) {
			this.processor = processor;
		}

		@Override
		public InputProcessor getInputProcessor() {
			return processor;
		}
	};
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> runnables = new ArrayList<Runnable>();
	private final HashMap<String, Preferences> prefs = new HashMap<String, Preferences>();
	private int logLevel = LOG_INFO;
	private ApplicationLogger logger;
	private int glIds = 0;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			ArrayList<Runnable> todo;
			synchronized (runnables) {
				todo = new ArrayList<Runnable>(runnables);
				runnables.clear();
			}
			for (Runnable r : todo)
				r.run();
			graphics.incrementFrameId();
			listener.render();
			handler.postDelayed(this, 1000 / GameConfig.FPS);
		}
	};

	/**
	 * The configuration is ignored and the delta time is fixed, unlike libGDX, which reads the
	 * configuration and measures real frame time.
	 */
	public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
		GdxNativesLoader.load();
		this.listener = listener;
		final int w = getResources().getDisplayMetrics().widthPixels;
		final int h = getResources().getDisplayMetrics().heightPixels;
		Gdx.app = this;
		Gdx.files = new HeadlessFiles();
		Gdx.audio = new MockAudio();
		graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return w;
			}

			@Override
			public int getHeight() {
				return h;
			}

			@Override
			public int getBackBufferWidth() {
				return w;
			}

			@Override
			public int getBackBufferHeight() {
				return h;
			}

			@Override
			public float getDeltaTime() {
				return 1f / GameConfig.FPS;
			}
		};
		Gdx.graphics = graphics;
		// GL stand-in: 0, "", false or nothing; new ids for created objects, shaders compile and link
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class }, (proxy, m, args) -> {
			String name = m.getName();
			Class<?> type = m.getReturnType();
			if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
					&& ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS))
				((IntBuffer) args[2]).put(0, 1);
			if (type == int.class)
				return name.startsWith("glCreate") || name.startsWith("glGen") ? ++glIds : 0;
			if (type == boolean.class)
				return false;
			return type == String.class ? "" : null;
		});
		graphics.setGL20(Gdx.gl20);
		Gdx.gl30 = null;
		Gdx.input = input;
		listener.create();
		listener.resize(w, h);
		handler.postDelayed(frame, 1000 / GameConfig.FPS);
	}

	/**
	 * Pause and dispose arrive only here, and onPause and onResume send no pause or resume, unlike
	 * libGDX.
	 */
	@Override
	protected void onDestroy() {
		handler.removeCallbacks(frame);
		if (listener != null) {
			listener.pause();
			listener.dispose();
		}
		super.onDestroy();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		InputProcessor p = input.getInputProcessor();
		if (p == null)
			return super.dispatchTouchEvent(e);
		int i = e.getActionIndex();
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			p.touchDown((int) e.getX(i), (int) e.getY(i), i, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			p.touchUp((int) e.getX(i), (int) e.getY(i), i, 0);
			break;
		case MotionEvent.ACTION_MOVE:
			for (int j = 0; j < e.getPointerCount(); j++)
				p.touchDragged((int) e.getX(j), (int) e.getY(j), j);
			break;
		}
		return true;
	}

	/**
	 * Only key ups reach the processor; libGDX also sends key downs and typed characters.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		InputProcessor p = input.getInputProcessor();
		if (p == null)
			return super.dispatchKeyEvent(e);
		if (e.getAction() == KeyEvent.ACTION_UP)
			p.keyUp(e.getKeyCode());
		return true;
	}

	@Override
	public ApplicationListener getApplicationListener() {
		return listener;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Audio getAudio() {
		return Gdx.audio;
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public Files getFiles() {
		return Gdx.files;
	}

	/**
	 * Gives null, unlike libGDX, which gives a working Net.
	 */
	@Override
	public Net getNet() {
		return null;
	}

	/**
	 * Writes to Log directly and never uses the logger set below, unlike libGDX, which sends its
	 * logging through the ApplicationLogger.
	 */
	@Override
	public void log(String tag, String message) {
		if (logLevel >= LOG_INFO)
			Log.i(tag, message);
	}

	@Override
	public void log(String tag, String message, Throwable exception) {
		if (logLevel >= LOG_INFO)
			Log.i(tag, message, exception);
	}

	@Override
	public void error(String tag, String message) {
		if (logLevel >= LOG_ERROR)
			Log.e(tag, message);
	}

	@Override
	public void error(String tag, String message, Throwable exception) {
		if (logLevel >= LOG_ERROR)
			Log.e(tag, message, exception);
	}

	@Override
	public void debug(String tag, String message) {
		if (logLevel >= LOG_DEBUG)
			Log.d(tag, message);
	}

	@Override
	public void debug(String tag, String message, Throwable exception) {
		if (logLevel >= LOG_DEBUG)
			Log.d(tag, message, exception);
	}

	@Override
	public void setLogLevel(int logLevel) {
		this.logLevel = logLevel;
	}

	@Override
	public int getLogLevel() {
		return logLevel;
	}

	@Override
	public void setApplicationLogger(ApplicationLogger logger) {
		this.logger = logger;
	}

	@Override
	public ApplicationLogger getApplicationLogger() {
		return logger;
	}

	@Override
	public ApplicationType getType() {
		return ApplicationType.Android;
	}

	@Override
	public int getVersion() {
		return Build.VERSION.SDK_INT;
	}

	@Override
	public long getJavaHeap() {
		return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
	}

	@Override
	public long getNativeHeap() {
		return Debug.getNativeHeapAllocatedSize();
	}

	/**
	 * Kept as files in the app's files directory, unlike libGDX, which stores preferences in
	 * Android SharedPreferences.
	 */
	@Override
	public Preferences getPreferences(String name) {
		Preferences p = prefs.get(name);
		if (p == null) {
			p = new HeadlessPreferences(new HeadlessFileHandle(new File(getFilesDir(), name), FileType.Absolute));
			prefs.put(name, p);
		}
		return p;
	}

	/**
	 * Gives null, unlike libGDX's Android clipboard.
	 */
	@Override
	public Clipboard getClipboard() {
		return null;
	}

	@Override
	public void postRunnable(Runnable runnable) {
		synchronized (runnables) {
			runnables.add(runnable);
		}
	}

	@Override
	public void exit() {
		finish();
	}

	/**
	 * Lifecycle listeners are dropped, so they never get pause, resume or dispose, unlike libGDX.
	 */
	@Override
	public void addLifecycleListener(LifecycleListener listener) {
	}

	@Override
	public void removeLifecycleListener(LifecycleListener listener) {
	}
}
