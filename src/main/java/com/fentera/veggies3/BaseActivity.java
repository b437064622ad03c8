/*
 * Android entry activity. It sets full screen, installs AndroidPlatform as Platform.platform and
 * starts the game on the farm screen. Subclasses supply pay, and showToast lets game code show a
 * short message.
 */
package com.fentera.veggies3;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.fentera.GameEngine.GameManager;
import com.fentera.support.pay.PayInfo;
import com.fentera.support.pay.PaymentListener;
import com.fentera.technology.Channel;
import com.fentera.ui.UI_Farm;
import com.fentera.util.platform.Platform;

public abstract class BaseActivity extends AndroidApplication {
	protected Channel channel;

	public abstract void pay(int iapIndex, String payPointId, PayInfo info, PaymentListener paymentListener);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Set before initialize, so the game can use the platform from its first frame.
		Platform.platform = new AndroidPlatform(this);
		initialize(new GameManager(new UI_Farm()), new AndroidApplicationConfiguration());
	}

	public void showToast(final String s) {
		// Toasts must be made on the UI thread, while game code runs on the render thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(BaseActivity.this, s, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
