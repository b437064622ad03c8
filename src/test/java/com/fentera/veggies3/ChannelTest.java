/*
 * Checks what MainActivity does with its channel and SDK stubs. At start it asks for permissions,
 * initialises the ad, plugin and gamebox stubs, and names the 4399 config after the app. It also
 * runs an update check whose answer appears as an AlertDialog. The tests also cover lifecycle
 * calls reaching the channel, the update, install and failed-check dialogs, and a recharge held
 * open dropping the next pay. The stubs' static setters steer their answers and their counters
 * record calls. reset() clears the steering after each test.
 */
package com.fentera.veggies3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.fentera.support.pay.PayInfo;
import com.fentera.support.pay.PayStatusListener;
import com.fentera.support.pay.PaymentListener;
import com.fentera.technology.Channel;
import com.fentera.util.platform.ChannelCode;
import com.fentera.util.ui.Driver;

import cn.cmgame.billing.api.game.main.Tool;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.SingleOperateCenter;
import cn.m4399.operate.UpgradeInfo;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
	@After
	public void reset() {
		// The server answer and hold flag are static in the stub, so without this they would carry
		// into the next test.
		SingleOperateCenter.serverAnswer(null);
		SingleOperateCenter.holdAnswers(false);
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void theActivityStartsTheChannelAndItsSdks() {
		// The static counters add up across tests, so they are read before start and compared as
		// deltas.
		int protocols = com.game.plugin.protocol.calls, requests = utils.gamebox.req.ProtocolBase.requests;
		Driver d = new Driver().start();
		assertTrue(Arrays.asList(shadowOf(d.activity).getLastRequestedPermission().requestedPermissions)
				.containsAll(Arrays.asList("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
						"android.permission.READ_PHONE_STATE", "android.permission.SEND_SMS")));
		assertTrue(Tool.inited);
		assertEquals(protocols + 1, com.game.plugin.protocol.calls);
		assertEquals(requests + 1, utils.gamebox.req.ProtocolBase.requests);
		assertEquals(d.activity.getString(R.string.app_name), OperateCenterConfig.getConfig().gameName);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// With no server answer, the stub reports code 0 and "已经是最新版本", shown in the "游戏更新"
		// dialog.
		assertEquals("游戏更新", shadowOf(dialog).getTitle().toString());
		assertTrue(message(dialog).contains("已经是最新版本"));

		// pause, resume and destroy reach the channel
		List<String> calls = new ArrayList<String>();
		// A recording Channel replaces the real one. Its onDestroy forwards to the real channel so
		// its cleanup still runs, which the mOpeCenter check relies on.
		Channel real = d.activity.channel;
		d.activity.channel = new Channel() {
			public String getOrderID() {
				return null;
			}

			public void checkPay(PayStatusListener l) {
			}

			public void pay(int i, String o, PayInfo info, PaymentListener l) {
			}

			public void onPause() {
				calls.add("pause");
			}

			public void onResume() {
				calls.add("resume");
			}

			public void onDestroy() {
				calls.add("destroy");
				real.onDestroy();
			}
		};
		// stop() adds nothing to the expected list, so it reaches none of these channel methods.
		d.controller.pause().resume().pause().stop().destroy();
		assertEquals(Arrays.asList("pause", "resume", "pause", "destroy"), calls);
		assertNull(Driver.field(real, "mOpeCenter"));
	}

	@Test
	public void aNewerVersionIsDownloadedAndInstalled() {
		SingleOperateCenter.serverAnswer(new UpgradeInfo("1.6.0", 20190101, "2019-01-01", true, "12", "30", "新关卡", false));
		Driver d = new Driver().start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The message joins the version and the number with a dash and shows the forced flag,
		// "12/30" and the notes.
		assertTrue(message(dialog).contains("1.6.0-20190101"));
		assertTrue(message(dialog).contains("是否强制更新：true"));
		assertTrue(message(dialog).contains("12/30"));
		assertTrue(message(dialog).contains("新关卡"));
		int installs = SingleOperateCenter.installs;
		assertEquals("开始更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// Starting the update runs the stub download, which succeeds at once. One frame later the
		// install prompt appears, and accepting it calls doInstall once.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		d.frames(1);
		AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(message(install).contains("是否立即安装更新包"));
		install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		d.frames(1);
		assertEquals(installs + 1, SingleOperateCenter.installs);
	}

	@Test
	public void aFailedCheckShowsItsCode() {
		SingleOperateCenter.serverAnswer(new UpgradeInfo(-3, "网络错误"));
		new Driver().start();
		String m = message(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(m.contains("检查更新失败"));
		assertTrue(m.contains("code: -3"));
		assertTrue(m.contains("网络错误"));
	}

	@Test
	public void aRechargeInFlightDropsTheNextPay() {
		Driver d = new Driver().start();
		// Held recharges stay unanswered. The second pay, made while order1 is open, starts no
		// recharge, so the count grows by one only.
		SingleOperateCenter.holdAnswers(true);
		int recharges = SingleOperateCenter.recharges;
		List<String> answers = new ArrayList<String>();
		d.activity.pay(0, "order1", new PayInfo(), (ok, order) -> answers.add(order + " " + ok));
		d.activity.pay(1, "order2", new PayInfo(), (ok, order) -> answers.add(order + " " + ok));
		assertEquals(recharges + 1, SingleOperateCenter.recharges);
		// Pay index 0 asks the SDK for a price of "10".
		assertEquals("10", SingleOperateCenter.lastOrder.price);
		SingleOperateCenter.releaseAnswer();
		// Only order1 is answered, false because the stub answers unpaid by default.
		assertEquals(Arrays.asList("order1 false"), answers);
		d.activity.pay(1, "order3", new PayInfo(), (ok, order) -> answers.add(order + " " + ok));
		assertEquals(recharges + 2, SingleOperateCenter.recharges);
	}

	@Test
	public void channelNames() {
		// Code 2 maps to "huawei_guanggao", and unknown codes map to "unknow".
		assertEquals("4399", ChannelCode.getChannelStr(ChannelCode.CHANNEL_4399));
		assertEquals("huawei_guanggao", ChannelCode.getChannelStr(2));
		assertEquals("unknow", ChannelCode.getChannelStr(9527));
	}
}
