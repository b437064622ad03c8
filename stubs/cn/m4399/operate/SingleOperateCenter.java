// Stand-in for the 4399 operate SDK (billing and updates). Billing answers unpaid unless a test calls
// answerPaid(true); holdAnswers(true) keeps a recharge open until releaseAnswer(). The update server it
// stands for has nothing newer unless a test calls serverAnswer(info).
package cn.m4399.operate;

import android.app.Activity;

import cn.m4399.operate.model.callback.Callbacks;
import cn.m4399.recharge.RechargeOrder;

public class SingleOperateCenter {
	public interface SingleRechargeListener {
		void onRechargeFinished(boolean state, String msg);

		boolean notifyDeliverGoods(boolean state, RechargeOrder order);
	}

	private static SingleOperateCenter instance;
	private static boolean paid = false;
	private static boolean hold = false;
	private static RechargeOrder held;
	private static UpgradeInfo server;
	/** Recharges asked for, the last order, and install requests. */
	public static int recharges = 0;
	public static RechargeOrder lastOrder;
	public static int installs = 0;

	private SingleRechargeListener listener;
	public boolean supportExcess;

	public static SingleOperateCenter getInstance() {
		if (instance == null)
			instance = new SingleOperateCenter();
		return instance;
	}

	/** Test only: recharges answer paid (true) or unpaid (false, the default). */
	public static void answerPaid(boolean p) {
		paid = p;
	}

	/** Test only: keep recharges open until releaseAnswer(). */
	public static void holdAnswers(boolean h) {
		hold = h;
	}

	/** Test only: answers the open recharge; false when none is open. */
	public static boolean releaseAnswer() {
		RechargeOrder o = held;
		held = null;
		if (o == null)
			return false;
		getInstance().answer(o);
		return true;
	}

	/** Test only: what the update server answers next (null: already the newest). */
	public static void serverAnswer(UpgradeInfo info) {
		server = info;
	}

	public void init(Activity act, SingleRechargeListener listener) {
		this.listener = listener;
	}

	public void setSupportExcess(boolean supportExcess) {
		this.supportExcess = supportExcess;
	}

	/**
	 * Answers at once, or on releaseAnswer, with no payment screen. The 4399 SDK shows its own
	 * recharge interface and answers when the user leaves it.
	 */
	public void recharge(Activity act, String price, String name) {
		recharges++;
		lastOrder = new RechargeOrder(price, name);
		if (hold)
			held = lastOrder;
		else
			answer(lastOrder);
	}

	private void answer(RechargeOrder order) {
		if (listener == null)
			return;
		boolean ok = paid;
		listener.notifyDeliverGoods(ok, order);
		listener.onRechargeFinished(ok, ok ? "充值成功" : "充值未完成");
	}

	public void doCheck(Activity act, Callbacks.OnCheckFinishedListener l) {
		l.onCheckResponse(server != null ? server : new UpgradeInfo(0, "已经是最新版本"));
	}

	/**
	 * Downloads nothing and reports success at once. The 4399 SDK fetches the update package
	 * before calling onDownloadSuccess.
	 */
	public void doDownload(Activity act, Callbacks.OnDownloadListener l) {
		long total = 2048;
		l.onDownloadStart();
		l.onDownloadProgress(total / 2, total);
		l.onDownloadProgress(total, total);
		l.onDownloadSuccess();
	}

	public void doInstall(Activity act) {
		installs++;
	}

	public void destroy() {
		listener = null;
		held = null;
	}
}
