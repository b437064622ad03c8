/*
 * Static table of purchase points with a title and a price in fen, built by init and read by
 * index.
 */
package com.fentera.technology.iap;

/**
 * 计费点：名称和价格（分）。
 */
public class IapConfig {
	public static class IapInfo {
		public String title;
		public int price;

		IapInfo(String title, int price) {
			this.title = title;
			this.price = price;
		}
	}

	private static IapInfo[] infos;

	public static void init() {
		// Sixteen slots, but only 0 to 8, 14 and 15 are filled; the other slots stay null and
		// getIapInfo returns that null as is.
		infos = new IapInfo[16];
		// 银行金币
		infos[0] = new IapInfo("130000金币", 1000);
		infos[1] = new IapInfo("60000金币", 500);
		infos[2] = new IapInfo("20000金币", 200);
		infos[3] = new IapInfo("258000金币", 2000);
		// 银行钻石
		infos[4] = new IapInfo("1200钻石", 1000);
		infos[5] = new IapInfo("200钻石", 200);
		infos[6] = new IapInfo("1888钻石", 1500);
		infos[7] = new IapInfo("2586钻石", 2000);
		infos[8] = new IapInfo("500钻石", 500);
		// 礼包
		infos[14] = new IapInfo("超值礼包", 1000);
		infos[15] = new IapInfo("豪华礼包", 2000);
	}

	public static IapInfo getIapInfo(int i) {
		// Returns null before init runs or for an index outside 0..15.
		if (infos == null || i < 0 || i >= infos.length)
			return null;
		return infos[i];
	}
}
