// Stand-in for the 4399 operate SDK's update callbacks.
package cn.m4399.operate.model.callback;

import cn.m4399.operate.UpgradeInfo;

public class Callbacks {
	public interface OnCheckFinishedListener {
		void onCheckResponse(UpgradeInfo info);
	}

	public interface OnDownloadListener {
		void onDownloadSuccess();

		void onDownloadFail(int resultCode, String resultMessage);

		void onDownloadStart();

		void onDownloadProgress(long size, long total);
	}
}
